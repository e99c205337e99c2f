/*
 * Keeps locally stored ad images in step with the ad list queried from a platform.
 * startCheckFromPlatform sends a GET tied to a lifecycle owner. The reply is parsed on a one-shot
 * background thread into mViewOrders. Each order gets a file name and paths under directories held
 * in MMKV. Orders whose file already exists are merged into the DB; the others are queued in
 * needDownloadTask. DB orders absent from the server list and with no exposures left are deleted
 * with their files. Finally a handler message passes needDownloadTask to
 * AutoDownloadAdvertiseTask. The constructor registers with Aria, and unregisterDownload undoes
 * that registration.
 */
package com.jallalor.mds.sdk.vin.update;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.arialyy.aria.core.Aria;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.common.utils.DeviceUtils;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.vin.bean.AdvertiseOrderInfo;
import com.jallalor.mds.sdk.vin.bean.RspQueryViewOrder;
import com.jallalor.mds.sdk.vin.db.AdvertiseOrderDbManager;
import com.rxjava.rxlife.RxLife;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

public class AdvertiseUpdateManager {
    public static final int START_UPDATE_ADVERTISE = 0x2001;
    public static final int START_COPY_ADVERTISE = 0x2002;
    public static final int ADVERTISE_UPDATE_FINISH = 0x2003;
    public static final int CHECK_ADVERTISE_UPDATE = 0x2004;


    /**
     * Codes for messages sent to mHandler.
     */
    private static final int CALLBACK_FINISH_MSG = 0;


    private static final int CALLBACK_ERROR_MSG = 1;


    private static final int START_DOWNLOAD_MSG = 2;
    /**
     * volatile so the double-checked locking in getInstance never sees a partly built instance.
     */
    private static volatile AdvertiseUpdateManager mInstance;

    private final Handler mHandler;
    /**
     * Replaced on each successful check; compareValidDbOrder reads it when pruning the DB.
     */
    private ArrayList<AdvertiseOrderInfo> mViewOrders;
    /**
     * 读取本地SD卡下载目录中已经下载好的广告
     */
    private ArrayList<String> mLoadLocalImageFile;
    /**
     * 保存在本地DB的比对结果结果,用于比较需要重新生成的广告链接
     */
    private ArrayList<AdvertiseOrderInfo> needDownloadTask = new ArrayList<>();

    public static AdvertiseUpdateManager getInstance() {
        if (mInstance == null) {
            synchronized (AdvertiseUpdateManager.class) {
                if (mInstance == null)
                    mInstance = new AdvertiseUpdateManager();
            }
        }
        return mInstance;
    }

    private AdvertiseUpdateManager() {
        // The handler keeps the manager through BaseHandler's reference.
        mHandler = new ManagerHandler(this);
        Aria.download(this).register();
    }

    /**
     * 从平台查询广告订单
     */
    public void startCheckFromPlatform(String adDeviceInfo, LifecycleOwner owner) {
        // The device number is the SN, the media and space numbers are fixed, and geo comes from
        // the caller. RxLife delivers the callbacks on the main thread and ties them to the
        // owner's lifecycle; failures go to sendErrorMag.
        RxHttp.get("/advert/platform/query")
                .setDomainToadvertiseUpdateUrlIfAbsent()
                .add("mediaNum", "JBT-M-001")
                .add("spaceNum", "JBT-S-001")
                .add("deviceNum", DeviceUtils.getDeviceSnCode())
                .add("geo", adDeviceInfo)
                .add("os", "Android")
                .setAssemblyEnabled(false)
                .asObject(RspQueryViewOrder.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(response -> handleCheckResult(response), throwable -> sendErrorMag(throwable));
    }

    private void handleCheckResult(RspQueryViewOrder result) {
        //在子线程中解析数据并创建下载任务
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            // A null result or empty data string becomes an error message instead of a download
            // run.
            if(result != null && !TextUtils.isEmpty(result.getData())){
                mViewOrders=GsonUtils.jsonToArrayList(result.getData(), AdvertiseOrderInfo.class);
                createDownloadTask();
            }else{
                sendErrorMag(new Throwable("服务器返回数据为空"));
            }
        });
        executor.shutdown();

    }

    private void createDownloadTask() {
        mLoadLocalImageFile = loadLocalImageFile();
        // With an empty list or an unset download path, only the finish message is sent.
        if (mViewOrders != null && mViewOrders.size() > 0
                && !TextUtils.isEmpty(MMKVUtils.INSTANCE.getAdvertiseImageDownloadPath())) {
            needDownloadTask = new ArrayList<>();
            for (AdvertiseOrderInfo order : mViewOrders) {
                if (order != null && !TextUtils.isEmpty(order.getContent())) {
                    String downloadUrl = order.getContent();
                    String lastSegment = Uri.parse(downloadUrl).getLastPathSegment();
                    int imgTypeIndex = lastSegment == null ? -1 : lastSegment.lastIndexOf(".");
                    // The suffix is taken from the URL's last path segment: "banner.jpg" gives
                    // ".jpg". A segment with no dot, or no segment at all, falls back to ".png".
                    String suffix = imgTypeIndex >= 0 ? lastSegment.substring(imgTypeIndex) : ".png";
                    String fileName = order.getName();
                    //防止文件名丢失后缀
                    if (fileName == null || !fileName.contains(suffix)) {
                        fileName = fileName + suffix;
                    }
                    // Orders whose name resolves outside either ad directory, such as "../x.jpg",
                    // are skipped entirely.
                    if (!isInsideDir(MMKVUtils.INSTANCE.getAdvertiseImagePath(), fileName)
                            || !isInsideDir(MMKVUtils.INSTANCE.getAdvertiseImageDownloadPath(), fileName)) {
                        continue;
                    }
                    order.setName(fileName);
                    // This is plain concatenation, so it equals an entry of mLoadLocalImageFile
                    // only if the configured path is absolute and ends with a separator.
                    String filePath = MMKVUtils.INSTANCE.getAdvertiseImagePath() + fileName;

                    order.setFileType(suffix);
                    order.setDownloadDestDir(MMKVUtils.INSTANCE.getAdvertiseImageDownloadPath());
                    order.setFilePath(filePath);
                    boolean isMatchImage = matchLocalImageFile(order);

                    if (!isMatchImage) {
                        //本地没有该广告图时,若下载列表中没有内容相同的任务,则加入下载
                        if (needDownloadTask.size() == 0 || this.checkNeedUpdate(order)) {
                            needDownloadTask.add(order);
                        }
                    } else {
                        // When the file already exists, the server's exposure count is added to
                        // the count stored for that path before saving.
                        AdvertiseOrderInfo localOrder = AdvertiseOrderDbManager.getOrderByFilePath(filePath);
                        if (localOrder != null) {
                            order.setExposureCount(order.getExposureCount() + localOrder.getExposureCount());
                        }
                        AdvertiseOrderDbManager.saveOrUpdateOrder(order);
                    }
                }
            }
            // Runs after the loop so that mViewOrders is the fresh server list.
            checkLocalOrderValid();
            mHandler.sendEmptyMessage(START_DOWNLOAD_MSG);
        } else {
            mHandler.sendEmptyMessage(CALLBACK_FINISH_MSG);
        }
    }

    /**
     * Example: base "/ads" and name "../x.png" resolve to "/x.png", which does not start with
     * "/ads/", so the result is false. Adding the separator stops "/ads2/..." from matching
     * "/ads". An I/O error also gives false.
     */
    private static boolean isInsideDir(String dir, String fileName) {
        try {
            File base = new File(String.valueOf(dir));
            String basePath = base.getCanonicalPath();
            String targetPath = new File(base, fileName).getCanonicalPath();
            return targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private boolean checkNeedUpdate(AdvertiseOrderInfo order) {
        for (AdvertiseOrderInfo need : needDownloadTask) {
            if (TextUtils.equals(need.getContent(), order.getContent())) return false;
        }
        return true;
    }

    private void startDownloadTask() {
        AutoDownloadAdvertiseTask.getInstance().startDownloadTask(needDownloadTask);
    }


    /**
     * 保存的广告是否已经存在本地路径
     */
    private boolean matchLocalImageFile(AdvertiseOrderInfo order) {
        if (mLoadLocalImageFile != null && order != null) {
            for (String imagePath : mLoadLocalImageFile) {
                // Exact string comparison against the absolute paths found on disk.
                if (TextUtils.equals(imagePath, order.getFilePath())) return true;
            }
        }
        return false;
    }


    /***比较本地保存的DB数据和从服务器中拉取到的数据，如果不一致，则删除本地的*/
    private void checkLocalOrderValid() {
        List<AdvertiseOrderInfo> localOrders = AdvertiseOrderDbManager.getAllOrderList();
        for (AdvertiseOrderInfo order : localOrders) {
            // A record is deleted only if its content is absent from the server list, its
            // exposures are zero or below, and its path and content are non-null.
            if (!compareValidDbOrder(order) && order != null && order.getExposureCount() <= 0
                    && order.getFilePath() != null && order.getContent() != null) {
                //服务器列表中没有这个广告且曝光次数已用完时，删除本地下载好的广告图和DB记录
                FileUtil.deleteFileSafely(new File(order.getFilePath()));
                AdvertiseOrderDbManager.deleteOrderByContent(order.getContent());
            }
        }
    }

    /**从服务器拉取到的数据 比较 当前保存在DB中的数据*/
    private boolean compareValidDbOrder(AdvertiseOrderInfo order) {
        // An empty or null server list counts every DB order as valid, so nothing is deleted in
        // that case.
        if (mViewOrders != null && mViewOrders.size() > 0) {
            for (AdvertiseOrderInfo checkOne : mViewOrders) {
                //广告内容一致,认为是同一条图片
                if (order != null && checkOne != null
                        && TextUtils.equals(order.getContent(), checkOne.getContent())) return true;
            }
            return false;
        }
        return true;
    }

    /**
     * 读取本地SD卡中已经下载好的广告图
     */
    private synchronized ArrayList<String> loadLocalImageFile() {
        // The list is empty when the path is unset or the directory cannot be created.
        // ScanAdImageFilter decides which files count.
        ArrayList<String> imageSet = new ArrayList<>();
        if (MMKVUtils.INSTANCE.getAdvertiseImagePath() != null) {
            File direcotry = new File(MMKVUtils.INSTANCE.getAdvertiseImagePath());
            if (checkLocalAdDir()) {
                File[] files = direcotry.listFiles(new FileUtil.ScanAdImageFilter());
                if (files != null && files.length > 0) {
                    for (File image : files) {
                        imageSet.add(image.getAbsolutePath());
                    }
                }
            }
        }
        return imageSet;
    }


    private boolean checkLocalAdDir() {
        File adDirectory = new File(MMKVUtils.INSTANCE.getAdvertiseImagePath());
        if (!adDirectory.exists()) {
            // The directory is created on first use; if mkdirs fails, no files are listed.
            return adDirectory.mkdirs();
        } else {
            return true;
        }
    }

    private void sendErrorMag(Throwable e) {
        Message msg = mHandler.obtainMessage();
        msg.what = CALLBACK_ERROR_MSG;
        // The throwable travels in obj with the error code.
        msg.obj = e;
        mHandler.sendMessage(msg);
    }

    private static class ManagerHandler extends BaseHandler<AdvertiseUpdateManager> {
        /**
         * Field initializers run after super(ref), so getRef already returns the manager here.
         */
        private final AdvertiseUpdateManager mRef = getRef();

        ManagerHandler(AdvertiseUpdateManager ref) {
            super(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_DOWNLOAD_MSG:
                    // Runs only after createDownloadTask has finished filling needDownloadTask on
                    // the background thread, because it sends this message as its last step.
                    mRef.startDownloadTask();
                    break;
            }
        }


    }


    @Retention(RetentionPolicy.SOURCE)
    @interface AdUpdateProgressCode {

    }


    private void postProgressMsg(@AdUpdateProgressCode int messageCode) {
        Message message = new Message();
        message.what = messageCode;
        // A sticky post, so subscribers that register later still receive the last Message.
        EventBus.getDefault().postSticky(message);
    }


    public void unregisterDownload() {
        Aria.download(this).unRegister();
    }


}
