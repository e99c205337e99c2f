/*
 * Unzips downloaded diagnostic resource packages listed in DsDownloadResourceDB on a background
 * thread. It reports overall progress, errors and completion to an IDsResourceUnzipCallback
 * through UnzipHandler. checkLocalResourceUnzip gives each package before startPosition 100
 * progress units and unzips those packages in order. On each package's finish or error it adds 100
 * to mProgressSize and calls progress(), which turns units into a percentage. A finished package
 * is confirmed with the platform, recorded as resource info and removed from both download tables,
 * while a failed one has its files and records deleted. The counters are reset, and the callback
 * replaced, at the start of each check.
 */
package com.jallalor.mds.sdk.vin;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.vin.bean.BaseRsp;
import com.jallalor.mds.sdk.vin.bean.DsDiagnoseResourceInfo;
import com.jallalor.mds.sdk.vin.bean.DsTarget;
import com.jallalor.mds.sdk.vin.db.DsDownloadResourceDB;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rxhttp.wrapper.param.RxHttp;

public class DsResourceUnzipPresenter {

    /**
     * Message codes handled by UnzipHandler.
     */
    private static final int CALLBACK_PROGRESS = 0;
    private static final int CALLBACK_ERROR = 1;
    private static final int CALLBACK_FINISH = 2;
    /**
     * Progress units per package. A block progress equal to this value is skipped, so a finished
     * package is not counted twice.
     */
    private static final int BASE_PROGRESS = 100;

    /**
     * Units from packages already finished or failed.
     */
    int mProgressSize;

    /**
     * Callbacks are posted through this handler, so they reach mCallback on the handler's thread
     * rather than on the unzip thread.
     */
    private Handler mHandler = new UnzipHandler(this);
    private IDsResourceUnzipCallback mCallback;
    /**
     * 100 times the number of packages to unzip; this is the divisor in progress().
     */
    private int mTotalZipSize;
    /**
     * Last percentage posted, so a repeated value is not sent again.
     */
    private int mTotalProgress;


    public interface IDsResourceUnzipCallback {

        /**
         * 解压进度回调
         *
         * @param progress 进度
         */
        void unzipProgress(int progress);

        /**
         * 解压失败回调
         *
         * @param errorMsg 错误信息
         */
        void unzipError(String errorMsg);

        void unzipFinish();
    }

    /**
     * 检查并更新本地的资源包
     */
    public void checkLocalResourceUnzip(int startPosition, IDsResourceUnzipCallback isUpdateCallback) {
        // Stored on the instance and read by UnzipHandler as each message is handled, so a later
        // call redirects pending messages too.
        mCallback = isUpdateCallback;
        // A new executor is created for each call. The shutdown below lets the submitted task
        // finish and then ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
                    // The class lock makes checks from all instances run one at a time.
                    synchronized (DsResourceUnzipPresenter.class) {
                        mTotalProgress = 0;
                        mTotalZipSize = 0;
                        mProgressSize = 0;
                        List<Progress> progressList = DsDownloadResourceDB.getDsDownloadProgressList();
                        if (progressList.size() > 0) {
                            for (int i = 0; i < progressList.size(); i++) {
                                Progress progress = progressList.get(i);
                                // Only records before startPosition that have a file path are
                                // counted. Example: five records, startPosition 3, and record 1
                                // without a path give 2 packages and mTotalZipSize 200.
                                if (i < startPosition && progress != null && !TextUtils.isEmpty(progress.filePath)) {
                                    mTotalZipSize++;
                                }
                            }
                            mTotalZipSize *= BASE_PROGRESS;
                            Log.e("TAG", "mTotalZipSize : " + mTotalZipSize);
                            // Runs to size inclusive, so the first index at startPosition, or the
                            // end of the list, triggers the final report.
                            for (int i = 0; i <= progressList.size(); i++) {
                                if (i == progressList.size() || i >= startPosition) {
                                    // Setting the done units to the total makes progress(0) report
                                    // 100.
                                    mProgressSize = mTotalZipSize;
                                    // Guards the division in progress() when nothing was counted.
                                    // Packages unzipped below are always among those counted, so
                                    // the unzip callbacks never divide by zero.
                                    if (mTotalZipSize > 0) {
                                        progress(0);
                                    }
                                    callbackFinish();
                                    break;
                                }
                                Progress progress = progressList.get(i);
                                String zipFilePath = progress.filePath;
                                // A missing file is dropped from both tables without unzipping and
                                // adds no units, so in that case the percentage only reaches 100
                                // at the final report.
                                if (!TextUtils.isEmpty(zipFilePath) && FileUtil.isFileExist(zipFilePath)) {
                                    DsUnzipManager.unzipFile(zipFilePath, progress.unzipPath, progress.unzipSize, new IDsUnzipCallback() {
                                        @Override
                                        public void unzipProgress(int blockProgress) {
                                            Log.e("TAG", "country : " + progress.country + " , brand : " + progress.brand);
                                            Log.e("TAG", "blockProgress : " + blockProgress);
                                            // Example: with 100 units done and mTotalZipSize 300,
                                            // a block progress of 50 reports 50 percent.
                                            if (blockProgress != BASE_PROGRESS) {
                                                DsResourceUnzipPresenter.this.progress(blockProgress);
                                            }
                                        }

                                        @Override
                                        public void unzipError(String error) {
                                            Log.e("TAG", "unzipError : " + error);
                                            // A failed package loses its download records, zip
                                            // file, unzip folder and resource info, yet still
                                            // counts as done so progress keeps moving.
                                            DsDownloadResourceDB.deleteDsDownloadProgress(progress);
                                            OkHttpDownloadDB.getInstance().delete(progress.tag);
                                            try {
                                                FileUtil.deleteFileS(new File(progress.filePath));
                                                FileUtil.delFolder(progress.unzipPath);
                                                DsDownloadResourceDB.removeDsDiagnoseResourceInfoByTag(progress.tag);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            mProgressSize += BASE_PROGRESS;
                                            DsResourceUnzipPresenter.this.progress(0);
                                        }

                                        @Override
                                        public void unzipFinish() {
                                            // A finished package is confirmed, recorded as
                                            // resource info and removed from both download tables
                                            // before its units are added.
                                            confirmUpdate(progress.country, progress.brand, progress.fileVersion);
                                            DsDownloadResourceDB.deleteDsDownloadProgress(progress);
                                            saveDiagnoseResourceInfo(progress);
                                            OkHttpDownloadDB.getInstance().delete(progress.tag);
                                            mProgressSize += BASE_PROGRESS;
                                            DsResourceUnzipPresenter.this.progress(0);
                                        }
                                    });
                                } else {
                                    DsDownloadResourceDB.deleteDsDownloadProgress(progress);
                                    OkHttpDownloadDB.getInstance().delete(progress.tag);
                                }
                            }
                        } else {
                            // With no records only an error is posted; unzipFinish is not called.
                            callbackError("unzip data is null");
                        }
                    }
                }
        );
        executor.shutdown();
    }

    final void progress(long currentSize) {
        // Done units plus the current block, as a percentage of all units. Example: 200 done,
        // block 40, total 400 gives 240*100/400 = 60.
        int progress = (int) ((mProgressSize + currentSize) * 100 / mTotalZipSize);
        Log.e("TAG", "progress : " + progress);
        // Only changes are posted.
        if (progress != mTotalProgress) {
            mTotalProgress = progress;
            callbackProgress(progress);
        }
    }

    public void confirmUpdate(String country, String brand, String version) {
        LogUtil.de("TAG", "ConfirmUpdateFinish--> country:" + country+ " , brand : " + brand + " , version : " + version);
        // Not bound to a lifecycle; the reply and any error are ignored.
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.resource.confirm")
                .add("type", "diagnose")
                .add("target", getDownloadTarget(country, brand, version))
                .asObject(BaseRsp.class)
                .subscribe(baseRsp -> {

                }, throwable -> {
                });

    }

    final void saveDiagnoseResourceInfo(Progress progress) {
        if (progress != null) {
            // Each save gets its own executor, shut down once the task is queued so its thread
            // ends after the save.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    DsDiagnoseResourceInfo info = new DsDiagnoseResourceInfo();
                    String brand = "";
                    String country = "";
                    String unzipPath = progress.unzipPath;
                    if (unzipPath != null) {
                        // Country and brand are the second-to-last and last path segments; a path
                        // with no "/" leaves both empty.
                        String[] split = unzipPath.split("/");
                        if (split.length > 1) {
                            country = split[split.length - 2];
                            brand = split[split.length - 1];
                        }
                    }
                    info.setCountry(country);
                    info.setBrand(brand);
                    info.setVersion(progress.fileVersion);
                    info.setTag(progress.tag);
                    info.setUnzipPath(unzipPath);
                    info.setUrl(progress.url);
                    DsDownloadResourceDB.saveDsDiagnoseResourceInfo(info);
                }
            });
            executor.shutdown();
        }
    }

    private String getDownloadTarget(String country, String brand, String version) {
        DsTarget target = new DsTarget();
        target.setCountry(country);
        target.setBrand(brand);
        target.setVersion(version);
        // JSON form of a DsTarget with country, brand and version.
        return GsonUtils.toJsonStr(target);
    }

    /**
     * 回调升级进度
     *
     * @param progress 进度
     */
    private void callbackProgress(int progress) {
        // obtainMessage reuses a pooled Message already targeted at this handler.
        Message message = mHandler.obtainMessage();
        message.what = CALLBACK_PROGRESS;
        message.arg1 = progress;
        mHandler.sendMessage(message);
    }

    /**
     * 回调错误信息
     *
     * @param errorMsg 错误信息
     */
    private void callbackError(String errorMsg) {
        Message message = mHandler.obtainMessage();
        message.what = CALLBACK_ERROR;
        // Error text travels in obj, while progress travels in arg1.
        message.obj = errorMsg;
        mHandler.sendMessage(message);
    }

    private void callbackFinish() {
        mHandler.sendEmptyMessage(CALLBACK_FINISH);
    }

    private static class UnzipHandler extends BaseHandler<DsResourceUnzipPresenter> {

        public UnzipHandler(DsResourceUnzipPresenter ref) {
            super(ref);
        }

        /**
         * Set from getRef() when the handler is constructed; the callback is read through it only
         * at handling time.
         */
        private final DsResourceUnzipPresenter mRef = getRef();

        @Override
        public void handleMessage(Message msg) {
            // Each case drops the message when no callback is set.
            switch (msg.what) {
                case CALLBACK_PROGRESS:
                    if (mRef.mCallback != null) {
                        int progress = msg.arg1;
                        mRef.mCallback.unzipProgress(progress);
                    }
                    break;
                case CALLBACK_ERROR:
                    if (mRef.mCallback != null) {
                        String errorMsg = (String) msg.obj;
                        mRef.mCallback.unzipError(errorMsg);
                    }
                    break;
                case CALLBACK_FINISH:
                    if (mRef.mCallback != null) {
                        mRef.mCallback.unzipFinish();
                    }
                    break;
            }
        }
    }

}
