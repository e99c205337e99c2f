/*
 * Registers a scanning device with the server and applies the configuration it returns. startInit
 * builds a signature from the device ID and Bluetooth address on a worker thread and sends the
 * initialize request. A successful reply is unpacked on the pool into alarms, push strategies,
 * heartbeat intervals, the default VCI, the device serial, menus and QR codes;
 * handleInitScanPhoneRsp does the same for an InitializeInfo the caller supplies. Only after those
 * writes does confirmInit call the confirm endpoint with ScanConfig.mInitCheckCode, and only a
 * successful confirmation sets the initialized flag that makes later startInit calls return early.
 * Every outcome reaches InitScanPresenterCallback through callbackError or callbackFinish, from
 * the worker pool or from the HTTP callbacks.
 */
package com.jallalor.mds.sdk.scan.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.bluetooth.pojo.BandVci;
import com.jallalor.mds.sdk.bluetooth.utils.BluetoothUtils;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.BluetoothAddUtil;
import com.jallalor.mds.sdk.common.utils.DeviceUtils;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.location.BDLocationUtils;
import com.jallalor.mds.sdk.location.CoordinateTransformUtils;
import com.jallalor.mds.sdk.maintaincase.utils.TimeUtils;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.scan.bean.DsHomeMenu;
import com.jallalor.mds.sdk.scan.bean.HeartBeat;
import com.jallalor.mds.sdk.scan.bean.InitializeInfo;
import com.jallalor.mds.sdk.scan.bean.QrCodeInfo;
import com.jallalor.mds.sdk.scan.bean.RegularReport;
import com.jallalor.mds.sdk.scan.bean.RspDsMaintainInitialize;
import com.jallalor.mds.sdk.scan.bean.StrategyPushInfo;
import com.jallalor.mds.sdk.scan.bean.UpgradeTimer;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.vin.AlarmManagerUtil;
import com.jallalor.mds.sdk.vin.FileUtils;
import com.jallalor.mds.sdk.vin.MD5Utils;
import com.jallalor.mds.sdk.vin.RandomUtils;
import com.jallalor.mds.sdk.vin.VinUtils;
import com.jallalor.mds.sdk.vin.bean.BaseRsp;
import com.jallalor.mds.sdk.vin.bean.ResultCode;
import com.jallalor.mds.sdk.vin.db.DsMenuDbManager;
import com.jallalor.mds.sdk.vin.network.interceptor.TokenInterceptor;
import com.nordavo.standard.cryptography.Encryptor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

public class InitScanPresenter {

    /**
     * Used for alarms, location, Glide loads and file writes; InitHandler reaches it and
     * mSharedFileUtils through its presenter reference.
     */
    private Context mContext;
    /**
     * Local store for the initialized flag, serials, intervals, strategies and QR code JSON; when
     * null, startInit returns without doing anything.
     */
    private SharedFileUtils mSharedFileUtils;
    /**
     * Receives every result; may be null, in which case callbackError and callbackFinish do
     * nothing.
     */
    private InitScanPresenterCallback mCallback;

    public InitScanPresenter(Context mContext, SharedFileUtils mSharedFileUtils, InitScanPresenterCallback callback) {
        this.mContext = mContext;
        this.mSharedFileUtils = mSharedFileUtils;
        this.mCallback = callback;
    }

    /**
     * Does nothing when there is no shared store or the device is already initialized, so repeat
     * calls after a confirmed init are no-ops. Exceptions while building the signature are
     * printed and reported to the callback as an error.
     */
    public void startInit(String token, String lon, String lat) {
        if (mSharedFileUtils == null || mSharedFileUtils.getScanIsInitialized()) {
            return;
        }
        // Runs on the pool so the device ID lookup, the reflective Bluetooth address read and the
        // signing stay off the calling thread.
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String deviceId;
                    // The flag is read again inside the task; if it became true after the outer
                    // check, the default SN is used instead of a fresh device ID.
                    if (mSharedFileUtils.getScanIsInitialized()) {
                        deviceId = DeviceUtils.getDefaultDeviceSnNoDefault();
                    } else {
                        deviceId = DeviceUtils.getDeviceId();
                    }
                    String bluetAddr = BluetoothAddUtil.getBtAddressViaReflection(mContext, mSharedFileUtils);
                    String clientNum = RandomUtils.randomString(6);
                    long millis = System.currentTimeMillis();
                    String text;
                    String key;
                    // The IMS_SCAN_PHONE flavor uses a different text prefix and signing key; for
                    // example deviceId SN1 and address AA give the text DEVICEINITIALIZE^SN1_AA in
                    // the other flavors.
                    if (TextUtils.equals(ScanConfig.mFlavor, "IMS_SCAN_PHONE")) {
                        text = String.format("MDEVICEINITIALIZE%s_%s", deviceId, bluetAddr);
                        key = String.format("<MDS_API_SIGNING_KEY>^%s@%s", clientNum, millis);
                    } else {
                        text = String.format("DEVICEINITIALIZE^%s_%s", deviceId, bluetAddr);
                        key = String.format("<DS_API_SIGNING_KEY>^%s@%s", clientNum, millis);
                    }
                    // The key mixes the six-character random clientNum with the current millis, so
                    // the signature differs on each call; both values go into the request together
                    // with auth.
                    String auth = Encryptor.MAC.md5Encrypt(text, key, false);
                    requestInitialize(deviceId, bluetAddr, token, clientNum, millis, auth, lon, lat);
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackError(ResultCode.ERROR_REQUEST_WRONG.getResult());
                }
            }
        });
    }

    /**
     * Maps each outcome of the initialize call: a transport failure gives ERROR_REQUEST_WRONG, a
     * reply without the success flag gives message(result), for example Bad SN(1001), and an empty
     * body, an error reply or a token error give ERROR_RESPONSE_DATA_WRONG. Only a successful
     * reply reaches handleInitRsp.
     */
    private void requestInitialize(String deviceId, String addr, String token, String clientNum, long time, String auth, String lon, String lat) {
        VinUtils.dsMaintainInitialize(deviceId, addr, token, auth, clientNum, time, lon, lat, new SimpleOkHttpCallback<RspDsMaintainInitialize>() {
            @Override
            public void onRequestFailure(Request request, IOException e) {
                super.onRequestFailure(request, e);
                callbackError(ResultCode.ERROR_REQUEST_WRONG.getResult());
            }

            @Override
            public void onSuccess(Response response, RspDsMaintainInitialize rspDsMaintainInitialize) {
                super.onSuccess(response, rspDsMaintainInitialize);
                if (rspDsMaintainInitialize != null && rspDsMaintainInitialize.isSuccess()) {
                    handleInitRsp(rspDsMaintainInitialize);
                } else {
                    if (rspDsMaintainInitialize != null) {
                        callbackError(String.format("%s(%s)", rspDsMaintainInitialize.getMessage(), rspDsMaintainInitialize.getResult()));
                    } else {
                        callbackError(ResultCode.ERROR_RESPONSE_DATA_WRONG.getResult());
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
                callbackError(ResultCode.ERROR_RESPONSE_DATA_WRONG.getResult());
            }

            @Override
            public void onTokenError(Response response, int errorCode) {
                super.onTokenError(response, errorCode);
                callbackError(ResultCode.ERROR_RESPONSE_DATA_WRONG.getResult());
            }
        });
    }

    /**
     * Alternative entry that sends the initialize request with the device's current position
     * instead of caller-supplied coordinates; the caller must already hold the signature fields
     * built as in startInit.
     */
    public synchronized void getLocalToInit(String deviceId, String addr, String token, String clientNum, long time, String auth) {
        BDLocationUtils.getInstance(mContext)
                .startGetLocation(new BDAbstractLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        double lat = bdLocation.getLatitude();
                        double lon = bdLocation.getLongitude();
                        // Converts Baidu BD-09 coordinates to WGS-84; the returned array holds
                        // longitude at index 0 and latitude at index 1.
                        double[] locations = CoordinateTransformUtils.bd09towgs84(lon, lat);
                        lat = locations[1];
                        lon = locations[0];
                        String latStr = String.valueOf(lat);
                        String lonStr = String.valueOf(lon);
                        // Location updates are stopped on the first fix, before the request is
                        // sent.
                        BDLocationUtils.getInstance(mContext).stopGetLocation();
                        requestInitialize(deviceId, addr, token, clientNum, time, auth, lonStr, latStr);
                    }

                    @Override
                    public void onLocDiagnosticMessage(int i, int i1, String s) {
                        super.onLocDiagnosticMessage(i, i1, s);
                    }

                    @Override
                    public void onReceiveLocString(String locString){
                        super.onReceiveLocString(locString);
                    }
                });
    }

    /**
     * Applies the server configuration on a pool thread; a reply without data reports
     * ERROR_RESPONSE_DATA_WRONG and changes nothing.
     */
    private void handleInitRsp(RspDsMaintainInitialize data) {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (data != null && data.getData() != null) {
                    InitializeInfo initializeInfo = data.getData();
                    String deviceId = initializeInfo.getSn();
                    String vciSn = initializeInfo.getVciSn();
                    String vciAddr = initializeInfo.getVciAddr();
                    String vciAuthCode = initializeInfo.getVciAuthCode();
                    // 模块
                    List<DsHomeMenu> modules = initializeInfo.getModules();
                    // 心跳列表
                    List<HeartBeat> heartbeatList = initializeInfo.getHeartbeatStrategies();
                    // 检测策略
                    List<UpgradeTimer> upgradeTimerList = initializeInfo.getUpgradeStrategies();
                    settingUpgradeStrategies(upgradeTimerList);
                    String strategyInfoJson = initializeInfo.getConfigStrategies();
                    if (!TextUtils.isEmpty(strategyInfoJson)) {
                        // Config strategies arrive as a JSON string and are parsed here; an empty
                        // string leaves the stored remind and report settings unchanged.
                        List<StrategyPushInfo> strategyPushInfoList = GsonUtils.jsonToArrayList(strategyInfoJson, StrategyPushInfo.class);
                        settingConfigStrategies(strategyPushInfoList);
                    }
                    saveHeartbeatInfo(heartbeatList);
                    setConnectDefaultDevice(vciAddr, vciSn, vciAuthCode);
                    settingDeviceSn(deviceId);
                    // The VCI serial is stored as the login user name here, while
                    // handleInitScanPhoneRsp stores the device serial instead.
                    mSharedFileUtils.setLoginUserName(vciSn);
                    DsMenuDbManager.saveMenuList(modules);
                    isPrepareDataFinish = true;
                    // Caching the info lets setPushSnAndConfirmInit resend the confirmation later
                    // without a new initialize call.
                    MMKVUtils.INSTANCE.saveSpInitializeInfo(initializeInfo);
                    saveBaseQrCode(initializeInfo);
                    // Confirmation runs last, so the initialized flag is set only after every
                    // setting above has been written.
                    confirmInit(initializeInfo);
                } else {
                    // 数据错误
                    callbackError(ResultCode.ERROR_RESPONSE_DATA_WRONG.getResult());
                }
            }
        });
    }

    /**
     * Applies an InitializeInfo obtained elsewhere in the same order as handleInitRsp, except that
     * it stores the device serial as the login user name and does not cache the info in MMKV; a
     * null argument reports ERROR_RESPONSE_DATA_WRONG.
     */
    public void handleInitScanPhoneRsp(InitializeInfo data) {
        mThreadPool.execute(() -> {
            if (data != null) {
                String deviceId = data.getSn();
                String vciSn = data.getVciSn();
                String vciAddr = data.getVciAddr();
                String vciAuthCode = data.getVciAuthCode();
                // 模块
                List<DsHomeMenu> modules = data.getModules();
                // 心跳列表
                List<HeartBeat> heartbeatList = data.getHeartbeatStrategies();
                // 检测策略
                List<UpgradeTimer> upgradeTimerList = data.getUpgradeStrategies();
                settingUpgradeStrategies(upgradeTimerList);
                String strategyInfoJson = data.getConfigStrategies();
                if (!TextUtils.isEmpty(strategyInfoJson)) {
                    List<StrategyPushInfo> strategyPushInfoList = GsonUtils.jsonToArrayList(strategyInfoJson, StrategyPushInfo.class);
                    settingConfigStrategies(strategyPushInfoList);
                }
                saveHeartbeatInfo(heartbeatList);
                setConnectDefaultDevice(vciAddr, vciSn, vciAuthCode);
                settingDeviceSn(deviceId);
                mSharedFileUtils.setLoginUserName(deviceId);
                DsMenuDbManager.saveMenuList(modules);
                isPrepareDataFinish = true;
                saveBaseQrCode(data);
                confirmInit(data);
            } else {
                // 数据错误
                callbackError(ResultCode.ERROR_RESPONSE_DATA_WRONG.getResult());
            }
        });
    }

    private boolean isPrepareDataFinish = false;

    /**
     * Hands the QR code list to mHandler in a Bundle so the file save runs in
     * InitHandler.handleMessage instead of on the pool thread.
     */
    private void saveBaseQrCode(InitializeInfo data) {
        ArrayList<QrCodeInfo> manageDsPayQrCode = (ArrayList<QrCodeInfo>) data.getQrcodes();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("ds_pay_qr_code_list", manageDsPayQrCode);
        Message msg = mHandler.obtainMessage();
        msg.what = 0;
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /**
     * Field initializers run before the constructor body, so the handler exists before any init
     * task can post to it.
     */
    private final Handler mHandler = new InitHandler(this);

    /**
     * Saves the QR codes carried in a message's bundle through FileUtil; an absent bundle or an
     * empty list is ignored, and msg.what is not checked.
     */
    private static class InitHandler extends BaseHandler<InitScanPresenter> {

        private final InitScanPresenter mRef;

        public InitHandler(InitScanPresenter ref) {
            super(ref);
            // mRef is taken from BaseHandler once at construction and used to reach the
            // presenter's context and store.
            mRef = getRef();
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.peekData();
            if (data != null) {
                ArrayList<QrCodeInfo> manageDsPayQrCode = data.getParcelableArrayList("ds_pay_qr_code_list");
                if (manageDsPayQrCode != null && manageDsPayQrCode.size() > 0) {
                    FileUtil.saveQrCodeInfo(mRef.mContext, mRef.mSharedFileUtils, manageDsPayQrCode, null);
                }
            }
        }
    }

    /**
     * Downloads each entry of type url with Glide, writes it as a PNG into the QR code cache
     * directory and rewrites that entry to type local with the new path. A null or empty list
     * calls callBackError at once; entries of other types are skipped, so a list with none of type
     * url calls neither callback, and callBackFinish runs once for each image that loads.
     */
    public void saveQrCodeInfo(List<QrCodeInfo> data, QrCodesCallback callback) {
        if (data == null || data.size() <= 0) {
            if (callback != null) {
                callback.callBackError();
            }
            return;
        }
        for (QrCodeInfo info : data) {
            String type = info.getType();
            if (!TextUtils.equals(type, "url")) {
                continue;
            }
            String url = info.getData();
            // The temporary file name is the MD5 hex of the URL plus its extension, so a URL
            // ending in /pay.png gives a name of the form md5hex.png.
            String md5Name = MD5Utils.getMd5Hex(url.getBytes());
            String suffix = url.substring(url.lastIndexOf("."));
            String imageName = md5Name + suffix;
            String cacheDir = MMKVUtils.INSTANCE.getDsVipQrCodeDir();
            // The final name is DS_VIP_QR_CODE_NAME, a yyyyMMddHHmmss timestamp and the same
            // extension, computed before the load starts.
            String savePath = WorkPath.DS_VIP_QR_CODE_NAME + TimeUtils.getTime("yyyyMMddHHmmss")
                    + url.substring(url.lastIndexOf("."));
            Glide.with(mContext).asBitmap().load(info.getData())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Full path of the final file; the entry and saveScanVipQrCode record
                            // it only when the PNG write succeeds.
                            String saveUrl = cacheDir + savePath;
                            boolean saveSuccess = FileUtil.saveScreenShot(cacheDir,
                                    imageName, resource, Bitmap.CompressFormat.PNG);
                            if (saveSuccess) {
                                info.setType("local");
                                info.setData(saveUrl);
                                mSharedFileUtils.saveScanVipQrCode(saveUrl);
                            }
                            // Any file already at the final path is deleted so the temporary file
                            // can be renamed into its place.
                            File checkImageFile = new File(saveUrl);
                            if (checkImageFile.exists()) {
                                FileUtils.deleteFile(saveUrl);
                            }
                            FileUtil.reNameFile(cacheDir, imageName, savePath);
                            // The whole list, including entries not yet converted, is serialized
                            // and stored after each image, so the stored JSON reflects every image
                            // loaded so far.
                            String jsonStr = GsonUtils.toJsonStr(data);
                            mSharedFileUtils.saveDsBaseQrCodeListJson(jsonStr);
                            if (callback != null) {
                                callback.callBackFinish();
                            }
                        }
                    });
        }
    }

    /**
     * Sized to the number of processors; every background step of initialization and of
     * handleInitScanPhoneRsp runs here.
     */
    private final ExecutorService mThreadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

    /***
     * 设置策略内容
     * @param strategies
     */
    public synchronized void settingUpgradeStrategies(List<UpgradeTimer> strategies) {
        // Each strategy type owns a block of alarm request codes: 0 uses 200, 1 uses 500, 2 and 3
        // use both 300 and 400, 4 uses 100; other types are ignored, and a null entry ends the
        // loop so later entries are not applied.
        if (strategies == null || strategies.size() <= 0) {
            return;
        }

        UpgradeTimer timer;
        int type;
        for (int i = 0; i < strategies.size(); i++) {
            timer = strategies.get(i);
            if (timer == null) {
                return;
            }

            type = timer.getType();
            switch (type) {
                case 0:
                    //综合检测
                    settingUpgradeAlarm(timer, 200);
                    break;
                case 1:
                    //故障码
                    settingUpgradeAlarm(timer, 500);
                    break;
                case 2:
                case 3:
                    //动态参数
                    settingUpgradeAlarm(timer, 300);
                    settingUpgradeAlarm(timer, 400);
                    break;
                case 4:
                    //主动测试
                    settingUpgradeAlarm(timer, 100);
                    break;
            }
        }
    }

    /**
     * Cancels the seven codes reqNum to reqNum+6, then, if the strategy has state 1 and a
     * frequency list, sets one weekly alarm per frequency entry at code reqNum+i. For example
     * reqNum 500, time 08:30 and frequency [1,3,5] cancel 500 to 506 and set 500, 501 and 502 at
     * 8:30 with those week values.
     */
    private void settingUpgradeAlarm(UpgradeTimer strategyBean, int reqNum) {
        List<Integer> frequency = strategyBean.getFrequency();
        String time = strategyBean.getTime();
        int checkHour = 0;
        int checkMinute = 0;

        // A null time, or one that does not split into exactly two parts on the colon, leaves the
        // alarm at 0:00.
        if (time != null) {
            String[] times = time.split("\\:");
            if (times.length == 2) {
                checkHour = Integer.parseInt(times[0]);
                checkMinute = Integer.parseInt(times[1]);
            }
        }
        LogUtil.de("TAG", "重置策略闹钟");
        int weeks = 7;
        int reqCode;
        for (int i = 0; i < weeks; i++) {
            reqCode = reqNum + i;
            // Cancelling first means a disabled strategy or a shorter frequency list removes
            // alarms set by an earlier call.
            AlarmManagerUtil.cancelAlarm(mContext, "com.jallalor.check.resource.update", reqCode);
        }
        if(frequency != null && frequency.size() > 0
                && strategyBean.getState() == 1){
            LogUtil.de("TAG", "设置策略闹钟");
            for (int i = 0; i < frequency.size(); i++) {
                reqCode = reqNum+i;
                AlarmManagerUtil.setAlarm(mContext, "com.jallalor.check.resource.update",
                        AlarmManagerUtil.Flag.WEEK, checkHour, checkMinute, reqCode, frequency.get(i), "",
                        0);
            }
        }
    }

    /**
     * Records the serial in both stores and in the static DeviceUtils fields, then clears the
     * token held by TokenInterceptor.
     */
    private void settingDeviceSn(String mDeviceId) {
        mSharedFileUtils.saveScanDeviceSn(mDeviceId);

        MMKVUtils.INSTANCE.saveDSDeviceSn(mDeviceId);

        DeviceUtils.mDeviceId = mDeviceId;
        // Only the IMS_SCAN flavors also replace DeviceUtils.mDSDeviceSn.
        if ("IMS_SCAN".equals(ScanConfig.mFlavor) || "IMS_SCAN_PHONE".equals(ScanConfig.mFlavor)) {
            DeviceUtils.mDSDeviceSn = mDeviceId;
        }
        TokenInterceptor.clearToken();
    }

    /***
     * 配置策略推送信息
     * @param resultList
     */
    public void settingConfigStrategies(List<StrategyPushInfo> resultList) {
        // An entry that is null, has no type or has state 0 resets the stored value of its type:
        // REMIND clears the waiting info JSON and REGULARREPORT sets the report time to 0. Enabled
        // entries with content store the REMIND JSON as is or the time parsed from the
        // RegularReport JSON; entries with empty content and unknown types are skipped.
        if (resultList == null || resultList.size() <= 0) {
            return;
        }
        for (StrategyPushInfo pushInfoBean : resultList) {
            //清空本地数据
            if (pushInfoBean == null
                    || TextUtils.isEmpty(pushInfoBean.getType())
                    || pushInfoBean.getState() == 0) {
                if (pushInfoBean != null && !TextUtils.isEmpty(pushInfoBean.getType())) {
                    switch (pushInfoBean.getType()) {
                        case "REMIND":
                            //提醒
                            mSharedFileUtils.saveScanningWaitInfoJson(null);
                            break;
                        case "REGULARREPORT":
                            //定时上报
                            mSharedFileUtils.saveRegularReportTime(0);
                            break;
                    }
                }
                continue;
            }
            if (TextUtils.isEmpty(pushInfoBean.getContent())) {
                continue;
            }
            String contentJson = pushInfoBean.getContent();
            String applicationStr = pushInfoBean.getApplication();
            switch (pushInfoBean.getType()) {
                case "REMIND":
                    //提醒
                    mSharedFileUtils.saveScanningWaitInfoJson(contentJson);
                    break;
                case "REGULARREPORT":
                    //定时上报
                    if (TextUtils.isEmpty(contentJson)) {
                        continue;
                    }
                    // A null parse result leaves the stored report time unchanged.
                    RegularReport report = GsonUtils.fromJson(contentJson, RegularReport.class);
                    if (report != null) {
                        mSharedFileUtils.saveRegularReportTime(report.getTime());
                    }
                    break;
            }
        }
    }

    /**
     * 初始化时设置默认连接设备
     *
     * @param addr    蓝牙MAC地址
     * @param vciSn   蓝牙VCI的SN
     * @param autCode 蓝牙配对密钥
     */
    private void setConnectDefaultDevice(String addr, String vciSn, String autCode) {
        // All three values are needed; if any is empty the stored VCI list and BluetoothConnect
        // are left unchanged.
        if (TextUtils.isEmpty(addr) || TextUtils.isEmpty(vciSn) || TextUtils.isEmpty(autCode)) {
            return;
        }
        List<BandVci> list = new ArrayList<>();
        BandVci bandVci = new BandVci();
        bandVci.setBluetoothadd(addr);
        // The single entry is marked as default with isdefault 1 and saved as a one-element JSON
        // array.
        bandVci.setIsdefault(1);
        bandVci.setVcisn(vciSn);
        bandVci.setPairingpwd(autCode);
        list.add(bandVci);
        String json = GsonUtils.toJsonStr(list);
        mSharedFileUtils.saveUserBandVciList(json);
        BluetoothConnect connect = BluetoothConnect.getInstance();
        // The address string is converted by BluetoothUtils before it becomes the default address
        // on the shared BluetoothConnect instance.
        connect.setDefaultAddr(BluetoothUtils.strToBluetoothAddr(addr))
                .setDefaultPIN(autCode)
                .setDefaultSN(vciSn)
                .setBandDevices(list);
        // Auto-connect is switched on and a delayed connect scheduled only when no VCI is
        // currently connected.
        if (!connect.isBluetoothConnecte()) {
            connect.setAutoConnectEnable(true);
            connect.setAutoConnect(true);
            connect.autoConnectDelayed();
        }
    }

    /***
     * 保存心跳信息
     * @param resultList
     */
    public synchronized void saveHeartbeatInfo(List<HeartBeat> resultList) {

        // Maps each heartbeat dataType to a stored interval: 0 GPS check, 1 detection state, 2
        // running state, 4 app online, with state 0 storing -1; for example dataType 1, interval
        // 60, state 1 stores 60. Type 5 stores a boolean that is false only for state 0, and null
        // entries and other types are skipped.
        if (resultList == null || resultList.size() <= 0) {
            return;
        }
        HeartBeat heartbeatInfo;
        int dataType;
        int interval;
        int state;

        for (int i = 0; i < resultList.size(); i++) {
            heartbeatInfo = resultList.get(i);
            if (heartbeatInfo == null) {
                continue;
            }
            dataType = heartbeatInfo.getDataType();
            interval = heartbeatInfo.getTimeInterval();
            state = heartbeatInfo.getState();

            switch (dataType) {
                case 0:
                    //gps检测时间间隔
                    if (state == 0) {
                        //设置为关闭状态
                        mSharedFileUtils.saveDsGpsCheckDuring(-1);
                    } else {
                        mSharedFileUtils.saveDsGpsCheckDuring(interval);
                    }
                    break;
                case 1:
                    //检测状态检测时间间隔
                    if (state == 0) {
                        //设置为关闭状态
                        mSharedFileUtils.saveDetectionStateCheckDuring(-1);
                    } else {
                        mSharedFileUtils.saveDetectionStateCheckDuring(interval);
                    }
                    break;
                case 2:
                    //运行工况检测时间间隔
                    if (state == 0) {
                        //设置为关闭状态
                        mSharedFileUtils.saveRunningTimeCheckDuring(-1);
                    } else {
                        mSharedFileUtils.saveRunningTimeCheckDuring(interval);
                    }
                    break;
                case 4:
                    //APP在线检测时间间隔
                    if (state == 0) {
                        //设置为关闭状态
                        mSharedFileUtils.saveHeartbeatDsAppDuring(-1);
                    } else {
                        mSharedFileUtils.saveHeartbeatDsAppDuring(interval);
                    }
                    break;
                case 5:
                    if (state == 0) {
                        mSharedFileUtils.saveOpenHeartbeatDsState(false);
                    } else {
                        mSharedFileUtils.saveOpenHeartbeatDsState(true);
                    }
                    break;
            }
        }
    }

    private String mPushSn;

    /**
     * Stores the check code globally for confirmInit, then resends the confirmation for the
     * InitializeInfo cached in MMKV; with nothing cached only the code is stored.
     */
    public void setPushSnAndConfirmInit(String initCheckCode) {
        ScanConfig.mInitCheckCode = initCheckCode;
        if (MMKVUtils.INSTANCE.getSpInitializeInfo() != null) {
            confirmInit(MMKVUtils.INSTANCE.getSpInitializeInfo());
        }
    }

    /**
     * Sends ScanConfig.mInitCheckCode to the confirm endpoint. A successful reply sets the
     * initialized flag and reports forApi through initFinish; an unsuccessful reply reports its
     * result code, and transport failures, error replies and token errors report
     * ERROR_REQUEST_WRONG or ERROR_RESPONSE_DATA_WRONG.
     */
    private void confirmInit(InitializeInfo forApi) {
        VinUtils.dsMaintainConfirm(ScanConfig.mInitCheckCode, new SimpleOkHttpCallback<BaseRsp>() {
            @Override
            public void onRequestFailure(Request request, IOException e) {
                super.onRequestFailure(request, e);
                LogUtil.de("TAG", "confirmInit failure");
                callbackError(ResultCode.ERROR_REQUEST_WRONG.getResult());
            }

            @Override
            public void onSuccess(Response response, BaseRsp rsp) {
                super.onSuccess(response, rsp);
                // With a null forApi the reply is neither recorded nor reported.
                if (forApi != null) {
                    if (rsp != null && rsp.isSuccess()) {
                        if (mSharedFileUtils != null) {
                            // Once set, startInit returns immediately on later calls.
                            mSharedFileUtils.setScanIsInitialized(true);
                        }
                        callbackFinish(forApi);
                        LogUtil.de("TAG", "confirmInit success");
                    } else {
                        if (rsp != null) {
                            callbackError(rsp.getResult());
                        } else {
                            callbackError(ResultCode.ERROR_RESPONSE_DATA_WRONG.getResult());
                            LogUtil.de("TAG", "confirmInit failure");
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
                callbackError(ResultCode.ERROR_RESPONSE_DATA_WRONG.getResult());
                LogUtil.de("TAG", "confirmInit error");
            }

            @Override
            public void onTokenError(Response response, int errorCode) {
                super.onTokenError(response, errorCode);
                callbackError(ResultCode.ERROR_RESPONSE_DATA_WRONG.getResult());
                LogUtil.de("TAG", "confirmInit error");
            }
        });
    }

    private void callbackError(String errMsg) {
        if (mCallback != null) {
            mCallback.initError(errMsg);
        }
    }

    private void callbackFinish(InitializeInfo forApi) {
        if (mCallback != null) {
            mCallback.initFinish(forApi);
        }
    }

    /**
     * Result of saveQrCodeInfo; callBackFinish may run once per downloaded image.
     */
    public interface QrCodesCallback {
        void callBackFinish();

        void callBackError();
    }

}
