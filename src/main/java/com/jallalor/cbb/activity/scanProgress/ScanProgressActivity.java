/*
 * Runs the vehicle inspection screen, from finding the vehicle's VIN and scan paths through the
 * scan itself to building the report. onCreate reads vehicle and device data from the intent
 * extras. With a valid VIN it asks the presenter for the activate path list; otherwise it probes
 * with fixed placeholder VINs through MatchPathListPresenter and ReadVinInfoPresenter until
 * vinInfo yields a VIN or the chain runs out. The path list goes to AutoScanManager, which reports
 * through scanProgress, scanFinish, scanOnPause and scanErrorMessage. Those lead to gotoScanFinis
 * and createReport, and the report result picks the next screen. The shared flags isScanIng and
 * isActivityShow decide whether back navigation is allowed and whether dialogs appear or the
 * screen simply finishes.
 */
package com.jallalor.cbb.activity.scanProgress;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.textview.view.LinkTextView;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.cbb.adapter.ScanProgressAdapter;
import com.jallalor.cbb.base.CbbBaseMVPActivity;
import com.jallalor.cbb.db.CbbScanTimeDbUtils;
import com.jallalor.cbb.dialog.ManualMatchVehicleInfoDlg;
import com.jallalor.cbb.dialog.QuestionsDialog;
import com.jallalor.cbb.dialog.TimingDlg;
import com.jallalor.cbb.utils.CommonUtils;
import com.jallalor.cbb.view.RoundedRectProgressBar;
import com.jallalor.cly.base.JBTApplication;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.common.db.dao.city.CbbScanTimeBean;
import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.bid.cbbbean.CbbDeviceInfoBean;
import com.jallalor.mds.sdk.bid.cbbbean.CbbReportBean;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.common.utils.ClickState;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.feedback.DiagnoseLogManager;
import com.jallalor.mds.sdk.maintaincase.utils.TimeUtils;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.presenter.IMatchPathListCallback;
import com.jallalor.mds.sdk.presenter.MatchPathListPresenter;
import com.jallalor.mds.sdk.protocol.ProtocolJNI;
import com.jallalor.mds.sdk.protocol.ProtocolSo;
import com.jallalor.mds.sdk.protocol.UIReturnData;
import com.jallalor.mds.sdk.scan.bean.ActivateInfo;
import com.jallalor.mds.sdk.scan.bean.DtcInfo;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.scan.config.ScanConfig;
import com.jallalor.mds.sdk.scan.config.ScanTypeDefaultInfo;
import com.jallalor.mds.sdk.scan.manager.AutoScanManager;
import com.jallalor.mds.sdk.scan.manager.IAutoScanManagerCallback;
import com.jallalor.mds.sdk.scan.presenter.IReadVinInfoCallback;
import com.jallalor.mds.sdk.scan.presenter.ReadVinInfoPresenter;
import com.jallalor.mds.sdk.utils.FunctionParamValueUtils;
import com.jallalor.mds.sdk.utils.VINUtil;
import com.jallalor.mds.sdk.vin.bean.ActivatePathList;
import com.jallalor.mds.sdk.vin.bean.MatchVin.MatchPathInfo;
import com.jallalor.mds.sdk.vin.bean.RouteMenuTable;
import com.jallalor.mds.sdk.vin.db.RouteDbManager;
import com.jallalor.mds.sdk.vin.network.interceptor.LogToFile;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanProgressActivity extends CbbBaseMVPActivity<CbbScanProgressPresenter> implements
        IScanProgressView, IAutoScanManagerCallback, TimingDlg.Builder.TimingDlgDismiss, IMatchPathListCallback,
    IReadVinInfoCallback {

    /**
     * Added to the window flags in onAttachedToWindow, before the superclass attaches the window.
     */
    public static final int FLAG_HOMEKEY_DISPATCHED = 0x80000000;

    private ImageView imageViewScanIng;
    private ImageView imageViewScanIngBg;
    private TextView mTvScanIng;
    private TextView mTvScanNum;
    private RoundedRectProgressBar mScanProgressBar;
    private RecyclerView mRecyclerScanProgress;
    private RTextView mBtnStop;
    private Animation mOperatingAnim;
    private Animation rotateAnimation;
    private VehicleListBean mVehicleListBean;
    private ActivatePathList mFunctionPathList;
    private CbbDeviceInfoBean mCbbDeviceInfoBean;
    private AutoScanManager mAutoScanManager;
    private ScanProgressAdapter mScanProgressAdapter;
    private List<String> list = new ArrayList<>();
    private CbbReportBean mCbbReportBean;

    /**
     * Latest scan result, set by progress, finish and pause callbacks; gotoScanFinis and
     * gotoFinishOrReport build the report and the next screen from it.
     */
    private ScanResult mScanResult;
    /**
     * Set to 0 on reselect or to the chosen path list size when the manual match dialog finishes.
     */
    private int mScanSystemCount;
    private String mBrand;
    private String mCountry;
    private String mVin;
    /**
     * Reset to false whenever the manual match dialog opens, and set to true once the user
     * reselects or finishes matching in it.
     */
    private boolean mIsNotParent = false;
    /**
     * Static, so it is shared by every instance; onDestroy dismisses it only when this activity
     * owns it.
     */
    protected static Dialog mAnalyseDialog;
    /**
     * Last path index reported by scanProgress; onEvent treats a value of 0 or less as a scan that
     * never got past its first path.
     */
    private int mScanProgress;
    /**
     * Starts true; while it is true, the back key and the left title button show a toast instead
     * of leaving. Match errors, scan errors, finish, pause and event 2 clear it.
     */
    private boolean isScanIng = true;
    /**
     * True between onResume and onPause; when false, onEvent finishes instead of showing a dialog,
     * and the disconnect dialog is skipped.
     */
    private boolean isActivityShow = true;
    private ManualMatchVehicleInfoDlg mManualMatchVehicleInfoDlg;
    private MatchPathListPresenter mMatchPathListPresenter;
    private ReadVinInfoPresenter mReadVinInfoPresenter;
    /**
     * Placeholder VIN last passed to gotoReadVin; vinInfo uses it to choose the next placeholder
     * when a read fails.
     */
    private String readVin;
    /**
     * True only when the VIN from the vehicle extras passed VINUtil.checkVIN; when false, a VIN
     * read from the car is sent to the presenter through updateVehicleVin.
     */
    private boolean isVinEfficient = false;
    /**
     * Set once a vinInfo callback arrives and cleared on onResume; it stops
     * getActivatePathListFail from restarting the VIN probe chain after a read has already run.
     */
    private boolean isToReadVin = false;

    @Override
    protected CbbScanProgressPresenter createPresenter() {
        return new CbbScanProgressPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole scan, which can run for a long time without user
        // input.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_scan_progress);
        imageViewScanIng = findViewById(R.id.image_scan_progress_ing);
        imageViewScanIngBg = findViewById(R.id.image_scan_progress_ing_bg);
        mRecyclerScanProgress = findViewById(R.id.scan_ing_recycler);
        mTvScanIng = findViewById(R.id.tv_scan_ing);
        mBtnStop = findViewById(R.id.btnStop);
        mTvScanNum = findViewById(R.id.tv_scan_num);
        mScanProgressBar = findViewById(R.id.scan_progress);
        // The bar runs from 0 to 100 because setProgressBar passes a percentage.
        mScanProgressBar.setProgress(0);
        mScanProgressBar.setMax(100);
        // The launching intent must carry extras, since getExtras() is dereferenced directly;
        // "VehicleInfo" may be absent, which leaves the screen idle.
        mVehicleListBean = (VehicleListBean) getIntent().getExtras().getSerializable("VehicleInfo");
        mCbbDeviceInfoBean = (CbbDeviceInfoBean) getIntent().getExtras().getSerializable("DeviceInfo");
        mBrand = getIntent().getExtras().getString("carBrandEN");
        mCountry = getIntent().getExtras().getString("carCountryEN");
        DiagnoseLogManager diagnoseLogManager = JBTApplication.getInstance().getFeedbackService().getDiagnoseLogManager();
        // The scan manager, the VIN presenter and the match presenter all report back to this
        // activity; the first two share one diagnose log manager.
        mAutoScanManager = new AutoScanManager(this, "IMS_BID", diagnoseLogManager, mSharedFileUtils, this, false);
        mReadVinInfoPresenter = new ReadVinInfoPresenter(activity, "IMS_BID", mSharedFileUtils, this, false);
        mReadVinInfoPresenter.setDiagnoseLogManager(diagnoseLogManager);
        mMatchPathListPresenter = new MatchPathListPresenter("IMS_BID", this);
        // initData creates the adapter here, before any scan starts, because
        // showProgressSystemInfo uses it on the first progress callback.
        initUI();
        initData();
        initListener();
        // Three starts are possible: a valid VIN goes straight to the path list request, an
        // invalid VIN starts the placeholder probe with VIN_1, and a missing vehicle starts
        // nothing and clears isScanIng so the user can leave.
        if (mVehicleListBean != null) {
            if (VINUtil.checkVIN(mVehicleListBean.getVin())) {
                isScanIng = true;
                isVinEfficient = true;
                mVin = mVehicleListBean.getVin();
                mvpPresenter.getActivatePathList(mContext, mVin);
            } else {
                isVinEfficient = false;
                gotoReadVin(VIN_1);
            }
        } else {
            isScanIng = false;
        }
    }

    private void gotoReadVin(String vin) {
        // Sets the global ScanConfig diagnose and function types from the VDS of the given VIN;
        // when parsing returns null, the previous types stay in place.
        ScanTypeDefaultInfo typeDefaultInfo = ScanTypeDefaultInfo.parseVds(vin);
        if (typeDefaultInfo != null) {
            ScanConfig.mCurrentDiagnose = typeDefaultInfo.getDiagnoseType();
            ScanConfig.mCurrentFunction = typeDefaultInfo.getFunctionType();
        }
        isScanIng = true;
        readVin = vin;
        // Results come back through matchPathResult, matchPathError or chooseMatchInfo.
        mMatchPathListPresenter.matchPath(vin, true);
    }

    @Override
    protected void initUI() {
        setLeftBackListener(this);
        setTitle(getString(R.string.cb_vehicle_inspection));
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        imageViewScanIngBg.startAnimation(rotateAnimation);
        mOperatingAnim = AnimationUtils.loadAnimation(this, R.anim.ds_progress_anim);
        LinearInterpolator operatingAnim = new LinearInterpolator();
        mOperatingAnim.setInterpolator(operatingAnim);
        imageViewScanIng.startAnimation(mOperatingAnim);
        imageViewScanIngBg.startAnimation(rotateAnimation);
    }

    private void initListener() {
        mBtnStop.setOnClickListener(this);
        // The stop button stays grey and disabled until scanProgress first reports a nonzero
        // total.
        mBtnStop.getHelper().setBackgroundColorNormal(
                getResources().getColor(R.color.blue_box_color_E8E8E8));
        mBtnStop.setEnabled(false);
    }

    @Override
    public void initData() {
        mRecyclerScanProgress.setLayoutManager(new LinearLayoutManager(this));
        // mFunctionPathList is still unset here; showProgressSystemInfo supplies the list with
        // setData on the first scan result.
        mScanProgressAdapter = new ScanProgressAdapter(this, mFunctionPathList);
        mRecyclerScanProgress.setAdapter(mScanProgressAdapter);
        mScanProgressAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guarded because onResume runs on every return to the screen and a second registration
        // must not occur; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isActivityShow = true;
        isToReadVin = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static dialog may belong to another instance of this screen, so only this screen's
        // own dialog is dismissed and cleared.
        if (mAnalyseDialog != null && mAnalyseDialog.getOwnerActivity() == this) {
            mAnalyseDialog.dismiss();
            mAnalyseDialog = null;
        }
        EventBus.getDefault().unregister(this);
        isActivityShow = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops any progress dialog when the screen leaves the foreground, and isActivityShow then
        // blocks new dialogs.
        CustomProgress.dismissDialog();
        isActivityShow = false;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Proceeds only when ClickState.clickState(v, 1500) returns 1; any other result drops the
        // click.
        if (ClickState.clickState(v, 1500) != 1) {
            return;
        }
        switch (v.getId()) {
            case R.id.btnStop:
                // Shows a non-cancellable progress dialog and asks the manager to pause; the
                // outcome comes back through scanOnPause. Disabling the button prevents a second
                // pause request.
                CustomProgress.show(ScanProgressActivity.this, "正在停止检测,请稍后……", false, false, null);
                mAutoScanManager.setScanOnPause();
                mBtnStop.setEnabled(false);
                break;
            case R.id.layout_left:
                // The left title button leaves only when no scan is running.
                if (isScanIng) {
                    ToastUtils.show(ScanProgressActivity.this, "正在检测车辆,请勿操作！");
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread with priority 1000. For what == 2, the scan is marked stopped; if it
     * never advanced, a failure dialog appears when visible, or the screen finishes when hidden.
     * For what == 1, the screen finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1000)
    public void onEvent(Message msg) {
        if (msg.what == 2) {
            isScanIng = false;
            if (mScanProgress <= 0) {
                if (isActivityShow) {
                    showNotFindBandDialog();
                } else {
                    finish();
                }
            }
        } else if (msg.what == 1) {
            finish();
        }
    }

    @Override
    public void matchPathError(String error) {
        // A match failure only clears the scan flag, so the user can leave with back; no dialog is
        // shown.
        isScanIng = false;
    }

    @Override
    public void matchPathResult(ActivatePathList matchInfoList) {
        // A null list is ignored; otherwise the VIN read runs on the matched paths and answers
        // through vinInfo.
        if (matchInfoList != null) {
            mReadVinInfoPresenter.readVinInfo(matchInfoList);
        }
    }

    @Override
    public void chooseMatchInfo(MatchPathInfo matchPathInfo) {
        // If the device is disconnected and the scan is paused or the manager is missing, nothing
        // can continue, so the failure dialog is shown.
        if (!BluetoothConnect.getInstance().isConnected() &&
            (mAutoScanManager == null || mAutoScanManager.isScanOnPaused())) {
            showNotFindBandDialog();
            return;
        }
        if (matchPathInfo != null) {
            // Keeps the current VIN when it is valid; otherwise it takes the VIN carried by the
            // match.
            mVin = VINUtil.checkVIN(mVin) ? mVin : matchPathInfo.getVin();
        }
        // Checks run in this order: model or series lists (only when ScanConfig.mIgnorePreActivate
        // is set), then brand lists, then any non-empty country, each opening the select dialog.
        // Only when none applies does the route menu fallback run.
        if (matchPathInfo != null && matchPathInfo.getSelectInfoList() != null && matchPathInfo.getSelectInfoList().size() > 0) {
            if (ScanConfig.mIgnorePreActivate &&
                (matchPathInfo.getSelectType() == MatchPathListPresenter.CHOOSE_MODEL_LIST ||
                    matchPathInfo.getSelectType() == MatchPathListPresenter.CHOOSE_SERIES_LIST)) {
                showSelectDialog(matchPathInfo);
                return;
            }
        }
        if (matchPathInfo != null && matchPathInfo.getCountryAndBrandInfoList() != null && matchPathInfo.getCountryAndBrandInfoList().size() > 0) {
            if (matchPathInfo.getSelectType() == MatchPathListPresenter.CHOOSE_BRAND_INFO_LIST) {
                showSelectDialog(matchPathInfo);
                return;
            }
        }
        if (matchPathInfo != null && !TextUtils.isEmpty(matchPathInfo.getCountry())) {
            showSelectDialog(matchPathInfo);
            return;
        }
        // Falls back to the route menu entry for the brand and country from the intent extras, and
        // scans by its country, brand and VDS; with no entry, the scan fails.
        RouteMenuTable routeMenuTable = RouteDbManager.getOneRouteMenu(
        "DIAGNOSIS", "Function", mBrand, mCountry);
        if (routeMenuTable != null) {
            mAutoScanManager.scanByNoAttentionToVin(
                routeMenuTable.getEnCountry(), routeMenuTable.getEnBrand(), routeMenuTable.getVds(), false);
        } else {
            showNotFindBandDialog();
        }
    }

    private void showNotFindBandDialog() {
        // Stops both spinners before showing the failure dialog. The dialog cannot be cancelled,
        // and both of its buttons finish the screen.
        imageViewScanIngBg.clearAnimation();
        imageViewScanIng.clearAnimation();
        if (mManualMatchVehicleInfoDlg != null) {
            mManualMatchVehicleInfoDlg.dismiss();
        }
        QuestionsDialog.Builder builder = new QuestionsDialog.Builder(this);

        builder.setCancelButton("", (dialog, which) -> {
            dialog.dismiss();
            finish();
        });
        builder.setSureButton("返回", (dialog, which) -> {
            dialog.dismiss();
            finish();
        });
        builder.setTitle(getString(R.string.cbb_scan_system_fail));
        builder.semMessageOne(getString(R.string.str_alert_active_ECU_failed));
        builder.setLinkClickListener(new LinkTextView.OnLinkClickListener() {
            @Override
            public void onTelLinkClick(String phoneNumber) {//call telephone
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
            }

            @Override
            public void onMailLinkClick(String s) {

            }

            @Override
            public void onWebUrlLinkClick(String s) {

            }
        });
        QuestionsDialog questionsDialog = builder.create();
        questionsDialog.setCancelable(false);
        questionsDialog.show();
        // Sizes the dialog to 0.75 by 0.5 of the screen, after show() has created its window.
        CommonUtils.setDialogHeightAndWidth(questionsDialog, this, 0.75, 0.5);
    }

    @Override
    public void scanProgress(String methodName, ScanResult scanResult, int pathIndex,int mTotalFunctionSize) {
        mTvScanIng.setText(methodName);

        int dataTotal = 0;
        int progress = 0;
        // A total of 0 skips the bar update, which prevents division by zero in setProgressBar,
        // and leaves the stop button disabled.
        if (mTotalFunctionSize > 0) {
            dataTotal = mTotalFunctionSize;
            progress = pathIndex;
            mScanProgress = progress;
            setProgressBar(progress, dataTotal);
            mBtnStop.setEnabled(true);
            mBtnStop.getHelper().setBackgroundColorNormal(
                    getResources().getColor(R.color.blue_box_color_F9BB00));
        }
        if (scanResult != null) {
            showProgressSystemInfo(scanResult);
        }
    }

    private void setProgressBar(int progress, int dataTotal) {
        // The label is 1-based and capped at the total, while the bar uses the 0-based index:
        // index 4 of 10 gives "5/10" and 40; index 10 of 10 gives "10/10" and 100. Integer
        // division gives index 1 of 3 as 33.
        int onProgress = progress + 1 > dataTotal ? dataTotal : progress + 1;
        mTvScanNum.setText(onProgress + "/" + dataTotal);
        int progressver = progress * 100 / dataTotal;
        mScanProgressBar.setProgress(progressver);
    }

    private void showProgressSystemInfo(ScanResult scanResult) {
        if (scanResult != null) {
            mScanResult = scanResult;
            mFunctionPathList = scanResult.getFunctionPathList();
            // Only the first result hands a list to the adapter; later results just call
            // notifyDataSetChanged without passing the new list.
            if (mScanProgressAdapter.getDatas() == null || mScanProgressAdapter.getDatas().size() == 0) {
                mScanProgressAdapter.setData(mFunctionPathList);
            } else {
                mScanProgressAdapter.notifyDataSetChanged();
            }
            // Scrolls the list so the system currently being scanned stays in view.
            smoothMoveToPosition(mRecyclerScanProgress, mScanProgressAdapter.getScaningPosition());
        }
    }

    @Override
    public void vinInfo(UIShowData uiShowData) {
        isToReadVin = true;
        // A VIN counts as read only when it is non-empty and exactly 17 characters long; it is
        // then stored globally and shown.
        if (uiShowData != null && !TextUtils.isEmpty(uiShowData.getVin()) && uiShowData.getVin().length() == 17) {
            mVin = uiShowData.getVin();
            FunctionParamValueUtils.setVin(uiShowData.getVin());
            mTvScanIng.setText(String.format(getString(R.string.cbb_scan_read_vin), mVin));
            // The new VIN is written back only when the vehicle's stored VIN was invalid.
            if (!isVinEfficient) {
                updateVehicleVin(mVin);
            }
            gotoScanAll();
        } else {
            // On a failed read, the placeholders are tried in order: VIN_1, VIN_2,
            // "22222222222222222", then "33333333333333333", each rerunning matchPath. After the
            // last one, the full scan starts anyway; for example, a failure with readVin equal to
            // VIN_2 moves on to "22222222222222222".
            if (VIN_1.equals(readVin)) {
                gotoReadVin(VIN_2);
            } else if (VIN_2.equals(readVin)) {
                gotoReadVin("22222222222222222");
            } else if ("22222222222222222".equals(readVin)) {
                gotoReadVin("33333333333333333");
            } else {
                gotoScanAll();
            }
        }
        // Logs the VIN after every read attempt, including a failed one, where mVin may still be
        // empty.
        LogToFile.saveLogFile(mContext, "读取的VIN码 :", mVin);
    }

    private static final String VIN_1 = "00000000000000000";
    private static final String VIN_2 = "11111111111111111";

    private void updateVehicleVin(String vin) {
        // Passes the user name, the vehicle's old VIN and the newly read VIN.
        mvpPresenter.updateVehicleVin(SharedFileUtils.getInstance(activity).getUserName(), mVehicleListBean.getVin(), vin);
    }

    private void gotoScanAll() {
        // Sets the global scan types from parseScanType(1), then requests the path list for mVin,
        // which may still be unset when the probe chain ran out.
        ScanTypeDefaultInfo typeDefaultInfo = ScanTypeDefaultInfo.parseScanType(1);
        if (typeDefaultInfo != null) {
            ScanConfig.mCurrentDiagnose = typeDefaultInfo.getDiagnoseType();
            ScanConfig.mCurrentFunction = typeDefaultInfo.getFunctionType();
        }
        mvpPresenter.getActivatePathList(mContext, mVin);
    }

    @Override
    public void scanErrorMessage(String description) {
        isScanIng = false;
        // An error leads to the report step only when some result already exists; otherwise the
        // screen just stops scanning.
        if (mScanResult != null) {
            gotoScanFinis();
        }
    }

    @Override
    public void scanFinish(ScanResult scanResult) {
        isScanIng = false;
        imageViewScanIngBg.clearAnimation();
        imageViewScanIng.clearAnimation();
        if (scanResult != null) {
            mScanResult = scanResult;
            gotoScanFinis();
        }
        // Records the scan time on every finish, even with a null result; mCbbDeviceInfoBean must
        // be set from the "DeviceInfo" extra.
        saveScanTime();
    }

    private void saveScanTime() {
        CbbScanTimeBean cbbScanTimeBean = new CbbScanTimeBean();
        cbbScanTimeBean.setCarSeq(mCbbDeviceInfoBean.getCarSeq());
        cbbScanTimeBean.setTime(TimeUtils.getTime(""));
        CbbScanTimeDbUtils.getInstance().insert(cbbScanTimeBean);
    }

    private void gotoScanFinis() {
        if (mScanResult != null) {
            List<ActivateInfo> activateInfoList = mScanResult.getActivateInfoList();
            // A report is made only when at least one entry was activated; with none, or with no
            // result at all, the failure dialog is shown.
            if (activateInfoList != null && activateInfoList.size() > 0) {
                // With no network, the retry dialog appears; its retry button calls this method
                // again, so the network is checked again.
                if (!isConnectNetWork()) {
                    showCreateReportAgainDialog();
                    return;
                }
                CustomProgress.show(mContext, "正在生成报告,请稍后……", true, true, null);
                // Fills the result's VIN when it is missing or fails the check, using mVin or, if
                // that is empty, the VIN from the vehicle extras.
                if (TextUtils.isEmpty(mScanResult.getVinCode()) || !VINUtil.checkVIN(mScanResult.getVinCode())) {
                    if (TextUtils.isEmpty(mVin)) {
                        mVin = mVehicleListBean.getVin();
                    }
                    mScanResult.setVinCode(mVin);
                }
                mScanResult.setType(1);
                // The outcome arrives through createReportSuccess or createReportFail.
                mvpPresenter.createReport(mContext, mScanResult, mCbbDeviceInfoBean);
            } else {
                showNotFindBandDialog();
            }
        } else {
            showNotFindBandDialog();
        }
    }

    private void showCreateReportAgainDialog() {
        imageViewScanIngBg.clearAnimation();
        imageViewScanIng.clearAnimation();
        QuestionsDialog.Builder builder = new QuestionsDialog.Builder(this);

        // Back dismisses the progress dialog and finishes; retry dismisses it and reruns
        // gotoScanFinis.
        builder.setCancelButton(getString(R.string.cbb_go_back), (dialog, which) -> {
            dialog.dismiss();
            CustomProgress.dismissDialog();
            finish();
        });
        builder.setSureButton(getString(R.string.cbb_creat_report_again), (dialog, which) -> {
            dialog.dismiss();
            CustomProgress.dismissDialog();
            gotoScanFinis();
        });
        builder.setTitle(getString(R.string.cbb_tips));
        builder.semMessageOne(getString(R.string.cbb_creat_report_again_tips));
        QuestionsDialog questionsDialog = builder.create();
        questionsDialog.setCancelable(false);
        questionsDialog.show();
    }

    @Override
    public void scanOnPause(ScanResult scanResult) {
        // A pause ends like a finish and builds a report from the partial result, but records no
        // scan time.
        isScanIng = false;
        imageViewScanIngBg.clearAnimation();
        imageViewScanIng.clearAnimation();
        if (scanResult != null) {
            mScanResult = scanResult;
            gotoScanFinis();
        }
    }

    private void showSelectDialog(MatchPathInfo mMatchPathInfo) {
        // Returns early once the screen is finishing, because showing a fragment dialog then would
        // be pointless.
        mIsNotParent = false;
        if (isFinishing()) {
            return;
        }

        // Any open match dialog is replaced, so at most one is shown.
        if (mManualMatchVehicleInfoDlg != null) {
            mManualMatchVehicleInfoDlg.dismiss();
            mManualMatchVehicleInfoDlg = null;
        }
        if (getSupportFragmentManager() != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("path_info", mMatchPathInfo);
            // With back and cancel both disabled, the user must choose an option in the dialog.
            bundle.putBoolean("can_back", false);
            mManualMatchVehicleInfoDlg = new ManualMatchVehicleInfoDlg();
            mManualMatchVehicleInfoDlg.setArguments(bundle);
            mManualMatchVehicleInfoDlg.setCancelable(false);
            mManualMatchVehicleInfoDlg.setButtonClickListener(new ManualMatchVehicleInfoDlg.DialogButtonClickListener() {
                @Override
                public void reselectMatchPath() {
                    // Reselecting restarts the auto scan with an empty path list for the current
                    // VIN.
                    mIsNotParent = true;
                    mScanSystemCount = 0;
                    mAutoScanManager.autoScanByPathList(new ActivatePathList(), mVin);
                }

                @Override
                public void chooseMatchInfo(MatchPathInfo matchInfo) {
                    // A choice made inside the dialog runs back through the activity's
                    // chooseMatchInfo, which may open a new select dialog.
                    ScanProgressActivity.this.chooseMatchInfo(matchInfo);
                }

                @Override
                public void matchPathFinish(ActivatePathList mMatchInfoList) {
                    mIsNotParent = true;
                    if (mMatchInfoList != null) {
                        // Records the path count, sets type 1 on the list and starts the auto
                        // scan; a null list is passed on unchanged.
                        mScanSystemCount = mMatchInfoList.size();
                        mMatchInfoList.setType(1);
                    }
                    mAutoScanManager.autoScanByPathList(mMatchInfoList, mVin);
                }
            });

            if (getSupportFragmentManager() != null) {
                mManualMatchVehicleInfoDlg.show(getSupportFragmentManager(), "manual_dialog");
            }
        }
    }

    private void showBluetoothDisconnect(String ecuType, String ecuTypeId, boolean isDiagnose) {
        CustomProgress.dismissDialog();
        // For non-diagnose cases, the dialog appears only when the scan is paused or the manager
        // is missing; in diagnose cases it always appears.
        if (!isDiagnose) {
            if (mAutoScanManager == null || mAutoScanManager.isScanOnPaused()) {
                showBluetoothDisconnectDialog();
            }
        } else {
            showBluetoothDisconnectDialog();
        }
    }

    protected void showBluetoothDisconnectDialog() {
        if (isFinishing()) {
            return;
        }
        // Skipped while the screen is in the background, so no dialog is attached to a hidden
        // window.
        if (!isActivityShow) {
            return;
        }
        TimingDlg.Builder builder = new TimingDlg.Builder(this);
        builder.setTitle(getString(com.jallalor.ui.R.string.str_alert_info_caption))
            .setMessage("测霸霸设备已断开");
        // Timed dialog with a count of 5 and no cancel button; its dismissal calls
        // timingDlgDismiss, which finishes the screen.
        builder.setnTimes(5);
        builder.setServiceContext(this);
        builder.setOnTimingDlgDismiss(this);
        builder.setButtonCancelStatus(false);
        mAnalyseDialog = builder.create();
        // The owner is recorded so onDestroy can tell whether the static dialog belongs to this
        // instance.
        mAnalyseDialog.setOwnerActivity(this);
        mAnalyseDialog.setCancelable(false);
        mAnalyseDialog.show();
    }

    /**
     * These callbacks from the scan and VIN interfaces need no action on this screen.
     */
    @Override
    public void executeProgress(int progress, String executeName) {
    }

    @Override
    public void nextStep(int showType) {
    }

    @Override
    public void showScanDialog(UIShowData uiShowData, int dataType) {
    }

    @Override
    public void readVinOnPause() {
    }

    private synchronized void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // 第一个可见位置
        int firstItemPosition = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItemPosition = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // Example: with items 3 to 8 visible, target 5 gives movePosition 2, and scrolling by that
        // child's top brings it to the top of the list. A target of 10 or of 1 goes through
        // smoothScrollToPosition instead.
        if (position < firstItemPosition) {// 如果跳转位置在第一个可见位置之前，就smoothScrollToPosition可以直接跳转
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItemPosition) { // 跳转位置在第一个可见项之后，最后一个可见项之前
            // smoothScrollBy来滑动到指定位置
            int movePosition = position - firstItemPosition;
            // The bounds check keeps getChildAt from returning a missing child when the layout
            // changed between the two reads.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 如果要跳转的位置在最后可见项之后，则调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            mRecyclerView.smoothScrollToPosition(position);
        }
    }



    @Override
    public void timingDlgDismiss(UIReturnData uiReturnData) {
        // Closing the disconnect dialog, whether by timeout or by button, ends the screen.
        finish();
    }

    @Override
    public void createReportSuccess(CbbReportBean mCbbReportBean) {
        CustomProgress.dismissDialog();
        this.mCbbReportBean = mCbbReportBean;
        // Logs the report as JSON before choosing the next screen.
        LogToFile.saveLogFile(this, "检测报告:", GsonUtils.toJsonStr(mCbbReportBean));
        gotoFinishOrReport();
    }

    private void gotoFinishOrReport() {
        // Splits activated entries by whether they carry any trouble codes.
        List<ActivateInfo> errorInfoList = new LinkedList<>();
        List<ActivateInfo> doneInfoList = new LinkedList<>();
        if (mScanResult != null) {
            List<ActivateInfo> activateInfoList = mScanResult.getActivateInfoList();
            if (activateInfoList != null && activateInfoList.size() > 0) {
                for (int i = 0; i < activateInfoList.size(); i++) {
                    List<DtcInfo> dtcInfoList = activateInfoList.get(i).getDtcInfoList();
                    if (dtcInfoList != null && dtcInfoList.size() > 0) {
                        errorInfoList.add(activateInfoList.get(i));
                    } else {
                        doneInfoList.add(activateInfoList.get(i));
                    }
                }
            }
        }
        // With no trouble codes and a report present, the protocol library file is deleted, JNI is
        // unregistered, and the self-diagnosis report opens with code 40004 and the report SN.
        // With no report, the screen stays.
        if (errorInfoList.size() == 0) {
            if (mCbbReportBean != null) {
                ProtocolSo.getInstance().deleteSoFile();
                ProtocolJNI.unRegister();
                SelfDiagnosisReportActivity.launch(this, 40004, mCbbReportBean.getSn());
                finish();
            }
        } else {
            // With trouble codes, the report, scan result and device info go to
            // ScanFinishActivity, and this screen finishes.
            Intent intent = new Intent(this, ScanFinishActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("CbbReportBean", mCbbReportBean);
            bundle.putParcelable("scanResult", mScanResult);
            bundle.putSerializable("DeviceInfo", mCbbDeviceInfoBean);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void createReportFail() {
        // A failed report offers the same retry-or-back dialog as the offline case.
        CustomProgress.dismissDialog();
        showCreateReportAgainDialog();
    }

    @Override
    public void getActivatePathListSuccess(ActivatePathList list) {
        // Restarts both spinners, which earlier dialogs may have cleared, before the auto scan
        // runs.
        imageViewScanIng.startAnimation(mOperatingAnim);
        imageViewScanIngBg.startAnimation(rotateAnimation);
        mAutoScanManager.autoScanByPathList(list, mVin);
    }

    @Override
    public void getActivatePathListFail() {
        // On failure, the scan types are reset to type 1. If there is no VIN and no read has
        // happened yet, the placeholder probe starts; otherwise the scan runs by the intent's
        // country and brand, with mVin in the VDS argument.
        ScanTypeDefaultInfo typeDefaultInfo = ScanTypeDefaultInfo.parseScanType(1);
        if (typeDefaultInfo != null) {
            ScanConfig.mCurrentDiagnose = typeDefaultInfo.getDiagnoseType();
            ScanConfig.mCurrentFunction = typeDefaultInfo.getFunctionType();
        }
        imageViewScanIng.startAnimation(mOperatingAnim);
        imageViewScanIngBg.startAnimation(rotateAnimation);
        if (TextUtils.isEmpty(mVin) && !isToReadVin) {
            gotoReadVin(VIN_1);
        } else {
            mAutoScanManager.scanByNoAttentionToVin(mCountry, mBrand, mVin, false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // During a scan, back shows a toast and returns false; otherwise it returns true, so the
        // event is reported as handled. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isScanIng) {
                ToastUtils.show(ScanProgressActivity.this, "正在检测车辆,请勿操作！");
                return false;
            } else {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onAttachedToWindow() {
        // The flag must be set before super.onAttachedToWindow so the window has it when it
        // attaches.
        getWindow().addFlags(FLAG_HOMEKEY_DISPATCHED);
        super.onAttachedToWindow();
    }

    @Override
    public void updateAttachmentResult(boolean success) {

    }

    @Override
    public void autoScanActivateOBDEcu(UIShowData uiShowData) {

    }
}
