/*
 * Loads a diagnostic configuration on mThreadPool and reports progress to the view through
 * LoadHandler. startLoad posts LOADING and then runs a task. That task resets the global protocol
 * and function-list state, parses VCICfg.xml, picks the function unit at the given position and
 * calls ProtocolSo.loadSo. It then runs the ProtocolConfigInit steps and loads a string table. The
 * results are stored in fields that the handler reads when it delivers LOAD_SUCCESS. A null parse,
 * a false from loadSo, or any exception posts LOAD_FAILED instead.
 */
package com.jallalor.mds.sdk.active.presenter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.jallalor.mds.sdk.active.views.ILoadVciConfigView;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.protocol.ProtocolConfigInit;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolSo;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.utils.SystemActivationDecrypt;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.ConfigResourceStruct;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.VCICfg;
import com.jallalor.mds.sdk.xml.parser.StrTableParse;
import com.jallalor.mds.sdk.xml.parser.VCICfgXmlParse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 加载VCICongig配置文件
 */

public class LoadVciConfigPresenter extends BasePresenter {

    /**
     * The message codes handled by LoadHandler.
     */
    private static final int LOADING = 0, LOAD_SUCCESS = 1, LOAD_FAILED = 2;
    private LoadHandler mLoadHandler = new LoadHandler(this);
    private ILoadVciConfigView mLoadVciCinfigView;
    private Context mContext;
    private String mDiagnosisProgramPath;
    private String mActivePath;
    private int mCurrentActiveMethod;
    private VCICfg mVciCfg;
    private FunctionUnit mFunctionUnit;
    private String mQuitFunction;
    /**
     * Read inside loadVciConfig on the worker thread, so it must be set before startLoad to apply
     * to that load.
     */
    private boolean isOBDFastTest=false;

    public LoadVciConfigPresenter(ILoadVciConfigView vciConfigLoadView) {
        this.mContext  = vciConfigLoadView.getActivity();
        this.mLoadVciCinfigView = vciConfigLoadView;
    }

    /**
     * 开始加载VciCongig配置文件
     *
     * @param programPath 诊断程序路径
     * @param activePath  激活菜单路径
     * @param position    功能列表位置
     */
    public void startLoad(final String programPath, final String activePath, final int position) {
        // Sent before the task is queued, so the view shows loading even while an earlier load
        // still holds the lock.
        mLoadHandler.sendEmptyMessage(LOADING);
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Loads run one at a time, each with the arguments of its own startLoad call.
                synchronized (LoadVciConfigPresenter.class) {
                    // The fields are written inside the lock because loadVciConfig and the handler
                    // read them instead of taking parameters.
                    mDiagnosisProgramPath = programPath;
                    mActivePath = activePath;
                    mCurrentActiveMethod = position;
                    loadVciConfig(position);
                }
            }
        });
    }

    /**
     * 加载VciCongig配置文件
     *
     * @param position 功能列表位置
     */
    private void loadVciConfig(int position) {
        try {
            // The global state is reset before parsing, so a failed load leaves nothing from an
            // earlier load behind.
            SystemActivationDecrypt.getInstance().initEncryptState(mDiagnosisProgramPath);
            ProtocolDataMap.protocolDataMap = new HashMap<>();
            ProtocolDataMap.clear();
            ProtocolDataMap.clearActive();
            FunctionList.init();   //清空数据
            clearFunctionList();    //清空数据

            VCICfgXmlParse vciCfgParse = new VCICfgXmlParse();
            // the string table path is resolved against the active path as it was before the folder is appended
            String rootActivePath = mActivePath;
            mVciCfg = vciCfgParse.parse(mActivePath + File.separator + "VCICfg.xml");
            if (mVciCfg != null) {
                //OBD快速测试配置参数修改
                if (isOBDFastTest()){
                    Map<String,ConfigResourceStruct> mMapProtocols=mVciCfg.getMapProtocols();
                    for(Map.Entry<String,ConfigResourceStruct> mapProtocols:mMapProtocols.entrySet()){
                        // Sets element 3 of each protocol's config list to "1". A list with fewer
                        // than four entries throws, and the catch below turns that into
                        // LOAD_FAILED.
                        mapProtocols.getValue().GetConfigList().set(3,"1");
                    }
                }
                // An out-of-range position throws and ends as LOAD_FAILED.
                mFunctionUnit = mVciCfg.getFunctionUintList().get(position);
                String activeFolder = mFunctionUnit.getEcuActivate().getFilePath();
                Config.System_PATH = mActivePath + File.separator + activeFolder + File.separator;
                // The active path now ends in a separator: "/a" with folder "F" becomes "/a/F/".
                // Config.System_PATH gets the same value.
                mActivePath = mActivePath + File.separator + activeFolder + File.separator;
                AnalysePresenter.getmInstance().setFunctionPath(mActivePath);
                // A false result stops the load before any ProtocolConfigInit step runs.
                if (!ProtocolSo.getInstance().loadSo(mVciCfg, mDiagnosisProgramPath, mActivePath)) {
                    mLoadHandler.sendEmptyMessage(LOAD_FAILED);
                    return;
                }
            }
            if (mVciCfg != null) {
                ProtocolConfigInit.InitProcessFunctionCfgs(mVciCfg);
                ProtocolConfigInit.InitVCIParamConfig(mVciCfg);
                ProtocolConfigInit.InitIdleLinksCfg(mVciCfg);
                ProtocolConfigInit.InitActiveParam(mVciCfg);
                ProtocolConfigInit.InitProtocolCfg(mVciCfg);
                ProtocolConfigInit.InitSecurityAccessConfig(mVciCfg);

                mQuitFunction = mFunctionUnit.getEcuActivate().getQuitFunction();
                // A configured table path is resolved against rootActivePath: "/a" with "T/s.txt"
                // gives "/a/T/s.txt" before parsePath. Otherwise StrTable.txt is read from the
                // extended active path.
                if (!TextUtils.isEmpty(mFunctionUnit.getEcuActivate().getStrTablePath())) {
                    String path = rootActivePath + File.separator + mFunctionUnit.getEcuActivate().getStrTablePath();
                    path = FileUtil.parsePath(path);
                    FunctionList.setMapStrTable(StrTableParse.parse(path, "", DebugState.getInstance().isEncrypted()));
                } else {
                    FunctionList.setMapStrTable(StrTableParse.parse(mActivePath, "StrTable.txt", DebugState.getInstance().isEncrypted()));
                }
                // Posted only after every field the handler reads has been assigned.
                mLoadHandler.sendEmptyMessage(LOAD_SUCCESS);
            } else {
                mLoadHandler.sendEmptyMessage(LOAD_FAILED);
            }
        } catch (Exception ex) {
            mLoadHandler.sendEmptyMessage(LOAD_FAILED);
            ex.printStackTrace();
        }
    }

    /**
     * 清空数据
     */
    private void clearFunctionList() {
        FunctionList.getMapMenu().clear();
        FunctionList.getMapDataStreamGroup().clear();
        FunctionList.getMapDTC().clear();
        FunctionList.getMapECUInformation().clear();
        FunctionList.getMapFunction().clear();
        FunctionList.getMapStrTable().clear();
    }

    /**
     * Turns the message codes into view calls. It takes the presenter once from getRef in the
     * constructor.
     */
    private static class LoadHandler extends BaseHandler<LoadVciConfigPresenter> {

        LoadVciConfigPresenter mPresenter;

        LoadHandler(LoadVciConfigPresenter presenter) {
            super(presenter);
            mPresenter = getRef();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOADING:
                    mPresenter.mLoadVciCinfigView.showLoadingVciConfig();
                    break;
                case LOAD_SUCCESS:
                    // Passes the unit chosen by position and the extended active path, not the one
                    // given to startLoad.
                    mPresenter.mLoadVciCinfigView.loadVciConfigSuccess(mPresenter.mVciCfg, mPresenter.mFunctionUnit, mPresenter.mQuitFunction, mPresenter.mActivePath);
                    break;
                case LOAD_FAILED:
                    mPresenter.mLoadVciCinfigView.loadVciConfigFailed();
                    break;
                default:

                    break;
            }
        }
    }


    public boolean isOBDFastTest() {
        return isOBDFastTest;
    }

    public void setOBDFastTest(boolean OBDFastTest) {
        isOBDFastTest = OBDFastTest;
    }
}
