/*
 * Asks the user whether the dashboard fault indicator is lit and records the answer in the shared
 * AnCheSingleton. It then either starts an automatic OBD scan over Bluetooth or goes straight to
 * the check-records screen. Each path first calls clearDiagnosisData, which empties the
 * AnCheReportData lists and resets the singleton flags. The activity is also the AutoScanManager
 * callback. Progress updates the progress dialog; the error, pause, dialog and match callbacks
 * mark communication as failed and call showResult. A successful scanFinish passes its first
 * activation entry to FormatOBdScanVehicleDataPresenter, and that presenter's
 * FormatOBdScanResultFinish callback also ends in showResult.
 */
package com.jallalor.cbb.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.JBTApplication;
import com.jallalor.core.appui.BaseActivity;
import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.feedback.DiagnoseLogManager;
import com.jallalor.mds.sdk.nmobd.CheckRecordsTable;
import com.jallalor.mds.sdk.obdproject.OBDParametersList;
import com.jallalor.mds.sdk.obdproject.anche.AnCheReportData;
import com.jallalor.mds.sdk.obdproject.anche.AnCheSingleton;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.scan.config.ScanConfig;
import com.jallalor.mds.sdk.scan.manager.AutoScanManager;
import com.jallalor.mds.sdk.scan.manager.IAutoScanManagerCallback;
import com.jallalor.mds.sdk.scan.presenter.FormatOBdScanVehicleDataPresenter;
import com.jallalor.mds.sdk.scan.presenter.FormatObdScanResultDataPresenter;
import com.jallalor.mds.sdk.scan.presenter.IFormatOBdScanResultDateCallback;
import com.jallalor.mds.sdk.vin.bean.MatchVin.MatchPathInfo;
import com.jallalor.mds.sdk.vin.bean.RouteMenuTable;
import com.jallalor.mds.sdk.widget.CustomProgress;

import org.greenrobot.eventbus.EventBus;

/**
 * 功 能:OBD-提醒车主观察故障指社灯Activity界面
 */

public class CbbObdObserveIndicatorActivity extends BaseActivity implements IAutoScanManagerCallback, IFormatOBdScanResultDateCallback, View.OnClickListener {
    private static final boolean isEmissionCheck = false;// 是否尾检
    /**
     * Always true here: it makes onCreate run OBDParametersList.jbtInit and is passed on to the
     * AutoScanManager.
     */
    private static final boolean BUILD_CONFIG_OBD_APP = true;
    private LinearLayout mLlInformation;
    private LinearLayout mTvUseHelp;
    private ObdHelpPopupWindow mUseHelpPopupWindow;
    private LinearLayout mLlCheckRecords;
    private AnCheSingleton mAnCheSingleton;
    private RouteMenuTable mRouteMenu;
    private AutoScanManager mAutoScanManager;
    private String mVin;
    private String mBaseDiagnosisProgramPath, mCountryName;
    protected SharedFileUtils mSharedFileUtils;
    /**
     * Last computed scan percentage, clamped to 0..100; it keeps its old value when a callback
     * reports maxProgress of zero or less.
     */
    private int mScanProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cbb_anche_indicator_layout);
        // Must be created before the AutoScanManager below, which receives it.
        mSharedFileUtils = SharedFileUtils.getInstance(this, "shared_file");

        if (BUILD_CONFIG_OBD_APP) {
            OBDParametersList.jbtInit();
        }
        // initUI runs first because in non-emission mode it already calls selectFaultLampStatus,
        // which needs mLlInformation; initData then reads the VIN that startScanObd needs later.
        initUI();
        initData();


        //----自动扫描---------------------------------------------
        DiagnoseLogManager diagnoseLogManager = JBTApplication.getInstance().getFeedbackService().getDiagnoseLogManager();

        // The activity passes itself as the scan callback, so every scan event returns to the
        // overrides further down.
        mAutoScanManager = new AutoScanManager(this, "IMS_BID", diagnoseLogManager,
                mSharedFileUtils, this, BUILD_CONFIG_OBD_APP);
    }

    @Override
    protected void initUI() {
        setLeftBackListener(this);
        setTitle(getString(R.string.cb_vehicle_inspection));
        // Cached here so click handlers and scan callbacks can update the same shared state.
        mAnCheSingleton = AnCheSingleton.getInstance();

        TextView tvDescribe = findViewById(R.id.tvDescribe);
        Button btStartEng = findViewById(R.id.btStartEng);
        mLlInformation = findViewById(R.id.llInformation);
        RadioButton btFaultLampOn = findViewById(R.id.btFaultLampOn);
        Button btFaultLampOff = findViewById(R.id.btFaultLampOff);
        RadioGroup rgChooseFaultLamp = findViewById(R.id.rgChooseFaultLamp);
        mTvUseHelp = findViewById(R.id.llUseHelp);
        mTvUseHelp.setOnClickListener(this);
        mLlCheckRecords = findViewById(R.id.llCheckRecords);
        mLlCheckRecords.setOnClickListener(this);
        // The records shortcut stays hidden on this screen even though it has a click listener.
        mLlCheckRecords.setVisibility(View.GONE);
        btStartEng.setOnClickListener(this);
        btFaultLampOn.setOnClickListener(this);
        btFaultLampOff.setOnClickListener(this);
        rgChooseFaultLamp.setOnClickListener(this);
        // The prompt depends on the mode: emission checks ask to start the engine, other checks
        // ask for ignition ON.
        if (AnCheSingleton.getInstance().isEmissionCheck()) {
            tvDescribe.setText(Html.fromHtml("请先启动发动机，并检查车辆仪表盘“故障指示器”", new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    // The image getter treats an img src as a numeric drawable resource id; a
                    // non-numeric src makes parseInt throw.
                    int id = Integer.parseInt(source);
                    Drawable drawable = getResources().getDrawable(id, null);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    return drawable;
                }
            }, null));
        } else {
            tvDescribe.setText(Html.fromHtml("请将车辆“点火开关”置“ON档”，并检查车辆仪表盘“故障指示器” ", new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    int id = Integer.parseInt(source);
                    Drawable drawable = getResources().getDrawable(id, null);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    return drawable;
                }
            }, null));
        }

        // Only a change to the "on" button is handled here; "off" is a plain Button handled in
        // onClick.
        rgChooseFaultLamp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.btFaultLampOn) {
                    selectFaultLampStatus();
                }
            }
        });
        // Outside emission mode "on" is preselected, so the information panel appears as soon as
        // the screen opens.
        if (!AnCheSingleton.getInstance().isEmissionCheck()) {
            btFaultLampOn.setChecked(true);
            selectFaultLampStatus();
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // May be null when the caller sent no "vin" extra; startScanObd then shows a toast instead
        // of scanning.
        mVin = intent.getStringExtra("vin");
        mBaseDiagnosisProgramPath = WorkPath.mDiagnosisProgramPath+"ANCHE/ANCHE/";
    }

    public TextView tvTitle;

    public void setTitle(String text) {
        // Looks up the title view only once and reuses the cached reference on later calls.
        if (tvTitle == null) {
            tvTitle = (TextView) findViewById(R.id.tv_top_title);
            tvTitle.setText(text);
        } else {
            tvTitle.setText(text);
        }
    }

    private LinearLayout leftBack;

    /**
     * Same lazy lookup as setTitle: the back layout is found once, and each call only replaces its
     * listener.
     */
    public void setLeftBackListener(View.OnClickListener listener) {
        if (leftBack == null) {
            leftBack = (LinearLayout) findViewById(R.id.layout_left);
        }
        leftBack.setOnClickListener(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including coming back from the records screen,
        // which this activity does not finish.
        FormatObdScanResultDataPresenter.clearDiagnosisData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                finish();
                break;
            case R.id.btStartEng:
                // Old report data is cleared before the Bluetooth check, so a failed connection
                // attempt also discards earlier results.
                clearDiagnosisData();
                if(!BluetoothConnect.getInstance().isConnected()){
                    gotoFindOBDFragment();
                    return;
                }
                // Marks the interface as intact and OBD as present before the scan, so scan
                // callbacks start from these values.
                mAnCheSingleton.setOBDInterfaceCorruption(false);
                mAnCheSingleton.setHaveOBD(true);
                startScanObd();
                break;
            // Deliberately empty; the RadioGroup listener reacts to this button.
            case R.id.btFaultLampOn:
                break;
            case R.id.btFaultLampOff:
                // Records the lamp as off before the reset. Emission checks then go to the OBD
                // search step; other checks show the result at once.
                mAnCheSingleton.setFaultLampOn(false);
                clearDiagnosisData();
                if (AnCheSingleton.getInstance().isEmissionCheck()) {
                    gotoFindOBDFragment();
                } else {
                    showResult();
                }
                break;
            case R.id.llUseHelp:
                // A new popup is built on each tap; its constructor already dims this window, and
                // dismissing it restores full opacity.
                mUseHelpPopupWindow = new ObdHelpPopupWindow(this);
                if (!mUseHelpPopupWindow.isShowing()) {
                    mUseHelpPopupWindow.showAtLocation(v, Gravity.END, 0, 0);
                }
                break;
        }
    }

    private void startScanObd() {
        // Scanning needs a VIN. Otherwise a toast is shown and any open progress dialog is
        // dismissed.
        if (mVin != null) {
            showAnCheActivating("正在扫描系统，请稍后...");
            // These static ScanConfig values are set before the scan starts, so the scan runs
            // under the ANCHE diagnose and function names.
            ScanConfig.mCurrentDiagnose = "ANCHE";
            ScanConfig.mCurrentFunction = "ANCHE";
            mAutoScanManager.setReadDataStream(false);
            mAutoScanManager.setBaseDiagnosisProgramPath(mBaseDiagnosisProgramPath);
            mAutoScanManager.setManualBrand("ANCHE");
            // Scans with country "China" and brand "ANCHE" for this VIN; results come back
            // asynchronously through the callbacks below.
            mAutoScanManager.scanByNoAttentionToVin("China", "ANCHE", mVin);
        } else {
            ToastUtils.show(this, "路径无效");
            CustomProgress.dismissDialog();
        }
    }

    private void selectFaultLampStatus() {
        // Records the lamp as on, then resets the other report data.
        mAnCheSingleton.setFaultLampOn(true);
        clearDiagnosisData();
        if (AnCheSingleton.getInstance().isEmissionCheck()) {
            Message message = new Message();
            // Posts a message with what set to 109 on the default EventBus before moving to the
            // result screen.
            message.what = 109;
            EventBus.getDefault().post(message);
            gotoCheckFinishFragment();
        } else {
            // Outside emission mode, choosing "on" only reveals the information panel; the user
            // must still press the start button to scan.
            mLlInformation.setVisibility(View.VISIBLE);
        }
    }

    private void gotoFindOBDFragment() {
    }

    private void gotoCheckFinishFragment() {
        showResult();
    }

    private void showResult() {
        // The presenter builds a CheckRecordsTable from the data the scan left. The records
        // activity receives it as "check_records", with "invisible_wv_vin" set to true.
        FormatObdScanResultDataPresenter formatOBdScanResultDataPresenter = new FormatObdScanResultDataPresenter();
        CheckRecordsTable checkRecords = formatOBdScanResultDataPresenter.initDate();
        Intent intent = new Intent(this, CbbObdCheckRecordsActivity.class);
        intent.putExtra("check_records", checkRecords);
        intent.putExtra("invisible_wv_vin", true);
        startActivity(intent);
    }

    private void clearDiagnosisData() {
        // Empties all six report lists held by the shared AnCheReportData instance, so no earlier
        // DTCs, ECU data or freeze frames reach the next result.
        AnCheReportData.getInstance().getDtcList().clear();
        AnCheReportData.getInstance().getEcuInfos().clear();
        AnCheReportData.getInstance().getIUPRInfos().clear();
        AnCheReportData.getInstance().getImReadyItems().clear();
        AnCheReportData.getInstance().getDataStreamInfos().clear();
        AnCheReportData.getInstance().getFreezeFrameInfos().clear();
        // Both flags are set to true before the singleton's clear(); scan callbacks set them again
        // once the outcome is known.
        AnCheSingleton.getInstance().setAfterConnection(true);
        AnCheSingleton.getInstance().setCommunicationSucceeded(true);
        AnCheSingleton.getInstance().clear();
        AnCheSingleton.getInstance().setOBDSystemFaultLampOn(false);
        OBDParametersList.readyStateClear();
    }


    @Override
    public void chooseMatchInfo(MatchPathInfo info) {
        // The scan ends with a match choice. The dialog closes, communication is marked as failed,
        // and the result screen opens.
        CustomProgress.dismissDialog();
        mAnCheSingleton.setAfterConnection(false);
        mAnCheSingleton.setCommunicationSucceeded(false);
        showResult();
    }

    @Override
    public void scanProgress(String ecuName, ScanResult sr, int percent, int maxProgress) {
        if (maxProgress > 0) {
            // Integer arithmetic: with percent 3 and maxProgress 12 this gives 3*100/12 = 25. With
            // percent 15 it gives 125, which the next line caps at 100. Division truncates, so 1
            // of 3 gives 33.
            mScanProgress = percent * 100 / maxProgress;
            mScanProgress = mScanProgress <= 100 ? mScanProgress : 100;
            LogUtil.de("TAG", "扫描进度：" + mScanProgress + "%");
        }
        // Rebuilds the progress dialog text with the ECU name on every callback, including those
        // where the percentage did not change.
        showAnCheActivating(ecuName + ", " + getString(R.string.scan_progress) + mScanProgress + "%");
        LogUtil.dd("TAG", "scanProgress: " + mScanProgress + "%");
    }

    @Override
    public void showScanDialog(UIShowData uiShowData, int flag) {
        CustomProgress.dismissDialog();
        mAnCheSingleton.setAfterConnection(false);
        mAnCheSingleton.setCommunicationSucceeded(false);
        showResult();
    }

    @Override
    public void scanErrorMessage(String errorMessage) {
        CustomProgress.dismissDialog();
        mAnCheSingleton.setAfterConnection(false);
        mAnCheSingleton.setCommunicationSucceeded(false);
        showResult();
    }

    @Override
    public void scanFinish(ScanResult scanResult) {
        CustomProgress.dismissDialog();
        // A null result or an empty activation list counts as a failed connection and goes
        // straight to the result screen.
        if (scanResult == null || scanResult.getActivateInfoList() == null
                || scanResult.getActivateInfoList().size() <= 0) {
            mAnCheSingleton.setAfterConnection(false);
            mAnCheSingleton.setCommunicationSucceeded(false);
            showResult();
            return;
        }
        mAnCheSingleton.setAfterConnection(true);
        mAnCheSingleton.setCommunicationSucceeded(true);
        FormatOBdScanVehicleDataPresenter formatOBdScanVehicleDataPresenter = new FormatOBdScanVehicleDataPresenter();
        // Only the first activation entry is formatted. The result screen opens later from
        // FormatOBdScanResultFinish, not here.
        formatOBdScanVehicleDataPresenter.formatAndSaveScanDate(scanResult.getActivateInfoList().get(0),this);
    }

    @Override
    public void scanOnPause(ScanResult scanResult) {
        CustomProgress.dismissDialog();
        mAnCheSingleton.setAfterConnection(false);
        mAnCheSingleton.setCommunicationSucceeded(false);
        showResult();
    }

    @Override
    public void autoScanActivateOBDEcu(UIShowData uiShowData) {
        CustomProgress.dismissDialog();
        // Closes the dialog and shows a toast; unlike the other callbacks, it does not open the
        // result screen.
        ToastUtils.show(this, "激活成功了", Toast.LENGTH_SHORT);
    }

    @Override
    public void FormatOBdScanResultFinish(boolean success) {
        CustomProgress.dismissDialog();
        // The success flag is ignored: the result screen opens whether or not formatting
        // succeeded.
        showResult();
    }

    public void showAnCheActivating(String str) {
        // Called once from startScanObd and then again on each progress update, each time with new
        // text for the dialog.
        CustomProgress.show(this, str, false, false, null, com.jallalor.msc.R.layout.progress_custom);
    }

}
