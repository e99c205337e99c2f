/*
 * Runs one OBD detection session through the VCI and reports each stage to an IObdDetector
 * callback. After an auto scan reports an activated ECU, it stores that ECU's data stream list and
 * starts a 10 ms poller. The poller queues one read-data-stream command at a time on the shared
 * AnalysePresenter. The presenter answers through showUIMsg and showDialogMsg, which update
 * values, re-enable the poller, or queue a fault-code read after each full pass over the streams.
 * Exiting stops the poller once no read is outstanding and requests freeze-frame data; its reply
 * sends the ECU quit command, and the quit result tears the session down in quitFinish. The flags
 * isReadEnable, isReadingDtc and isExitRequest carry this state between the poller thread and the
 * callbacks.
 */
package com.jallalor.mds.sdk.obd;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.active.presenter.AnalysePresenter;
import com.jallalor.mds.sdk.active.views.IAnalyseView;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.Hex2StrUtils;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.diagnosis.dtc.Dtc;
import com.jallalor.mds.sdk.model.DataStreamInfo;
import com.jallalor.mds.sdk.presenter.LoadMenuXmlData;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolHeader;
import com.jallalor.mds.sdk.protocol.ProtocolSo;
import com.jallalor.mds.sdk.protocol.ProtocolTwoBody;
import com.jallalor.mds.sdk.protocol.UIReturnData;
import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.scan.bean.ActivateInfo;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.scan.manager.AutoScanManager;
import com.jallalor.mds.sdk.scan.manager.IAutoScanManagerCallback;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.vcidevice.VciUpdate;
import com.jallalor.mds.sdk.vcidevice.control.IVciUpateResult;
import com.jallalor.mds.sdk.vcidevice.control.VciFirmwareManager;
import com.jallalor.mds.sdk.vcidevice.pojo.VciFirmware;
import com.jallalor.mds.sdk.view.ILoadMenuXmlDataView;
import com.jallalor.mds.sdk.vin.bean.MatchVin.MatchPathInfo;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.DataStream;
import com.jallalor.mds.sdk.xml.model.DataStreamGroup;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.ParamInfo;
import com.jallalor.mds.sdk.xml.model.VehicleMenu;
import com.jallalor.mds.sdk.xml.parser.DtcLibXmlParse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Base for concrete detectors, acting as the view that the menu loader, command presenter, scan
 * manager and VCI updater call back into. activity and mDetectorCallBack are never assigned in
 * this class, and mDetectorCallBack is used without null checks, so both must be set before any
 * callback arrives.
 */
public abstract class BaseDetector  implements ILoadMenuXmlDataView, IAnalyseView, IAutoScanManagerCallback, IVciUpateResult {
    protected static final String TAG = "ObdDetector";
    protected Activity activity;
    protected boolean isEncryption = true;


    /**
     * Child menus of the first entry delivered by onLoadMenuXmlDataResult.
     */
    protected List<VehicleMenu> mVehicleMenuList;
    /**
     * First activated ECU from the last successful scan; its data stream list seeds
     * mDataStreamInfos.
     */
    protected ActivateInfo activateInfo;
    /**
     * Function units looked up by ID in scanFinish; each is null-checked before it is queued on
     * the presenter.
     */
    protected FunctionUnit mDtcFunctionUnit;
    protected FunctionUnit mFreezeFrameDataStreamFunctionUnit;
    protected FunctionUnit mReadDataStreamFunctionUnit;
    protected FunctionUnit mQuitFunctionUnit;

    /**
     * Streams polled in order; entries whose ID is "title" or "group" are headings, skipped both
     * when reading and when matching replies.
     */
    protected ArrayList<DataStreamInfo> mDataStreamInfos = new ArrayList<>();
    /**
     * Set by quitDetector when it cannot stop at once; the next reply handler sees it, stops the
     * poller and requests freeze-frame data instead of continuing the cycle.
     */
    protected boolean isExitRequest = false;
    /**
     * Gate between the poller and the reply handlers: the poller clears it before queuing a read,
     * and only a reply handler sets it again, so one read is issued per re-enable.
     */
    protected boolean isReadEnable = true;
    /**
     * Cleared only in quitFinish here; a VCI disconnect aborts the session only while it is true.
     */
    protected boolean isDetecting = false; // 是否正在检测

    protected AutoScanManager mAutoScanManager;
    /**
     * Last scan result seen by scanProgress with a positive fail count.
     */
    private ScanResult mScanResult;
    private int mScanProgress;
    protected IObdDetector mDetectorCallBack;
    /**
     * Single-thread poller; null means none is running, which readDataStreamTimerTask checks
     * before starting another.
     */
    protected ScheduledExecutorService executorService;
    /**
     * When non-empty, each poll reads only this ID, and the cycle neither advances nor reads fault
     * codes.
     */
    protected String singleDataStreamId = "";
    /**
     * Requested first in every cyclic poll, alongside the stream at currentIndex.
     */
    protected String engineRetationRateId = "00012000";
    /**
     * Position in mDataStreamInfos of the next stream to poll; reset to 0 when the poller starts
     * and after each full pass.
     */
    protected int currentIndex = 0;
    private boolean isPcbuCode = true;  // 当私有库没有得到故障描述时, 是否对故障码进行三类码的转化, 默认是需要转换的.
    /**
     * Set by readDataStream when a pass over the stream list ends. While true, the next data
     * stream reply queues the fault-code read instead of re-enabling polling, and quitDetector
     * waits for the fault-code reply before stopping.
     */
    private boolean isReadingDtc = false;
    /**
     * Set when the scan found no data streams; quitting then finishes immediately, since no poller
     * or freeze-frame read was started.
     */
    protected boolean isNoDataStream = false;

    /**
     * Message codes handled by mHandler.
     */
    private static final int CHECK_UPDATE_VCI = 0;
    private static final int UPDATE_REAL_DTC = 1;

    /**
     * Filled on a worker thread by parseRealDtc and handed to the callback from mHandler; the same
     * list object is cleared and refilled on each fault-code read.
     */
    private List<Dtc> mRealDtcs = new ArrayList<>();
    /**
     * Built with the no-argument Handler constructor, so messages run on the Looper of the thread
     * that constructs the detector; it moves firmware update starts and fault-code delivery onto
     * that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case CHECK_UPDATE_VCI:
                    startVciUpdate();
                    break;
                case UPDATE_REAL_DTC:
                    mDetectorCallBack.updateRealDtc(mRealDtcs);
                    break;
            }

        }
    };

    /**
     * The callbacks that only log are required by the view interfaces but take no part in the
     * detection flow.
     */
    @Override public void getUiShowDataText(UIShowData uiShowData) {

        LogUtil.di(TAG,"getUiShowDataText: ");
    }

    @Override public void closeDialogMsg(Message msg) {

        LogUtil.di(TAG,"closeDialogMsg: ");
    }

    @Override public void notifyActiveResult(UIShowData uiShowData) {

        LogUtil.di(TAG,"notifyActiveResult: ");
    }

    /**
     * Handles dialogs raised while the presenter runs a command. A lost Bluetooth link aborts the
     * session, and the two "no result" dialogs are answered with OK and treated like empty
     * replies; any other label gets no answer.
     */
    @Override public void showDialogMsg(UIShowData uiShowData,
                                        int neededResult) {

        LogUtil.di(TAG,"showDialogMsg: ");
        // Checked first so that no dialog is answered once the VCI link is gone.
        if (!BluetoothConnect.getInstance().isConnected()){
            abortExit(AbortCode.VCI_DISCONNECTED);
            return;
        }

        if ("no_dtc".equals(uiShowData.getLabel())){  //无故障码
            closeDailogForOk(uiShowData);
            LogUtil.di(TAG,"showDialogMsg: "+uiShowData.getLabel());
            isReadingDtc = false; // 不是读故障码, 是下一个数据流循环

            // A quit requested during the fault-code read is carried out here, since quitDetector
            // could not stop while isReadingDtc was set.
            if(isExitRequest) { //是否请求退出
                cleanReadDataStreamTimerTask();
                isExitRequest = false;
                getRealFreezeFrameDataStream();
            } else {
                setReadEnable(true);
            }
            // An empty list tells the callback the vehicle has no stored faults.
            mDetectorCallBack.updateRealDtc(new ArrayList<Dtc>());
        } else if ("no_freeze_ds".equals(uiShowData.getLabel())) { //无冻结帧
            LogUtil.di(TAG,"showDialogMsg: "+uiShowData.getLabel());
            closeDailogForOk(uiShowData);
            mDetectorCallBack.updateRealFreezeFrameDataStream(new ArrayList<DataStreamInfo>());
            ecuQuitSystem(); //向汽车电脑发出退出命令
        }
    }

    @Override public void showListMsg(UIShowData uiShowData) {

        LogUtil.di(TAG,"showListMsg: ");
    }

    /**
     * Dispatches presenter results by type: 4 is a data stream reply, 0 a fault-code reply and 2 a
     * freeze-frame reply; other types are ignored.
     */
    @Override public void showUIMsg(UIShowData uiShowData) {
        LogUtil.di(TAG,"showUIMsg: uiShowData.getType():"+uiShowData.getType());
        if (uiShowData.getType() == 4){ // 数据流
            updateDataStreamData(uiShowData);
            // A pending quit is served here instead of re-enabling reads, but while a fault-code
            // read is due the quit waits for its reply.
            if (isExitRequest && !isReadingDtc){
                cleanReadDataStreamTimerTask();
                isExitRequest = false;
                getRealFreezeFrameDataStream();
            } else if (mDtcFunctionUnit != null && isReadingDtc){
                LogUtil.di(TAG,"showUIMsg: mDtcFunctionUnit:");
                mAnalysePresenter.putAnalyseQueue(mDtcFunctionUnit);
            } else {
                LogUtil.di(TAG,"showUIMsg: setReadEnable:");
                setReadEnable(true);
            }
        } else if (uiShowData.getType() == 0) { // 故障码
            // Parsing runs on its own thread; the list reaches the callback later through
            // mHandler.
            parseRealDtc(uiShowData, "zh_CN");
            isReadingDtc = false;
            if (isExitRequest) {
                cleanReadDataStreamTimerTask();
                isExitRequest = false;
                getRealFreezeFrameDataStream();
            } else {
                LogUtil.di(TAG,"showUIMsg: ST_SHOW_DTC setReadEnable:");
                setReadEnable(true);
            }
        } else if (uiShowData.getType() == 2) {  //冻结帧
            // Freeze-frame data is the last read of a session, so the ECU quit command follows it.
            parseFreezeFrameDataStream(uiShowData);
            ecuQuitSystem(); //向汽车电脑发出退出命令
        }
    }

    @Override public void updateUIMsg(UIShowData uiShowData) {

        LogUtil.di(TAG,"updateUIMsg: ");
    }

    @Override public void callFunction(UIShowData uiShowData) {

        LogUtil.di(TAG,"callFunction: ");
    }

    @Override public void callBeginReadDs(UIShowData uiShowData) {

        LogUtil.di(TAG,"callBeginReadDs: ");
    }

    @Override public void updateControlState(UIShowData uiShowData) {

        LogUtil.di(TAG,"updateControlState: ");
    }

    /**
     * The ECU quit result ends the session whatever iResult holds.
     */
    @Override public void notiyQuitResult(int iResult) {

        LogUtil.di(TAG,"notiyQuitResult: ");
        quitFinish();
    }

    @Override public void callEndReadDs(UIShowData uiShowData) {

        LogUtil.di(TAG,"callEndReadDs: ");
    }

    @Override public void showMeasuredupdate(UIShowData uiShowData) {

        LogUtil.di(TAG,"showMeasuredupdate: ");
    }

    @Override public void showDataStreamData(UIShowData uiShowData) {

        LogUtil.di(TAG,"showDataStreamData: ");
    }

    /**
     * Returns the activity field, which this class never assigns itself.
     */
    @Override public Activity getActivity() {
        LogUtil.di(TAG,"getActivity: ");
        return activity;
    }

    @Override public void loginAgain() {

        LogUtil.di(TAG,"loginAgain: ");
    }

    /**
     * Returns null, so callers get no shared-file helper from this view.
     */
    @Override public SharedFileUtils getSharedFileUtils() {
        LogUtil.di(TAG,"getSharedFileUtils: ");
        return null;
    }

    /**
     * A request to choose among VIN match paths is not handled here and ends the session as an
     * unidentified vehicle.
     */
    @Override public void chooseMatchInfo(MatchPathInfo matchPathInfo) {

        LogUtil.di(TAG,"chooseMatchInfo：");
        abortExit(AbortCode.UNABLE_IDENTIFY_VEHICLE);// 无法识别车辆信息
    }

    /**
     * @param vinCode         匹配到的VIN码
     * @param scanResult      扫描信息对象
     * @param succeedCount    成功数
     * @param failCount      失败数
     */
    @Override public void scanProgress(String vinCode, ScanResult scanResult, int succeedCount, int failCount) {

        // Progress is recomputed only when failCount is positive, as succeedCount times 100
        // divided by failCount, capped at 100. For example, 3 and 4 give 75, while 5 and 2 give
        // 250, capped to 100.
        if(failCount > 0){
            mScanResult = scanResult;
            mScanProgress = succeedCount * 100 / failCount;
            mScanProgress = mScanProgress > 100 ? 100 : mScanProgress;
        }
        LogUtil.di(TAG,"scanProgress："+"mScanProgress："+mScanProgress);

    }

    @Override public void showScanDialog(UIShowData uiShowData, int iResult) {

    }

    @Override public void scanErrorMessage(String errorMsg) {
        LogUtil.di(TAG,"scanErrorMessage errorMsg："+errorMsg);
    }

    @Override public void scanOnPause(ScanResult scanResult) {
        LogUtil.di(TAG,"scanOnPause");
    }


    /**
     * 扫描相关回调 定义位置在IAutoScanManagerCallback
     */

    @Override public void autoScanActivateOBDEcu(UIShowData uiShowData) {
        LogUtil.di(TAG,"autoScanActivateOBDEcu: 激活成功");
    }

    /**   @param scanResult ScanResult对象包含扫描后的车辆信息和状态
     */
    @Override
    public void scanFinish(ScanResult scanResult) {

        // Only the first activated ECU is used; a null result or an empty activation list ends the
        // session as an unidentified vehicle.
        if(scanResult  != null && scanResult .getActivateInfoList() != null && scanResult.getActivateInfoList().size() != 0){
            //扫描成功
            activateInfo = scanResult.getActivateInfoList().get(0);
            // The protocol code is set even when this ECU turns out to have no data streams.
            setVehicleProtocol(activateInfo.getActivateFunctionPath());
            // A new list replaces the previous one, so stream values from an earlier scan are not
            // carried over.
            mDataStreamInfos = new ArrayList<>();
            if (activateInfo.getAnCheDataStreamInfoList() != null && activateInfo.getAnCheDataStreamInfoList().size() > 0) {
                isNoDataStream = false;
                mDataStreamInfos.addAll(activateInfo.getAnCheDataStreamInfoList());
                // activeSuccess is reported before the function units are looked up and the poller
                // is started.
                mDetectorCallBack.activeSuccess();
                mReadDataStreamFunctionUnit = FunctionList.GetFunctionUnitById("ID_FUNCTION_READ_DATASTREAM"); //读取数据流
                mDtcFunctionUnit = FunctionList.GetFunctionUnitById("ID_FUNCTION_READ_DTC");  //读取动作命令: 读取故障码
                mFreezeFrameDataStreamFunctionUnit = FunctionList.GetFunctionUnitById("ID_FUNCTION_FREEZE_DATA");
                mQuitFunctionUnit = FunctionList.GetFunctionUnitById("quit_function");
                // Registering this view before starting the poller makes the first read's replies
                // come back to these callbacks.
                mAnalysePresenter.setAnalyseView(this);
                readDataStreamTimerTask();
            } else{
                // abortError only reports the problem and nothing is torn down here; a later
                // quitDetector finishes at once because of isNoDataStream.
                isNoDataStream = true;
                mDetectorCallBack.abortError(AbortCode.NO_DATA_STREAM);
            }
        } else {
            abortExit(AbortCode.UNABLE_IDENTIFY_VEHICLE);
        }


        //扫描体中包含 系统信息 数据流等



    }

    //选择车系后添加菜单xml数据
    @Override public void showMenuLoading() {
        LogUtil.di(TAG,"showMenuLoading: ");
    }

    /**
     * Expects at least one menu, since an empty list makes get(0) throw; Config.BrandPath is set
     * after the init-finished callback.
     */
    @Override public void onLoadMenuXmlDataResult(List<VehicleMenu> menuXmlDatas) {
        LogUtil.di(TAG,"onLoadMenuXmlDataResult: menuXmlDatas.size():"+menuXmlDatas.size());
        mVehicleMenuList = menuXmlDatas.get(0).getChilds();
        mDetectorCallBack.obdDiagnosisInitFinish();
        Config.BrandPath = mDiagnosisProgramPath;
    }

    protected LoadMenuXmlData mLoadMenuXmlData;

    protected String vehicleProtocol = ""; // 车辆协议编号

    /**
     * Brand program directory under the work path, copied to Config.BrandPath when menu data
     * arrives.
     */
    protected String mDiagnosisProgramPath = WorkPath.mDiagnosisProgramPath + "ANCHE/ANCHE/China/ANCHE/";
    protected String mBaseDiagnosisProgramPath = WorkPath.mDiagnosisProgramPath + "ANCHE/ANCHE/";
    /**
     * Shared command presenter; every read, the quit command and dialog answers go through its
     * queues.
     */
    protected AnalysePresenter mAnalysePresenter = AnalysePresenter.getmInstance(); //初始化命令分析表

    /**
     * Starts the poller unless one already runs. It re-enables reads, restarts the pass at index 0
     * and checks the gate every 10 ms on one thread, so a new read follows within about 10 ms of a
     * reply handler calling setReadEnable(true).
     */
    protected void readDataStreamTimerTask() {
        if(executorService != null){
            return;
        }
        setReadEnable(true); // 为true是能读数据流, false表示正在读数据流
        currentIndex = 0;
        executorService = new ScheduledThreadPoolExecutor(1);
        executorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Clearing the gate before reading keeps later ticks from queuing another read
                // until a reply re-enables it.
                if (isReadEnable()) { //判断是否能读数据流
                    setReadEnable(false); //线程占用, 不能读数据流
                    readDataStream();
                }
            }
        }, 0, 10, TimeUnit.MILLISECONDS);
    }


    /**
     * shutdownNow stops further ticks, and clearing the field lets readDataStreamTimerTask start a
     * new poller later.
     */
    protected void cleanReadDataStreamTimerTask() {
        if (executorService != null) {
            executorService.shutdownNow();
            executorService = null;
        }
    }


    /**
     * Builds one read request: a return-data entry of type 2 labelled data_stream_id carrying the
     * IDs, then the read-data-stream unit. For a list of group, A and B, successive ticks send
     * engine; engine and A; engine and B; then engine alone with the index reset to 0 and
     * isReadingDtc set, so that last reply starts the fault-code read.
     */
    private void readDataStream() {
        // Returning here leaves the gate closed, since the poller already cleared it, so no
        // further reads are queued until something re-enables it.
        if (mDataStreamInfos == null || mDataStreamInfos.size() == 0) {
            return;
        }

        UIReturnData uiReturnData = new UIReturnData(); // 加入到输出的队列中
        uiReturnData.setType(2);
        uiReturnData.setLabel("data_stream_id");
        Vector<String> vector = new Vector<String>();

        // Cyclic mode: every request carries engineRetationRateId plus at most one stream.
        if (TextUtils.isEmpty(singleDataStreamId)) {
            vector.add(engineRetationRateId);

            if (currentIndex < mDataStreamInfos.size()) { // 一次读取一个数据流
                // Heading rows add no ID, so that tick reads only the engine ID.
                if (!(mDataStreamInfos.get(currentIndex).getStrID().equals("title") || mDataStreamInfos.get(currentIndex).getStrID().equals("group"))) {
                    String dataStreamId = mDataStreamInfos.get(currentIndex).getStrID(); //数据流 ID
                    vector.add(dataStreamId);
                }
                currentIndex++;
            } else {
                // A full pass ends here; this tick's request still goes out, and its reply
                // triggers the fault-code read.
                currentIndex = 0;
                isReadingDtc = true;
            }
        } else {
            // Single-stream mode leaves currentIndex and isReadingDtc untouched.
            vector.add(singleDataStreamId);
        }
        uiReturnData.setVectorValue(vector);
        // Checked after the index has already moved on; returning leaves reading disabled.
        if (mReadDataStreamFunctionUnit == null || mAnalysePresenter == null){
            return;
        }
        // The ID list is queued before the function unit that reads it.
        mAnalysePresenter.putUiReturnDataQueue(uiReturnData);
        mAnalysePresenter.putAnalyseQueue(mReadDataStreamFunctionUnit); //将读数据流功能单元放入执行命令列表中
    }

    protected boolean isReadEnable() {
        return isReadEnable;
    }

    protected void setReadEnable(boolean isReadEnable) {
        this.isReadEnable = isReadEnable;
    }

    //更新数据流数据
    protected void updateDataStreamData(UIShowData uiShowData) {
        if (uiShowData == null) {
            return;
        }
        for (int i = 0; i < uiShowData.getVectorValue().size(); i++) {
            String str = uiShowData.getVectorValue().get(i); //解析数据流
            ParamInfo cParamInfo = Function.analyseParam(str);
            if (cParamInfo.getType() == 0) {
                Vector<Byte> protocolTable = ProtocolDataMap.getProtocolDataByLabel(cParamInfo.getValue());
                ProtocolHeader header = new ProtocolHeader();
                Vector<ProtocolTwoBody> vecTwoData = new Vector<ProtocolTwoBody>();
                if (Function.getTwoDataByProtocolData(protocolTable, header, vecTwoData)) {
                    int size = vecTwoData.size(); // 取出一行数据的长度
                    for (int j = 0; j < size; j++) { // 一行中有多少数据
                        String idData = Function.byteArrayToString(vecTwoData.get(j).getIDData().getVectorValue());
                        String idStatus = Function.byteArrayToString(vecTwoData.get(j).getStateData().getVectorValue());

                        String str_idStatus=Function.changeToStringID(idStatus,FunctionList.getMapStrTable());

                        if (idData.length() == 1) {
                            idData = "000" + idData;
                        }else if(idData.length() == 2){
                            idData = "00" + idData;
                        }else if(idData.length() == 3){
                            idData = "0" + idData;
                        }
                        // Only the first non-heading stream with an equal ID is updated; IDs with
                        // no matching stream are dropped.
                        for (DataStreamInfo info : mDataStreamInfos) {
                            if (info != null) {
                                // True only when the ID is neither "title" nor "group" and equals
                                // idData.
                                if (!(info.getStrID().equals("title") || info.getStrID().equals("group") ||  !info.getStrID().equals(idData))) {
                                    info.setStrValue(str_idStatus);
                                    mDetectorCallBack.updateDataStream(info);
                                    break;
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts leaving the session. If reads are enabled and no fault-code read is due, it stops the
     * poller at once and, when isQuit is true, requests freeze-frame data. Otherwise isExitRequest
     * stays set and the next reply handler does those steps; sessions without data streams finish
     * immediately.
     */
    protected void quitDetector(boolean isQuit) {

        isExitRequest = true; // 设置需要退出的标志
        if (isNoDataStream){
            quitFinish();
            return;
        }
        if (isReadEnable() && !isReadingDtc){ // 是否能读数据流
            cleanReadDataStreamTimerTask(); // 停止数据流读取单元
            setReadEnable(false);
            isExitRequest = false;
            // With isQuit false, as from abortExit, the freeze-frame read and ECU quit are
            // skipped.
            if(isQuit){
                LogUtil.di(TAG,"quitDetector: CCC");
               getRealFreezeFrameDataStream();
            }
        }
    }

    /**
     * Reports the abort code, then ends the session without reading freeze-frame data:
     * quitDetector stops an idle poller and quitFinish does the rest. quitFinish clears
     * isExitRequest, so a reply still in flight re-enables the gate but starts no freeze-frame
     * read.
     */
    public void abortExit(AbortCode code){
        mDetectorCallBack.abortError(code);
        quitDetector(false);
        // With no data streams quitDetector has already finished the session.
        if (!isNoDataStream) {
            quitFinish();
        }
    }

    /**
     * Final teardown shared by the exit paths: clears the session flags, stops the poller and the
     * presenter, deletes the loaded protocol library through ProtocolSo, and reports stopFinish.
     */
    protected void quitFinish() {
        isExitRequest = false;
        isDetecting = false;

        cleanReadDataStreamTimerTask();
        mAnalysePresenter.setStartAnalyse(false);
        mAnalysePresenter.stopAnalyse();
        ProtocolSo.getInstance().deleteSoFile(); // 删除动态库
        mDetectorCallBack.stopFinish();
        LogUtil.di(TAG,"quitFinish: ");
    }

    /**
     * 向汽车电脑发送退出诊断命令
     */
    private void ecuQuitSystem() {
        LogUtil.di(TAG,"ecuQuitSystem: 向汽车电脑发出退出命令, 产生 notiyQuitResult() 的回调 ");
        // If the quit unit or presenter is missing, nothing is queued, so no quit result arrives
        // and quitFinish is not reached from here.
        if (mQuitFunctionUnit != null && mAnalysePresenter != null) {
            mAnalysePresenter.putAnalyseQueue(mQuitFunctionUnit);
        }
    }

    /**
     * Decodes a fault-code reply on a new thread into mRealDtcs, then posts UPDATE_REAL_DTC so the
     * callback gets the list on mHandler's thread. Each code is looked up in the private library,
     * or in the function list's DTC map when the private library is off, then in the public
     * library. Codes found nowhere are shown in P/C/B/U form when isPcbuCode is set.
     */
    private void parseRealDtc(UIShowData uiShowData, final String language) {

        new Thread(new Runnable() {
            @Override public void run() {

                // Cleared on the worker thread, which also empties the list object handed to the
                // callback last time.
                mRealDtcs.clear();
                if (uiShowData != null) {
                    DtcLibXmlParse instance = DtcLibXmlParse.getInstance();
                    for (int i = 0; i < uiShowData.getVectorValue().size(); i++) {
                        String str = uiShowData.getVectorValue().get(i); //解析数据流
                        ParamInfo cParamInfo = Function.analyseParam(str);
                        if (cParamInfo.getType() == 0) {
                            Vector<Byte> protocolTable = ProtocolDataMap.getProtocolDataByLabel(cParamInfo.getValue());
                            // Entries without a protocol table are skipped, and the rest are still
                            // parsed.
                            if (protocolTable == null) {
                                continue;
                            }
                            int tableSize = protocolTable.size();
                            ProtocolHeader header = new ProtocolHeader();
                            Vector<ProtocolTwoBody> vecTwoData = new Vector<ProtocolTwoBody>();
                            if (Function.getTwoDataByProtocolData(protocolTable, header, vecTwoData)) {
                                int size = vecTwoData.size(); // 取出一行数据的长度
                                for (int j = 0; j < size; j++) { // 一行中有多少数据
                                    Dtc dtc = new Dtc();
                                    // IDs are 1-based within each reply entry and restart for each
                                    // entry.
                                    dtc.setId(String.valueOf(j + 1));
                                    String strID = Function.byteArrayToString(vecTwoData.get(j).getIDData().getVectorValue());
                                    dtc.setFaultCode(strID);
                                    Dtc privateDtc = null;
                                    if(instance.usePrivateLibDtc()){
                                        privateDtc = instance.getPrivateLibDtc(strID ,language);
                                    } else {
                                        privateDtc = FunctionList.getMapDTC().get(strID);
                                    }
                                    int type = 0; // 故障码的来源类型, 0 表示私有库的故障码, 1 表示公共库的故障码
                                    // The public library is tried only when the first lookup found
                                    // nothing; a hit there marks the code as type 1.
                                    if (privateDtc == null && instance.usePubicLibDtc()) {
                                        privateDtc = instance.getPublicLibDtc(strID, language);
                                        type = 1;
                                    }
                                    if (privateDtc != null) { // 从库中找到的值才是实在的故障码字串, 才不需要转码
                                        dtc.setFaultCode(privateDtc.getFaultCode());
                                        // A missing or literal "null" description falls back to
                                        // the reserved-code text.
                                        if (TextUtils.isEmpty(privateDtc.getDescription()) || privateDtc.getDescription().equals("null")) {
                                            dtc.setDescription("ISO或SAE预留（各车型定义不一致）");
                                        } else {
                                            dtc.setDescription(privateDtc.getDescription());
                                        }
                                    } else {
                                        // Raw IDs longer than two characters are rewritten, so
                                        // "4123" becomes C, then the hex text of 0x01, then "23".
                                        if (isPcbuCode && strID != null && strID.length() > 2) {
                                            String pcbuCode = changeDtcIdToPcbuStr(strID);
                                            dtc.setFaultCode(pcbuCode); // 转换码
                                        }
                                        // This path never sets the description, so the
                                        // reserved-code text applies unless Dtc supplies its own
                                        // default.
                                        if (TextUtils.isEmpty(dtc.getDescription()) || dtc.getDescription().equals("null")) {
                                            dtc.setDescription("ISO或SAE预留（各车型定义不一致）");
                                        }
                                        type = 0;
                                    }
                                    String strStatus = Function.byteArrayToString(vecTwoData.get(j).getStateData().getVectorValue());
                                    String str_strStatus=Function.changeToStringID(strStatus,FunctionList.getMapStrTable());
                                    dtc.setStatus(str_strStatus);
                                    if (type == 0) {
                                        dtc.setType(0);
                                    } else {
                                        dtc.setType(1);
                                    }
                                    mRealDtcs.add(dtc);
                                }
                            }
                        }
                    }
                }
                // Posted even when nothing was parsed, so an empty list still reaches the
                // callback.
                mHandler.sendEmptyMessage(UPDATE_REAL_DTC);
            }
        }).start();


    }

    /**
     * Turns a raw hex fault ID into letter form. The top two bits of the first byte pick the
     * letter: 0x00–0x3F gives P, 0x40–0x7F gives C, 0x80–0xBF gives B and 0xC0–0xFF gives U. The
     * low six bits are written in hex, and everything after the first two characters is appended
     * unchanged. For "4123", 0x41 is 65, 65/64 is 1 giving C, and 0x41 & 0x3F is 0x01.
     */
    private String changeDtcIdToPcbuStr(String strID) {
        String error = "";
        if (strID == null) {
            return error;
        }
        byte[] bytes = Hex2StrUtils.hexStringToByte(strID);
        // Masking with 0xFF makes the byte unsigned, so dividing by 64 gives 0 to 3.
        int highValue = bytes[0] & 0xFF;
        int mid = highValue / 64;
        char headChar = "PCBU".charAt(mid);
        byte b22 = (byte) ((bytes[0] & 0x3F));
        String lowStr = Hex2StrUtils.toHexString1(b22);
        String result = headChar + lowStr + strID.substring(2);
        return result.toUpperCase();
    }

    /**
     * Queues the freeze-frame read, whose reply arrives as showUIMsg type 2 or the no_freeze_ds
     * dialog. Without the unit or presenter it only reports NOT_STARTED_OR_FINISHED and does not
     * tear the session down.
     */
    protected void getRealFreezeFrameDataStream() {
        if (mFreezeFrameDataStreamFunctionUnit != null && mAnalysePresenter != null) {
            mAnalysePresenter.putAnalyseQueue(mFreezeFrameDataStreamFunctionUnit);// 把读取冻结帧数据流的动作命令放入命令队列中
        } else {
            mDetectorCallBack.abortError(AbortCode.NOT_STARTED_OR_FINISHED);// 诊断未开始或已结束
        }
    }

    /**
     * Builds a fresh list of freeze-frame values: each ID and state pair becomes a DataStreamInfo
     * whose caption, group, range and unit come from the first freeze-frame group defining that
     * ID. The callback always receives the list, which is empty when uiShowData is null or nothing
     * decodes.
     */
    public void parseFreezeFrameDataStream(UIShowData uiShowData) {
        List<DataStreamInfo> freezeFrameDatats = new ArrayList<>();

        if (uiShowData != null) {

            for (int i = 0; i < uiShowData.getVectorValue().size(); i++) {
                String str = uiShowData.getVectorValue().get(i);
                ParamInfo cParamInfo = Function.analyseParam(str);
                if (cParamInfo.getType() == 0) {
                    Vector<Byte> protocolTable = ProtocolDataMap.getProtocolDataByLabel(cParamInfo.getValue());
                    // A missing table stops the loop over the remaining entries, but values
                    // collected so far are still delivered.
                    if (protocolTable == null) {
                        break;
                    }
                    int tableSize = protocolTable.size();

                    ProtocolHeader header = new ProtocolHeader();
                    Vector<ProtocolTwoBody> vecTwoData = new Vector<ProtocolTwoBody>();
                    if (Function.getTwoDataByProtocolData(protocolTable, header, vecTwoData)) {
                        int size = vecTwoData.size(); // 取出一行数据的长度
                        for (int j = 0; j < size; j++) { // 一行中有多少数据
                            DataStreamInfo info = new DataStreamInfo();
                            String code = Function.byteArrayToString(vecTwoData.get(j).getIDData().getVectorValue());
                            info.setStrID(code);

                            DataStream ds = null;
                            Map<String, DataStreamGroup> stringDataStreamGroupMap = FunctionList.getMapFreezeFrameDataStreamGroup();
                            // Groups are searched in key-set order; an ID found in no group keeps
                            // only its ID and value.
                            if (stringDataStreamGroupMap != null) {
                                Set<String> keySet = stringDataStreamGroupMap.keySet();
                                for (String key : keySet) {
                                    DataStreamGroup dataStreamGroup = stringDataStreamGroupMap.get(key);
                                    ds = dataStreamGroup.getMapDataStream().get(code);
                                    if (ds != null) { // 有一个相等, 其它就不可能相等
                                        info.setStrGroup(dataStreamGroup.getStrCaption());
                                        info.setStrCaption(ds.getCaption());
                                        info.setStrMinValue(ds.getMinValue());
                                        info.setStrMaxValue(ds.getMaxValue());
                                        break;
                                    }
                                }
                            }
                            String status = Function.byteArrayToString(vecTwoData.get(j).getStateData().getVectorValue());
                            String str_status=Function.changeToStringID(status,FunctionList.getMapStrTable());
                            if (ds != null) { // 未找到对应的数据流定义时不设置单位
                                info.setStrUnit(ds.getUnit());
                            }
                            info.setStrValue(str_status);
                            freezeFrameDatats.add(info);
                        }

                    }
                }
            }
        }
        mDetectorCallBack.updateRealFreezeFrameDataStream(freezeFrameDatats);
    }

    /**
     * Answers the current dialog with OK by putting a reply of the same type and label, carrying
     * the single value "OK", on the presenter's dialog-result queue.
     */
    private void closeDailogForOk(UIShowData uiShowData){
        UIReturnData uiReturnData = new UIReturnData();
        uiReturnData.setType(uiShowData.getType());
        uiReturnData.setLabel(uiShowData.getLabel());
        Vector<String> resultVector = new Vector<>();
        resultVector.add("OK");
        uiReturnData.setVectorValue(resultVector);
        mAnalysePresenter.getDlgResultDataQueue().put(uiReturnData);
    }

    /**
     * Reacts to VCI link state codes. 1 posts a firmware update check to mHandler, and 2 or 0 stop
     * any running update, abort an active session and forward the state. 5 only stops a running
     * update without forwarding it; every other code, 4 included, is forwarded unchanged.
     */
    public void updateVciConnectedState(int state) {

        if (state == 1){ //判断 Vci 有没有版本更新, 在线更新
            // Posted rather than called, so startVciUpdate runs on mHandler's thread.
            mHandler.sendEmptyMessage(CHECK_UPDATE_VCI);
        } else if(state == 2 || state == 0){
            if(VciUpdate.getInstance().isUpdating()){ //停止升级
                VciUpdate.getInstance().disconnect();
            }
            if (isDetecting){
                abortExit(AbortCode.VCI_DISCONNECTED);
            }
            mDetectorCallBack.updateVciConnectedState(state); //更新 VCI 连接状态
        } else if (state == 5) {
            if(VciUpdate.getInstance().isUpdating()){ //停止升级
                VciUpdate.getInstance().disconnect();
            }
        } else if (state == 4) {
            mDetectorCallBack.updateVciConnectedState(state); //更新 VCI 连接状态
        } else {
            mDetectorCallBack.updateVciConnectedState(state); //更新 VCI 连接状态
        }
    }

    /**
     * A finished firmware update is reported to the callback as state 1.
     */
    @Override public void vciUpdateSuccess() {

        mDetectorCallBack.updateVciConnectedState(1); //更新 VCI 连接状态
    }

    /**
     * Loads the firmware list from the IMS_HJG folder under the VCI data path, then starts an
     * update over the current Bluetooth data transfer. Progress is shown on activity, auto-connect
     * is off, and this object receives the result.
     */
    private void startVciUpdate() {
        VciUpdate vciUpdate = VciUpdate.getInstance();
        String path = WorkPath.mVciDataPath + "IMS_HJG";
        List<VciFirmware> firmwares = VciFirmwareManager.getFirmwares(path);
        vciUpdate.setShowProgressContext(activity)
                .setDataTransfer(BluetoothConnect.getInstance().getDataTransfer())
                .setFirmwares(firmwares)
                .setAutoConnect(false)
                .setUpateResult(this)
                .startVciUpdate(false);
    }


    /**
     * Protocol codes indexed by number: index n holds n as two digits for 1 to 45, index 0 is
     * empty, and each non-empty code is a key selectProtocol accepts.
     */
    public static final String[] mProtocolData =  {
            "", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18",
            "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32", "33", "34", "35", "36", "37",
            "38", "39", "40", "41", "42", "43", "44", "45"};

    /**
     * Maps a two-digit protocol code to its caption; unknown codes give an empty string, and a
     * null code throws because a switch on a String dereferences it.
     */
    protected static String selectProtocol(String code) {
        String str = "";
        switch (code) {
            case "01":
                str = "OBD\u2161 ISO 14230-4 KWP快速协议";
                break;
            case "02":
                str = "OBD\u2161 ISO 15765-4 CAN(11 500K)";
                break;
            case "03":
                str = "OBD\u2161 ISO 14230-4 KWP地址协议";
                break;
            case "04":
                str = "OBD\u2161 SAE J1850 PWM（脉宽调制）协议";
                break;
            case "05":
                str = "OBD\u2161 SAE J1850 VPW协议";
                break;
            case "06":
                str = "OBD\u2161 ISO 9141-2 ISO地址协议";
                break;
            case "07":
                str = "OBD\u2161 SAE J1939 协议";
                break;
            case "08":
                str = "OBD\u2161 ISO 15765-4 CAN总线";
                break;
            case "09":
                str = "OBD\u2161 ISO 14230-4 KWP协议";
                break;
            case "10":
                str = "ISO 14230-4 KWP快速协议";
                break;
            case "11":
                str = "ISO 27145(29bit 250K CAN)";
                break;
            case "12":
                str = "ISO 15765(29bit 250K CAN)";
                break;
            case "13":
                str = "ISO 27145(11bit 250K CAN)";
                break;
            case "14":
                str = "ISO 15765(11bit 250K CAN)";
                break;
            case "15":
                str = "ISO 27145(29bit 500K CAN)";
                break;
            case "16":
                str = "ISO 15765(29bit 500K CAN)";
                break;
            case "17":
                str = "ISO 27145(11bit 500K CAN)";
                break;
            case "18":
                str = "ISO 15765(11bit 500K CAN)";
                break;
            case "19":
                str = "SAE J1939";
                break;
            case "20":
                str = "ISO 14230-4 KWP地址协议";
                break;
            case "21":
                str = "SAE J1850(PWM)";
                break;
            case "22":
                str = "SAE J1850(VPW)";
                break;
            case "23":
                str = "ISO 9141-2 ISO地址协议";
                break;
            case "24":
                str = "ISO CAN总线协议";
                break;
            case "25":
                str = "SAE J1939协议";
                break;
            case "26":
                str = "ISO 15765 CAN协议";
                break;
            case "27":
                str = "ISO CAN总线";
                break;
            case "28":
                str = "ISO 27145(29bit 250K CAN)协议";
                break;
            case "29":
                str = "ISO 15765(29bit 250K CAN)协议";
                break;
            case "30":
                str = "ISO 27145(11bit 250K CAN)协议";
                break;
            case "31":
                str = "ISO 15765(11bit 250K CAN)协议";
                break;
            case "32":
                str = "ISO 27145(29bit 500K CAN)协议";
                break;
            case "33":
                str = "ISO 15765(29bit 500K CAN)协议";
                break;
            case "34":
                str = "ISO 27145(11bit 500K CAN)协议";
                break;
            case "35":
                str = "ISO 15765(11bit 500K CAN)协议";
                break;
            case "36":
                str = "OBD\u2161 ISO 15765-4 CAN(29 500K)";
                break;
            case "37":
                str = "OBD\u2161 ISO 15765-4 CAN(11 250K)";
                break;
            case "38":
                str = "OBD\u2161 ISO 15765-4 CAN(29 250K)";
                break;
            case "39":
                str = "OBD\u2161 ISO 27145-4 CAN(11 500K)";
                break;
            case "40":
                str = "OBD\u2161 ISO 27145-4 CAN(29 500K)";
                break;
            case "41":
                str = "OBD\u2161 ISO 27145-4 CAN(11 250K)";
                break;
            case "42":
                str = "OBD\u2161 ISO 27145-4 CAN(29 250K)";
                break;
            case "43":
                str = "SAE J1939其他";
                break;
            case "44":
                str = "OBD\u2161 ISO 13400 协议";
                break;
            case "45":
                str = "ISO 13400 协议";
                break;
        }

        return str;
    }

    /**
     * Two-digit code set in scanFinish, or empty when the caption is unknown or there is no
     * activation path.
     */
    public String getVehicleProtocol() {
        return vehicleProtocol;
    }

    /**
     * Maps the activation path's caption back to a two-digit protocol code by exact match; a null
     * path or caption, or an unlisted caption, gives an empty code. Some accepted captions, such
     * as the numbered CAN总线协议 variants, differ from the text selectProtocol returns for the same
     * code, so the two tables are not plain inverses.
     */
    private void setVehicleProtocol(ActivateFunctionPath str) {
        // A null path leaves value empty, which falls through to the default branch.
        String value = "";
        if(str != null){
            value = str.getCaptionStr();
        }
        if(value == null){
            vehicleProtocol = "";
            return;
        }
        switch (value){
            case "ISO CAN总线":
                vehicleProtocol = "27";
                break;
            case "OBD\u2161 ISO 15765-4 CAN总线":
                vehicleProtocol = "08";
                break;
            case "ISO 15765(11bit 500K CAN)":
                vehicleProtocol = "18";
                break;
            case "ISO 9141-2 ISO地址协议":
                vehicleProtocol = "23";
                break;
            case "ISO 27145(29bit 250K CAN)":
                vehicleProtocol = "11";
                break;
            case "ISO 15765(11bit 500K CAN)协议":
                vehicleProtocol = "35";
                break;
            case "ISO 15765(11bit 250K CAN)协议":
                vehicleProtocol = "31";
                break;
            case "OBD\u2161 ISO 14230-4 KWP协议":
                vehicleProtocol = "09";
                break;
            case "ISO 15765(11bit 250K CAN)":
                vehicleProtocol = "14";
                break;
            case "ISO CAN总线协议":
                vehicleProtocol = "24";
                break;
            case "ISO 14230-4 KWP地址协议":
                vehicleProtocol = "20";
                break;
            case "SAE J1939其他":
                vehicleProtocol = "43";
                break;
            case "SAE J1939协议":
                vehicleProtocol = "25";
                break;
            case "ISO 14230-4 KWP快速协议":
                vehicleProtocol = "10";
                break;
            case "OBD\u2161 ISO 15765-4 CAN总线协议1":
                vehicleProtocol = "02";
                break;
            case "OBD\u2161 ISO 15765-4 CAN总线协议2":
                vehicleProtocol = "36";
                break;
            case "OBD\u2161 ISO 15765-4 CAN总线协议3":
                vehicleProtocol = "37";
                break;
            case "OBD\u2161 ISO 15765-4 CAN总线协议4":
                vehicleProtocol = "38";
                break;
            case "SAE J1939":
                vehicleProtocol = "19";
                break;
            case "OBD\u2161 ISO 14230-4 KWP地址协议":
                vehicleProtocol = "03";
                break;
            case "OBD\u2161 ISO 14230-4 KWP快速协议":
                vehicleProtocol = "01";
                break;
            case "ISO 15765(29bit 500K CAN)":
                vehicleProtocol = "16";
                break;
            case "OBD\u2161 SAE J1850 VPW协议":
                vehicleProtocol = "05";
                break;
            case "ISO 27145(11bit 500K CAN)协议":
                vehicleProtocol = "34";
                break;
            case "OBD\u2161 ISO 9141-2 ISO地址协议":
                vehicleProtocol = "06";
                break;
            case "ISO 27145(11bit 250K CAN)协议":
                vehicleProtocol = "30";
                break;
            case "OBD\u2161 ISO 13400 协议":
                vehicleProtocol = "44";
                break;
            case "ISO 27145(11bit 500K CAN)":
                vehicleProtocol = "17";
                break;
            case "OBD\u2161 SAE J1939 协议":
                 vehicleProtocol = "07";
                break;
            case "ISO 15765(29bit 500K CAN)协议":
                 vehicleProtocol = "33";
                break;
            case "ISO 13400 协议":
                  vehicleProtocol = "45";
                break;
            case "ISO 15765(29bit 250K CAN)协议":
                  vehicleProtocol = "29";
                break;
            case "ISO 15765(29bit 250K CAN)":
                  vehicleProtocol = "12";
                break;
            case "OBD\u2161 ISO 27145-4 CAN总线协议1":
                vehicleProtocol = "39";
                break;
            case "OBD\u2161 ISO 27145-4 CAN总线协议2":
                vehicleProtocol = "40";
                break;
            case "OBD\u2161 ISO 27145-4 CAN总线协议3":
                vehicleProtocol = "41";
                break;
            case "OBD\u2161 ISO 27145-4 CAN总线协议4":
                vehicleProtocol = "42";
                break;
            case "ISO 27145(11bit 250K CAN)":
                vehicleProtocol = "13";
                break;
            case "ISO 27145(29bit 500K CAN)协议":
                 vehicleProtocol = "32";
                break;
            case "OBD\u2161 SAE J1850 PWM（脉宽调制）协议":
                vehicleProtocol = "04";
                break;
            case "ISO 27145(29bit 250K CAN)协议":
                vehicleProtocol = "28";
                break;
            case "ISO 15765 CAN协议":
                 vehicleProtocol = "26";
                break;
            case "SAE J1850(PWM)":
                vehicleProtocol = "21";
                break;
            case "SAE J1850(VPW)":
                vehicleProtocol = "22";
                break;
            case "ISO 27145(29bit 500K CAN)":
                 vehicleProtocol = "15";
                break;
            default:
                 vehicleProtocol = "";
                break;
        }
    }


}
