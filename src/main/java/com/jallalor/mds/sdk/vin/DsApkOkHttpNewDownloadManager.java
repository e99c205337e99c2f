/*
 * Checks a server for a newer APK, then downloads it through a shared OkHttp download manager and
 * database, and reports progress, errors, completion and cancellation to one registered listener.
 * The download either resumes a stored record for the same URL or starts a new one. A single
 * lazily created instance holds the update info, the current task and the isDownloading flag.
 * startDownload sets that flag, and finishing, an error, an MD5 mismatch or cancelling clear it. A
 * finished file counts as complete only once its MD5 matches the expected value, when one is
 * given.
 */
package com.jallalor.mds.sdk.vin;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.OkHttpDownloadManager;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.vin.bean.ApkUpdateInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DsApkOkHttpNewDownloadManager {
    private ApkUpdateInfo mApkUpdateInfo;
    /**
     * volatile lets the unsynchronized first check in getInstance see a fully constructed
     * instance.
     */
    private static volatile DsApkOkHttpNewDownloadManager singleton = null;
    private static final int MERGE_APK_START = 1;
    private DownloadTask downloadTask;
    private Handler mHandler = new OkHttpDownloadHandler(this);
    public boolean isDownloading = false;
    /**
     * One listener object is bound to every task this class builds or reuses, so all task
     * callbacks arrive at DownloadListener.
     */
    private DownloadListener mDownloadListener = new DownloadListener();
    private IDsOkHttpNewDownloadListener mIDsOkhttpDownloadListener;
    private SharedFileUtils mSharedFileUtils;

    private DsApkOkHttpNewDownloadManager() {
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check stops two threads that both passed the first from creating two instances.
     */
    public static DsApkOkHttpNewDownloadManager getInstance() {
        if (singleton == null) {
            synchronized (DsApkOkHttpNewDownloadManager.class) {
                if (singleton == null) {
                    singleton = new DsApkOkHttpNewDownloadManager();
                }
            }
        }
        return singleton;
    }


    private void initDownload() {
        isDownloading = true;
    }


    public boolean isDownloading() {
        return isDownloading;
    }

    public IDsOkHttpNewDownloadListener getIDsOkhttpDownloadListener() {
        return mIDsOkhttpDownloadListener;
    }

    public void setIDsOkhttpDownloadListener(IDsOkHttpNewDownloadListener IDsOkhttpDownloadListener) {
        mIDsOkhttpDownloadListener = IDsOkhttpDownloadListener;
    }

    /**
     * A null listener keeps the previous one. Result code 0 reports finish(false), code 1 starts
     * the download with the same arguments, and any other code does nothing. A failed query
     * reports an error with an empty Progress.
     */
    public void checkApkUpdate(Context context, final LifecycleOwner owner, final SharedFileUtils sharedFileUtils, final IDsOkHttpNewDownloadListener listener) {
        if (null != listener) {
            mIDsOkhttpDownloadListener = listener;
        }
        mSharedFileUtils = sharedFileUtils;
        LogUtil.de("TAG", "checkApkUpdate ----- currentVersion : " + (null != sharedFileUtils ? sharedFileUtils.getCurrentApkVerify() : ""));
        new DsApkUpdatePresenter(owner, new IDsApkUpdateQueryCallback() {
            @Override
            public void apkUpdateInfo(int code, ApkUpdateInfo updateInfo) {
                switch (code) {
                    case 0:
                        // no update available
                        callBackDownloadFinish(false);
                        break;
                    case 1:
                        startDownload(updateInfo, sharedFileUtils, listener);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void checkApkUpdateFailure(Throwable throwable) {
                callBackDownloadError(new Progress(), throwable);
            }
        }).checkUpdateOnline();
    }

    /**
     * The listener and sharedFileUtils are stored before the isDownloading check. A second caller
     * therefore takes over the callbacks of a download that is already running, even though its
     * call returns early. The method is synchronized so two callers cannot both pass that check.
     */
    public synchronized void startDownload(ApkUpdateInfo updateInfo, SharedFileUtils sharedFileUtils, final IDsOkHttpNewDownloadListener listener) {
        if (null != listener) {
            mIDsOkhttpDownloadListener = listener;
        }
        mSharedFileUtils = sharedFileUtils;
        if (isDownloading) {
            return;
        }
        if (updateInfo == null) {
            // Null info and a blank address both report the same message with an empty Progress
            // and leave isDownloading false.
            callBackDownloadError(new Progress(), new Throwable("\u4e0b\u8f7d\u4fe1\u606f\u65e0\u6548"));
            return;
        }
        if (TextUtils.isEmpty(updateInfo.getDownloadAddress())) {
            callBackDownloadError(new Progress(), new Throwable("\u4e0b\u8f7d\u4fe1\u606f\u65e0\u6548"));
            return;
        }
        // mApkUpdateInfo must be set before initDownloadTask, which reads the download address and
        // verify value from it.
        initDownload();
        mApkUpdateInfo = updateInfo;
        initDownloadTask();
    }

    /**
     * Looks up the stored record keyed by the download URL. It then drops, reuses or creates a
     * task, registers it and starts it.
     */
    private void initDownloadTask() {
        OkHttpDownloadDB okHttpDownloadDB = OkHttpDownloadDB.getInstance();
        OkHttpDownloadManager okHttpDownloadManager = OkHttpDownloadManager.getInstance();
        Progress download = okHttpDownloadDB.get(mApkUpdateInfo.getDownloadAddress());
        if (download != null) {
            File file = new File(download.filePath);
            boolean exists = file.exists();
            // finished earlier but the file is gone: start over
            if (download.status == Progress.FINISH && !exists) {
                // The stale record and the cached task are removed first so the new task does not
                // inherit the finished state.
                okHttpDownloadDB.delete(download.url);
                okHttpDownloadManager.removeDownloadTask(download.url);
                createNewDownloadTask(download);
            } else {
                // Every other stored record lands here, including one marked finished whose file
                // still exists. A cached task gets the database record and this listener, and a
                // missing one is rebuilt around the record.
                downloadTask = okHttpDownloadManager.getDownloadTask(download.url);
                if (downloadTask == null) {
                    downloadTask = new DownloadTask(download, mDownloadListener);
                } else {
                    downloadTask.progress = download;
                    downloadTask.setProgressListener(mDownloadListener);
                }
            }
        } else {
            // A new record uses a fixed file name in the scan APK directory, the verify value as
            // its md5, and the URL as its tag.
            download = new Progress();
            download.url = mApkUpdateInfo.getDownloadAddress();
            download.fileName = "IMS_SCAN.apk";
            download.filePath = MMKVUtils.INSTANCE.getScanApkDirPath() + "IMS_SCAN.apk";
            download.md5 = mApkUpdateInfo.getVerifyValue();
            download.tag = mApkUpdateInfo.getDownloadAddress();
            createNewDownloadTask(download);
        }
        // Registering under the URL is what lets cancelDownload and later calls find this task by
        // address.
        okHttpDownloadManager.addDownloadTask(download.url, downloadTask);
        changeDownloadState();
    }

    public void cancelDownload() {
        OkHttpDownloadManager okHttpDownloadManager = OkHttpDownloadManager.getInstance();
        OkHttpDownloadDB.getInstance();
        // Without stored update info there is no address to look up, so cancel only clears the
        // flag and notifies the listener.
        DownloadTask downloadTask = null != mApkUpdateInfo ? okHttpDownloadManager.getDownloadTask(mApkUpdateInfo.getDownloadAddress()) : null;
        if (downloadTask != null) {
            downloadTask.setProgressListener(mDownloadListener);
            Progress download = downloadTask.progress;
            int status = download.status;
            switch (status) {
                // A task in error is removed and dropped from the manager by its tag, which equals
                // the URL for records created here. The listed states are paused, and any other
                // status leaves the task untouched.
                case Progress.ERROR:
                    downloadTask.remove(true);
                    okHttpDownloadManager.removeDownloadTask(download.tag);
                    break;
                case Progress.WAITING:
                case Progress.LOADING:
                case Progress.FINISH:
                case 8:
                    downloadTask.pause();
                    break;
            }
        }
        // The flag is cleared and the cancel callback fires whether or not a task was found.
        isDownloading = false;
        callBackCancelDownload();
    }

    private void changeDownloadState() {
        // a task in error state is restarted, others are started
        if (downloadTask.progress.status == Progress.ERROR) {
            downloadTask.restart();
        } else {
            downloadTask.start();
        }
    }

    /**
     * The builder takes the url, tag and file name from the record, but the save path is always
     * the scan APK directory. The record's md5 is not passed to the builder.
     */
    private void createNewDownloadTask(Progress progress) {
        DownloadTask.Builder builder = new DownloadTask.Builder();
        builder.setUrl(progress.url)
                .setTag(progress.tag)
                .setSavePath(MMKVUtils.INSTANCE.getScanApkDirPath())
                .setFileName(progress.fileName)
                .setProgressListener(mDownloadListener);
        downloadTask = builder.build();
    }

    public void callBackDownloadProgress(Progress progress) {
        if(null != mIDsOkhttpDownloadListener) {
            mIDsOkhttpDownloadListener.okApkDownloadProgress(progress);
        }
    }

    public void callBackDownloadError(Progress progress, Throwable throwable) {
        if(null != mIDsOkhttpDownloadListener) {
            mIDsOkhttpDownloadListener.okApkDownloadError(progress, throwable);
        }
    }

    public void callBackDownloadFinish(boolean isFinish) {
        if(null != mIDsOkhttpDownloadListener) {
            mIDsOkhttpDownloadListener.okApkDownloadFinish(isFinish);
        }
    }

    public void callBackCancelDownload() {
        if(null != mIDsOkhttpDownloadListener) {
            mIDsOkhttpDownloadListener.okCancelDownload();
        }
    }

    /**
     * Streams the file in 8192-byte chunks and formats each digest byte as two lowercase hex
     * digits, so 0x0A becomes "0a" and the 16-byte MD5 becomes 32 characters. The result is
     * compared case-insensitively with the trimmed expected value. A null path, a read failure or
     * a missing algorithm all return false.
     */
    private static boolean matchesMd5(String filePath, String expected) {
        if (filePath == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(filePath)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString().equalsIgnoreCase(expected.trim());
        } catch (IOException | NoSuchAlgorithmException e) {
            return false;
        }
    }

    private boolean verifyDownloadedFile(Progress progress) {
        // The update info's verify value takes priority over the record's md5. An empty expected
        // value skips the check.
        String expected = null != mApkUpdateInfo ? mApkUpdateInfo.getVerifyValue() : progress.md5;
        if (TextUtils.isEmpty(expected)) {
            return true;
        }
        if (matchesMd5(progress.filePath, expected)) {
            return true;
        }
        // On a mismatch the file, the stored record and the cached task are all removed. The next
        // startDownload therefore creates a fresh record instead of reusing the bad one.
        if (progress.filePath != null) {
            new File(progress.filePath).delete();
        }
        OkHttpDownloadDB.getInstance().delete(progress.url);
        OkHttpDownloadManager.getInstance().removeDownloadTask(progress.url);
        isDownloading = false;
        callBackDownloadError(progress, new Throwable("MD5 mismatch"));
        return false;
    }

    /**
     * Its only message, MERGE_APK_START, rebuilds and starts the task for the stored update info.
     */
    private static class OkHttpDownloadHandler extends BaseHandler<DsApkOkHttpNewDownloadManager> {
        private final DsApkOkHttpNewDownloadManager mRef;

        OkHttpDownloadHandler(DsApkOkHttpNewDownloadManager ref) {
            super(ref);
            mRef = getRef();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MERGE_APK_START:
                    mRef.initDownloadTask();
                    break;
            }
        }
    }

    /**
     * Forwards task progress to the listener; a finished task whose file matches
     * the expected MD5 reports completion.
     */
    private class DownloadListener implements ProgressListener {
        @Override
        public void onProgress(Progress progress) {
            // A finished task sends no progress callback. It reports finish(true) only after
            // verification passes, and a mismatch has already been reported as an error inside
            // verifyDownloadedFile.
            if(progress.status == Progress.FINISH) {
                if (verifyDownloadedFile(progress)) {
                    isDownloading = false;
                    callBackDownloadFinish(true);
                }
            } else {
                // Clearing the flag on error lets a later startDownload go ahead. The error
                // progress is still forwarded so the listener sees the status.
                if (progress.status == Progress.ERROR) {
                    isDownloading = false;
                }
                callBackDownloadProgress(progress);
            }
        }
    }
}
