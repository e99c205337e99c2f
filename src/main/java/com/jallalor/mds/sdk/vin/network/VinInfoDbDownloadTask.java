/*
 * Downloads a VIN info database that the server can split into numbered blocks, then unpacks it
 * and applies it with VciDBManager.updateIncrementDB. handlerDownloadFinish reads the Data-status
 * header: "preparing" reruns the download after three seconds, "nodata" restarts and finishes, and
 * "ready" or any other value goes to onSubDownload. onSubDownload compares the builder's block
 * counter with the Data-blocks header. While blocks remain, it builds a Progress for the next
 * block URL and re-initialises this same task through initDownloadTask. After the last block, it
 * merges the block files into extend.zip for the base class. unzipFile checks the file against the
 * Content-MD5 header of the latest response before applying it.
 */
package com.jallalor.mds.sdk.vin.network;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.okhttp.JbtOkHttp;
import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.download.DownloadRequest;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.exception.JbtOkHttpException;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.vin.FileUtils;
import com.jallalor.mds.sdk.vin.MD5Utils;
import com.jallalor.mds.sdk.vin.VciDBManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Response;

/**
 * VIN Info database download task
 */
public class VinInfoDbDownloadTask extends DownloadTask {

    /**
     * Name of the merged output file, written into the builder's download folder.
     */
    public static final String EXTEND_ZIP_MERGE_NAME = "extend.zip";
    private String url;
    /**
     * Shared with the Builder so the block counter and current Progress carry from one block to
     * the next; the nodata branch reads it without a null check.
     */
    private Builder mBuilder;
    /**
     * Block index the task is currently on, kept equal to the builder's counter by onSubDownload.
     */
    private int block;

    public VinInfoDbDownloadTask(Progress progress, ProgressListener progressListener) {
        super(progress, progressListener);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getBlock() {
        return block;
    }

    public void setBlock(int block) {
        this.block = block;
    }

    public Builder getBuilder() {
        return mBuilder;
    }

    public void setBuilder(Builder builder) {
        mBuilder = builder;
    }

    public void run() {
        System.out.println("###IncrementDbDownloadTask run:");
        super.run();
    }

    /**
     * On success it also records the current time in milliseconds, as a decimal string, as the
     * increment version.
     */
    @Override
    public void unzipFile(Progress progress, File targetFile) {
        //1.change to unzipping
        this.postUnzippingFile(progress);

        String unzipPath = progress.unzipPath.replaceAll("\\\\", File.separator);
        // A missing response returns before the cleanup at the end runs.
        if (getResponse() == null) {
            System.out.println("###VciDBManager.getResponse():" + getResponse());
            JbtOkHttpException exception = new JbtOkHttpException("文件更新失败");
            this.postOnError(progress, exception);
            return;
        } else {
            // The expected digest comes from the Content-MD5 header of the most recent response,
            // not from any stored value.
            String serviceMd5 = getResponse().header("Content-MD5");
            String localFileMd5 = MD5Utils.getMd5Hex(targetFile);
            System.out.println("###unzipFile:" + targetFile.getPath() + " unzip:" + unzipPath + " md5:" + localFileMd5 + " " + serviceMd5);
            if (null != serviceMd5 && null != localFileMd5 && serviceMd5.equalsIgnoreCase(localFileMd5)) {
                try {
                    unzipFile(targetFile, unzipPath);
                    boolean flag = VciDBManager.updateIncrementDB(unzipPath);
                    System.out.println("###VciDBManager.updateVciDB:" + flag);
                    if (!flag) {
                        JbtOkHttpException exception = new JbtOkHttpException("文件更新失败");
                        this.postOnError(progress, exception);
                    } else {
                        VciDBManager.saveOrUpdateIncrementVersion(String.valueOf(System.currentTimeMillis()));
                        //success
                        this.postOnFinish(progress, targetFile);
                    }
                } catch (JbtOkHttpException e) {
                    e.printStackTrace();
                    this.postOnError(progress, e);
                } catch (Exception e) {
                    e.printStackTrace();
                    this.postOnError(progress, new JbtOkHttpException("文件更新失败"));
                }
            } else {
                JbtOkHttpException exception = new JbtOkHttpException("文件校验失败!");
                this.postOnError(progress, exception);
            }
        }
        FileUtils.deleteFile(targetFile);
        // Deleting the parent folder also removes the other block files and the merged file in the
        // Extend download folder.
        FileUtils.deleteFile(targetFile.getParent());
        FileUtils.deleteFile(unzipPath);
        System.out.println("###VciDBManager.delete cache:" + progress.tag);
    }

    @Override
    protected Response doRequest(DownloadRequest downloadRequest, long startPosition) throws IOException {
        // Resumes at startPosition using the shared JbtOkHttp client.
        return downloadRequest.execute(JbtOkHttp.getInstance().getOkHttpClient(), startPosition);
    }

    @Override
    public void handlerDownloadFinish(Progress progress, File targetFile) {
        String dateStatus = null;
        if (getResponse() != null) {
            dateStatus = getResponse().header("Data-status");
        }
        if ((progress != null) && (dateStatus != null) && (dateStatus.equals("preparing"))) {
            System.out.println("###dateStatus  preparing:");
            progress.setExtendDownloadStatus("preparing");
            // Each poll creates a new Timer that cancels itself once it fires, then reruns the
            // base download on the timer thread after 3000 ms with the same Progress.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    VinInfoDbDownloadTask.super.run();
                }
            }, 3000);
        } else if ((progress != null) && (dateStatus != null) && (dateStatus.equals("nodata"))) {
            System.out.println("###dateStatus  nodata:");
            progress.setExtendDownloadStatus("nodata");
            // Re-initialises the task with the builder's current Progress, deletes the file and
            // runs again before posting finish.
            super.initDownloadTask(getBuilder().getProgress(), getBuilder().getProgressListener());
            FileUtils.deleteFile(targetFile);
            super.run();
            this.postOnFinish(progress, targetFile);
        } else if ((progress != null) && (dateStatus != null) && (dateStatus.equals("ready"))) {
            System.out.println("###dateStatus  ready:");
            progress.setExtendDownloadStatus("ready");
            onSubDownload(progress, targetFile);
        } else {
            // A missing Data-status header or an unknown value is handled the same way as "ready".
            onSubDownload(progress, targetFile);
        }
    }

    /**
     * Example with Data-blocks "3" and the counter starting at the int default 0: block 0 moves to
     * 1, 1 to 2 and 2 to 3, then 3 is not below 3, so 1.zip, 2.zip and 3.zip are merged.
     */
    private void onSubDownload(Progress progress, File targetFile) {
        if (getResponse() != null) {
            String dataBlockstr = getResponse().header("Data-blocks");
            Builder builder = getBuilder();
            if (dataBlockstr != null && builder != null) {
                // Integer.valueOf throws NumberFormatException if the header is not a plain
                // integer.
                final Integer dataBlockCount = Integer.valueOf(dataBlockstr);
                if (builder.getBlock() < dataBlockCount) {
                    // Removes the stored Progress for the block just finished, whose URL still
                    // uses the old counter, before the counter moves on.
                    OkHttpDownloadDB.getInstance().delete(builder.getUrl());
                    Integer block = builder.getBlock() + 1;
                    setBlock(block);
                    builder.setBlock(block);
                    // The returned task is discarded; build is called so that it sets the
                    // builder's Progress for the new block URL.
                    builder.build();
                    super.initDownloadTask(builder.getProgress(), builder.getProgressListener());
                    super.run();
                } else {
                    //merge file
                    String dir = builder.getDownLoadDir();
                    List<File> fileList = new ArrayList<>();
                    // Block files are listed from 1 to the count in order, so they are merged in
                    // block order.
                    for (int i = 1; i <= dataBlockCount; i++) {
                        fileList.add(new File(dir, builder.getFileName(i)));
                    }
                    File outputFile = new File(dir, EXTEND_ZIP_MERGE_NAME);
                    FileUtils.mergeBlockFile(fileList, outputFile);
                    super.handlerDownloadFinish(progress, outputFile);
                }
            } else {
                // Without a Data-blocks header or a builder, the downloaded file goes straight to
                // the base handler as a single file.
                super.handlerDownloadFinish(progress, targetFile);
            }
        } else {
            super.handlerDownloadFinish(progress, targetFile);
        }
    }

    public static class Builder {
        private ProgressListener mProgressListener;
        private String version;
        private Progress mProgress;
        private int block;

        public Builder() {

        }

        public int getBlock() {
            return block;
        }

        public void setBlock(int block) {
            this.block = block;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public Progress getProgress() {
            return mProgress;
        }

        public String getUrl() {
            // For example, block 2 gives PLATFORM_URL followed by "?method=&block=2", with the
            // method parameter always empty.
            return String.format("%s?method=%s&block=%s", Config.PLATFORM_URL,"", getBlock());
        }

        public ProgressListener getProgressListener() {
            return mProgressListener;
        }

        public Builder setProgressListener(ProgressListener progressListener) {
            mProgressListener = progressListener;
            return this;
        }

        /**
         * Works like the route builder, but keeps the Progress in mProgress so onSubDownload can
         * pass it to initDownloadTask.
         */
        public VinInfoDbDownloadTask build() {
            String url = this.getUrl();
            VinInfoDbDownloadTask task;
            mProgress = OkHttpDownloadDB.getInstance().get(url);
            if (mProgress != null) {
                if (mProgress.status == Progress.WAITING
                        || mProgress.status == Progress.LOADING
                        || mProgress.status == 8
                        || mProgress.status == Progress.PAUSE) {
                    mProgress.status = Progress.NONE;
                }
                task = new VinInfoDbDownloadTask(mProgress, getProgressListener());
                task.setBlock(this.getBlock());
                task.setUrl(mProgress.url);
                // getBuilder returns this builder, so the task and the builder share the block
                // counter.
                task.setBuilder(getBuilder());
            } else {
                mProgress = new Progress();
                mProgress.tag = url;
                mProgress.url = url;
                mProgress.status = Progress.NONE;
                mProgress.totalSize = -1;
                mProgress.folder = getDownLoadDir();
                mProgress.fileName = getFileName(this.getBlock());
                mProgress.unzipPath = getUnzipPath();
                task = new VinInfoDbDownloadTask(mProgress, getProgressListener());
                task.setBlock(this.getBlock());
                task.setUrl(mProgress.url);
                task.setBuilder(getBuilder());
            }
            return task;
        }

        public String getDownLoadDir() {
            return MMKVUtils.INSTANCE.getProjectPath() + "VCI_DOWNLOAD" + File.separator + "Extend" + File.separator;
        }


        public String getFileName(int block) {
            // For example, block 2 gives "2.zip".
            return String.valueOf(block + ".zip");
        }

        public String getUnzipPath() {
            return MMKVUtils.INSTANCE.getProjectPath() + "VCI_UNZIP" + File.separator + "Extend" + File.separator;
        }

        public Builder getBuilder() {
            return this;
        }
    }
}
