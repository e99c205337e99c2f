/*
 * Clears fault codes on the vehicle systems of a scan result passed in the intent, shows progress
 * per system, then compares codes before and after clearing and uploads the outcome before opening
 * a result screen. onCreate reads the extras, and initData records a before-snapshot, counts the
 * codes and hands the systems that have codes to the vehicle presenter's clearAllDtc. The
 * presenter then calls back scanProgress, scanErrorMessage, scanFinish or scanOnPause. Finish and
 * error both run setFinishUi, then addUploadData, then the upload or updateAttachmentResult
 * directly, and finally gotoReport. isClearIng, shared by all these steps, decides whether the
 * back key and clicks are accepted.
 */
package com.jallalor.cbb.activity.scanProgress;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.cbb.adapter.CbbClearCodeAdapter;
import com.jallalor.cbb.base.CbbBaseMVPActivity;
import com.jallalor.cbb.utils.StatusBarUtil;
import com.jallalor.cly.base.JBTApplication;
import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.bid.cbbbean.CbbClearCodeBean;
import com.jallalor.mds.sdk.bid.cbbbean.CbbDeviceInfoBean;
import com.jallalor.mds.sdk.bid.cbbbean.CbbReportBean;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.common.utils.ClickState;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.protocol.ProtocolJNI;
import com.jallalor.mds.sdk.protocol.ProtocolSo;
import com.jallalor.mds.sdk.scan.bean.ActivateInfo;
import com.jallalor.mds.sdk.scan.bean.DtcInfo;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.scan.presenter.ActivateVehiclePresenter;
import com.jallalor.mds.sdk.scan.presenter.IActivateVehicleCallback;
import com.jallalor.mds.sdk.scan.presenter.IActivateVehiclePresenter;
import com.jallalor.mds.sdk.vin.bean.ActivatePathList;
import com.jallalor.mds.sdk.vin.bean.DsClearSysInfo;
import com.jallalor.mds.sdk.vin.network.interceptor.LogToFile;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 清码界面
 */
public class ClearCodeProgressActivity extends CbbBaseMVPActivity<CbbScanProgressPresenter> implements IScanProgressView,IActivateVehicleCallback {
    private List<String> list = new ArrayList<>();
    private RecyclerView mRecyclerScanProgress;
    private IActivateVehiclePresenter mVehicleRightPresenter;
    /**
     * Systems from the original scan whose DtcInfo list is non-empty, in scan order; filled in
     * initData and used as the clear request, the adapter data and the filter in
     * addDoAfatrCodeList.
     */
    private LinkedList<ActivateInfo> mNeedClearCodeActivateInfoList = new LinkedList<>();
    /**
     * Rebuilt by setFinishUi from the post-clear systems: a system with no DtcInfo left goes here,
     * and one that still has some goes to the fail list; gotoReport sends both lists as JSON.
     */
    private List<ActivateInfo> mClearCodeSuccessActivateInfoList = new ArrayList<>();
    private List<ActivateInfo> mClearCodeFailActivateInfoList = new ArrayList<>();
    private CbbClearCodeAdapter mCbbClearCodeAdapter;
    /**
     * Latest result seen; starts as mScanResult and is replaced by results from scanProgress and
     * scanFinish, so an error still reports the newest known state.
     */
    private ScanResult mNewScanResult;
    private ScanResult mScanResult;
    private RTextView mBtnLookReport;
    private ImageView imageViewScanIng;
    /**
     * While true, the back key and clicks are refused. It turns false on finish, error, pause, or
     * when there is no scan result, nothing to clear, or no Bluetooth link.
     */
    private boolean isClearIng = true;
    /**
     * Number of codes before clearing, summed over every DtcInfo of the systems that have codes;
     * compared with mAfterClearDtcSize to get the number cleared.
     */
    private int mAllDtcSize = 0;
    private int mAfterClearDtcSize = 0;
    private CbbDeviceInfoBean mCbbDeviceInfoBean;
    private CbbReportBean mCbbReportBean;
    /**
     * Last progress value received with a position above -1; addUploadData treats 0 as "clearing
     * never advanced".
     */
    private int mClearProgress = 0;
    private TextView mTvClearCodeIng;
    /**
     * Per-system code snapshot taken before clearing, with paths in the form
     * country/brand/actionPath so they can be matched with doClearAfterAllSysList.
     */
    private List<DsClearSysInfo> allClearSysList = new ArrayList<>();
    private List<DsClearSysInfo> doClearAfterAllSysList = new ArrayList<>();
    /**
     * The cleared and not-cleared lists that addUploadData builds and that are sent with the
     * upload.
     */
    private List<DsClearSysInfo> clearedSysList = new ArrayList<>();
    private List<DsClearSysInfo> notClearSysList = new ArrayList<>();
    private  LinkedList<CbbClearCodeBean> mClearCodeBeanList = new LinkedList<>();



    @Override
    protected CbbScanProgressPresenter createPresenter() {
        return new CbbScanProgressPresenter(this,lifecycleSubject);
    }

    /**
     * Views must be found before initUI and initData use them, and the vehicle presenter must
     * exist before initData, because initData starts clearing at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarMode(this, false, R.color.cbb_blue_box_color_FF7500);
        getWindow().addFlags(128);
        setContentView(R.layout.activity_clear_code_progress);
        mScanResult = getIntent().getParcelableExtra("scanResult");
        mCbbReportBean = (CbbReportBean)getIntent().getSerializableExtra("report");
        Bundle bundle = this.getIntent().getExtras();
        mCbbDeviceInfoBean = (CbbDeviceInfoBean) bundle.getSerializable("DeviceInfo");
        mRecyclerScanProgress = (RecyclerView) findViewById(R.id.scan_ing_recycler);
        mTvClearCodeIng = (TextView)findViewById(R.id.tv_clear_code_ing);
        mBtnLookReport = findViewById(R.id.btnLookReport);
        imageViewScanIng = (ImageView)findViewById(R.id.image_scan_progress_ing);
        initUI();
        mVehicleRightPresenter = new ActivateVehiclePresenter(this, this, "IMS_BID", JBTApplication.getInstance().getFeedbackService().getDiagnoseLogManager(), null, mSharedFileUtils,false);
        initData();
        initListener();
        initAnimation();
    }

    @Override
    protected void initUI() {
        setLeftBackListener(this);
        setLeftImage(R.drawable.icon_cbb_top_left_white);
        setLeftText(getString(R.string.cb_clear_code));
        setLayoutTopBg(R.color.cbb_blue_box_color_FF7500);
        mTvClearCodeIng.setText(getString(R.string.cbb_clear_code_ing));
    }

    /**
     * Slides the scan image back and forth between x offsets -100 and 100 at a fixed y of 50, one
     * second each way, reversing without end.
     */
    private void initAnimation(){
        TranslateAnimation translateAnimation = new TranslateAnimation(-100f, 100f, 50f, 50f);
        translateAnimation.setDuration(1000);
        translateAnimation.setRepeatCount(-1);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        imageViewScanIng.setAnimation(translateAnimation);
        translateAnimation.start();
    }

    private void initListener(){
        mBtnLookReport.setOnClickListener(this);
    }

    /**
     * 使用数据
     */
    @Override
    public void initData() {
        // The before-snapshot is taken only when a scan result arrived; without one the lock is
        // released and no clearing starts.
        if(null != mScanResult){
            mNewScanResult = mScanResult;
            addAllCodeList();
        }else {
            isClearIng = false;
        }
        mRecyclerScanProgress.setLayoutManager(new LinearLayoutManager(this));
        if (mScanResult == null) {
            return;
        }
        List<ActivateInfo> activateInfoList = mScanResult.getActivateInfoList();
        // Example: two systems with code lists of sizes 2 and 1 plus one system with no DtcInfo
        // give mAllDtcSize 3, and only the first two are queued.
        for (int i = 0;i<activateInfoList.size();i++){
            List<DtcInfo> dtcInfoList = activateInfoList.get(i).getDtcInfoList();
            if(null != dtcInfoList && dtcInfoList.size() >0){
                for (int j = 0;j<dtcInfoList.size();j++){
                    DtcInfo dtcInfo = dtcInfoList.get(j);
                    mAllDtcSize =  mAllDtcSize + dtcInfo.getDtcIdCodeList().size();
                }
                mNeedClearCodeActivateInfoList.add(activateInfoList.get(i));
            }
        }
        if (mNeedClearCodeActivateInfoList == null || mNeedClearCodeActivateInfoList.size() == 0) {
            isClearIng = false;
            return;
        }
        mCbbClearCodeAdapter = new CbbClearCodeAdapter(this, mNeedClearCodeActivateInfoList);
        mRecyclerScanProgress.setAdapter(mCbbClearCodeAdapter);
        mCbbClearCodeAdapter.notifyDataSetChanged();
        isClearIng = true;
        // Clearing starts only over a live Bluetooth link. Otherwise a toast is shown, the lock is
        // released and nothing is sent.
        if(BluetoothConnect.getInstance().isConnected()){
            mVehicleRightPresenter.clearAllDtc(mNeedClearCodeActivateInfoList);
        }else {
            isClearIng = false;
            ToastUtils.show(mContext, "\u84dd\u7259\u5df2\u65ad\u5f00,\u8bf7\u91cd\u65b0\u8fde\u63a5\u84dd\u7259");
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks within the 1000 ms window of ClickState are dropped; the click is handled only
        // when it returns 1.
        if(ClickState.clickState(v,1000L) != 1){
            return;
        }
        if(isClearIng){
            ToastUtils.show(this, "\u6b63\u5728\u6e05\u9664\u6545\u969c\u7801,\u8bf7\u52ff\u64cd\u4f5c\u2026\u2026");
            return;
        }
        switch (v.getId()){
            case R.id.layout_left:
                finish();
                break;
            case R.id.btnLookReport:
                // Without a report bean the button does nothing; with one it opens the
                // self-diagnosis report for that serial and closes this screen.
                if(mCbbReportBean != null) {
                    SelfDiagnosisReportActivity.launch(this, 40004,mCbbReportBean.getSn());
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void scanProgress(String packet, ScanResult scanResult, int progress, int position) {
        isClearIng = true;
        if(position > -1){
            mClearProgress = progress;
        }
        if(scanResult != null) {
            mNewScanResult = scanResult;
            List<ActivateInfo> activateInfoList = scanResult.getActivateInfoList();
            if(position > -1){
                mCbbClearCodeAdapter.setClearCodePosition(progress);
            }
            if(activateInfoList != null) {
                mCbbClearCodeAdapter.setData(activateInfoList);
            }
        }

    }

    @Override
    public void scanErrorMessage(String erroeMessage) {
        isClearIng = false;
        mTvClearCodeIng.setText("\u6267\u884c\u6e05\u9664\u6545\u969c\u7801\u65f6\u51fa\u73b0\u9519\u8bef,\u8bf7\u91cd\u65b0\u68c0\u6d4b");
        mCbbClearCodeAdapter.setClearCodePosition(-1);
        if(mNewScanResult.getActivateInfoList() == null){
            mNewScanResult = mScanResult;
        }
        if (mNewScanResult != null) {
            setFinishUi(mNewScanResult);
        }
    }

    /**
     * Shows the progress dialog that updateAttachmentResult or onPause dismisses. Example: 5 codes
     * before and 2 left gives 3 for the success text; 5 left gives 0, so the not-success text
     * shows 5; 6 left gives -1, shown as 0. A null system list shows the error text instead, and
     * the upload data is still built.
     */
    private void setFinishUi(ScanResult scanResult){
        CustomProgress.show(mContext, "\u6b63\u5728\u751f\u6210\u6e05\u7801\u7ed3\u679c,\u8bf7\u7a0d\u540e\u2026\u2026", true,true,null);
        mClearCodeSuccessActivateInfoList.clear();
        mClearCodeFailActivateInfoList.clear();
        List<ActivateInfo> activateInfoList = scanResult.getActivateInfoList();
        if(activateInfoList != null) {
            CbbClearCodeBean cbbClearCodeBean = new CbbClearCodeBean();
            cbbClearCodeBean.setActivateInfoList(activateInfoList);
            for (int i = 0; i < activateInfoList.size(); i++) {
                ActivateInfo activateInfo = activateInfoList.get(i);
                List<DtcInfo> dtcInfoList = activateInfo.getDtcInfoList();
                if (dtcInfoList != null && dtcInfoList.size() > 0) {
                    mClearCodeFailActivateInfoList.add(activateInfo);
                    for (int j = 0; j < dtcInfoList.size(); j++) {
                        DtcInfo dtcInfo = dtcInfoList.get(j);
                        mAfterClearDtcSize = mAfterClearDtcSize + dtcInfo.getDtcIdCodeList().size();
                    }
                } else {
                    mClearCodeSuccessActivateInfoList.add(activateInfo);
                }
            }
            int clearSuccessNum = mAllDtcSize - mAfterClearDtcSize;
            if(clearSuccessNum == 0){
                mTvClearCodeIng.setText(String.format(getString(R.string.cbb_clear_code_not_success_num),(mAllDtcSize + "")));
            }else{
                if(clearSuccessNum > 0){
                    mTvClearCodeIng.setText(String.format(getString(R.string.cbb_clear_code_success_num),clearSuccessNum + ""));
                }else {
                    mTvClearCodeIng.setText(String.format(getString(R.string.cbb_clear_code_success_num), "0"));
                }
            }
        }else {
            mTvClearCodeIng.setText("\u6267\u884c\u6e05\u9664\u6545\u969c\u7801\u65f6\u51fa\u73b0\u9519\u8bef,\u8bf7\u91cd\u65b0\u68c0\u6d4b");
            mCbbClearCodeAdapter.setClearCodePosition(-1);
            mCbbClearCodeAdapter.notifyDataSetChanged();
        }
        addUploadData(scanResult);
    }
    @Override
    public void scanFinish(ScanResult newScanResult) {
        isClearIng = false;
        if(null != newScanResult){
            LogToFile.saveLogFile(mContext,"\u6e05\u7801\u7ed3\u675f\u4e4b\u540e\u8fd4\u56de\u6570\u636e  :",GsonUtils.toJsonStr(newScanResult));
            mNewScanResult = newScanResult;
            // An empty or missing system list after clearing is replaced by the original scan
            // result.
            if(mNewScanResult.getActivateInfoList() == null || mNewScanResult.getActivateInfoList().size() == 0){
                mNewScanResult = mScanResult;
            }
            setFinishUi(mNewScanResult);
        }
    }

    /**
     * Needs a report bean; otherwise the screen stays open after the upload step. Before leaving
     * it deletes the protocol library file and unregisters the JNI layer, then passes both scan
     * results, the success and fail lists as JSON, the report and the before and after code
     * counts.
     */
    private void gotoReport() {
        if (mCbbReportBean == null) {
            return;
        }
        ProtocolSo.getInstance().deleteSoFile();
        ProtocolJNI.unRegister();
        LogToFile.saveLogFile(mContext,"\u6e05\u7801\u8df3\u8f6c\u4e4b\u524d\u7684\u6570\u636e  :",GsonUtils.toJsonStr(mNewScanResult));
        Intent intent = new Intent(this, CbbClearCodeResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("newScanResult", mNewScanResult);
        bundle.putParcelable("oldScanResult", mScanResult);
        bundle.putString("failActivate",GsonUtils.toJsonStr(mClearCodeFailActivateInfoList));
        bundle.putString("successActivate",GsonUtils.toJsonStr(mClearCodeSuccessActivateInfoList));
        LogToFile.saveLogFile(mContext,"\u6e05\u7801\u5931\u8d25\u7684\u6570\u636e  :",GsonUtils.toJsonStr(mClearCodeFailActivateInfoList));
        LogToFile.saveLogFile(mContext,"\u6e05\u7801\u6210\u529f\u7684\u6570\u636e  :",GsonUtils.toJsonStr(mClearCodeSuccessActivateInfoList));
        bundle.putSerializable("report",mCbbReportBean);
        bundle.putInt("allDtc",mAllDtcSize);
        bundle.putInt("unNormalDtc",mAfterClearDtcSize);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

        @Override
        public void scanOnPause(ScanResult scanResult) {
            isClearIng = false;
        }

    /**
     * The view interfaces require these callbacks; none of them changes state here.
     */
    @Override
    public void getActivatePathListSuccess(ActivatePathList activatePathList) {

    }

    @Override
    public void getActivatePathListFail() {

    }

    @Override
    public void showScanDialog(UIShowData showData,int number) {

    }

    @Override
    public void chooseCarBrand(String country, String manufacturer, String engineType) {

    }

    @Override
    public void activateOBDEcu(UIShowData showData) {

    }

    @Override
    public void updateAttachmentResult(boolean isSuccess) {
        CustomProgress.dismissDialog();
        gotoReport();
    }

    @Override
    public void createReportSuccess(CbbReportBean reportBean) {

    }

    @Override
    public void createReportFail() {

    }

    public static final int FLAG_HOMEKEY_DISPATCHED = 0x80000000;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            if(isClearIng){
                ToastUtils.show(mContext, "\u6b63\u5728\u6e05\u9664\u6545\u969c\u7801,\u8bf7\u52ff\u64cd\u4f5c\uff01");
                return false;
            }else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onAttachedToWindow(){
        this.getWindow().addFlags(FLAG_HOMEKEY_DISPATCHED);
        super.onAttachedToWindow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check avoids registering twice, which EventBus rejects with an exception; onPause
        // unregisters on every pause, so each resume registers again.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        CustomProgress.dismissDialog();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(priority = 1000,threadMode = ThreadMode.MAIN)
    public void onEvent(Message message){
        if (message.what != 2) {
            int what = message.what;
        }
    }

    /**
     * Called from initData only when mScanResult is non-null, so allClearSysList holds the before
     * state that addUploadData compares against.
     */
    private void addAllCodeList(){
        List<ActivateInfo> activateInfoList = mScanResult.getActivateInfoList();
        allClearSysList.addAll(addCodeList(activateInfoList));
        LogToFile.saveLogFile("\u6e05\u7801\u300b\u300b","\u672a\u6e05\u7801\u524d\u6545\u969c\u7801\u548c\u7cfb\u7edf>>> " +allClearSysList.toString());
    }

    /**
     * One entry per system with a non-empty DtcInfo list; DtcInfo items that are null or have no
     * codes are skipped, so a system can get an entry with an empty code list. Its path is built
     * as country/brand/actionPath from mScanResult.
     */
    private List<DsClearSysInfo> addCodeList(List<ActivateInfo> activateInfoList){
        List<DsClearSysInfo> dsClearSysInfoList = new ArrayList<>();
        for(int i = 0;i<activateInfoList.size();i++){
            List<DtcInfo> dtcInfoList = activateInfoList.get(i).getDtcInfoList();
            if(null != dtcInfoList && dtcInfoList.size() > 0) {
                List<String> dtcCodeList = new ArrayList<>();
                DsClearSysInfo dsClearSysInfo = new DsClearSysInfo();
                for (DtcInfo dtcInfo : dtcInfoList) {
                    if (null == dtcInfo || null == dtcInfo.getDtcIdCodeList() || dtcInfo.getDtcIdCodeList().size() <= 0) {
                        continue;
                    }
                    dtcCodeList.addAll(dtcInfo.getDtcIdCodeList());
                }
                dsClearSysInfo.setCodeList(dtcCodeList);
                dsClearSysInfo.setPath(mScanResult.getCountry() + "/" + mScanResult.getBrand() + "/" + activateInfoList.get(i).getActivateFunctionPath().getActionPath());
                dsClearSysInfoList.add(dsClearSysInfo);
            }
        }
        return dsClearSysInfoList;
    }

    /**
     * Sorts systems into cleared and not cleared by matching before and after entries on path. A
     * system missing from the after list lands in neither list. An after list with no codes makes
     * the whole before system cleared, and an unchanged count makes it not cleared.
     */
    private void addUploadData(ScanResult scanResult){
        clearedSysList.clear();
        notClearSysList.clear();
        doClearAfterAllSysList.clear();
        List<ActivateInfo> activateInfoList = scanResult.getActivateInfoList();
        if(activateInfoList != null){
            doClearAfterAllSysList.addAll(addDoAfatrCodeList(activateInfoList));
        }
        // With no matching systems after clearing and no progress received, every system counts as
        // not cleared; with progress received, both lists stay empty.
        if(doClearAfterAllSysList.size() == 0){
            if(mClearProgress == 0){
                notClearSysList.addAll(allClearSysList);
                clearedSysList.addAll(doClearAfterAllSysList);

            }
        }else {
            for (int i = 0;i<allClearSysList.size();i++){
                DsClearSysInfo allSysInfo = allClearSysList.get(i);
                for(int j = 0;j< doClearAfterAllSysList.size();j++) {
                    DsClearSysInfo clearAfterSysInfo = doClearAfterAllSysList.get(j);
                    if (allSysInfo.getPath().equals(clearAfterSysInfo.getPath())) {
                        List<String> allSysCodeCodeList = allSysInfo.getCodeList();
                        List<String> clearCodeAfterSysCodeCodeList = clearAfterSysInfo.getCodeList();
                        if(null != clearCodeAfterSysCodeCodeList && null != allSysCodeCodeList) {
                            if (clearCodeAfterSysCodeCodeList.size() == 0){
                                clearedSysList.add(allSysInfo);
                            } else if(allSysCodeCodeList.size() == clearCodeAfterSysCodeCodeList.size()) {
                                notClearSysList.add(clearAfterSysInfo);
                            } else {
                                // cleared: codes before clearing that are gone afterwards; not cleared: codes still present
                                List<String> list = new ArrayList<>(allSysCodeCodeList);
                                List<String> list2 = new ArrayList<>(clearCodeAfterSysCodeCodeList);
                                // Example: before [P1, P2, P3] and after [P2, P4] give cleared
                                // [P1, P3] and not cleared [P2]; P4 is in neither list.
                                list.removeAll(clearCodeAfterSysCodeCodeList);
                                list2.retainAll(allSysCodeCodeList);
                                DsClearSysInfo clearedDsSysInfo = new DsClearSysInfo();
                                clearedDsSysInfo.setCodeList(list);
                                clearedDsSysInfo.setPath(allSysInfo.getPath());
                                clearedSysList.add(clearedDsSysInfo);
                                DsClearSysInfo notClearDsSysInfo = new DsClearSysInfo();
                                notClearDsSysInfo.setCodeList(list2);
                                notClearDsSysInfo.setPath(allSysInfo.getPath());
                                notClearSysList.add(notClearDsSysInfo);
                            }
                        }else {
                            clearedSysList.add(allSysInfo);
                        }
                    }
                }
            }
        }
        // Without a report the upload is skipped and the flow continues as if it had finished,
        // which ends in gotoReport returning early.
        if (mCbbReportBean == null) {
            updateAttachmentResult(false);
            return;
        }
        mvpPresenter.updateAttachment(mContext,mCbbDeviceInfoBean.getDeviceSn(),mCbbReportBean.getSn(), clearedSysList,notClearSysList);
    }

    /**
     * Keeps only post-clear systems whose action path matches a queued system, so systems that had
     * no codes before clearing are ignored. A null DtcInfo list becomes an empty code list, which
     * addUploadData reads as fully cleared. A path queued twice yields two entries.
     */
    private List<DsClearSysInfo> addDoAfatrCodeList(List<ActivateInfo> activateInfoList){

        List<DsClearSysInfo> dsClearSysInfoList = new ArrayList<>();
        for(int i = 0;i<activateInfoList.size();i++){
            ActivateInfo activateInfo = activateInfoList.get(i);
            List<DtcInfo> dtcInfoList = activateInfoList.get(i).getDtcInfoList();
            for (int j = 0;j<mNeedClearCodeActivateInfoList.size();j++){
                DsClearSysInfo dsClearSysInfo = new DsClearSysInfo();
                ActivateInfo needActivateInfo = mNeedClearCodeActivateInfoList.get(j);
                if(activateInfo.getActivateFunctionPath().getActionPath().equals(needActivateInfo.getActivateFunctionPath().getActionPath())){
                    dsClearSysInfo.setPath(mScanResult.getCountry() + "/" + mScanResult.getBrand() + "/" + activateInfo.getActivateFunctionPath().getActionPath());
                    if(dtcInfoList == null){
                        dsClearSysInfo.setCodeList(new ArrayList<>());
                    }else {
                        List<String> stringList = new ArrayList<>();
                        for (DtcInfo dtcInfo:dtcInfoList){
                            stringList.addAll(dtcInfo.getDtcIdCodeList());
                        }
                        dsClearSysInfo.setCodeList(stringList);
                    }
                    dsClearSysInfoList.add(dsClearSysInfo);
                }
            }
        }
        return dsClearSysInfoList;
    }




}
