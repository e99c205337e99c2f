/*
 * Downloads one versioned route resource archive, checks its MD5 against the value in
 * RouteVersionInfo, AES-decrypts it, unpacks it and hands the unpacked folder to
 * VciDBManager.updateVinLibDB. The Builder derives the download folder, file name, unzip path and
 * JSON download target from a RouteVersionInfo. When OkHttpDownloadDB already holds a Progress for
 * the same URL, the Builder reuses it instead. The unzipFile override does the post-download work
 * and reports through postOnFinish or postOnError. Afterwards it deletes the archive and the unzip
 * folder, except on the early no-response return.
 */
package com.jallalor.mds.sdk.vin.network;

import com.jallalor.mds.sdk.okhttp.JbtOkHttp;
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

public class VinLibDownloadTask extends DownloadTask {

    /**
     * Set by Builder.build before the task is returned; run and unzipFile dereference it without a
     * null check, so a task must not run without it.
     */
    private RouteVersionInfo mRouteInfo;

    private String url;

    public String getUrl() {
        return url;
    }

    /**
     * Private, so tasks come only from Builder.build, which also sets the route info and URL that
     * the rest of the class relies on.
     */
    private VinLibDownloadTask(Progress progress, ProgressListener listener) {
        super(progress, listener);
    }

    public void setRouteInfo(RouteVersionInfo routeInfo) {
        mRouteInfo = routeInfo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        System.out.println("###VciPathDownLoadTask run:" + mRouteInfo.getName() + " " + mRouteInfo.getVersion());
        super.run();
    }

    @Override
    public void unzipFile(Progress progress, File file) {
        // Posted before any check can fail, so the listener sees the unzipping state even when an
        // error follows at once.
        postUnzippingFile(progress);

        String unZipPath = progress.unzipPath;

        // The regex matches one backslash, so a stored path such as "a\b" becomes "a/b" where the
        // separator is a slash.
        unZipPath = unZipPath.replaceAll("\\\\", File.separator);

        // Returns here, before the cleanup at the end, so on this path neither the download nor
        // the unzip folder is deleted.
        if (getResponse() == null) {
            System.out.println("###VciDBManager.getResponse():" + getResponse());

            postOnError(progress, new JbtOkHttpException("文件更新失败"));
            return;
        }

        // 服务器提供的MD5
        String originalMd5 = mRouteInfo.getMd5();
        // Compared case-insensitively so upper- and lower-case hex digests match; a null on either
        // side counts as a failed check.
        String finalMd5 = MD5Utils.getMd5Hex(file);

        // The MD5 of the version string feeds the IV built below.
        String ivalue = Encryptor.MD5.encrypt(mRouteInfo.getVersion(), false);
        if (originalMd5 != null && finalMd5 != null && originalMd5.equalsIgnoreCase(finalMd5)) {

            // 解压
            try {
                // Both key and IV are built from the route name and version, so an archive
                // decrypts only with the exact name and version it came with.
                String passKey = String.format("JBTDSRES^%s@%s", mRouteInfo.getName(), mRouteInfo.getVersion());
                String iv = String.format("JBTDSRES^SALT^%s", ivalue);
                // The whole file is read into memory and decrypted in a single call.
                byte[] decrypt = Decryptor.AES.decrypt(FileUtil.getFileBytes(file),
                        passKey,
                        iv,
                        "RESOURCE_KEY_PLACEHOLDER", 20202);
                // The encrypted download is deleted first, then the plain bytes are written under
                // the same name in a subfolder beside it; file is reassigned so the unzip and the
                // final cleanup act on that copy.
                String filePath = file.getParent() + File.separator + "ZIP_PATH" + File.separator;
                String fileName = file.getName();
                FileUtil.deleteFileSafely(file);
                FileUtil.byteToFile(decrypt, filePath, fileName);
                file = new File(filePath, fileName);

                // Two-argument overload from the base task, not this override.
                unzipFile(file, unZipPath);


                boolean result = VciDBManager.updateVinLibDB(mRouteInfo, unZipPath);
                System.out.println("###VciDBManager.updateVciDB:" + result);
                if (result) {
                    postOnFinish(progress, file);
                } else {
                    postOnError(progress, new JbtOkHttpException("文件更新失败"));
                }
            } catch (JbtOkHttpException jbtOkHttpException) {
                jbtOkHttpException.printStackTrace();
                postOnError(progress, jbtOkHttpException);
            } catch (Exception e) {
                e.printStackTrace();
                postOnError(progress, new JbtOkHttpException("文件更新失败"));
            }

        } else {
            postOnError(progress, new JbtOkHttpException(file.toString() + "文件校验失败!"));
        }

        // Runs after success, database failure and checksum failure alike.
        FileUtils.deleteFile(file);
        FileUtils.deleteFile(unZipPath);
        System.out.println("###VciDBManager.delete cache:" + progress.tag);
    }

    @Override
    protected Response doRequest(DownloadRequest downloadRequest, long breakPoint) throws IOException {
        // Uses the shared JbtOkHttp client and passes breakPoint through, so the request can
        // resume from that offset.
        return downloadRequest.execute(JbtOkHttp.getInstance().getOkHttpClient(), breakPoint);
    }

    public static class Builder {

        private RouteVersionInfo mRouteInfo;
        private ProgressListener mProgressListener;

        public RouteVersionInfo getRouteInfo() {
            return mRouteInfo;
        }

        public Builder setRouteInfo(RouteVersionInfo RouteVersionInfo) {
            mRouteInfo = RouteVersionInfo;
            return this;
        }

        /**
         * Empty string when no route info is set, which is then used as the lookup key and tag in
         * build.
         */
        public String getUrl() {
            if (mRouteInfo != null) {
                return mRouteInfo.getUrl();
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

        public VinLibDownloadTask build() {
            String url = getUrl();
            // The stored record is keyed by URL.
            Progress progress = OkHttpDownloadDB.getInstance().get(url);
            // A fresh record is built when none is stored or when the stored folder is null or
            // contains the text "null".
            if (progress == null || progress.folder == null || progress.folder.contains("null")) {
                progress = new Progress();

                progress.tag = url;
                progress.url = url;
                progress.status = Progress.NONE;
                progress.totalSize = -1;
                progress.folder = getDownLoadDir();
                progress.fileName = getFileName();
                progress.unzipPath = getUnzipPath();
                progress.downloadTarget = getDownloadTarget();
                // mRouteInfo is dereferenced here, so build needs route info even though the path
                // getters tolerate null.
                progress.country = mRouteInfo.getCountry();
                progress.brand = mRouteInfo.getBrand();
                VinLibDownloadTask task = new VinLibDownloadTask(progress, getProgressListener());
                task.setRouteInfo(getRouteInfo());
                task.setUrl(progress.url);
                return task;
            } else {
                // reset the stored status so the task starts again
                if (progress.status == Progress.WAITING || progress.status == Progress.LOADING
                        || progress.status == 8 || progress.status == Progress.PAUSE) {
                    progress.status = Progress.NONE;
                }
                // The stored folder, file name and unzip path are kept, not recomputed from the
                // current route info.
                VinLibDownloadTask task = new VinLibDownloadTask(progress, getProgressListener());
                task.setRouteInfo(getRouteInfo());
                task.setUrl(progress.url);
                return task;
            }
        }

        public String getDownLoadDir() {
            return MMKVUtils.INSTANCE.getProjectPath() + "VCI_DOWNLOAD"
                + File.separator;
        }

        public String getFileName() {
            if (mRouteInfo != null) {
                // For example name "engine" and version "2.1" give "engine_2.1.zip".
                return String.format("%s_%s.zip", mRouteInfo.getName(), mRouteInfo.getVersion());
            }
            return "";
        }

        public String getDownloadTarget() {
            if (mRouteInfo != null) {
                DsTarget dsTarget = new DsTarget();
                dsTarget.setName(mRouteInfo.getName());
                dsTarget.setVersion(mRouteInfo.getVersion());

                // JSON of a DsTarget carrying only the route name and version.
                return GsonUtils.toJsonStr(dsTarget);
            }
            return "";
        }

        public String getUnzipPath() {
            if (mRouteInfo != null) {
                // Each route name gets its own folder under VCI_UNZIP; with no route info the
                // shared root is returned.
                return MMKVUtils.INSTANCE.getProjectPath() + "VCI_UNZIP"
                    + File.separator + mRouteInfo.getName() + File.separator;
            }
            return MMKVUtils.INSTANCE.getProjectPath() + "VCI_UNZIP"
                + File.separator;
        }
    }
}
