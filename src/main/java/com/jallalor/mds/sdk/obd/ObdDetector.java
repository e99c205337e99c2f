package com.jallalor.mds.sdk.obd;

import android.app.Activity;
import android.text.TextUtils;

import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.bluetooth.utils.BluetoothUtils;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.diagnosis.dtc.Dtc;
import com.jallalor.mds.sdk.model.DataStreamInfo;
import com.jallalor.mds.sdk.model.ECUInfo;
import com.jallalor.mds.sdk.obdproject.anche.AnCheResult;
import com.jallalor.mds.sdk.presenter.LoadMenuXmlData;
import com.jallalor.mds.sdk.scan.bean.ScanFreezeFrameDataStreamInfo;
import com.jallalor.mds.sdk.scan.manager.AutoScanManager;

import java.util.ArrayList;
import java.util.List;

public class ObdDetector extends BaseDetector {

    private static volatile ObdDetector instance;

    private ObdDetector() {
    }

    public static ObdDetector getInstance() {
        if (instance == null) {
            synchronized (ObdDetector.class) {
                if (instance == null) {
                    instance = new ObdDetector();
                }
            }
        }
        return instance;
    }

    /**
     * init data
     *
     * @param mActivity activity
     * @param detector  detector callback
     */
    public ObdDetector init(Activity mActivity, IObdDetector detector) {
        this.activity = mActivity;
        this.mDetectorCallBack = detector;
        return this;
    }

    /**
     * start Diagnosis
     */
    public void obdDiagnosisInit() {
        if (isDetecting) {
            mDetectorCallBack.abortError(AbortCode.IS_DETECTING);
        } else {
            //正在检测的标识
            isDetecting = true;
            //主动退出检测标识
            isExitRequest = false;

            //初始化地图和协议
            mLoadMenuXmlData = new LoadMenuXmlData(activity, this);
            mLoadMenuXmlData.loadMenuXmlData(mDiagnosisProgramPath, mDiagnosisProgramPath, isEncryption, false);
        }
    }

    /**
     * init vci communication info
     *
     * @param vciSn             vci sn
     * @param vciAddr           vci address
     * @param vciPin            vci pin
     * @param enableAutoConnect enable auto connect
     * @param saveDefaultInfo   if save device info default
     */
    public void commInit(String vciSn, String vciAddr,
                         String vciPin, boolean enableAutoConnect, boolean saveDefaultInfo) {
        BluetoothConnect bluetoothConnect = BluetoothConnect.getInstance();
        // check vci effectiveness
        if (!bluetoothConnect.isLegalVciForObdSdk(vciSn)) {
            mDetectorCallBack.abortError(AbortCode.VCI_ILLEGAL);
            return;
        }
        // if save device info as default
        SharedFileUtils mSharedFileUtils = JbtOBDSDK.getInstance().getSharedFileUtils();
        if (saveDefaultInfo) {
            mSharedFileUtils.saveObdSdkDefaultVciInfo(vciSn + "_" + vciAddr + "_" + vciPin);
        }
        // save if enable auto connect
        mSharedFileUtils.saveEnableAutoConnectVci(enableAutoConnect);
        // if current VCI is connected, return directly
        if (bluetoothConnect.isConnected()) {
            mDetectorCallBack.abortError(AbortCode.VCI_CONNECTED);
            return;
        }
        bluetoothConnect.setAutoConnectEnable(enableAutoConnect);
        bluetoothConnect.setDefaultAddr(BluetoothUtils.strToBluetoothAddr(vciAddr))
                .setDefaultPIN(vciPin)
                .setDefaultSN(vciSn)
                .setBandDevices(null);
        if (!bluetoothConnect.isBluetoothConnecte()) {
            bluetoothConnect.setAutoConnect(true);
            bluetoothConnect.startDiscovery();
        }
    }

    /**
     * disconnect VCI
     */
    public void disconnectVci() {
        BluetoothConnect bluetoothConnect = BluetoothConnect.getInstance();
        if (bluetoothConnect.isConnected()) {
            bluetoothConnect.disconnect();
        }

    }

    /**
     * Start Test
     *
     * @param mode 0 or other, selects the scan VIN
     * @return if the VCI is connected and the test started
     */
    @Deprecated
    public boolean startTest(int mode) {
        return startTest(mode, "");
    }

    /**
     * Start Test
     *
     * @param mode     0 or other, selects the scan VIN
     * @param protocol scan protocol name
     * @return if the VCI is connected and the test started
     */
    @Deprecated
    public boolean startTest(int mode, String protocol) {
        return startTest(mode, protocol, false);
    }


    /**
     * Start Test
     *
     * @param mode     0 or other, selects the scan VIN
     * @param protocol scan protocol name
     * @param is13400  whether to scan 13400
     * @return if the VCI is connected and the test started
     */
    public boolean startTest(int mode, String protocol, boolean is13400) {
        if (BluetoothConnect.getInstance().isConnected()) {
            vehicleProtocol = "";
            mAutoScanManager = new AutoScanManager(getActivity(), "JBT_OBD_SDK", null,
                    JbtOBDSDK.getInstance().getSharedFileUtils(), this, true);
            mAutoScanManager.setReadDataStream(false);
            mAutoScanManager.setBaseDiagnosisProgramPath(mBaseDiagnosisProgramPath);
            mAutoScanManager.setManualBrand("ANCHE");
            mAutoScanManager.setScanProtocol(selectProtocol(protocol));
            mAutoScanManager.setWhetherScan13400(is13400);
            if (mode == 0) {
                mAutoScanManager.scanByNoAttentionToVin("China", "ANCHE", "OBD00000000000000");
            } else {
                mAutoScanManager.scanByNoAttentionToVin("China", "ANCHE", "OBD11111111111111");
            }
            return true;
        } else {
            abortExit(AbortCode.VCI_NO_CONNETCION);
            return false;
        }
    }

    /**
     * stop Test
     */
    public void stopTest() {
        quitDetector(true);
    }

    /**
     * get connection state
     *
     * @return if is connected
     */
    public boolean getVciState() {
        BluetoothConnect bluetoothConnect = BluetoothConnect.getInstance();
        return bluetoothConnect.isConnected();
    }

    /**
     * get DTC list
     *
     * @return list
     */
    public List<Dtc> getDtc() {
        List<Dtc> list = new ArrayList<>();
        if (activateInfo == null) {
            mDetectorCallBack.abortError(AbortCode.NOT_STARTED_OR_FINISHED);
            return list;
        }
        if (activateInfo.getDtcInfoList().size() == 0
                || !"F3".equals(activateInfo.getDtcInfoList().get(0).getSid())) {
            return list;
        }
        for (Dtc dtc : activateInfo.getDtcInfoList().get(0).getDtcList()) {
            AnCheResult anCheResult = new AnCheResult();
            if (dtc.getDescription() == null || dtc.getDescription().length() <= 0) {
                dtc.setDescription("ISO或SAE预留（各车型定义不一致）");
            }
            list.add(dtc);
        }
        return list;
    }


    /**
     * get Vin info
     *
     * @return vin name
     */
    public String getVin() {
        String vin = "";
        if (activateInfo == null) {
            mDetectorCallBack.abortError(AbortCode.NOT_STARTED_OR_FINISHED);
            return vin;
        }
        if (activateInfo.getAnCheEcuInfoList() == null
                || activateInfo.getAnCheEcuInfoList().size() == 0
                || !"F9".equals(activateInfo.getAnCheEcuInfoList().get(0).getSid())) {
            return vin;
        }

        for (ECUInfo ecuInfo : activateInfo.getAnCheEcuInfoList().get(0).getEcuInfoList()) {
            if ("0200".equals(ecuInfo.getStrId())) {
                //查到VIN信息
                vin = ecuInfo.getStrInformation();
            }
        }
        return vin;
    }

    /**
     * get ecu info
     *
     * @return ecu info list
     */
    public List<ECUInfo> getECUInfo() {
        List<ECUInfo> list = new ArrayList<>();
        if (activateInfo == null) {
            mDetectorCallBack.abortError(AbortCode.NOT_STARTED_OR_FINISHED);
            return list;
        }
        if (activateInfo.getAnCheEcuInfoList() == null
                || activateInfo.getAnCheEcuInfoList().size() == 0
                || !"F9".equals(activateInfo.getAnCheEcuInfoList().get(0).getSid())) {
            return list;
        }

        for (ECUInfo ecuInfo : activateInfo.getAnCheEcuInfoList().get(0).getEcuInfoList()) {
            list.add(ecuInfo);
        }
        return list;
    }

    /**
     * get system check state(Ready)
     *
     * @return info
     */
    public List<DataStreamInfo> getSystemCheckState() {
        List<DataStreamInfo> list = new ArrayList<>();
        if (activateInfo == null) {
            mDetectorCallBack.abortError(AbortCode.NOT_STARTED_OR_FINISHED);
            return list;
        }
        if (activateInfo.getFreezeFrameDataStreamList() == null
                || activateInfo.getFreezeFrameDataStreamList().size() == 0) {
            return list;
        }

        for (ScanFreezeFrameDataStreamInfo dataStreamInfo :
                activateInfo.getFreezeFrameDataStreamList()) {
            if ("FA".equals(dataStreamInfo.getSid())) {
                list.addAll(dataStreamInfo.getDataStreamList());
            }
        }
        return list;
    }

    /**
     * get IUPR State
     *
     * @return info
     */
    public List<DataStreamInfo> getIUPRState() {
        List<DataStreamInfo> list = new ArrayList<>();
        if (activateInfo == null) {
            mDetectorCallBack.abortError(AbortCode.NOT_STARTED_OR_FINISHED);
            return list;
        }
        if (activateInfo.getFreezeFrameDataStreamList() == null
                || activateInfo.getFreezeFrameDataStreamList().size() == 0) {
            return list;
        }

        for (ScanFreezeFrameDataStreamInfo dataStreamInfo :
                activateInfo.getFreezeFrameDataStreamList()) {
            if ("FB".equals(dataStreamInfo.getSid())) {
                list.addAll(dataStreamInfo.getDataStreamList());
            }
        }
        return list;
    }

    /**
     * get real data
     *
     * @return info
     */
    public List<DataStreamInfo> getRTData() {
        List<DataStreamInfo> mOBDDataStreamInfos = new ArrayList<>();
        for (DataStreamInfo info : mDataStreamInfos) {
            if (!TextUtils.isEmpty(info.getShowNum())) {
                mOBDDataStreamInfos.add(info);
            }
        }
        return mOBDDataStreamInfos;
    }

    /**
     * set single data stream id
     * if return true, program will read the data stream only
     *
     * @param dataStreamId data stream id
     * @return success only if find the data stream id
     */
    public boolean setReadSingleDataStreamMode(String dataStreamId) {
        if (!isDetecting) {
            mDetectorCallBack.abortError(AbortCode.NOT_STARTED_OR_FINISHED);
            return false;
        }
        boolean findDataStream = false;
        for (DataStreamInfo info : mDataStreamInfos) {
            if (dataStreamId.equals(info.getStrID())) {
                findDataStream = true;
                break;
            }
        }
        if (findDataStream) {
            singleDataStreamId = dataStreamId;
        }
        return findDataStream;
    }

    /**
     * cancel read single datastream mode
     */
    public void cancelReadSingleDataStreamMode() {
        singleDataStreamId = "";
    }

    /**
     * get detecting state
     *
     * @return state
     */
    public boolean isDetecting() {
        return isDetecting;
    }

    /**
     * save vci sn as default
     *
     * @param sn vci sn
     */
    public void saveObdSdkVciSn(String sn) {
        JbtOBDSDK.getInstance().getSharedFileUtils().saveObdSdkVciSn(sn);
    }

    public String getObdSdkVciSn() {
        return JbtOBDSDK.getInstance().getSharedFileUtils().getObdSdkVciSn();
    }

    public void saveObdSdkVciAddr(String vciAddr) {
        JbtOBDSDK.getInstance().getSharedFileUtils().saveObdSdkVciAddr(vciAddr);
    }

    public String getObdSdkVciAddr() {
        return JbtOBDSDK.getInstance().getSharedFileUtils().getObdSdkVciAddr();
    }

    public void saveObdSdkVciPin(String vciPin) {
        JbtOBDSDK.getInstance().getSharedFileUtils().saveObdSdkVciPin(vciPin);
    }

    public String getObdSdkVciPin() {
        return JbtOBDSDK.getInstance().getSharedFileUtils().getObdSdkVciPin();
    }

    public int getSoftwareVersion() {
        return 47;
    }
}
