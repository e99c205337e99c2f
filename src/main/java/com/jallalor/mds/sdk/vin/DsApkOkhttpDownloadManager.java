package com.jallalor.mds.sdk.vin;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.OkHttpDownloadManager;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.vin.bean.ApkUpdateInfo;
import com.jallalor.mds.sdk.vin.bean.ClientPartInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DsApkOkhttpDownloadManager {

    /**
     * These values are used as Message.what and are told apart only in
     * OkHttpDownloadHandler.handleMessage.
     */
    private static final int MERGE_APK_FILE_RESULT_MSG = 0; // 完成合并apk文件消息
    private static final int MERGE_APK_START = 1; // 开始合并apk文件消息
    private static final int MERGE_APK_DOWNLOAD_FAIL = 2; // 下载失败

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile DsApkOkhttpDownloadManager singleton;
    /**
     * Block starts, failure reports and merge results are all routed through this handler, so
     * initDownloadTask and those callbacks run on its thread and not on the merge worker.
     */
    private Handler mHandler = new OkHttpDownloadHandler(this);
    /**
     * Holds only the task for the block now in progress; initDownloadTask or createNewDownloadTask
     * overwrite it for each block, and changeDownloadState reads it.
     */
    private DownloadTask downloadTask;
    private ApkUpdateInfo mApkUpdateInfo;
    private SharedFileUtils mSharedFileUtils;
    /**
     * Holds one Progress per part in list order; mCompletedCount is the index of the next entry to
     * start.
     */
    private List<Progress> mWaitTask; //待下载列表
    /**
     * Keyed by blockIndex, so a repeated finish for the same index does not raise its size;
     * mergeApkFile sorts these keys before joining the blocks.
     */
    private SparseArray<Progress> mBlockList; //下载完的列表
    /**
     * Sum of blockSize over finished blocks, reported to the listener as currentSize.
     */
    private long mCompletedSize = 0L; // 下载完成的大小
    /**
     * Set from mBlockList.size() after each finished block.
     */
    private int mCompletedCount = 0; //下载完成的个数
    private long mLastChangeTime; //上次进度改变的时间
    public boolean isDownloading = false;  //是否正在下载
    /**
     * Counts consecutive retries of the current block after errors; it is reset when any block
     * finishes and allows five retries before the download fails.
     */
    private int intCount = 0;

    private DownloadListener mDownloadListener = new DownloadListener();
    private IDsOkhttpDownloadListener mIDsOkhttpDownloadListener;

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second null
     * check stops two threads from each creating one.
     */
    public static DsApkOkhttpDownloadManager getInstance() {
        if (singleton == null) {
            synchronized (DsApkOkhttpDownloadManager.class) {
                if (singleton == null) {
                    singleton = new DsApkOkhttpDownloadManager();
                }
            }
        }
        return singleton;
    }

    private DsApkOkhttpDownloadManager() {
    }


    /**
     * Sets isDownloading and starts with empty collections and zero counters, so a new run never
     * sees blocks from an earlier one.
     */
    private void initDownload() {
        isDownloading = true;
        mCompletedSize = 0L;
        mLastChangeTime = 0L;
        mCompletedCount = 0;
        intCount = 0;
        mBlockList = new SparseArray<>();
        mWaitTask = new ArrayList<>();
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public IDsOkhttpDownloadListener getIDsOkhttpDownloadListener() {
        return mIDsOkhttpDownloadListener;
    }

    public void setIDsOkhttpDownloadListener(IDsOkhttpDownloadListener IDsOkhttpDownloadListener) {
        mIDsOkhttpDownloadListener = IDsOkhttpDownloadListener;
    }

    //检查更新
    public void checkApkUpdate(Context activity, LifecycleOwner lifecycleOwner, SharedFileUtils sharedFileUtils, IDsOkhttpDownloadListener downloadListener) {
        // The listener and SharedFileUtils are stored before the query so that the query callbacks
        // and the later handler messages reach them.
        mIDsOkhttpDownloadListener = downloadListener;
        mSharedFileUtils = sharedFileUtils;
        new DsApkUpdatePresenter(lifecycleOwner, new IDsApkUpdateQueryCallback() {
            @Override
            public void apkUpdateInfo(int status, ApkUpdateInfo apkInfo) {

                // Status 0 ends the flow at once with a finish callback and status 1 starts the
                // block download; any other status produces no callback.
                switch (status) {
                    case 0://无升级
                        callBackDownloadFinish();
                        break;
                    case 1://升级
                        startDownload(apkInfo,sharedFileUtils,downloadListener);
                        break;
                }
            }

            @Override
            public void checkApkUpdateFailure(Throwable throwable) {
                // A failed query is reported as an error carrying an empty Progress.
                callBackDownloadError(new Progress(), throwable);
            }
        }).checkUpdateOnline();
    }

    /**
     * The listener is replaced even when a download is already running, so a second caller takes
     * over the callbacks of the running download while the early return skips starting a new one.
     */
    public synchronized void startDownload(ApkUpdateInfo apkUpdateInfo, SharedFileUtils sharedFileUtils,IDsOkhttpDownloadListener downloadListener) {
        mIDsOkhttpDownloadListener = downloadListener;
        mSharedFileUtils = sharedFileUtils;
        if (isDownloading) return;
        if (apkUpdateInfo == null) {
            callBackDownloadError(new Progress(), new Throwable("下载信息无效"));
            return;
        }
        // The APK name and each part's verify value are appended to the scan APK directory path to
        // build file paths, so each must be a single plain file name; a null name passes this
        // check and null parts are skipped.
        boolean namesValid = isPlainFileName(apkUpdateInfo.getName());
        ClientPartInfo[] partInfos = apkUpdateInfo.getClientPartInfoList();
        if (partInfos != null) {
            for (ClientPartInfo info : partInfos) {
                if (info != null && !isPlainFileName(info.getVerifyValue())) {
                    namesValid = false;
                    break;
                }
            }
        }
        if (!namesValid) {
            callBackDownloadError(new Progress(), new Throwable("下载信息无效"));
            return;
        }
        initDownload();
        mApkUpdateInfo = apkUpdateInfo;
        ClientPartInfo[] clientPartInfoList = apkUpdateInfo.getClientPartInfoList();
        if (clientPartInfoList != null) {
            for (ClientPartInfo info : clientPartInfoList) {
                Progress progress = new Progress();
                progress.url = info.getUrl();
                // The part's verify value serves as block name, expected block MD5 and file name
                // alike.
                progress.blockName = info.getVerifyValue();
                progress.blockMd5 = info.getVerifyValue();
                progress.blockSize = info.getSize();
                // The file path is the directory string with the verify value appended; no
                // separator is added here.
                progress.blockFilePath = MMKVUtils.INSTANCE.getScanApkDirPath() + info.getVerifyValue();
                progress.blockIndex = info.getIndex();

                progress.fileName = info.getVerifyValue();
                progress.totalSize = apkUpdateInfo.getSize();
                progress.blockCount = apkUpdateInfo.getPartCount();
                progress.md5 = apkUpdateInfo.getVerifyValue();
                progress.fileVersion = apkUpdateInfo.getVersionName();
                progress.versionCode = apkUpdateInfo.getVersion();
                progress.filePath = MMKVUtils.INSTANCE.getScanApkDirPath() + apkUpdateInfo.getName();
                mWaitTask.add(progress);
            }
            // The part count must equal the number of parts listed: with partCount 3 and three
            // parts, the first block is scheduled after 50 ms, while two listed parts end in an
            // error callback.
            if (mWaitTask.size() == apkUpdateInfo.getPartCount()) {
                toDownLoad(50L);
            } else {
                callBackDownloadError(new Progress(), new Throwable("下载信息无效"));
            }
        } else {
            callBackDownloadError(new Progress(), new Throwable("下载信息无效"));
        }
    }


    /**
     * Accepts null; rejects an empty name, "." and "..", any name containing '/', '\\' or NUL, and
     * any name that File.getName would shorten, so "part1" passes and "a/b" fails.
     */
    private static boolean isPlainFileName(String name) {
        if (name == null) {
            return true;
        }
        if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            return false;
        }
        return name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf('\0') < 0
                && new File(name).getName().equals(name);
    }

    /**
     * Posts the entry at mCompletedCount, the next unfinished block in list order; when every
     * entry is counted nothing is posted. With three parts and mCompletedCount 1, the second entry
     * is posted.
     */
    private void toDownLoad(long delayTime) {
        if (mWaitTask.size() > 0 && mCompletedCount < mWaitTask.size()) {
            Message message = mHandler.obtainMessage();
            message.what = MERGE_APK_START;
            message.obj = mWaitTask.get(mCompletedCount);
            mHandler.sendMessageDelayed(message, delayTime);
        }
    }

    /**
     * Looks up the persisted Progress by URL and copies this run's block path, MD5, sizes and
     * target path onto it, so values from the stored record cannot point the task at other files.
     */
    private void initDownloadTask(Progress progress) {
        OkHttpDownloadDB downloadDB = OkHttpDownloadDB.getInstance();
        OkHttpDownloadManager downloadManager = OkHttpDownloadManager.getInstance();
        Progress temp = downloadDB.get(progress.url);
        if (temp != null) {
            temp.blockFilePath = progress.blockFilePath;
            temp.blockMd5 = progress.blockMd5;
            temp.blockSize = progress.blockSize;
            temp.md5 = progress.md5;
            temp.filePath = progress.filePath;
            File file = new File(temp.blockFilePath);
            // 从数据库中获取到断点信息,如果是已完成状态,要检测对应得文件是否存在
            // 如果不存在则重新下载
            if (temp.status == Progress.FINISH && !file.exists()) {
                downloadDB.delete(temp.url);
                downloadManager.removeDownloadTask(temp.url);
                createNewDownloadTask(temp);
            } else {
                downloadTask = downloadManager.getDownloadTask(temp.url);
                if (downloadTask == null) {
                    //内存中没有该任务,需要重新创建任务
                    downloadTask = new DownloadTask(temp, mDownloadListener);
                } else {
                    downloadTask.progress = temp;
                    downloadTask.setProgressListener(mDownloadListener);
                }
            }
        } else {
            //数据库中找不到记录时,重新创建任务
            createNewDownloadTask(progress);
        }
        // The task is registered under the URL it was looked up by, so later lookups in
        // pauseAllDownloadTask find it.
        downloadManager.addDownloadTask(progress.url, downloadTask);
        changeDownloadState();
    }

    /**
     * A block already marked finished is not fetched again: its Progress goes straight to the
     * listener and counts as completed; an errored task is restarted and every other status is
     * started.
     */
    private void changeDownloadState() {
        if (downloadTask.progress.status == Progress.NONE) {
            downloadTask.start();
        } else if (downloadTask.progress.status == Progress.FINISH) {
            mDownloadListener.onProgress(downloadTask.progress);
        } else if (downloadTask.progress.status == Progress.ERROR) {
            downloadTask.restart();
        } else {
            downloadTask.start();
        }
    }

    /**
     * The tag is set to the URL, so removing a task by tag or by URL refers to the same key for
     * tasks built here.
     */
    private void createNewDownloadTask(Progress progress) {
        DownloadTask.Builder builder = new DownloadTask.Builder();
        builder.setUrl(progress.url)
                .setTag(progress.url)
                .setSavePath(MMKVUtils.INSTANCE.getScanApkDirPath())
                .setFileName(progress.fileName)
                .setBlockIndex(progress.blockIndex)
                .setBlockMd5(progress.blockMd5)
                .setBlockFilePath(progress.blockFilePath)
                .setBlockSize(progress.blockSize)
                .setProgressListener(mDownloadListener);
        downloadTask = builder.build();
    }

    /**
     * Stops the run and clears all block state: tasks are walked from the end of the list, each
     * known task gets the shared listener back, and then it is removed with its file according to
     * its status.
     */
    public void pauseAllDownloadTask() {
        OkHttpDownloadManager downloadManager = OkHttpDownloadManager.getInstance();
        OkHttpDownloadDB downloadDB = OkHttpDownloadDB.getInstance();

        // mWaitTask is null until the first startDownload, and in that case only the cancel
        // callback is sent.
        if(mWaitTask == null){
            callBackCancelDownload();
            isDownloading = false;
            return;
        }
        if(mWaitTask.size() == 0){
            callBackCancelDownload();
            isDownloading = false;
            return;
        }
        for (int i = mWaitTask.size() - 1; i >= 0; i--) {
            Progress progress = mWaitTask.get(i);
            DownloadTask task = downloadManager.getDownloadTask(progress.url);
            if (task != null) {
                task.setProgressListener(mDownloadListener);
                switch (task.progress.status) {
                    case Progress.WAITING:
                    case Progress.LOADING:
                    case Progress.FINISH:
                    case 8:
                        //移除任务的时候，一定要删除文件
                        task.remove(true);
                        downloadDB.delete(progress.url);
                        downloadManager.removeDownloadTask(task.progress.url);
                        break;
                    // For errored tasks the file and in-memory task are removed but the database
                    // record is left in place.
                    case Progress.ERROR:
                        //移除任务的时候，一定要删除文件
                        task.remove(true);
                        downloadManager.removeDownloadTask(task.progress.tag);
                        break;
                }
            }
        }

        // After the per-task removal the whole scan APK directory is deleted, then the state is
        // reset; isDownloading is cleared last because initDownload sets it.
        FileUtils.deleteFile(MMKVUtils.INSTANCE.getScanApkDirPath());
        initDownload();
        callBackCancelDownload();
        isDownloading = false;
    }

    /**
     * fraction receives the count of finished blocks, not a ratio: after two of five
     * 1,000,000-byte blocks it is 2 and currentSize is 2,000,000.
     */
    private void handleDownloadProgress(Progress progress, int status){
        progress.fraction = mCompletedCount;
        progress.currentSize = mCompletedSize; // 当前下载进度
        callBackDownloadProgress(progress, status);
    }

    /**
     * One instance serves every block's task, so all progress events arrive at
     * handleBlackDownloadFinishAndStartNext.
     */
    private class DownloadListener implements ProgressListener {
        @Override
        public void onProgress(Progress progress) {
            handleBlackDownloadFinishAndStartNext(progress);
        }
    }

    /**
     * 处理下载进度状态
     */
    private void handleBlackDownloadFinishAndStartNext(Progress progress) {
        // Status passed to the listener: 2 for ordinary progress, 6 once every block is done, 8
        // when the task reports status 8.
        int status = 2;
        if (progress.status == Progress.FINISH) {// 完成
            // A finish that arrives after every entry is counted is ignored here.
            if (mCompletedCount < mWaitTask.size()) {
                mCompletedSize = mCompletedSize + progress.blockSize;
                mWaitTask.set(mCompletedCount, progress);
                mBlockList.put(progress.blockIndex, progress);
                mCompletedCount = mBlockList.size();
                intCount = 0;
                // With partCount 3, the third distinct blockIndex reports status 6 and starts the
                // merge, returning before the throttled report; a count above partCount fails the
                // run and a lower count schedules the next block after 100 ms.
                if (mBlockList.size() == mApkUpdateInfo.getPartCount()) {
                    handleDownloadProgress(progress, 6);
                    mergeApkFile();
                    return;
                } else if (mBlockList.size() > mApkUpdateInfo.getPartCount()) {
                    Message message = mHandler.obtainMessage();
                    message.what = MERGE_APK_DOWNLOAD_FAIL;
                    message.obj = "下载错误";
                    mHandler.sendMessage(message);
                } else {
                    toDownLoad(100L);
                }
            }
        } else if (progress.status == Progress.ERROR) {
            // A retry posts the same entry again after 300 ms because mCompletedCount has not
            // moved; the sixth consecutive error fails the run.
            if (intCount < 5) {
                intCount++;
                toDownLoad(300L);
            } else {
                intCount = 0;
                Message message = mHandler.obtainMessage();
                message.what = MERGE_APK_DOWNLOAD_FAIL;
                message.obj = "下载失败请重试";
                mHandler.sendMessage(message);
                return;
            }
        } else if (progress.status == 8) {
            Message message = mHandler.obtainMessage();
            message.what = MERGE_APK_DOWNLOAD_FAIL;
            message.obj = "网络错误下载失败，请重新尝试";
            mHandler.sendMessage(message);
            status = 8;
        }
        long tempTime = System.currentTimeMillis();
        // mLastChangeTime is 0 after initDownload, so the first event of a run is always reported.
        if (tempTime - mLastChangeTime > 200) { //距上次通知超过200毫秒才通知
            mLastChangeTime = tempTime;
            handleDownloadProgress(progress, status);
        }
    }


    /**
     * With no target path the run finishes at once without merging; otherwise the merge runs on a
     * new single-thread executor whose shutdown lets the queued task finish while refusing further
     * tasks.
     */
    private void mergeApkFile() {
        String filePath = MMKVUtils.INSTANCE.getDsApkFilePath();
        if (filePath != null) {
            ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
            singleThreadExecutor.execute(() -> {
                File temp = new File(filePath);
                List<File> blockFiles = new ArrayList<>();
                // Stays false if mBlockList is empty, so no file is written and the merge is
                // reported as failed.
                boolean isAllBlockFileMd5Ok = false;
                List<Integer> indexKeyList = new ArrayList<>();
                for (int index = 0; index < mBlockList.size(); index++) {
                    indexKeyList.add(mBlockList.keyAt(index));
                }
                // 对list进行排序
                Collections.sort(indexKeyList);
                for (int index = 0; index < indexKeyList.size(); index++) {
                    int key = indexKeyList.get(index);
                    Progress progress = mBlockList.get(key);
                    String blockFileMd5 = MD5Utils.getMd5Hex(progress.blockFilePath);
                    // The first block whose file MD5 differs from its expected value stops the
                    // loop, and nothing is merged.
                    if (!TextUtils.equals(progress.blockMd5, blockFileMd5)) {
                        isAllBlockFileMd5Ok = false;
                        break;
                    } else {
                        isAllBlockFileMd5Ok = true;
                        blockFiles.add(new File(progress.blockFilePath));
                    }
                }
                boolean mergeApkFileMd5Status = false;
                if (isAllBlockFileMd5Ok) {
                    if (temp.exists()) {
                        FileUtils.deleteFile(temp);
                    }
                    FileUtils.mergeBlockFile(blockFiles, temp);
                    String md5 = MD5Utils.getMd5Hex(temp);
                    // The joined file counts as good only if its MD5 equals the update's verify
                    // value.
                    mergeApkFileMd5Status = TextUtils.equals(md5, mApkUpdateInfo.getVerifyValue());
                }

                Message msg = mHandler.obtainMessage();
                msg.what = MERGE_APK_FILE_RESULT_MSG;
                msg.obj = mergeApkFileMd5Status;
                // The result is sent back to the handler thread after one second.
                mHandler.sendMessageDelayed(msg, 1000L);
            });
            singleThreadExecutor.shutdown();
            return;
        }
        // Only reached when the target path is null.
        isDownloading = false;
        callBackDownloadFinish();
    }

    /**
     * The manager is taken from BaseHandler via getRef once at construction and used for every
     * message.
     */
    private static class OkHttpDownloadHandler extends BaseHandler<DsApkOkhttpDownloadManager> {

        private final DsApkOkhttpDownloadManager mRef;

        OkHttpDownloadHandler(DsApkOkhttpDownloadManager viewModel) {
            super(viewModel);
            mRef = getRef();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MERGE_APK_FILE_RESULT_MSG:
                    // On success the verify value and version are saved before the finish
                    // callback; on failure the error callback is followed by pauseAllDownloadTask,
                    // which deletes the blocks and also sends the cancel callback.
                    boolean mergeApkFileResult = (boolean) msg.obj;
                    if (mergeApkFileResult) {
                        if(mRef.mSharedFileUtils != null && mRef.mApkUpdateInfo != null){
                            mRef.mSharedFileUtils.saveDownloadApkVerify(mRef.mApkUpdateInfo.getVerifyValue());
                            mRef.mSharedFileUtils.saveDownloadApkVersion(mRef.mApkUpdateInfo.getVersion());
                        }
                        mRef.callBackDownloadFinish();
                    } else {
                        mRef.callBackDownloadError(new Progress(), new Throwable("文件合并失败,请重新下载"));
                        mRef.pauseAllDownloadTask();
                    }
                    mRef.isDownloading = false;
                    break;
                case MERGE_APK_START:

                    // Starting the block here puts initDownloadTask on the handler's thread
                    // whatever thread posted the message.
                    Progress progress = (Progress) msg.obj;
                    mRef.initDownloadTask(progress);
                    break;
                case MERGE_APK_DOWNLOAD_FAIL:
                    String errorMsg = (String) msg.obj;
                    // The listener receives the error and then, from pauseAllDownloadTask, the
                    // cancel callback.
                    mRef.callBackDownloadError(new Progress(), new Throwable(errorMsg));
                    mRef.pauseAllDownloadTask();
                    mRef.isDownloading = false;
                    break;
            }
        }
    }

    /**
     * Each callBack method does nothing while no listener is set.
     */
    public void callBackDownloadProgress(Progress progress,int status) {
        if (mIDsOkhttpDownloadListener != null)
            mIDsOkhttpDownloadListener.okApkDownloadProgress(progress,status);
    }

    public void callBackDownloadError(Progress progress, Throwable throwable) {
        if (mIDsOkhttpDownloadListener != null)
            mIDsOkhttpDownloadListener.okApkDownloadError(progress, throwable);
    }

    public void callBackDownloadFinish() {
        if (mIDsOkhttpDownloadListener != null)
            mIDsOkhttpDownloadListener.okApkDownloadFinish();
    }

    public void callBackCancelDownload() {
        if (mIDsOkhttpDownloadListener != null)
            mIDsOkhttpDownloadListener.okCancelDownload();
    }
}
