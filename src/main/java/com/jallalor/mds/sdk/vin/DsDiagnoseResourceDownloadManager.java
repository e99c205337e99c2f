/*
 * Downloads, verifies and unpacks diagnostic resource packages described by VehicleData, with at
 * most three transfers running at once. Callers build RxDownloadInfo entries with
 * createDownloadInfo, which keys them by vehicle number in a shared map, then pass them to
 * startDownload or singleDownload. download either starts a ranged RxHttp request or parks the
 * entry in a wait queue. A finished transfer is checked against its MD5 and unzipped on a thread
 * pool, and results return as messages through DownloadHandler, which looks each entry up again by
 * tag in the map. Completed or failed tasks go through startNextTask, which starts the next
 * waiting entry or reports that all work finished.
 */
package com.jallalor.mds.sdk.vin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.exception.JbtOkHttpException;
import com.jallalor.mds.sdk.okhttp.utils.IOUtils;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.vin.http.entity.RxDownloadInfo;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.param.RxHttp;

/**
 * 诊断资料包下载管理类
 */
public class DsDiagnoseResourceDownloadManager {

    /**
     * Single shared instance, created lazily by getInstance, so every caller shares the same
     * queues, map and listener.
     */
    private static DsDiagnoseResourceDownloadManager mDownloadManager;

    /**
     * The progress, error and next-task messages carry the task tag in a Bundle under
     * "vehicleNum"; the finish message is sent empty.
     */
    private static final int CALLBACK_PROGRESS_MSG = 0;   //回调下载进度消息
    private static final int CALLBACK_ERROR_MSG = 1;      //回调下载错误消息
    private static final int CALLBACK_FINISH_MSG = 2;     //回调所有任务完成消息
    private static final int DOWNLOAD_NEXT_MSG = 3;       //下载后面的任务
    /**
     * download compares the running list's size with this, so a fourth concurrent request is
     * queued with status 1 instead of started.
     */
    private final static int MAX_TASK_COUNT = 3;          //初始最大并发下载任务数
    /**
     * Replaced by every startDownload and singleDownload call, so the most recent caller receives
     * events for all tasks, including ones started earlier.
     */
    private IDsRxDownloadListener<VehicleData> mCallback;
    /**
     * Binds each RxHttp subscription through RxLife and is passed to confirmUpdate; also
     * overwritten by each start call.
     */
    private LifecycleOwner mLifecycleOwner;
    /**
     * FIFO of entries waiting for a free slot; the head is taken with remove(0).
     */
    private List<RxDownloadInfo<VehicleData>> mWaitTask = new ArrayList<>();
    /**
     * Entries with an active request; whether an entry is still here when it ends decides if a
     * finish event is sent.
     */
    private List<RxDownloadInfo<VehicleData>> mDownloadingTask = new ArrayList<>();
    /**
     * Tag (vehicle number) to entry; DownloadHandler resolves message tags through this map, so an
     * entry removed before its message is handled resolves to null.
     */
    private HashMap<String, RxDownloadInfo<VehicleData>> mAllTaskMap = new HashMap<>();
    /**
     * Carries background results back to the listener callbacks through messages and posts.
     */
    private Handler mHandler = new DownloadHandler(this);
    /**
     * One thread per available processor, running the MD5 check and unzip away from the RxHttp
     * observer on the main thread.
     */
    private final ExecutorService mThreadPool;

    /**
     * Told to confirm an update whenever an entry is reported with status 5.
     */
    private final DsDiagnoseResourceUpdatePresenter mUpdatePresenter;

    /**
     * Shared by all tasks, so the 100 ms progress throttle applies to the combined stream, not per
     * task.
     */
    private long mLastChangeTime;

    private DsDiagnoseResourceDownloadManager() {
        mUpdatePresenter = new DsDiagnoseResourceUpdatePresenter();
        mThreadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
    }

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both saw
     * null from each creating an instance.
     */
    public static DsDiagnoseResourceDownloadManager getInstance() {
        if (mDownloadManager == null) {
            synchronized (DsDiagnoseResourceDownloadManager.class) {
                if (mDownloadManager == null) {
                    mDownloadManager = new DsDiagnoseResourceDownloadManager();
                }
            }
        }
        return mDownloadManager;
    }

    public void setDownloadListener(IDsRxDownloadListener<VehicleData> callback) {
        mCallback = callback;
    }

    public IDsRxDownloadListener<VehicleData> getCallback() {
        return mCallback;
    }

    /**
     * Reuses the entry already mapped to this vehicle number (refreshed if version or MD5 changed)
     * or builds a new one, then stores it in the map; a null vehicleData yields an empty entry
     * that is not stored.
     */
    public RxDownloadInfo<VehicleData> createDownloadInfo(VehicleData vehicleData) {
        RxDownloadInfo<VehicleData> downloadInfo = checkDownloadTask(vehicleData);
        if (downloadInfo == null) {
            downloadInfo = new RxDownloadInfo<>();
            formatDownloadData(vehicleData, downloadInfo);
        }
        if (vehicleData != null) {
            if (vehicleData.getVehiclenum() != null) {
                mAllTaskMap.put(vehicleData.getVehiclenum(), downloadInfo);
            }
        }
        return downloadInfo;
    }

    /**
     * Copies URL, size, name, paths, secret, tag and MD5 from the vehicle data and resets status
     * to 0; a null vehicleData leaves the entry untouched.
     */
    private void formatDownloadData(VehicleData vehicleData, RxDownloadInfo<VehicleData> downloadInfo) {
        if (vehicleData != null) {
            downloadInfo.setUrl(vehicleData.getVersionPath());
            downloadInfo.totalSize = vehicleData.getFilesize();
            downloadInfo.fileName = vehicleData.getVehicleBrand();
            downloadInfo.filePath = getSavePath(vehicleData);
            downloadInfo.unzipPath = getUnzipPath(vehicleData);
            downloadInfo.fileSecret = vehicleData.getCipherCode();
            downloadInfo.tag = vehicleData.getVehiclenum();
            downloadInfo.md5 = vehicleData.getMd5();
            downloadInfo.status = 0;
            downloadInfo.setOriginInfo(vehicleData);
        }
    }

    /**
     * Returns the mapped entry unchanged when both maxver and MD5 match; otherwise overwrites it
     * in place, so the same object, with status reset to 0, is reused for a new version. Returns
     * null if nothing is mapped.
     */
    private RxDownloadInfo<VehicleData> checkDownloadTask(VehicleData vehicleData) {
        RxDownloadInfo<VehicleData> downloadInfo = null;
        if (mAllTaskMap.size() > 0) {
            if (vehicleData != null) {
                downloadInfo = mAllTaskMap.get(vehicleData.getVehiclenum());
                if (downloadInfo != null) {
                    if (TextUtils.equals(downloadInfo.getOriginInfo().getMaxver(), vehicleData.getMaxver()) &&
                            TextUtils.equals(downloadInfo.getOriginInfo().getMd5(), vehicleData.getMd5())) {
                        return downloadInfo;
                    } else {
                        formatDownloadData(vehicleData, downloadInfo);
                        return downloadInfo;
                    }
                }
            }
        }
        return null;
    }

    private void removeDownloadTask(String vehicle_num) {
        if (vehicle_num != null) {
            mAllTaskMap.remove(vehicle_num);
        }
    }

    /**
     * Only the wait queue is replaced; running transfers stay in mDownloadingTask and still count
     * toward the three-slot limit.
     */
    private void initDownload() {
        mWaitTask = new ArrayList<>();
        if (mDownloadingTask == null) {
            mDownloadingTask = new ArrayList<>();
        }
    }

    /**
     * Stores listener and owner, signals start, then feeds each entry through singleDownload; a
     * null or empty list is reported as an error on a fresh empty entry.
     */
    public void startDownload(LifecycleOwner lifecycleOwner, List<RxDownloadInfo<VehicleData>> downloadLst, IDsRxDownloadListener<VehicleData> callback) {
        mCallback = callback;
        mLifecycleOwner = lifecycleOwner;
        callbackOnStart();
        if (downloadLst != null && downloadLst.size() > 0) {
            // The wait queue is replaced with an empty list before the new batch is queued.
            initDownload();
            for (RxDownloadInfo<VehicleData> downloadData : downloadLst) {
                singleDownload(lifecycleOwner, downloadData, callback);
            }
        } else {
            callbackError(new RxDownloadInfo<>(), new Throwable("下载数据无效"));
        }
    }

    public void singleDownload(LifecycleOwner lifecycleOwner, RxDownloadInfo<VehicleData> downloadData, IDsRxDownloadListener<VehicleData> callback) {
        mLifecycleOwner = lifecycleOwner;
        mCallback = callback;
        if (downloadData != null) {
            // Status 5 or 6 with the unzip folder already on disk means the package is in place,
            // so the entry is skipped without any callback.
            if (downloadData.status == 6 || downloadData.status == 5) {
                File file = new File(downloadData.unzipPath);
                //下载资料正常或者更新资料已下载，无需下载操作
                if (file.exists()) {
                    return;
                }
            }
            download(downloadData);
        } else {
            callbackError(new RxDownloadInfo<>(), new Throwable("下载数据无效"));
        }
    }

    /**
     * Cancels everything: waiting entries only get status 3, running ones have their request
     * disposed first, and each is reported through callbackProgress. The listener's cancelDownload
     * is only invoked when both lists were already empty.
     */
    public void cancelDownload() {
        // Clearing the map first means messages still queued for these tasks resolve to null in
        // DownloadHandler.
        mAllTaskMap.clear();
        if ((mWaitTask == null || mWaitTask.size() == 0)
                && (mDownloadingTask == null || mDownloadingTask.size() == 0)) {
            callbackCancelDownload();
            return;
        }
        if (mWaitTask != null && mDownloadingTask != null) {
            Iterator<RxDownloadInfo<VehicleData>> iterator = mWaitTask.iterator();
            while (iterator.hasNext()) {
                RxDownloadInfo<VehicleData> download = iterator.next();
                download.status = 3;
                iterator.remove();
                callbackProgress(download);
            }
            Iterator<RxDownloadInfo<VehicleData>> iterator1 = mDownloadingTask.iterator();
            while (iterator1.hasNext()) {
                RxDownloadInfo<VehicleData> download = iterator1.next();
                iterator1.remove();
                Disposable disposable = download.getDisposable();
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                download.status = 3;
                callbackProgress(download);
            }
        }
    }

    /**
     * Matches by tag in both lists, removes the match and its map entry, marks it 3 and reports
     * the caller's object, not the list element. Afterwards one waiting entry is started to use
     * the freed slot.
     */
    public void cancelDownload(RxDownloadInfo<VehicleData> downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        Iterator<RxDownloadInfo<VehicleData>> iterator1 = mWaitTask.iterator();
        while (iterator1.hasNext()) {
            RxDownloadInfo<VehicleData> download = iterator1.next();
            if (TextUtils.equals(download.tag, downloadInfo.tag)) {
                download.status = 3;
                iterator1.remove();
                removeDownloadTask(downloadInfo.getOriginInfo().getVehiclenum());
                //取消下载等待中的任务也需要更新UI
                callbackProgress(downloadInfo);
            }
        }

        Iterator<RxDownloadInfo<VehicleData>> iterator2 = mDownloadingTask.iterator();
        while (iterator2.hasNext()) {
            RxDownloadInfo<VehicleData> download = iterator2.next();
            if (TextUtils.equals(download.tag, downloadInfo.tag)) {
                iterator2.remove();
                removeDownloadTask(downloadInfo.getOriginInfo().getVehiclenum());
                //根据disposable取消RxHttp
                Disposable disposable = download.getDisposable();
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                download.status = 3;
                callbackProgress(downloadInfo);
            }
        }

        // Starts the head of the queue even if nothing was running; download queues it again if
        // three transfers are still active.
        if (mWaitTask.size() > 0) {
            RxDownloadInfo<VehicleData> download = mWaitTask.remove(0);
            download(download);
        }
    }

    /**
     * Keeps the URL's last segment with its slash, e.g. "a/b/pkg.zip" gives base + "/pkg.zip"; a
     * URL without "/" gives an empty path.
     */
    private String getSavePath(VehicleData vehicleData) {
        String url = vehicleData.getVersionPath();
        String savePath = "";
        if (url.lastIndexOf("/") >= 0) {
            savePath = url.substring(url.lastIndexOf("/"));
            savePath = MMKVUtils.INSTANCE.getDiagnosisProgramPath() + savePath;
        }
        return savePath;
    }

    /**
     * Client path appended as-is to the diagnosis program directory; separators are normalized
     * later in unzipFile.
     */
    private String getUnzipPath(VehicleData vehicleData) {
        return MMKVUtils.INSTANCE.getDiagnosisProgramPath() + vehicleData.getClientPath();
    }

    /**
     * Synchronized because it is entered from the caller, from cancelDownload and from
     * DownloadHandler. Order: skip duplicates, queue when full, register, then start the request.
     */
    private synchronized void download(RxDownloadInfo<VehicleData> downloadInfo) {
        // contains uses equals, so a second request for a running entry is ignored without a
        // callback.
        if (mDownloadingTask.contains(downloadInfo)) {
            return;
        }
        if (mDownloadingTask.size() >= MAX_TASK_COUNT) {
            //达到最大并发下载数，加入等待队列
            mWaitTask.add(downloadInfo);
            //等待下载任务状态
            downloadInfo.status = 1;
            callbackProgress(downloadInfo);
            return;
        }

        // Ensures the handler can resolve this entry by tag when background messages come back.
        if (!mAllTaskMap.containsKey(downloadInfo.tag)) {
            mAllTaskMap.put(downloadInfo.tag, downloadInfo);
        }
        //开启下载任务
        downloadInfo.status = 10;
        callbackProgress(downloadInfo);

        // Only rejected when both URL and file path are empty; the error goes to a fresh entry, so
        // this one keeps status 10.
        if (TextUtils.isEmpty(downloadInfo.getUrl()) && TextUtils.isEmpty(downloadInfo.filePath)) {
            callbackError(new RxDownloadInfo<>(), new Throwable("下载数据无效"));
            return;
        }
        String url = downloadInfo.getUrl();
        final File file = new File(downloadInfo.filePath);
        // Length of any partial file from an earlier attempt, 0 if none, so the request resumes
        // from that byte.
        long range = file.length();
        Disposable disposable = RxHttp.get(url)
                //设置开始下载位置，结束位置默认为文件末尾
                .setRangeHeader(range)
                //断点下载时，指定下载的文件
                .asDownloadProgress(downloadInfo.filePath, range)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(progress -> handleDownloadProgress(downloadInfo, progress))
                //只保留下载完成的结果
                .filter(Progress::isCompleted)
                .map(Progress::getResult)
                .doFinally(() -> handleDownloadFinish(downloadInfo))
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(s -> {
                }, throwable -> {
                    // The partial file is deleted so the next attempt starts from byte 0 rather
                    // than resuming corrupt data.
                    downloadInfo.status = 4;
                    FileUtil.deleteFileSafely(file);
                    callbackError(downloadInfo, new Throwable("下载失败"));
                    startNextTask(downloadInfo);
                });
        // Registered as running after subscribing, so the slot count and the stored disposable
        // cover this task from here on.
        mDownloadingTask.add(downloadInfo);
        downloadInfo.setDisposable(disposable);
    }

    /**
     * doFinally runs on completion, error and dispose; only a transfer whose fraction reached 1
     * continues to verification, so cancelled and failed transfers stop here.
     */
    private void handleDownloadFinish(RxDownloadInfo<VehicleData> downloadInfo) {
        if (downloadInfo.fraction < 1f) return;
        // Runs on the pool, so every listener update from here travels as a message instead of a
        // direct call.
        mThreadPool.execute(() -> {
            try {
                downloadInfo.status = 9;
                sendProgressMsg(downloadInfo);
                //校验md5失败进入错误流程
                if (!TextUtils.equals(downloadInfo.md5, MD5Utils.getFileMd5Hex(downloadInfo.filePath))) {
                    downloadInfo.status = 4;
                    startNextTask(downloadInfo);
                    sendErrorMsg(downloadInfo, new Throwable("md5_unknown"));
                } else {    //下载完成，开始解压
                    unzipFile(downloadInfo, new File(downloadInfo.filePath));
                }
            } catch (Exception e) {
                e.printStackTrace();
                startNextTask(downloadInfo);
                downloadInfo.status = 4;
                sendErrorMsg(downloadInfo, new Throwable("unzip file failed!"));
            }
        });
    }

    /**
     * Completed events are skipped here because completion is handled through the filter and
     * handleDownloadFinish.
     */
    private void handleDownloadProgress(RxDownloadInfo<VehicleData> downloadInfo, Progress<String> progress) {
        if (progress.isCompleted()) {
            return;
        }
        downloadInfo.status = 2;
        downloadInfo.blockSize  = progress.getTotalSize();
        downloadInfo.changeProgress(downloadInfo, progress.getCurrentSize());
        //限制更新频率
        long now = System.currentTimeMillis();
        // At most one callback per 100 ms: events at 0, 50 and 120 ms report at 0 and 120 only, so
        // intermediate fractions may never reach the listener.
        if (now - mLastChangeTime > 100) {
            mLastChangeTime = now;
            callbackProgress(downloadInfo);
        }
    }

    /**
     * Status 6 while unzipping, then 5 when usable; with a secret, a failed authentication-file
     * write ends at 4. The zip is deleted and the slot freed in every case that returns normally;
     * a thrown exception skips both here and is handled by the caller.
     */
    public void unzipFile(final RxDownloadInfo<VehicleData> downloadInfo,
                          final File zipFile) throws Exception {
        downloadInfo.status = 6;
        sendProgressMsg(downloadInfo);
        // The regex matches a single backslash, so "A\B" becomes "A/B" where the separator is "/".
        String toPath = downloadInfo.unzipPath.replaceAll("\\\\", File.separator);
        DownloadTask.unzipFile(zipFile, toPath);
        // A lifeCycle of 0 adds a lifecycle file to the unpacked folder.
        if (downloadInfo.lifeCycle == 0) {
            DownloadTask.createLifeCycleFile(toPath);
        }
        if (downloadInfo.fileSecret == null) {
            downloadInfo.status = 5;
            sendProgressMsg(downloadInfo);
        } else {
            if (DownloadTask.createAuthenticationFile(toPath, downloadInfo.fileSecret)) {
                downloadInfo.status = 5;
                sendProgressMsg(downloadInfo);
            } else {
                downloadInfo.status = 4;
                sendErrorMsg(downloadInfo, JbtOkHttpException.UNZIP_FAILED());
            }
        }
        //删除zip文件
        IOUtils.delFileOrFolder(downloadInfo.filePath);
        startNextTask(downloadInfo);
    }

    /**
     * Runs on the handler's thread even when called from the pool, so list changes stay on one
     * thread.
     */
    private void startNextTask(RxDownloadInfo<VehicleData> downloadInfo) {
        // The queues are only changed on the main thread, so this runs through mHandler.
        mHandler.post(() -> {
            // False when cancelDownload already removed the entry, which suppresses the finish
            // event for cancelled tasks.
            boolean wasRunning = mDownloadingTask.remove(downloadInfo);
            if (mWaitTask.size() > 0) {
                //开始下一个任务
                RxDownloadInfo<VehicleData> downloadData = mWaitTask.remove(0);
                // Only the tag is sent; the handler re-resolves it in the map and calls download,
                // so an entry removed from the map in between is never started.
                sendDownloadNextTaskMsg(downloadData);
            } else {
                // A finish message is sent only when nothing is left downloading and this task
                // was still in the running list, that is, it was not cancelled.
                if (mDownloadingTask.size() == 0 && wasRunning) {
                    //下载完成
                    sendFinishMsg(downloadInfo);
                }
            }
        });
    }

    /**
     * Same tag-only Bundle as the progress message, with code DOWNLOAD_NEXT_MSG.
     */
    private void sendDownloadNextTaskMsg(RxDownloadInfo<VehicleData> downloadInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("vehicleNum", downloadInfo.tag);
        Message message = mHandler.obtainMessage();
        message.what = DOWNLOAD_NEXT_MSG;
        message.setData(bundle);
        mHandler.sendMessage(message);
    }

    /**
     * Sends only the tag; the handler reports the current map entry, so a status change made after
     * sending is what the listener sees.
     */
    private void sendProgressMsg(RxDownloadInfo<VehicleData> downloadInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("vehicleNum", downloadInfo.tag);
        Message message = mHandler.obtainMessage();
        message.what = CALLBACK_PROGRESS_MSG;
        message.setData(bundle);
        mHandler.sendMessage(message);
    }

    /**
     * The finished entry leaves the map before the listener hears the finish, so a later
     * createDownloadInfo builds a fresh entry.
     */
    private void sendFinishMsg(RxDownloadInfo<VehicleData> downloadInfo) {
        removeDownloadTask(downloadInfo.tag);
        mHandler.sendEmptyMessage(CALLBACK_FINISH_MSG);
    }

    /**
     * The throwable rides in the Bundle as a Serializable next to the tag.
     */
    private void sendErrorMsg(RxDownloadInfo<VehicleData> downloadInfo, Throwable throwable) {
        Bundle bundle = new Bundle();
        bundle.putString("vehicleNum", downloadInfo.tag);
        bundle.putSerializable("throwable", throwable);
        Message message = mHandler.obtainMessage();
        message.what = CALLBACK_ERROR_MSG;
        message.setData(bundle);
        mHandler.sendMessage(message);
    }


    //******************************* 回调上层接口 ******************************//
    private void callbackOnStart() {
        if (mCallback != null) {
            mCallback.startDownloadApk();
        }
    }

    /**
     * Status 5 first triggers the update confirmation using country, brand and maxver, then the
     * listener gets the entry, which may be null when a handler lookup failed.
     */
    private void callbackProgress(RxDownloadInfo<VehicleData> downloadInfo) {
        if (downloadInfo != null && downloadInfo.status == 5) {
            //资料包可用时确认更新
            mUpdatePresenter.confirmUpdate(mLifecycleOwner, downloadInfo.getOriginInfo().getEnCountry(), downloadInfo.getOriginInfo().getEnBrand(), downloadInfo.getOriginInfo().getMaxver());
        }
        if (mCallback != null) {
            mCallback.apkDownloadProgress(downloadInfo);
        }
    }

    /**
     * Marks the entry 4, stores the error, reports progress and removes it from the map before
     * telling the listener; the listener still receives the error when the entry is null.
     */
    private void callbackError(RxDownloadInfo<VehicleData> downloadInfo, Throwable throwable) {
        if (downloadInfo != null) {
            downloadInfo.status = 4;
            downloadInfo.exception = throwable;
            callbackProgress(downloadInfo);
        }
        if (downloadInfo != null && downloadInfo.getOriginInfo() != null) {
            removeDownloadTask(downloadInfo.getOriginInfo().getVehiclenum());
        }
        if (mCallback != null) {
            mCallback.apkDownloadError(downloadInfo, throwable);
        }
    }

    private void callbackOnFinish() {
        if (mCallback != null) {
            mCallback.apkDownloadFinish();
        }
    }

    private void callbackCancelDownload() {
        if (mCallback != null) {
            mCallback.cancelDownload();
        }
    }

    //*************************** handler *****************************
    private static class DownloadHandler extends BaseHandler<DsDiagnoseResourceDownloadManager> {

        /**
         * Manager obtained from BaseHandler at construction; every callback runs through it.
         */
        private final DsDiagnoseResourceDownloadManager mRef;
        /**
         * Kept between messages: an empty message such as the finish code leaves the last entry
         * and throwable in these fields.
         */
        private RxDownloadInfo<VehicleData> mProgress;
        private Throwable mThrowable;

        DownloadHandler(DsDiagnoseResourceDownloadManager downloadManager) {
            super(downloadManager);
            mRef = getRef();
        }

        @Override
        public void handleMessage(Message msg) {
            // peekData gives null for messages sent without a Bundle, so the finish message skips
            // the lookup.
            Bundle bundle = msg.peekData();
            if (bundle != null) {
                String vehicle_num = bundle.getString("vehicleNum");
                mProgress = mRef.mAllTaskMap.get(vehicle_num);
                mThrowable = (Throwable) bundle.getSerializable("throwable");
            }
            switch (msg.what) {
                case CALLBACK_PROGRESS_MSG:
                    mRef.callbackProgress(mProgress);
                    break;
                case CALLBACK_ERROR_MSG:
                    mRef.callbackError(mProgress, mThrowable);
                    break;
                case CALLBACK_FINISH_MSG:
                    mRef.callbackOnFinish();
                    break;
                case DOWNLOAD_NEXT_MSG:
                    // A tag no longer in the map resolves to null and the queued task is not
                    // started.
                    if (mProgress != null) {
                        mRef.download(mProgress);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
