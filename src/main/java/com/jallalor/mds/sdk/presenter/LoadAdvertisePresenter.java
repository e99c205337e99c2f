/*
 * Loads advertisement orders from image files in a local directory and delivers them to the
 * callback in batches of up to ten, through a delayed Handler message. The first load scans the
 * directory and pairs each image with a database order by file path. Images with no order, or that
 * fail to decode, are deleted; the rest are grouped and the first group is sent. Later loads pop a
 * cached group from mSubAdImageFileMap until it is empty, and then the directory is scanned again.
 * Work runs on one static single-thread executor, and the map is guarded by the class monitor.
 */
package com.jallalor.mds.sdk.presenter;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.vin.bean.AdvertiseOrderInfo;
import com.jallalor.mds.sdk.vin.bean.ILoadAdvertisePresenter;
import com.jallalor.mds.sdk.vin.db.AdvertiseOrderDbManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 加载广告业务逻辑
 */
public class LoadAdvertisePresenter {
    /**
     * The what value of the delayed message that carries a batch; removing it cancels a batch not
     * yet delivered.
     */
    private static final int SHOW_ADVERTISE_REQUEST_CODE = 1000;
    private static final int SINGLE_TIME_PLAY_AD_COUNT = 10;
    private static final long NEXT_SHOW_TIME_PERIOD = 0;
    private ILoadAdvertisePresenter mCallback;

    /**
     * The batch is posted START_SHOW_ADVERTISE_DELAY (1000 ms) after the load finishes. This
     * instance lock is a different monitor from the class lock that guards the map.
     */
    public synchronized void loadAdvertise() {
        mShowAdvertiseDelayTime = START_SHOW_ADVERTISE_DELAY;
        startLoad();
    }

    private long mShowAdvertiseDelayTime;
    public static final long START_SHOW_ADVERTISE_DELAY = 1000L;

    /**
     * Delay 0 posts the next batch as soon as it is loaded, and any batch still waiting is
     * cancelled first.
     */
    synchronized public void getNextAdPlay() {
        mShowAdvertiseDelayTime = NEXT_SHOW_TIME_PERIOD;
        removeShowAdvertiseRequest();
        startLoad();
    }

    /**
     * An empty map means no cached groups remain, so the directory is rescanned; otherwise the
     * next cached group is used.
     */
    private void startLoad() {
        removeShowAdvertiseRequest();
        if (mSubAdImageFileMap.isEmpty()) {
            loadAdvertiseFromLocal();
        } else {
            loadAdvertiseFromCache();
        }
    }

    //广告信息集合
    private Map<Integer, ArrayList<AdvertiseOrderInfo>> mSubAdImageFileMap = new HashMap<>();
    /**
     * Shared with checkImgDamage and reused for every file, so only image bounds are decoded and
     * no pixels are allocated.
     */
    private BitmapFactory.Options options = null;
    private AdvertiseHandler mHandler = new AdvertiseHandler(this);
    private static final ExecutorService LOAD_EXECUTOR = Executors.newSingleThreadExecutor();

    public LoadAdvertisePresenter(ILoadAdvertisePresenter loadAdvertisePresenter) {
        mCallback = loadAdvertisePresenter;
    }

    /**
     * 移除待显示的广告消息
     */
    public void removeShowAdvertiseRequest() {
        // Cancels the pending batch; messages whose what is 0 are removed as well.
        mHandler.removeMessages(SHOW_ADVERTISE_REQUEST_CODE);
        mHandler.removeMessages(0);
    }

    /**
     * 准备显示广告的数据：按每组 SINGLE_TIME_PLAY_AD_COUNT 个分组存储，
     * 无对应订单或图片无效的文件被删除，返回第一组广告
     */
    private ArrayList<AdvertiseOrderInfo> prepareAdData(ArrayList<String> adList,
                                                        List<AdvertiseOrderInfo> orderList) {
        ArrayList<AdvertiseOrderInfo> orders = new ArrayList<>();
        if (adList == null || adList.size() <= 0) {
            return orders;
        } else {
            ///分组存储
            ArrayList<AdvertiseOrderInfo> tempArrayList = new ArrayList<>();
            for (int i = 0; i < adList.size(); i++) {
                // A new group opens at the first file and whenever the current group has reached a
                // multiple of SINGLE_TIME_PLAY_AD_COUNT, keyed by the index of the file that
                // opened it. Example: 25 valid files give keys 0, 10 and 20 holding 10, 10 and 5
                // orders. If file 3 is rejected, group 0 fills at index 10 and the next group is
                // keyed 11.
                if ((i == 0) || (tempArrayList.size() != 0 && tempArrayList.size() % SINGLE_TIME_PLAY_AD_COUNT == 0)) {
                    tempArrayList = new ArrayList<>();
                    mSubAdImageFileMap.put(i, tempArrayList);
                }
                String adFile = adList.get(i);
                AdvertiseOrderInfo orderInfo = getOrderInfoFromFile(adFile, orderList);// 获取对应订单
                // 存储到List里面
                if (orderInfo != null) {
                    if (options == null) {
                        options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;// 只解析图片边沿，获取宽高
                    }
                    // Only files whose bounds decode are kept; the others are deleted so later
                    // scans skip them.
                    if (checkImgDamage(adFile)) {
                        tempArrayList.add(orderInfo);
                    } else {
                        LogUtil.de("TAG", adFile + " , 图片无效,已删除");
                        FileUtil.deleteFileSafely(new File(adFile));
                    }
                }
            }
            if (!mSubAdImageFileMap.isEmpty()) {
                // Group 0 is returned and removed so cache loads don't repeat it, while the other
                // groups stay cached. If every file was rejected, only an empty group 0 exists,
                // the map ends empty, and the next load rescans.
                ArrayList<AdvertiseOrderInfo> files = mSubAdImageFileMap.remove(0);
                if (files != null && files.size() > 0) {
                    orders.addAll(files);
                }
            }
        }
        return orders;
    }

    /**
     * 查找广告文件对应的订单，没有对应订单的文件会被删除
     *
     * @param adFile 文件
     * @return 对应订单，无订单或曝光次数已用完时返回 null
     */
    private AdvertiseOrderInfo getOrderInfoFromFile(String adFile, List<AdvertiseOrderInfo> orderList) {
        // With no orders to match against, nothing is deleted.
        if (adFile == null || orderList == null || orderList.size() <= 0) {
            return null;
        }

        // The first order with an equal path decides. Its file is kept even when the exposure
        // count is zero or below, but no order is returned for it.
        for (AdvertiseOrderInfo order : orderList) {
            if (TextUtils.equals(adFile, order.getFilePath())) {
                return (order.getExposureCount() > 0 ? order : null);
            }
        }
        FileUtil.deleteFileSafely(new File(adFile));
        return null;
    }

    /**
     * //功能：配置图属性，获取广告图失败就不处理显示等逻辑了
     *
     * @param adFile 广告图文件路径
     * @return 图片获取成功与否, false 表示图片有问题
     */
    private boolean checkImgDamage(String adFile) {
        if (options == null) {
            options = new BitmapFactory.Options();
        }
        // Reset on every call because the options object is shared with prepareAdData.
        options.inJustDecodeBounds = true;// 只解析图片边沿，获取宽高
        BitmapFactory.decodeFile(adFile, options);// 获取图片
        // True means the image decoded: a decode error leaves width or height at -1, and mCancel
        // marks a cancelled decode.
        return !options.mCancel && !(options.outWidth == -1 || options.outHeight == -1);
    }

    /**
     * @return 本地广告目录下的图片文件路径
     */
    public synchronized static ArrayList<String> loadLocalImageFile() {
        ArrayList<String> adFiles = new ArrayList<>();
        if (MMKVUtils.INSTANCE.getAdvertiseImagePath() != null) {
            File advertiseDir = new File(MMKVUtils.INSTANCE.getAdvertiseImagePath());
            if (checkLocalAdDir()) {
                // listFiles returns null on an I/O error, which also yields an empty list.
                File[] adImageFiles = advertiseDir.listFiles(new FileUtil.ScanAdImageFilter());// 返回广告目录下的图片文件
                if (adImageFiles != null && adImageFiles.length > 0) {
                    for (File file : adImageFiles) {
                        adFiles.add(file.getAbsolutePath());
                    }
                }
            }
        }
        return adFiles;
    }

    /**
     * @return 检查 存储广告的目录是否存在
     */
    private static boolean checkLocalAdDir() {
        File advertiseDir = new File(MMKVUtils.INSTANCE.getAdvertiseImagePath());
        if (!advertiseDir.exists()) {
            return advertiseDir.mkdirs();
        }
        return true;
    }

    private static class AdvertiseHandler extends BaseHandler<LoadAdvertisePresenter> {
        /**
         * Read once during construction, after the BaseHandler constructor has run.
         */
        private final LoadAdvertisePresenter mRef = getRef();

        AdvertiseHandler(LoadAdvertisePresenter loadAdvertisePresenter) {
            super(loadAdvertisePresenter);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SHOW_ADVERTISE_REQUEST_CODE) {
                Bundle data = msg.getData();
                mRef.callbackResult(data);
            }
        }
    }

    /**
     * 发送消息给Handler处理，处理完成后回调
     */
    private void sendAdResultMessage(ArrayList<AdvertiseOrderInfo> tempArrayList) {
        // Only one batch can be pending; a new one replaces the old.
        mHandler.removeMessages(SHOW_ADVERTISE_REQUEST_CODE);
        Bundle bundle = new Bundle();
        // The list is null when a cache task found the map already empty; the "ad_file" entry is
        // then null.
        bundle.putParcelableArrayList("ad_file", tempArrayList);
        Message msg = mHandler.obtainMessage();
        msg.what = SHOW_ADVERTISE_REQUEST_CODE;
        msg.setData(bundle);
        mHandler.sendMessageDelayed(msg, mShowAdvertiseDelayTime);
    }

    private void callbackResult(Bundle data) {
        if (mCallback != null) {
            mCallback.loadAdvertiseResult(data);
        }
    }

    private void loadAdvertiseFromCache() {
        // Loads run one at a time on a shared single-thread executor.
        LOAD_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<AdvertiseOrderInfo> tempArrayList = null;
                synchronized (LoadAdvertisePresenter.class) {
                    // HashMap iterates by hash order, so the group taken is whichever entry the
                    // iterator yields first, which is not guaranteed to be the lowest key.
                    if (mSubAdImageFileMap.entrySet().iterator().hasNext()) {
                        Map.Entry<Integer, ArrayList<AdvertiseOrderInfo>> entry = mSubAdImageFileMap.entrySet()
                                .iterator()
                                .next();
                        Integer key = entry.getKey();
                        tempArrayList = mSubAdImageFileMap.remove(key);
                    }
                }
                sendAdResultMessage(tempArrayList);
            }
        });
    }

    private void loadAdvertiseFromLocal() {
        LOAD_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Scanning and the database query run outside the class lock; only grouping, which
                // writes the map, holds it.
                ArrayList<String> adList = loadLocalImageFile();
                List<AdvertiseOrderInfo> orderList = AdvertiseOrderDbManager.getAllOrderList();
                ArrayList<AdvertiseOrderInfo> tempArrayList;
                synchronized (LoadAdvertisePresenter.class) {
                    tempArrayList = prepareAdData(adList, orderList);
                }
                sendAdResultMessage(tempArrayList);
                // Runs only after a directory scan, once the batch has been posted; cache loads
                // don't check remaining counts.
                checkOrderRemainingTimes(tempArrayList);
            }
        });
    }

    /**
     * 检查当前广告剩余次数，如果不足剩一，则请求在线更新广告信息
     *
     * @param tempArrayList 通过接口返回或者本地查询得到的广告数据
     */
    private void checkOrderRemainingTimes(List<AdvertiseOrderInfo> tempArrayList) {
        // At most one request is posted per call: for an empty or null batch, or at the first
        // order with one exposure or fewer left. Because it is sticky, subscribers that register
        // later still receive it.
        if (tempArrayList != null && tempArrayList.size() > 0) {
            for (AdvertiseOrderInfo orderInfo : tempArrayList) {
                if (orderInfo.getExposureCount() <= 1) {
                    Message msg = new Message();
                    msg.what = 8196;// 请求更新广告数据
                    EventBus.getDefault().postSticky(msg);
                    return;
                }
            }
        } else {
            Message msg = new Message();
            msg.what = 8196;// 请求更新广告数据
            EventBus.getDefault().postSticky(msg);
        }
    }

    /**
     * 清除缓存的分组广告数据，下次加载时重新从本地文件获取
     */
    public void clearAdMap() {
        // Dropping all groups makes the next startLoad rescan the directory.
        synchronized (LoadAdvertisePresenter.class) {
            if (mSubAdImageFileMap != null) {
                mSubAdImageFileMap.clear();
            }
        }
    }
}
