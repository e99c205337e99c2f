/*
 * Reads live vehicle speed through the diagnostic analysis pipeline. readRealTimeSpeed parses the
 * program's string table and main scan XML filtered to speed data streams, initialises the
 * protocol configs, then finds the speed monitor's menu function and queues it on the inherited
 * analyse presenter. UI messages of type 3 and 4 go to ParseSpeedFromDataStream, which reports
 * each value to realTimeDateStream and the final list to parseDataStreamInfoSuccess. Numeric
 * values are posted through SpeedHandler, which forwards them to the caller's realTimeSpeed. The
 * other parse callbacks are no-ops.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.active.views.IScanActionEcuCallback;
import com.jallalor.mds.sdk.base.BaseFunctionPresenter;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.diagnosis.datastream.ParseSpeedFromDataStream;
import com.jallalor.mds.sdk.isuzuj3.EngineControlInfo;
import com.jallalor.mds.sdk.model.DataStreamInfo;
import com.jallalor.mds.sdk.model.ECUInfo;
import com.jallalor.mds.sdk.protocol.ProtocolConfigInit;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.scan.bean.AnCheEcuInfo;
import com.jallalor.mds.sdk.scan.bean.DataInfo;
import com.jallalor.mds.sdk.scan.bean.DtcInfo;
import com.jallalor.mds.sdk.scan.bean.ScanFreezeFrameDataStreamInfo;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.MainScanMenu;
import com.jallalor.mds.sdk.xml.model.SpeedMonitor;
import com.jallalor.mds.sdk.xml.model.StrTable;
import com.jallalor.mds.sdk.xml.parser.ScanMainXmlParse;
import com.jallalor.mds.sdk.xml.parser.StrTableParse;

import java.util.List;
import java.util.Map;

public class ReadCarSpeedPresenter extends BaseFunctionPresenter implements IParseRealTimeDataStreamCallback,
        IScanActionEcuCallback {
    private IReadCarSpeedPresenter mCallBack;
    private ParseSpeedFromDataStream mReadSpeedFromDataStream;

    /**
     * Message code for one speed reading posted to mHandler.
     */
    private static final int REAL_SPEED = 0;

    private Handler mHandler = new SpeedHandler(this);

    public ReadCarSpeedPresenter(Activity activity, IReadCarSpeedPresenter callBack) {
        mCallBack = callBack;
        mReadSpeedFromDataStream = new ParseSpeedFromDataStream(activity, this);
    }

    @Override
    public void showUIMsg(UIShowData showdata) {
        // Only types 3 and 4 are forwarded; other types are ignored.
        if (showdata.getType() == 3) {
            mReadSpeedFromDataStream.parseDataStream(showdata);
        } else if (showdata.getType() == 4) {
            mReadSpeedFromDataStream.showDataStreamData(showdata);
        }
    }

    @Override
    public void parseError(String errMsg) {
        mCallBack.readSpeedError(errMsg);
    }

    public void readRealTimeSpeed(String path, String configFlavor) {
        // Set before anything is queued so that ECU action results reach this presenter.
        mAnalysePresenter.setScanActionEcuCallback(this);
        parseEcuMainInfo(path, configFlavor);
        // 初始化协议解析配置文件
        initProtocolConfig();
        // The lookups below read FunctionList after the parse and protocol init above have run.
        SpeedMonitor clazz = FunctionList.getSpeedMonitor();
        if (null != clazz) {
            String menuId = clazz.getScanMenuId();
            // Stays empty when no menu id matches the speed monitor's scan menu id. If no function
            // unit is then found, nothing is queued and no error is reported.
            String mfunction = "";
            for (MainScanMenu sm : FunctionList.getMainScanMenuList()) {
                if (null != sm.getId() && sm.getId().equals(menuId)) {
                    mfunction = sm.getFunction();
                    break;
                }
            }

            FunctionUnit funitionUnit = FunctionList.GetFunctionUnitById(mfunction);
            if (funitionUnit != null) {
                mAnalysePresenter.setFunctionId(menuId);
                mAnalysePresenter.putAnalyseQueue(funitionUnit);
            }
        } else {
            // An error is reported only when no speed monitor is configured.
            mCallBack.readSpeedError("配置信息错误");
        }
    }

    /**
     * Clears ProtocolDataMap before parsing so no data from an earlier program remains. Parsing
     * runs in data-stream mode with the given flavor and the string table, whose decryption
     * follows DebugState. filerSpeedDataStreamLib runs last, on the parsed result.
     */
    private void parseEcuMainInfo(String strFile, String buildType) {
        Map<String, StrTable> mStrTable;
        mStrTable = StrTableParse.parse(strFile, "StrTable.txt",
                DebugState.getInstance().isEncrypted());
        // 清空缓存
        ProtocolDataMap.clear();

        ScanMainXmlParse mEcuMain = new ScanMainXmlParse();
        mEcuMain.setReadDataStream(true);
        // 设置车型对应的分支信息
        mEcuMain.setBuildConfigFlavor(buildType);
        mEcuMain.setStrTable(mStrTable);
        mEcuMain.parseScanMain(strFile);
        mEcuMain.filerSpeedDataStreamLib();
    }

    /**
     * 初始化协议配置文件
     */
    private void initProtocolConfig() {
        ProtocolConfigInit.InitCommand();
        ProtocolConfigInit.InitDTCConfig();
        ProtocolConfigInit.InitFreezeDTCConfig();
        ProtocolConfigInit.InitFreezeDSConfig();
        ProtocolConfigInit.InitECUInformationFormula();
        ProtocolConfigInit.InitFreezeFrameDSFormula();
    }

    public void stopReadSpeed() {
        mReadSpeedFromDataStream.stop();
    }

    @Override
    public void realTimeDateStream(DataStreamInfo info) {
        String strSpeed = info.getStrValue();
        // Only unsigned numbers pass, such as "40" or "40.5"; null, "" or "-3" are dropped without
        // notice.
        if (null != strSpeed && strSpeed.matches("^[0-9]+(.[0-9]+)?$")) {
            Message msg = mHandler.obtainMessage();
            msg.what = REAL_SPEED;
            msg.obj = strSpeed;
            // Delivered 50 ms later through SpeedHandler rather than calling the callback directly
            // from this method.
            mHandler.sendMessageDelayed(msg, 50);
        }
    }

    @Override
    public void parseDataStreamInfoSuccess(List<DataStreamInfo> list) {
        LogUtil.de("TAG", "ReadRealTimeFinish()");
        // A null or empty final list is reported as an error; otherwise the caller is told that
        // reading has ended.
        if (null == list || list.size() == 0) {
            mCallBack.readSpeedError("未匹配到转速数据流");
        } else {
            mCallBack.exitReadSpeed();
        }
    }

    @Override
    public void parseVersionInfoDataSuccess(DataInfo dataInfo) {

    }

    @Override
    public void parseFreezeFrameInfoSuccess(List<DataInfo> dataInfos) {

    }

    @Override
    public void parseOnBoardTestSuccess(List<EngineControlInfo> infoList) {

    }

    @Override
    public void parseFreezeFrameDataStreamInfoSuccess(ScanFreezeFrameDataStreamInfo dataStreamInfo) {

    }

    @Override
    public void parseAnCheVersionInfoDataSuccess(AnCheEcuInfo anCheSysInfo) {

    }

    @Override
    public void parseDtcInfoSuccess(DtcInfo dtcInfo) {

    }

    @Override
    public void parseFrameDtcInfoSuccess(DtcInfo dtcInfo, String dataId, String dataName) {

    }

    @Override
    public void parseEcuInfoSuccess(List<ECUInfo> list) {

    }

    @Override
    public void parseDataProcess(int currentCount, int totalCount) {

    }

    @Override
    public void notifyActiveResult(UIShowData retData) {

    }

    /**
     * Forwards REAL_SPEED messages to the presenter's callback.
     */
    private static class SpeedHandler extends BaseHandler<ReadCarSpeedPresenter> {
        /**
         * Field initialisers run after super(ref), so getRef() already returns the presenter
         * passed in.
         */
        private final ReadCarSpeedPresenter mRef = getRef();

        SpeedHandler(ReadCarSpeedPresenter ref) {
            super(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == REAL_SPEED) {
                String strSpeed = (String) msg.obj;
                mRef.mCallBack.realTimeSpeed(strSpeed);
            }
        }
    }
}
