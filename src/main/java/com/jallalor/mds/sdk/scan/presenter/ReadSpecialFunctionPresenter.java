/*
 * Reads two special functions one after another for a country and brand: the immobiliser key
 * number, then TPMS. SpecialHandler drives a message chain: LOAD_IMMO runs a background database
 * lookup, READ_IMMO activates the ECU function and parses its JSON, LOAD_TPM and READ_TPM repeat
 * the same for TPMS, and the chain ends with callbackResult. Each lookup runs on a new
 * single-thread executor and posts its path back to the handler. A missing path or an ECU error
 * skips to the next step, so the callback receives a SpecialFunctionResult holding only the parts
 * that were read. The IAnalyseView methods are empty apart from the activity and shared-file
 * getters.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.active.views.IAnalyseView;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.feedback.DiagnoseLogManager;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.scan.bean.ImmoInfo;
import com.jallalor.mds.sdk.scan.bean.SpecialFunctionResult;
import com.jallalor.mds.sdk.scan.bean.TpmsInfo;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.vin.VciDBManager;
import com.jallalor.mds.sdk.vin.bean.SpecialFunctionPath;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReadSpecialFunctionPresenter implements IAnalyseView {
    // 特殊功能id
    public static final String SPECIAL_ID_KEY_NUMBER = "key_number";
    public static final String SPECIAL_ID_TPMS = "tpms";

    // 特殊功能读取数据标示
    private static final String FUNCTION_LABEL_READ_KEY_NUM = "IMSJCZ_Read_KEYNUM";
    private static final String FUNCTION_LABEL_READ_TPMS = "IMSJCZ_Read_TPMS";

    /**
     * Message codes for the handler chain, in the order they normally run: 0, 2, 1, 3.
     */
    private static final int LOAD_IMMO_FUNCTION_PATH = 0;
    private static final int LOAD_TPM_FUNCTION_PATH = 1;
    private static final int READ_IMMO_FUNCTION_INFO = 2;
    private static final int READ_TPM_FUNCTION_INFO = 3;

    private final Handler mHandler = new SpecialHandler(this);

    private DiagnoseLogManager mDiagnoseLogManager;
    private String mCountry;
    private String mBrand;
    private Activity mActivity;
    private SharedFileUtils mSharedFileUtils;
    private IReadSpecialFunctionCallback mCallback;

    /**
     * Collects the results of one run; a new instance is created on each
     * readSpecialInfoByCountryBrand call.
     */
    private SpecialFunctionResult mSpecialFunctionResult;

    private ActivateEcuPresenter mActivateEcuPresenter;

    public ReadSpecialFunctionPresenter(DiagnoseLogManager diagnoseLogManager) {
        mDiagnoseLogManager = diagnoseLogManager;
    }

    /**
     * 根据国家、品牌查询出特殊功能的路径，逐个读取对应的特殊功能信息
     *
     * @param activity       上下文
     * @param sharedFileUtil 文件管理工具类
     * @param country        国家类型
     * @param brand          车型品牌
     */
    public void readSpecialInfoByCountryBrand(Activity activity, SharedFileUtils sharedFileUtil,
                                              String country, String brand, IReadSpecialFunctionCallback callback) {
        mCallback = callback;
        mActivity = activity;
        mCountry = country;
        mBrand = brand;
        mSharedFileUtils = sharedFileUtil;
        mSpecialFunctionResult = new SpecialFunctionResult();
        // Created before the empty check, so it exists even when the run finishes at once.
        mActivateEcuPresenter = new ActivateEcuPresenter(activity, this, mDiagnoseLogManager);
        // Without a country or brand nothing is looked up, and the caller receives an empty
        // result.
        if (TextUtils.isEmpty(mCountry) || TextUtils.isEmpty(mBrand)) {
            callbackResult();
            return;
        }
        // 使用消息队列串行执行特殊功能，开始获取列表
        mHandler.sendEmptyMessage(LOAD_IMMO_FUNCTION_PATH);
    }

    /**
     * 加载防盗特殊功能路径
     */
    private void loadImmoFunctionPath() {
        // The database query runs off the handler's thread. shutdown() lets the submitted task
        // finish and then ends the executor's thread.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> {
            // A null path becomes a null parcelable, which the handler treats as "skip to TPMS".
            SpecialFunctionPath functionPath = VciDBManager.getIMMOActivePaths(mCountry, mBrand);
            ActivateFunctionPath immoFunction = formatFunctionPathInfo(functionPath);
            Bundle bundle = new Bundle();
            // The key must match the one SpecialHandler reads.
            bundle.putParcelable("active_path", immoFunction);
            Message functionMessage = mHandler.obtainMessage();
            functionMessage.setData(bundle);
            functionMessage.what = READ_IMMO_FUNCTION_INFO;
            mHandler.sendMessage(functionMessage);
        });
        executorService.shutdown();
    }

    /**
     * 加载轮胎压力特殊功能路径
     */
    private void loadTpmsFunctionPath() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> {
            // Same flow as the immobiliser lookup; a null path here ends the run with the results
            // read so far.
            SpecialFunctionPath functionPath = VciDBManager.getTPMActivePaths(mCountry, mBrand);
            ActivateFunctionPath tpmsFunction = formatFunctionPathInfo(functionPath);
            Bundle bundle = new Bundle();
            bundle.putParcelable("active_path", tpmsFunction);
            Message functionMessage = mHandler.obtainMessage();
            functionMessage.setData(bundle);
            functionMessage.what = READ_TPM_FUNCTION_INFO;
            mHandler.sendMessage(functionMessage);
        });
        executorService.shutdown();
    }

    /**
     * 将数据库中对象的特殊功能路径实例转换为一般特殊功能路径实例
     *
     * @param functionPath 数据库中存储的特殊功能路径实例
     * @return 从数据库中查询出的特殊实例转换为一般的特殊功能路径实例
     */
    private ActivateFunctionPath formatFunctionPathInfo(SpecialFunctionPath functionPath) {
        // Copies the id, active path, label, diagnose type, function type, country and brand; null
        // input gives null.
        if (functionPath != null) {
            ActivateFunctionPath activateFunctionPath = new ActivateFunctionPath();
            activateFunctionPath.setSpecialFunctionId(functionPath.getId());
            activateFunctionPath.setActionPath(functionPath.getActivePath());
            activateFunctionPath.setSpecialLabel(functionPath.getLabel());
            activateFunctionPath.setDiagnoseType(functionPath.getDiagnoseType());
            activateFunctionPath.setFunctionType(functionPath.getFunctionType());
            activateFunctionPath.setCountry(functionPath.getCountry());
            activateFunctionPath.setBrand(functionPath.getBrand());
            return activateFunctionPath;
        }
        return null;
    }

    /**
     * 读取对应的特殊功能信息
     *
     * @param activateFunctionPath 特殊功能执行路径
     */
    private void actionReadInfo(ActivateFunctionPath activateFunctionPath) {
        // Runs the function's action path against the diagnosis program at the path stored in
        // MMKV; the outcome arrives in one of the callbacks below.
        mActivateEcuPresenter.activateSpecialEcu(MMKVUtils.INSTANCE.getDiagnosisProgramPath(),
                activateFunctionPath, new IExecuteEcuCallback() {
                    @Override
                    public void executeProgress(int progress, String msg) {
                        Log.e("TAG", "executeProgress : " + msg);
                    }

                    @Override
                    public void executeEcuSuccess(int ecuSize, Object object) {
                        // The special function id decides which protocol label is read and which
                        // step follows.
                        switch (activateFunctionPath.getSpecialFunctionId()) {
                            case SPECIAL_ID_KEY_NUMBER:
                                // 获取key_number的值
                                String keyNumJson = Function.analyseJsonFromProtocol(FUNCTION_LABEL_READ_KEY_NUM);
                                LogUtil.de("TAG", "keyNumJson : " + keyNumJson);
                                if (!TextUtils.isEmpty(keyNumJson)) {
                                    // A parse result is stored even when null; the function type
                                    // is set only on a non-null object.
                                    ImmoInfo immoInfo = GsonUtils.fromJson(keyNumJson, ImmoInfo.class);
                                    if (immoInfo != null) {
                                        immoInfo.setFunction(activateFunctionPath.getFunctionType());
                                    }
                                    mSpecialFunctionResult.setImmoInfo(immoInfo);
                                }
                                // The function is quit before TPMS is started, so that both steps
                                // don't run at once.
                                mActivateEcuPresenter.onQuitFunction();
                                mHandler.sendEmptyMessage(LOAD_TPM_FUNCTION_PATH);
                                break;
                            case SPECIAL_ID_TPMS:
                                String tpmsJson = Function.analyseJsonFromProtocol(FUNCTION_LABEL_READ_TPMS);
                                LogUtil.de("TAG", "tpmsJson : " + tpmsJson);
                                if (!TextUtils.isEmpty(tpmsJson)) {
                                    TpmsInfo tpmsInfo = GsonUtils.fromJson(tpmsJson, TpmsInfo.class);
                                    if (tpmsInfo != null) {
                                        tpmsInfo.setFunction(activateFunctionPath.getFunctionType());
                                    }
                                    mSpecialFunctionResult.setTpmsInfo(tpmsInfo);
                                }
                                mActivateEcuPresenter.onQuitFunction();
                                // TPMS is the last step, so the run ends here with whatever was
                                // collected.
                                callbackResult();
                                break;
                        }

                    }

                    @Override
                    public void executeEcuError(int errCode, String errMsg) {
                        Log.e("TAG", "executeEcuError : " + errMsg);
                        // On failure the chain still goes on: a key number error moves to TPMS,
                        // and a TPMS error ends the run.
                        switch (activateFunctionPath.getSpecialFunctionId()) {
                            case SPECIAL_ID_KEY_NUMBER:
                                mHandler.sendEmptyMessage(LOAD_TPM_FUNCTION_PATH);
                                break;
                            case SPECIAL_ID_TPMS:
                                callbackResult();
                                break;
                        }
                    }
                });
    }

    @Override
    public void notiyQuitResult(int ecuCount) {

    }

    @Override
    public void notifyActiveResult(UIShowData retData) {

    }

    @Override
    public void closeDialogMsg(Message msg) {

    }

    @Override
    public void getUiShowDataText(UIShowData showdata) {

    }

    @Override
    public void loginAgain() {

    }

    @Override
    public void showUIMsg(UIShowData showdata) {

    }

    @Override
    public void updateControlState(UIShowData showdata) {

    }

    @Override
    public void updateUIMsg(UIShowData showdata) {

    }

    @Override
    public void callFunction(UIShowData showdata) {

    }

    @Override
    public void showDataStreamData(UIShowData showdata) {

    }

    @Override
    public void showDialogMsg(UIShowData showdata, int type) {

    }

    @Override
    public void callBeginReadDs(UIShowData showdata) {

    }

    @Override
    public void callEndReadDs(UIShowData showdata) {

    }

    @Override
    public void showListMsg(UIShowData showdata) {

    }

    @Override
    public void showMeasuredupdate(UIShowData showdata) {

    }

    @Override
    public Activity getActivity() {
        // Returns the activity from the latest readSpecialInfoByCountryBrand call, or null before
        // the first one.
        return mActivity;
    }

    @Override
    public SharedFileUtils getSharedFileUtils() {
        return mSharedFileUtils;
    }

    /**
     * 执行完成后回调给上层页面
     */
    private void callbackResult() {
        if (mCallback != null) {
            mCallback.scanSpecialFinish(mSpecialFunctionResult);
        }
    }

    private static class SpecialHandler extends BaseHandler<ReadSpecialFunctionPresenter> {
        private final ReadSpecialFunctionPresenter mRef = getRef();

        public SpecialHandler(ReadSpecialFunctionPresenter ref) {
            super(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages sent with sendEmptyMessage carry no bundle, so the path stays null for the
            // two LOAD codes.
            Bundle bundle = msg.peekData();
            ActivateFunctionPath activateFunctionPath = null;
            if (bundle != null) {
                activateFunctionPath = bundle.getParcelable("active_path");
            }
            switch (msg.what) {
                case LOAD_IMMO_FUNCTION_PATH:
                    mRef.loadImmoFunctionPath();
                    break;
                case READ_IMMO_FUNCTION_INFO:
                    if (activateFunctionPath != null) {
                        mRef.actionReadInfo(activateFunctionPath);
                    } else {
                        // Posted on this handler directly; no immobiliser path means that step is
                        // skipped.
                        sendEmptyMessage(LOAD_TPM_FUNCTION_PATH);
                    }
                    break;
                case LOAD_TPM_FUNCTION_PATH:
                    mRef.loadTpmsFunctionPath();
                    break;
                case READ_TPM_FUNCTION_INFO:
                    if (activateFunctionPath != null) {
                        mRef.actionReadInfo(activateFunctionPath);
                    } else {
                        mRef.callbackResult();
                    }
                    break;
            }
        }
    }
}
