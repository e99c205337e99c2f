/*
 * Displays one saved OBD inspection record passed in through the launching Intent, as a read-only
 * form. onCreate sets the layout, subscribes to a "close_report" message, binds every view in
 * initUI, then runs initData. initData reads the record, parses its stored JSON result into a
 * JBTCheckResultBean, and jbtResultBean copies that bean into the text fields and checkboxes.
 * initUI must run before initData, because jbtResultBean writes straight into the view fields that
 * initUI assigns.
 */
package com.jallalor.cbb.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.leo.messenger.MagicMessenger;
import cn.leo.messenger.MessageCallback;

import com.jallalor.bid.activity.R;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.core.appui.BaseActivity;
import com.jallalor.mds.sdk.nmobd.CheckRecordsTable;
import com.jallalor.mds.sdk.obdproject.anche.bean.AnCheCheckResultBean;
import com.jallalor.mds.sdk.obdproject.anche.bean.JBTCheckResultBean;

/**
 * 获取检查结果记录列表
 */

public class CbbObdCheckRecordsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled lazily by setTitle on its first call and reused after that.
     */
    private TextView mTvTitle;
    /**
     * Looked up once by setLeftBackListener and cached for later calls.
     */
    private LinearLayout leftBack;
    private TextView tvTitle;
    /**
     * Only one of the two sections is visible at a time; jbtResultBean picks it from the fuel
     * type.
     */
    private View llGasolineOBD;//汽车OBD检查记录信息
    private View llDieselOBD;//柴油车OBD检查记录信息

    private TextView tvVIN;
    private TextView tvWVIN;
    private TextView tvCarInformation;
    private CheckBox cbOBDQualified;
    private CheckBox cbOBDNoQualified;
    private CheckBox cbCommunicationSucceeded;
    private CheckBox cbCommunicationFailed;
    private CheckBox cbInterfaceCorruption;
    private CheckBox cbInterfaceNoFind;
    private CheckBox cbCantCommunication;
    private CheckBox cbOBDFaultIndicatorOn;
    private CheckBox cbOBDFaultIndicatorOff;
    private TextView tvFaultCodes;//故障代码
    private CheckBox cbReadyStateHave;
    private CheckBox cbReadyStateNoHave;

    private CheckBox cbCDevice;
    private CheckBox cbOSensors;
    private CheckBox cbOSHeater;
    private CheckBox cbGasolineEGR;
    private CheckBox cbSCR;
    private CheckBox cbPOC;
    private CheckBox cbDOC;
    private CheckBox cbDPF;
    private CheckBox cbEGR;

    private TextView tvMileage;
    private CheckBox cbCheckQualified;
    private CheckBox cbNoHaveRetest;
    private CheckBox cbRetestQualified;
    private CheckBox cbCheckNoQualified;
    private CheckBox cbHaveRetest;
    private TextView tvCheckContent;
    private CheckBox cbRetestNoQualified;
    /**
     * Replaced in initData by the record's own value; an empty value makes the WVIN field show
     * "未传送".
     */
    private String wVin = "";

    //表及数据
    private CheckRecordsTable checkRecordsTable;
    private AnCheCheckResultBean checkResultBean;
    /**
     * Parsed in initData from the record's check-results JSON; it is the source of every value
     * shown on this screen.
     */
    private JBTCheckResultBean jbtCheckResultBean;
    private TextView tv_car_number;
    private TextView tv_save_time;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets a touch outside the window close the activity when it is shown with a dialog-style
        // theme.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_cbb_obd_check_records_layout);
        // Subscribes before the views are filled, so a "close_report" message published by any
        // other screen finishes this one.
        registerCloseMsg();
        initUI();
        initData();
    }

    @Override
    public void onClick(View v) {
        // Only the back layout is handled; clicks on any other id do nothing.
        switch (v.getId()) {
            case R.id.layout_left:
                finish();
                break;
        }
    }

    @Override
    protected void initUI() {
        // Passes this activity as the listener, so back clicks reach onClick and call finish.
        setLeftBackListener(this);
        // A String argument resolves to the setTitle(String) overload below, which writes into
        // tv_top_title rather than the window title.
        setTitle(getString(R.string.check_bottom_record));

        // This id comes from the shared UI library's R, unlike the others; jbtResultBean later
        // replaces its text.
        tvTitle = findViewById(com.jallalor.ui.R.id.tvTitle);

        llGasolineOBD = findViewById(R.id.llGasolineOBD);
        llDieselOBD = findViewById(R.id.llDieselOBD);
        tvVIN = findViewById(R.id.tvVIN);

        tv_car_number = findViewById(R.id.tv_car_number);
        tv_save_time = findViewById(R.id.tv_save_time);

        tvWVIN = findViewById(R.id.tvWVIN);
        tvCarInformation = findViewById(R.id.tvCarInformation);
        cbOBDQualified = findViewById(R.id.cbOBDQualified);
        cbOBDNoQualified = findViewById(R.id.cbOBDNoQualified);
        cbCommunicationSucceeded = findViewById(R.id.cbCommunicationSucceeded);
        cbCommunicationFailed = findViewById(R.id.cbCommunicationFailed);
        cbInterfaceCorruption = findViewById(R.id.cbInterfaceCorruption);
        cbInterfaceNoFind = findViewById(R.id.cbInterfaceNoFind);
        cbCantCommunication = findViewById(R.id.cbCantCommunication);
        cbOBDFaultIndicatorOn = findViewById(R.id.cbOBDFaultIndicatorOn);
        cbOBDFaultIndicatorOff = findViewById(R.id.cbOBDFaultIndicatorOff);
        tvFaultCodes = findViewById(R.id.tvFaultCodes);
        cbReadyStateHave = findViewById(R.id.cbReadyStateHave);
        cbReadyStateNoHave = findViewById(R.id.cbReadyStateNoHave);

        cbCDevice = findViewById(R.id.cbCDevice);
        cbOSensors = findViewById(R.id.cbOSensors);
        cbOSHeater = findViewById(R.id.cbOSHeater);
        cbGasolineEGR = findViewById(R.id.cbGasolineEGR);
        cbSCR = findViewById(R.id.cbSCR);
        cbPOC = findViewById(R.id.cbPOC);
        cbDOC = findViewById(R.id.cbDOC);
        cbDPF = findViewById(R.id.cbDPF);
        cbEGR = findViewById(R.id.cbEGR);
        tvMileage = findViewById(R.id.tvMileage);
        cbCheckQualified = findViewById(R.id.cbCheckQualified);
        cbNoHaveRetest = findViewById(R.id.cbNoHaveRetest);
        cbRetestQualified = findViewById(R.id.cbRetestQualified);
        cbCheckNoQualified = findViewById(R.id.cbCheckNoQualified);
        cbHaveRetest = findViewById(R.id.cbHaveRetest);
        tvCheckContent = findViewById(R.id.tvCheckContent);
        cbRetestNoQualified = findViewById(R.id.cbRetestNoQualified);

    }

    @Override
    public void initData() {
        // The caller must put a CheckRecordsTable under "check_records"; it is used at once with
        // no null check.
        checkRecordsTable = (CheckRecordsTable) getIntent().getSerializableExtra("check_records");
        // Defaults to false, so the WVIN row stays visible unless the caller asks to hide it.
        boolean isCheckItems = getIntent().getBooleanExtra("invisible_wv_vin",false);
        String fromJson = checkRecordsTable.getCheckResultsJson();
        wVin = checkRecordsTable.getwVin();

        jbtCheckResultBean = GsonUtils.fromJson(fromJson,JBTCheckResultBean.class);
        jbtResultBean();

        // The row is hidden after it has been filled, so the value is still computed but not
        // shown.
        if (isCheckItems){
            findViewById(R.id.llWVin).setVisibility(View.GONE);
        }
    }

    /**
     * 设置标题
     *
     * @param title <>String</>
     */
    public void setTitle(String title) {
        // The first call finds and caches the view; later calls only change its text.
        if (mTvTitle == null) {
            mTvTitle = (TextView) findViewById(R.id.tv_top_title);
            mTvTitle.setText(title);
        } else {
            mTvTitle.setText(title);
        }
    }

    /**
     * 设置左边按钮点击监听
     *
     * @param clickListener <>View.OnClickListener</>
     */
    public void setLeftBackListener(View.OnClickListener clickListener) {
        if (leftBack == null) {
            leftBack = (LinearLayout) findViewById(R.id.layout_left);
        }
        leftBack.setOnClickListener(clickListener);
    }

    /**
     * Maps each bean field to its widget. Checkboxes are only ever set to true here, except the
     * two first-check boxes that a retest clears, so each instance reflects exactly one record.
     */
    private void jbtResultBean() {
        tvTitle.setText("OBD检查记录表(不做判定依据)");
        //根据燃油类型判断显示汽车OBD检查记录信息还是柴油车OBD检查记录信息
        if ("汽油".equals(jbtCheckResultBean.getRylx()) || "电".equals(jbtCheckResultBean.getRylx()) || "混合油".equals(jbtCheckResultBean.getRylx()) || "混合动力".equals(jbtCheckResultBean.getRylx()) || "汽天双燃料".equals(jbtCheckResultBean.getRylx())) {
            llGasolineOBD.setVisibility(View.VISIBLE);
            llDieselOBD.setVisibility(View.GONE);
        } else {
            llGasolineOBD.setVisibility(View.GONE);
            llDieselOBD.setVisibility(View.VISIBLE);
        }
        // A null VIN is shown as empty text instead of the string "null".
        if (jbtCheckResultBean.getVin() != null) {
            tvVIN.setText(jbtCheckResultBean.getVin());
        } else {
            tvVIN.setText("");
        }
        tv_car_number.setText("车牌："+jbtCheckResultBean.getHphm());
        tv_save_time.setText("时间："+jbtCheckResultBean.getKssj());
        // Example: bean VIN "lsv1" and wVin " LSV1 " compare equal after the wVin is trimmed and
        // both are upper-cased, and the field shows " LSV1 (一致)" with wVin untrimmed. A blank bean
        // VIN shows wVin alone. A null bean VIN falls through to "(不一致)".
        if (TextUtils.isEmpty(wVin)){
            tvWVIN.setText("未传送");
        }else {
            if (jbtCheckResultBean.getVin() != null && TextUtils.isEmpty(jbtCheckResultBean.getVin().trim())) {
                tvWVIN.setText(wVin);
            } else {
                if (jbtCheckResultBean.getVin() != null && jbtCheckResultBean.getVin().toUpperCase().equals(wVin.trim().toUpperCase())) {
                    tvWVIN.setText(wVin + "(一致)");
                } else {
                    tvWVIN.setText(wVin + "(不一致)");
                }
            }
        }


        // Collects only the non-empty calibration, CVN and module IDs, each with its label. If
        // none are present the field is set to an empty string.
        String s14 = "";
        if (!TextUtils.isEmpty(jbtCheckResultBean.getFdjcalid()))
            s14 += "发动机控制单元calid:" + jbtCheckResultBean.getFdjcalid();
        if (!TextUtils.isEmpty(jbtCheckResultBean.getFdjcalcvn()))
            s14 += "发动机控制单元cvn:" + jbtCheckResultBean.getFdjcalcvn();
        if (!TextUtils.isEmpty(jbtCheckResultBean.getENGModuleID()))
            s14 += "发动机系统moduleID:" + jbtCheckResultBean.getENGModuleID() + ";";
        if (!TextUtils.isEmpty(jbtCheckResultBean.getHcccalid()))
            s14 += "后处理控制单元calid:" + jbtCheckResultBean.getHcccalid() + ";";
        if (!TextUtils.isEmpty(jbtCheckResultBean.getHcccvn()))
            s14 += "后处理控制单元cvn:" + jbtCheckResultBean.getHcccvn() + ";";
        if (!TextUtils.isEmpty(jbtCheckResultBean.getSCRModuleID()))
            s14 += "后处理控制单元moduleID:" + jbtCheckResultBean.getSCRModuleID() + ";";
        if (!TextUtils.isEmpty(jbtCheckResultBean.getQtcalid()))
            s14 += "其他控制单元calid:" + jbtCheckResultBean.getQtcalid() + ";";
        if (!TextUtils.isEmpty(jbtCheckResultBean.getQtcvn()))
            s14 += "其他控制单元cvn:" + jbtCheckResultBean.getQtcvn() + ";";
        if (!TextUtils.isEmpty(jbtCheckResultBean.getQtModuleID()))
            s14 += "其他控制单元moduleID:" + jbtCheckResultBean.getQtModuleID();
        if (!TextUtils.isEmpty(jbtCheckResultBean.getQt2CALID()))
            s14 += "其他2控制单元calid:" + jbtCheckResultBean.getQt2CALID() + ";";
        if (!TextUtils.isEmpty(jbtCheckResultBean.getQt2CVN()))
            s14 += "其他2控制单元cvn:" + jbtCheckResultBean.getQt2CVN() + ";";
        if (!TextUtils.isEmpty(jbtCheckResultBean.getQt2ModuleID()))
            s14 += "其他2控制单元moduleID:" + jbtCheckResultBean.getQt2ModuleID();
        if (!TextUtils.isEmpty(jbtCheckResultBean.getQt3CALID()))
            s14 += "其他3控制单元calid:" + jbtCheckResultBean.getQt3CALID() + ";";
        if (!TextUtils.isEmpty(jbtCheckResultBean.getQt3CVN()))
            s14 += "其他3控制单元cvn:" + jbtCheckResultBean.getQt3CVN() + ";";
        if (!TextUtils.isEmpty(jbtCheckResultBean.getQt3ModuleID()))
            s14 += "其他3控制单元moduleID:" + jbtCheckResultBean.getQt3ModuleID();

        tvCarInformation.setText(s14);

        // This field is dereferenced directly, so the JSON must contain it. A value other than the
        // two expected ones leaves both boxes unchecked.
        if (jbtCheckResultBean.getObdxtgzzsq().equals("合格")) {
            cbOBDQualified.setChecked(true);
        } else if (jbtCheckResultBean.getObdxtgzzsq().equals("不合格")) {
            cbOBDNoQualified.setChecked(true);
        }

        // Same pattern as above: exact string match, and any other value ticks nothing.
        if (jbtCheckResultBean.getTxjg().equals("通讯成功")) {
            cbCommunicationSucceeded.setChecked(true);
        } else if (jbtCheckResultBean.getTxjg().equals("通讯失败")) {
            cbCommunicationFailed.setChecked(true);
        }

        // The communication-failure reason goes to one of three checkboxes; see
        // communicationState.
        communicationState(jbtCheckResultBean.getTxyy());

        // "有" means the fault indicator was on and "无" means it was off.
        if (jbtCheckResultBean.getObdxtgzzsqbj().equals("有")) {
            cbOBDFaultIndicatorOn.setChecked(true);
        } else if (jbtCheckResultBean.getObdxtgzzsqbj().equals("无")) {
            cbOBDFaultIndicatorOff.setChecked(true);
        }

        tvFaultCodes.setText(jbtCheckResultBean.getGzdm());

        // Readiness status; the list of incomplete readiness items is handled separately just
        // below.
        if (jbtCheckResultBean.getJxzt().equals("有")) {
            cbReadyStateHave.setChecked(true);
        } else if (jbtCheckResultBean.getJxzt().equals("无")) {
            cbReadyStateNoHave.setChecked(true);
        }

        // Null or empty means every monitor is ready, and no item box is ticked.
        readyStateProject(jbtCheckResultBean.getJxwwcxm());
        tvMileage.setText(jbtCheckResultBean.getMilxslc());
        // Example: jcjg "合格" with obddet "复检" leaves retest-qualified and no-retest ticked, and
        // clears check-qualified, so the pass is shown as a retest pass.
        if (jbtCheckResultBean.getJcjg().equals("合格")) {
            cbCheckQualified.setChecked(true);
            cbNoHaveRetest.setChecked(true);
            if ("复检".equals(jbtCheckResultBean.getObddet())) {
                cbRetestQualified.setChecked(true);
                cbCheckQualified.setChecked(false);
            }
        } else if (jbtCheckResultBean.getJcjg().equals("不合格")) {
            // A failure always ticks the retest box and shows the items that need rechecking. When
            // obddet is "复检", the failure is moved from the first-check box to the retest box.
            cbCheckNoQualified.setChecked(true);
            cbHaveRetest.setChecked(true);
            tvCheckContent.setText(jbtCheckResultBean.getRedetterm());
            if ("复检".equals(jbtCheckResultBean.getObddet())) {
                cbRetestNoQualified.setChecked(true);
                cbCheckNoQualified.setChecked(false);
            }
        }
    }

    /**
     * Compares the reason against three localized strings first, then against the numeric codes
     * "2", "3" and "4", which map to the same three boxes. Any other value, for example "1", ticks
     * nothing. A null reason would throw on equals.
     */
    private void communicationState(String communicationState) {
        if (communicationState.equals(getString(com.jallalor.ui.R.string.an_che_str_obd_corruption))) {
            cbInterfaceCorruption.setChecked(true);
        } else if (communicationState.equals(getString(com.jallalor.ui.R.string.an_che_str_obd_no_find))) {
            cbInterfaceNoFind.setChecked(true);
        } else if (communicationState.equals(getString(com.jallalor.ui.R.string.an_che_str_after_connection))) {
            cbCantCommunication.setChecked(true);
        } else if (communicationState.equals("2")) {
            cbInterfaceCorruption.setChecked(true);
        } else if (communicationState.equals("3")) {
            cbInterfaceNoFind.setChecked(true);
        } else if (communicationState.equals("4")) {
            cbCantCommunication.setChecked(true);
        }
    }

    private void readyStateProject(String unReadyProject) {
        if (TextUtils.isEmpty(unReadyProject)) {//已就绪
            return;
        } else {
            // Example: "催化器;SCR" ticks cbCDevice and cbSCR. Matching is exact, so a name with
            // surrounding spaces or an unknown name is ignored.
            String[] split = unReadyProject.split(";");
            for (String s : split) {
                if (s.equals("催化器")) {
                    cbCDevice.setChecked(true);
                } else if (s.equals("氧传感器")) {
                    cbOSensors.setChecked(true);
                } else if (s.equals("氧传感器加热器")) {
                    cbOSHeater.setChecked(true);
                } else if (s.equals("废气再循环(EGR)/可变气门VVT")) {
                    cbGasolineEGR.setChecked(true);
                } else if (s.equals("SCR")) {
                    cbSCR.setChecked(true);
                } else if (s.equals("POC")) {
                    cbPOC.setChecked(true);
                } else if (s.equals("DOC")) {
                    cbDOC.setChecked(true);
                } else if (s.equals("DPF")) {
                    cbDPF.setChecked(true);
                } else if (s.equals("废气再循环(EGR)")) {
                    cbEGR.setChecked(true);
                }
            }
        }
    }

    private void registerCloseMsg() {
        // The callback finishes this instance whichever screen publishes "close_report", so one
        // message closes the whole report flow that is subscribed.
        MagicMessenger.subscribe("close_report", new MessageCallback() {
            @Override
            public void onMsgCallBack(Bundle bundle) {
                finish();
            }
        });
    }
}
