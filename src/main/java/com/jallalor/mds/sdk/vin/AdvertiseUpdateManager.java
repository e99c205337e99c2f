/*
 * Checks a platform endpoint for the device's advertisement image list, downloads images that are
 * missing locally and keeps the image folder and the order database in step with that list.
 * startCheckFromPlatform sends the query. handleCheckResult parses the reply on a worker thread,
 * and createDownloadTask sorts each order into already present or needing download. It then prunes
 * stale orders and posts START_DOWNLOAD_MSG to mHandler. download runs at most MAX_TASK_COUNT
 * transfers at once and queues the rest. When the last transfer ends, saveDownloadOrder records
 * successes, moves files from the download folder into the image folder, and reports finish
 * through the listener and a sticky EventBus message.
 */
package com.jallalor.mds.sdk.vin;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.DeviceUtils;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.scan.bean.DsGPSInfo;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.vin.bean.AdvertiseOrderInfo;
import com.jallalor.mds.sdk.vin.bean.RspQueryViewOrder;
import com.jallalor.mds.sdk.vin.db.AdvertiseOrderDbManager;
import com.jallalor.mds.sdk.vin.http.entity.RxDownloadInfo;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.param.RxHttp;

/**
 * Des: 广告更新管理类
 */
public class AdvertiseUpdateManager {

    /**
     * 处理消息
     */
    private static final int CALLBACK_FINISH_MSG = 0;
    private static final int CALLBACK_ERROR_MSG = 1;
    private static final int START_DOWNLOAD_MSG = 2;
    /**
     * EventBus事件
     */
    public static final int START_UPDATE_ADVERTISE = 0x2001;
    /**
     * Posted as a sticky EventBus Message.what when saveDownloadOrder starts saving and copying
     * downloaded files.
     */
    public static final int START_COPY_ADVERTISE = 0x2002;
    /**
     * Posted by callbackFinish, both after a finished download round and when there was nothing to
     * download.
     */
    public static final int ADVERTISE_UPDATE_FINISH = 0x2003;
    public static final int CHECK_ADVERTISE_UPDATE = 0x2004;
    //每次只能下载3个
    public static final int MAX_TASK_COUNT = 3;


    /**
     * Orders parsed from the latest server reply; they set which database orders count as current
     * in compareValidDbOrder.
     */
    private ArrayList<AdvertiseOrderInfo> mViewOrders;


    private SharedFileUtils mSharedFileUtils;
    private LifecycleOwner mLifecycleOwner;
    private IAdvertiseUpdateListener mListener;

    /**
     * Absolute paths of image files found in WorkPath.mAdvertiseImagePath at the start of
     * createDownloadTask.
     */
    private ArrayList<String> mLoadLocalImageFile;

    /**
     * Orders with no matching local file; rebuilt for each check and walked by
     * startDownloadFromTask and saveDownloadOrder.
     */
    private List<AdvertiseOrderInfo> needDownloadTask = new ArrayList<>();
    /**
     * Downloads held back because MAX_TASK_COUNT were already running; doFinally takes them from
     * the front, first in first out.
     */
    private List<RxDownloadInfo> waitTask = new ArrayList<>();
    /**
     * Downloads in flight; its size is the concurrency limit check, and reaching zero with an
     * empty waitTask triggers saveDownloadOrder.
     */
    private List<RxDownloadInfo> downloadingTask = new ArrayList<>();
    /**
     * Orders whose file finished downloading in this round; only these are saved to the database
     * and kept on disk.
     */
    private List<AdvertiseOrderInfo> mSuccessDownloadOrder = new ArrayList<>();


    /**
     * Carries finish, error and start-download steps from worker threads back to the handler's
     * thread.
     */
    private Handler mHandler = new ManagerHandler(this);

    /**
     * Marks postProgressMsg's argument as one of the EventBus codes above; it lists no values, so
     * it doesn't limit which ints are passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface AdUpdateProgressCode {
    }


    /**
     * Maps each internal message code to the matching manager method, so those calls run on the
     * handler's thread rather than on the executor thread that posted them.
     */
    private static class ManagerHandler extends BaseHandler<AdvertiseUpdateManager> {

        private final AdvertiseUpdateManager mRef;

        ManagerHandler(AdvertiseUpdateManager mRef) {
            super(mRef);
            this.mRef = getRef();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CALLBACK_FINISH_MSG:
                    mRef.callbackFinish();
                    break;
                case CALLBACK_ERROR_MSG: {
                    // sendErrorMag always puts a Throwable in obj for this code.
                    Throwable throwable = (Throwable) msg.obj;
                    mRef.callbackError(throwable);
                    break;
                }
                case START_DOWNLOAD_MSG: {
                    mRef.startDownloadFromTask();
                    break;
                }
            }
        }
    }


    public AdvertiseUpdateManager(LifecycleOwner mLifecycleOwner, SharedFileUtils mSharedFileUtils) {
        this.mLifecycleOwner = mLifecycleOwner;
        this.mSharedFileUtils = mSharedFileUtils;
    }

    /**
     * 从平台查询广告更新
     *
     * @param listener 更新监听
     */
    public void startCheckFromPlatform(IAdvertiseUpdateListener listener) {
        // The per-run lists are replaced before each check, so orders from an earlier run don't
        // leak into this one.
        this.mListener = listener;
        needDownloadTask = new ArrayList<>();
        mSuccessDownloadOrder = new ArrayList<>();
        // With no SharedFileUtils, or scanning not yet initialized, nothing is sent and the
        // listener gets no callback at all.
        if (mSharedFileUtils != null) {
            if (mSharedFileUtils.getScanIsInitialized()) {
                String deviceNum = DeviceUtils.getDeviceSnCode();
                AdvertiseUpdateManager manager = this;
                // The reply is observed on the main thread and tied to mLifecycleOwner, so it is
                // disposed with that owner; a failure goes straight to callbackError.
                RxHttp.get("/advert/platform/query")
                        .setDomainToadvertiseUpdateUrlIfAbsent()
                        .add("mediaNum","JBT-M-001")
                        .add("spaceNum","JBT-S-001")
                        .add("deviceNum",deviceNum)
                        .add("geo",getGps())
                        .add("os","Android")
                        .setAssemblyEnabled(false)
                        .asObject(RspQueryViewOrder.class)
                        .as(RxLife.asOnMain(mLifecycleOwner))
                        .subscribe(order -> manager.handleCheckResult(order), e -> manager.callbackError(e));
            }
        }
    }




    /**
     * Builds the "lat,lon" geo parameter from the stored GPS JSON, falling back to "0,0" when
     * nothing is stored, parsing yields null, or either coordinate is empty.
     */
    private String getGps(){
        String gpsStr = "0,0";
        if(mSharedFileUtils != null){
           String gpsInfo = mSharedFileUtils.getDsGpsInfo();
           if(!TextUtils.isEmpty(gpsInfo)){
               DsGPSInfo dsGPSInfo = GsonUtils.fromJson(gpsInfo, DsGPSInfo.class);
               if(dsGPSInfo != null && !TextUtils.isEmpty(dsGPSInfo.getLat()) && !TextUtils.isEmpty(dsGPSInfo.getLon())){
                   gpsStr = dsGPSInfo.getLat() + "," + dsGPSInfo.getLon();
               }
           }
        }
        return gpsStr;
    }



    private void handleCheckResult(RspQueryViewOrder rspQueryViewOrder) {
        // Parsing and file and database work run on a fresh single thread; shutdown lets the
        // queued task finish, then the thread ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // A null reply or empty data string is reported as an error through mHandler, so
                // no download or finish step follows.
                if(rspQueryViewOrder != null && !TextUtils.isEmpty(rspQueryViewOrder.getData())){
                    mViewOrders = GsonUtils.jsonToArrayList(rspQueryViewOrder.getData(), AdvertiseOrderInfo.class);

                    createDownloadTask();

                }else{
                    sendErrorMag(new Throwable("服务器返回数据为空"));
                    return;
                }

            }
        });
        executor.shutdown();

    }

    /**
     * For each server order, derives target paths, then either queues it for download or, if the
     * file already exists, merges its database record. Orders with no content URL or an unsafe
     * name are skipped. If there are no orders or no download folder, it finishes at once.
     */
    private void createDownloadTask() {
        mLoadLocalImageFile = loadLocalImageFile();
        if(mViewOrders != null && mViewOrders.size() > 0 && !TextUtils.isEmpty(WorkPath.mAdvertiseImageDownloadPath)){
            for(AdvertiseOrderInfo orderInfo : mViewOrders) {
                if(orderInfo == null || TextUtils.isEmpty(orderInfo.getContent())) continue;
                String url = orderInfo.getContent();
                String fileType = ".png";
                // The extension runs from the last dot of the URL's last path segment and includes
                // the dot. For example, ".../img/b.jpg" gives ".jpg". A segment with no dot keeps ".png".
                String lastSegment = Uri.parse(url).getLastPathSegment();
                int lastIndexOf = lastSegment == null ? -1 : lastSegment.lastIndexOf(".");
                if(lastIndexOf >= 0){
                    fileType = lastSegment.substring(lastIndexOf);
                }

                String fullFileName = orderInfo.getName();

                // Files first land in the download folder, then saveDownloadOrder copies them into
                // the image folder at the same name.
                String filePath = WorkPath.mAdvertiseImagePath + fullFileName + fileType;
                String downloadDest = WorkPath.mAdvertiseImageDownloadPath + fullFileName + fileType;
                // A name holding path parts such as "../" that would resolve outside either folder
                // drops the order.
                if (!isInsideDir(WorkPath.mAdvertiseImagePath, filePath)
                        || !isInsideDir(WorkPath.mAdvertiseImageDownloadPath, downloadDest)) {
                    continue;
                }

                orderInfo.setFileType(fileType);
                orderInfo.setDownloadDestDir(downloadDest);
                orderInfo.setFilePath(filePath);
                // Matching is an exact string compare against the listed absolute paths.
                if(!matchLocalImageFile(orderInfo)){
                    needDownloadTask.add(orderInfo);
                }else{
                    AdvertiseOrderInfo dbOrder = AdvertiseOrderDbManager.getOrderByFilePath(filePath);
                    if(dbOrder != null){
                        // Exposure counts add up: 2 from the server plus 5 already stored saves 7.
                        orderInfo.setExposureCount(orderInfo.getExposureCount() + dbOrder.getExposureCount());
                    }
                    AdvertiseOrderDbManager.saveOrUpdateOrder(orderInfo);
                }
            }
            // Pruning runs before downloads start, and only while mViewOrders is non-empty.
            checkLocalOrderValid();
            mHandler.sendEmptyMessage(START_DOWNLOAD_MSG);
        }else{
            mHandler.sendEmptyMessage(CALLBACK_FINISH_MSG);
        }

    }


    private void startDownloadFromTask() {
        if (needDownloadTask != null && needDownloadTask.size() > 0) {
            for (AdvertiseOrderInfo orderInfo : needDownloadTask) {
                RxDownloadInfo downloadInfo = new RxDownloadInfo();
                downloadInfo.setUrl(orderInfo.getContent());
                downloadInfo.folder = WorkPath.mAdvertiseImageDownloadPath;
                downloadInfo.fileName = orderInfo.getName();
                downloadInfo.filePath = orderInfo.getDownloadDestDir();
                // Status 0 is the initial state before download sets waiting (1) or downloading
                // (2).
                downloadInfo.status = 0;
                downloadInfo.setOriginInfo(orderInfo);
                this.download(downloadInfo);
            }
        } else {
            // No missing files, so the finish callback runs directly on this thread.
            callbackFinish();
        }
    }

    /**
     * 匹配本地文件目录
     */
    private boolean matchLocalImageFile(AdvertiseOrderInfo order) {
        // Returns false when the local list or the order is null.
        if (mLoadLocalImageFile != null && order != null) {
            for (String filePath : mLoadLocalImageFile) {
                if (TextUtils.equals(filePath, order.getFilePath())) {
                    return true;
                }
            }
        }
        return false;

    }


    /**
     * 检查本地图片文件合法性，本地文件与服务器地址不一致时，删除本地文件
     */
    private void checkLocalOrderValid() {
        // Deletes a stored order, and its file if inside the image folder, only when its content
        // URL is absent from the current server list and its exposure count is zero or less.
        List<AdvertiseOrderInfo> allOrderList = AdvertiseOrderDbManager.getAllOrderList();
        for (AdvertiseOrderInfo orderInfo : allOrderList) {
            if (!compareValidDbOrder(orderInfo) && orderInfo != null) {
                if (orderInfo.getExposureCount() <= 0 && orderInfo.getFilePath() != null && orderInfo.getContent() != null) {
                    if (isInsideDir(WorkPath.mAdvertiseImagePath, orderInfo.getFilePath())) {
                        FileUtil.deleteFileSafely(new File(orderInfo.getFilePath()));
                    }
                    AdvertiseOrderDbManager.deleteOrderByContent(orderInfo.getContent());
                }
            }
        }
    }

    /**
     * @param orderInfo db 中的文件
     * @return true 文件合法，false ，文件不合法
     */
    private boolean compareValidDbOrder(AdvertiseOrderInfo orderInfo) {
        // An empty or null server list treats every stored order as valid, so nothing is pruned.
        if (mViewOrders != null && mViewOrders.size() > 0) {
            for (AdvertiseOrderInfo netOrder : mViewOrders) {
                if (orderInfo != null && netOrder != null &&
                        TextUtils.equals(orderInfo.getContent(), netOrder.getContent())) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }


    /**
     * 同步从目录中加载广告图片文件
     */
    private synchronized ArrayList<String> loadLocalImageFile() {
        // Lists image files accepted by ScanAdImageFilter, creating the folder if missing; returns
        // an empty list if the path is null or the folder can't be made.
        ArrayList<String> list = new ArrayList<>();
        if (WorkPath.mAdvertiseImagePath != null) {
            File file = new File(WorkPath.mAdvertiseImagePath);
            if (checkLocalAdDir()) {
                File[] picture = file.listFiles(new FileUtil.ScanAdImageFilter());
                if (picture != null && picture.length > 0) {
                    for (File f : picture)
                        list.add(f.getAbsolutePath());
                }
            }
        }
        return list;
    }

    /**
     * Canonical paths resolve "." , ".." and links before a prefix test with a trailing separator.
     * For example, base "/a/ad" and path "/a/ad/../x.png" give "/a/x.png", which fails "/a/ad/". A
     * sibling "/a/adx/y.png" also fails, and the base folder itself is not inside.
     */
    private static boolean isInsideDir(String baseDir, String path) {
        if (baseDir == null || path == null) {
            return false;
        }
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns false only if the folder was missing and mkdirs failed.
     */
    private boolean checkLocalAdDir() {
        File file = new File(WorkPath.mAdvertiseImagePath);
        if (!file.exists()) {
            return file.mkdirs();
        }
        return true;
    }


    /**
     * Starts one transfer or queues it. A finished transfer, whether it succeeded or failed,
     * starts the next queued one in doFinally. When none are left running, it saves the round. For
     * example, with five tasks, three start, two wait with status 1, and each completion pulls the
     * next.
     */
    public void download(RxDownloadInfo<AdvertiseOrderInfo> info) {
        if (downloadingTask.size() >= MAX_TASK_COUNT) {
            info.status = 1; // waiting
            waitTask.add(info);
            return;
        }
        String filePath = info.filePath;
        if(TextUtils.isEmpty(filePath) || TextUtils.isEmpty(info.getUrl())) {
            return;
        }
        File file = new File(filePath);
        // A partly downloaded file's length becomes the Range start and the append offset,
        // resuming it; a missing file gives 0, a full download.
        long fileSize = file.length();
        Disposable disposable = RxHttp.get(info.getUrl())
                .setAssemblyEnabled(false)
                .setRangeHeader(fileSize)//设置开始下载位置，断点续传需要增加的代码
                .asDownloadProgress(filePath, fileSize)//fileSize为上次下载的长度
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(progress -> {
                    // Only in-progress ticks update status and size; the completed tick passes the
                    // filter to the success handler.
                    if (!progress.isCompleted()) {
                        info.status = 2; // downloading
                        info.totalSize = progress.getTotalSize();
                        callbackProgress(info.changeProgress(info, progress.getCurrentSize()));
                    }
                })
                .filter(Progress::isCompleted)
                .map(Progress::getResult)
                .doFinally(() -> {
                    // Runs after success or error, so a failed transfer still frees its slot.
                    downloadingTask.remove(info);
                    if (waitTask.size() > 0) {
                        download(waitTask.remove(0));
                    } else if (downloadingTask.size() == 0){
                        // Reached once the last running transfer ends with nothing queued.
                        saveDownloadOrder();
                    }

                })
                .as(RxLife.as(mLifecycleOwner))
                .subscribe(s -> {
                    info.status = 5; // finished
                    mSuccessDownloadOrder.add(info.getOriginInfo());
                    callbackProgress(info);
                }, e -> onDownloadError(info, e, null));

        // Marked downloading and tracked right after subscribing.
        info.status = 2; // downloading
        callbackProgress(info);

        downloadingTask.add(info);
        info.setDisposable(disposable);
    }


    /**
     * Marks the task failed and reports it; the round still goes on through doFinally, and des is
     * not read.
     */
    public boolean onDownloadError(RxDownloadInfo info, Throwable e, String des) throws Exception {
        info.status = 4; // error
        callbackProgress(info);
        callbackError(e);
        LogUtil.de("TAG", "DownloadError : " + info.url);
        return true;
    }


    private void saveDownloadOrder(){
        // Runs on a worker thread; the finish message is posted even when nothing succeeded.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                postProgressMsg(START_COPY_ADVERTISE);
                // Files are saved and moved only if at least one download succeeded and the server
                // list is non-empty.
                if(mSuccessDownloadOrder.size() > 0 && mViewOrders != null && mViewOrders.size() > 0){
                    AdvertiseOrderDbManager.saveOrderList(mSuccessDownloadOrder);
                    // Leftover partial files of failed downloads are removed so they aren't copied
                    // into the image folder.
                    for(AdvertiseOrderInfo order : needDownloadTask){
                        if(!mSuccessDownloadOrder.contains(order) && order.getDownloadDestDir() != null){
                            FileUtil.deleteFileSafely(new File(order.getDownloadDestDir()));
                        }
                    }
                    // After copying, the download folder is emptied for the next round.
                    if(FileUtils.checkDirHasFile(WorkPath.mAdvertiseImageDownloadPath)){
                        FileUtils.copyFolderFilesToNewFolder(WorkPath.mAdvertiseImageDownloadPath,WorkPath.mAdvertiseImagePath);
                        FileUtil.delAllFile(WorkPath.mAdvertiseImageDownloadPath);
                        LogUtil.de("TAG", "Ad Download finish");
                    }
                }

                mHandler.sendEmptyMessage(CALLBACK_FINISH_MSG);
            }
        });
        executor.shutdown();
    }



    /**
     * Hands the throwable to callbackError on the handler's thread.
     */
    private void sendErrorMag(Throwable throwable) {
        Message message = mHandler.obtainMessage();
        message.what = CALLBACK_ERROR_MSG;
        message.obj = throwable;
        mHandler.sendMessage(message);
    }


    private void callbackProgress(com.jallalor.mds.sdk.okhttp.model.Progress progress){
        if(mListener != null){
            mListener.onProgress(progress);
        }
    }

    private void callbackError(Throwable throwable){
        if(mListener != null){
            mListener.onError(throwable);
        }
    }

    private void callbackFinish(){
        postProgressMsg(ADVERTISE_UPDATE_FINISH);
        if(mListener != null){
            mListener.onFinish();
        }
    }



    /**
     * A sticky post keeps the last code, so subscribers registering later still receive it.
     */
    private void postProgressMsg(@AdUpdateProgressCode int adUpdateProgress){
        Message mMessage = new Message();
        mMessage.what = adUpdateProgress;
        EventBus.getDefault().postSticky(mMessage);
    }

}
