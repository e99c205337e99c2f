/*
 * Downloads an encrypted archive described by a RouteVersionInfo and installs it into the VCI
 * database. The Builder either reuses the Progress record that OkHttpDownloadDB holds under the
 * route URL or creates a new one, with folder, file name, unzip path and JSON target taken from
 * the route info. The task overrides unzipFile to check the downloaded file against the MD5 in the
 * route info and to decrypt it with AES, using seeds built from country, brand and version. It
 * then unpacks the result and passes the folder to VciDBManager.updateVciDb. setRouteInfo must be
 * called before unzipFile runs, because unzipFile reads the route info without a null check.
 */
package com.jallalor.mds.sdk.vin.network;

import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.download.DownloadRequest;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.exception.JbtOkHttpException;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.vin.FileUtils;
import com.jallalor.mds.sdk.vin.MD5Utils;
import com.jallalor.mds.sdk.vin.VciDBManager;
import com.jallalor.mds.sdk.vin.bean.DsTarget;
import com.jallalor.mds.sdk.vin.bean.RouteVersionInfo;
import com.nordavo.standard.cryptography.Decryptor;
import com.nordavo.standard.cryptography.Encryptor;

import java.io.File;
import java.io.IOException;

import okhttp3.Response;

public class VciPathDownLoadTask extends DownloadTask {


    /**
     * Mirrors progress.url as set by Builder.build; in this class it is only read back through
     * getUrl.
     */
    private String url;
    /**
     * Supplies the expected MD5, the key and salt material and the target for updateVciDb.
     */
    private RouteVersionInfo mRouteInfo;

    public VciPathDownLoadTask(Progress progress, ProgressListener progressListener) {
        super(progress, progressListener);
    }

    public String getUrl() {
        return url;
    }

    public void setRouteInfo(RouteVersionInfo routeInfo) {
        this.mRouteInfo = routeInfo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void run() {
        super.run();
    }

    /**
     * Posts the unzipping state, then checks the MD5, decrypts the file, unpacks it and updates
     * the database, reporting finish or error through the post methods. Cleanup at the end runs on
     * every path except a missing response.
     */
    @Override
    public void unzipFile(Progress progress, File targetFile) {
        //1.change to unzipping
        this.postUnzippingFile(progress);

        //2.decrypt the file
        String unzipPath = progress.unzipPath.toString().replaceAll("\\\\", File.separator);
        // With no response the method returns early, so the cleanup at the end is skipped and the
        // downloaded file and unzip folder stay on disk.
        if (getResponse() == null) {
            System.out.println("###VciDBManager.getResponse():" + getResponse());
            JbtOkHttpException exception = new JbtOkHttpException("文件更新失败");
            this.postOnError(progress, exception);
            return;
        } else {
            String serviceMd5 = mRouteInfo.getMd5();
            String localFileMd5 = MD5Utils.getMd5Hex(targetFile);
            // carVer is the MD5 of the version string and is only used to build the salt seed.
            String carVer = Encryptor.MD5.encrypt(mRouteInfo.getVersion(), false);
            // A null on either side fails the check, and equalsIgnoreCase lets upper-case and
            // lower-case hex digests match.
            if (null != serviceMd5 && null != localFileMd5 && serviceMd5.equalsIgnoreCase(localFileMd5)) {
                String keySeed = String.format("JBTDSRES^%s%s@%s", mRouteInfo.getCountry(), mRouteInfo.getBrand(), mRouteInfo.getVersion());
                String saltSeed = String.format("JBTDSRES^SALT^%s", carVer);
                // zipFile starts as the original file, so if decryption throws before it is
                // reassigned, the cleanup still deletes the downloaded file.
                File zipFile = targetFile;
                try {
                    byte[] data = Decryptor.AES.decrypt(FileUtil.getFileBytes(targetFile), keySeed, saltSeed,
                            "JBTRES^GXJBTDEV^", 20202);
                    // The plaintext is written under the same name into a ZIP_PATH subfolder next
                    // to the download, e.g. VCI_DOWNLOAD/ZIP_PATH/CN_AUDI_1.0.zip.
                    String srcPath = targetFile.getParent() + File.separator + "ZIP_PATH" + File.separator;
                    String fileName = targetFile.getName();
                    // The encrypted original is deleted before the decrypted copy is written, so a
                    // failed write leaves neither file.
                    FileUtil.deleteFileSafely(targetFile);
                    FileUtil.byteToFile(data, srcPath, fileName);
                    zipFile = new File(srcPath, fileName);
                    // Calls the two-argument unzipFile overload, which is different from this
                    // override.
                    unzipFile(zipFile, unzipPath);
                    // updateVciDb reads the unpacked files from unzipPath, and a false result is
                    // reported as an error.
                    boolean flag = VciDBManager.updateVciDb(mRouteInfo, unzipPath);
                    System.out.println("###VciDBManager.updateVciDB:" + flag);
                    if (!flag) {
                        JbtOkHttpException exception = new JbtOkHttpException("文件更新失败");
                        this.postOnError(progress, exception);
                    } else {
                        //success
                        this.postOnFinish(progress, zipFile);
                    }
                } catch (Exception e) {
                    // Any exception from decrypting, writing, unpacking or updating the database
                    // is reported through postOnError.
                    e.printStackTrace();
                    this.postOnError(progress, e);
                }
                // Points targetFile at the decrypted copy so the cleanup below removes it instead
                // of the already deleted original.
                targetFile = zipFile;
            }else {
                JbtOkHttpException exception = new JbtOkHttpException(targetFile.toString() + "文件校验失败!");
                this.postOnError(progress, exception);
            }
        }
        // Both the archive and the unzip folder are removed even after success, so updateVciDb
        // must have used the unpacked data before this point.
        FileUtils.deleteFile(targetFile);
        FileUtils.deleteFile(unzipPath);
        System.out.println("###VciDBManager.delete cache:" + progress.tag);
    }

    @Override
    protected Response doRequest(DownloadRequest downloadRequest, long startPosition) throws IOException {
        // Resumes at startPosition using the OkHttp client from VinService.
        return downloadRequest.execute(VinService.getInstance().getOkHttpClient(), startPosition);
    }

    public static class Builder {
        private RouteVersionInfo mRouteInfo;
        private ProgressListener mProgressListener;

        public Builder() {

        }

        public RouteVersionInfo getRouteInfo() {
            return mRouteInfo;
        }

        public Builder setRouteInfo(RouteVersionInfo routeInfo) {
            mRouteInfo = routeInfo;
            return this;
        }

        public String getUrl() {
            if (mRouteInfo != null) {
                return mRouteInfo.getUrl();
            }
            return "";
        }

        public String getVersion() {
            if (mRouteInfo != null) {
                return mRouteInfo.getVersion();
            }
            return "";
        }

        public ProgressListener getProgressListener() {
            return mProgressListener;
        }

        public Builder setProgressListener(ProgressListener progressListener) {
            mProgressListener = progressListener;
            return this;
        }

        /**
         * A stored Progress in state WAITING, LOADING, 8 or PAUSE is reset to NONE, and its saved
         * folder, file name and unzip path are kept.
         */
        public VciPathDownLoadTask build() {
            String url = this.getUrl();
            VciPathDownLoadTask task;
            Progress progress = OkHttpDownloadDB.getInstance().get(url);
            if (progress != null) {
                if (progress.status == Progress.WAITING
                        || progress.status == Progress.LOADING
                        || progress.status == 8
                        || progress.status == Progress.PAUSE) {
                    progress.status = Progress.NONE;
                }
                task = new VciPathDownLoadTask(progress, getProgressListener());
                task.setRouteInfo(getRouteInfo());
                task.setUrl(progress.url);
            } else {
                progress = new Progress();
                progress.tag = url;
                progress.url = url;
                progress.status = Progress.NONE;
                progress.totalSize = -1;
                progress.folder = getDownLoadDir();
                progress.fileName = getFileName();
                progress.unzipPath = getUnzipPath();
                progress.downloadTarget = getDownloadTarget();
                // This branch reads mRouteInfo directly, so a route info must be set before build
                // is called when no Progress is stored.
                progress.country = mRouteInfo.getCountry();
                progress.brand = mRouteInfo.getBrand();
                progress.fileVersion = getVersion();
                task = new VciPathDownLoadTask(progress, getProgressListener());
                task.setRouteInfo(getRouteInfo());
                task.setUrl(progress.url);
            }
            return task;
        }

        public String getDownLoadDir() {
            return MMKVUtils.INSTANCE.getProjectPath() + "VCI_DOWNLOAD" + File.separator;
        }

        public String getFileName() {
            if (mRouteInfo != null) {
                // For example, country "CN", brand "AUDI" and version "1.0" give
                // "CN_AUDI_1.0.zip".
                return String.format("%s_%s_%s.zip", mRouteInfo.getCountry(), mRouteInfo.getBrand(), mRouteInfo.getVersion());
            }
            return "";
        }

        /**
         * Serialises country, brand and version as a DsTarget to JSON, and returns an empty string
         * without route info.
         */
        public String getDownloadTarget() {
            if (mRouteInfo != null) {
                DsTarget downloadTarget = new DsTarget();
                downloadTarget.setCountry(mRouteInfo.getCountry());
                downloadTarget.setBrand(mRouteInfo.getBrand());
                downloadTarget.setVersion(mRouteInfo.getVersion());
                return GsonUtils.toJsonStr(downloadTarget);
            }
            return "";
        }

        public String getUnzipPath() {
            // Uses a per-country-and-brand folder such as VCI_UNZIP/CN_AUDI/, and falls back to
            // the shared VCI_UNZIP root when either value is null.
            if (mRouteInfo != null && mRouteInfo.getCountry() != null && mRouteInfo.getBrand() != null) {
                return MMKVUtils.INSTANCE.getProjectPath() + "VCI_UNZIP" + File.separator + mRouteInfo.getCountry() + "_" + mRouteInfo.getBrand() + File.separator;
            }

            return MMKVUtils.INSTANCE.getProjectPath() + "VCI_UNZIP" + File.separator;
        }
    }


}
