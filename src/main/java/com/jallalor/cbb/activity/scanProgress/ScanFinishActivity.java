/*
 * Shows the result of a vehicle system scan and sends the user on to either fault-code clearing or
 * the saved diagnosis report. onCreate reads the scan result, report and device info from the
 * launching intent. initUI then binds the views, and initData splits the scanned systems into
 * those with trouble codes and those without, building a header-plus-rows list for
 * ScanFinishAdapter. The presenter's report callbacks set or clear mCbbReportBean, which both the
 * stop button and the clear-code hand-off read. A successful report with no faulty systems jumps
 * straight to the report screen.
 */
package com.jallalor.cbb.activity.scanProgress;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.cbb.activity.StartIgnitionSwitchActivity;
import com.jallalor.cbb.adapter.ScanFinishAdapter;
import com.jallalor.cbb.base.CbbBaseMVPActivity;
import com.jallalor.cbb.dialog.ClearCodeTipsDialog;
import com.jallalor.cbb.utils.StatusBarUtil;
import com.jallalor.mds.sdk.bid.cbbbean.CbbDeviceInfoBean;
import com.jallalor.mds.sdk.bid.cbbbean.CbbFinishBean;
import com.jallalor.mds.sdk.bid.cbbbean.CbbReportBean;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.common.utils.ClickState;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.scan.bean.ActivateInfo;
import com.jallalor.mds.sdk.scan.bean.DtcInfo;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.vin.bean.ActivatePathList;
import com.jallalor.mds.sdk.widget.CustomProgress;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanFinishActivity extends CbbBaseMVPActivity<CbbScanProgressPresenter> implements IScanProgressView {
    private RecyclerView mRecyclerScanProgress;
    private ScanFinishAdapter mScanProgressAdapter;
    private TextView mTvScanFinishTips;
    private RTextView btnClearCode;
    private ImageView mScanProgressBgIv;
    /**
     * Rows handed to ScanFinishAdapter: each section is one header bean followed by one bean per
     * system, rebuilt by initData.
     */
    private List<CbbFinishBean> list = new ArrayList<>();
    private ScanResult mScanResult;
    private CbbReportBean mCbbReportBean;
    private CbbDeviceInfoBean mCbbDeviceInfoBean;
    /**
     * Systems whose DTC list is non-empty. Its size decides whether the clear-code button shows
     * and whether a successful report skips straight to the report screen.
     */
    private LinkedList<ActivateInfo> mNeedClearCodeActivateInfoList = new LinkedList<>();
    /**
     * Systems whose DTC list is null or empty.
     */
    private LinkedList<ActivateInfo> mNormalActivateInfoList = new LinkedList<>();
    @Override
    protected CbbScanProgressPresenter createPresenter() {
        return new CbbScanProgressPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_finish);
        StatusBarUtil.setStatusBarMode(this, false, R.color.cbb_blue_box_color_FF7500);
        // Keys must match those used by the launching screen. A missing report leaves
        // mCbbReportBean null until createReportSuccess sets it.
        if(getIntent() != null){
            mScanResult = getIntent().getParcelableExtra("scanResult");
            mCbbReportBean = (CbbReportBean)getIntent().getExtras().getSerializable("CbbReportBean");
            mCbbDeviceInfoBean = (CbbDeviceInfoBean) getIntent().getExtras().getSerializable("DeviceInfo");
        }
        // initUI must run first, because initData writes to btnClearCode and mTvScanFinishTips,
        // which would still be null otherwise.
        initUI();
        initData();
        findViewById(R.id.btnStop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no report, either never passed in or cleared by createReportFail, the press
                // is ignored.
                if (null != mCbbReportBean) {
                    //跳转正常报告显示界面
                    SelfDiagnosisReportActivity.launch(ScanFinishActivity.this,
                            40004, mCbbReportBean.getSn());
                }
            }
        });
    }
    @Override
    protected void initUI() {
        setLeftBackListener(this);
        setLeftImage(R.drawable.icon_cbb_top_left_white);
        setLeftText(getString(R.string.cb_vehicle_inspection));
        setLayoutTopBg(R.color.cbb_blue_box_color_FF7500);
        mRecyclerScanProgress = findViewById(R.id.scan_finish_recycler);
        mTvScanFinishTips = findViewById(R.id.tv_scan_finish_tips);
        btnClearCode = findViewById(R.id.btnClearCode);
        mScanProgressBgIv = findViewById(R.id.image_scan_progress_ing);
        btnClearCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A result of 0 drops the click entirely; only a result of 1 dispatches by view id.
        switch (ClickState.clickState(v,1500)){
            case 0:
                return;
            case 1:
                switch (v.getId()){
                    case R.id.btnClearCode:
                        showClearCodeDialog();
                        break;
                    // Reached through the listener registered by setLeftBackListener(this) in
                    // initUI.
                    case R.id.layout_left:
                        finish();
                        break;
                }
            default:
                break;
        }
    }

    private void showClearCodeDialog() {
        ClearCodeTipsDialog clearCodeTipsDialog = new ClearCodeTipsDialog(mContext, new ClearCodeTipsDialog.ClearCodeDialogListener() {
            @Override
            public void onSure() {
                // Clearing codes needs a live connection, so when it has dropped the user only
                // gets a toast and this screen stays open.
                if (!BluetoothConnect.getInstance().isConnected()){
                    ToastUtils.show(mContext,"蓝牙已断开,请重新连接蓝牙");
                }else {
                    // The report goes under the key "report", not the "CbbReportBean" key this
                    // screen reads, and this screen finishes once the progress screen is started.
                    Intent intent = new Intent(ScanFinishActivity.this, ClearCodeProgressActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("scanResult", mScanResult);
                    bundle.putSerializable("report", mCbbReportBean);
                    bundle.putSerializable("DeviceInfo", mCbbDeviceInfoBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }

            }

            @Override
            public void gotoStartIgnitionSwitch() {

                // Unlike onSure, this path does not finish, so this screen stays beneath the
                // ignition prompt.
                Intent intent = new Intent(ScanFinishActivity.this, StartIgnitionSwitchActivity.class);
                startActivity(intent);
            }
        });
        clearCodeTipsDialog.show();
    }


    @Override
    public void initData() {
        // Partitions by DTC presence. A null scan result or an empty activate list leaves both
        // lists empty, so the RecyclerView is set up with no rows.
        if(mScanResult!=null){
            List<ActivateInfo> activateInfoList = mScanResult.getActivateInfoList();
            if(activateInfoList != null && activateInfoList.size()>0) {
                for (int i = 0; i < activateInfoList.size(); i++) {
                    List<DtcInfo> dtcInfoList = activateInfoList.get(i).getDtcInfoList();
                    if (dtcInfoList != null && dtcInfoList.size() > 0) {
                        mNeedClearCodeActivateInfoList.add(activateInfoList.get(i));
                    } else {
                        mNormalActivateInfoList.add(activateInfoList.get(i));
                    }
                }
            }
        }
        // Example: three systems, one of them with DTCs, give five rows. These are the abnormal
        // header (count 1), its system marked 异常, the normal header (count 2), then two systems
        // marked 正常. 1002 tags abnormal rows and 1001 normal ones; the last argument is 0 for
        // headers and 1 for system rows.
        list.clear();
        if(mNeedClearCodeActivateInfoList.size()>0){
            // This is the only place the clear button is made visible, and it happens only when at
            // least one system has codes.
            btnClearCode.setVisibility(View.VISIBLE);
            mTvScanFinishTips.setText(getString(R.string.cbb_have_code_tips));
            mTvScanFinishTips.setTextColor(getResources().getColor(com.jallalor.msc.R.color.white));
            CbbFinishBean cbbFinishBean = new CbbFinishBean(getString(R.string.cbb_abnormal_system),
                    String.format(getString(R.string.cbb_system), mNeedClearCodeActivateInfoList.size()), 1002, 0);
            list.add(cbbFinishBean);
            for (ActivateInfo infoList : mNeedClearCodeActivateInfoList) {
                CbbFinishBean cbbFinishBean1 = new CbbFinishBean(infoList.getCaption(),
                        "异常", 1002, 1);
                list.add(cbbFinishBean1);
            }
        }
        if(mNormalActivateInfoList.size()>0){
            CbbFinishBean cbbFinishBean = new CbbFinishBean(getString(R.string.cbb_normal_system),
                    String.format(getString(R.string.cbb_system), mNormalActivateInfoList.size()), 1001, 0);
            list.add(cbbFinishBean);
            for (ActivateInfo infoList : mNormalActivateInfoList) {
                CbbFinishBean cbbFinishBean1 = new CbbFinishBean(infoList.getCaption(),
                        "正常", 1001, 1);
                list.add(cbbFinishBean1);
            }
        }
        mRecyclerScanProgress.setLayoutManager(new LinearLayoutManager(this));
        // The two layouts passed are the title and system-list item layouts, and the adapter is
        // built over the list filled above.
        mScanProgressAdapter = new ScanFinishAdapter(this, list,
                new int[]{R.layout.item_scan_finish_title, R.layout.item_scan_progress_system_list});
        mRecyclerScanProgress.setAdapter(mScanProgressAdapter);
        mScanProgressAdapter.notifyDataSetChanged();
    }
    @Override
    public void createReportSuccess(CbbReportBean bean) {
        CustomProgress.dismissDialog();
        ToastUtils.show(this, "生成检测报告成功");
        mCbbReportBean = bean;
        // When faulty systems exist, the user stays here to clear codes. The stored report is then
        // used by the stop button or passed on to the clear-code screen.
        if(mNeedClearCodeActivateInfoList.size()==0 && mCbbReportBean!=null){
            SelfDiagnosisReportActivity.launch(this,
                    40004, mCbbReportBean.getSn());
            finish();
        }
    }

    @Override
    public void createReportFail() {
        CustomProgress.dismissDialog();
        // Nulling the report makes the stop button do nothing and sends a null report to the
        // clear-code screen.
        mCbbReportBean = null;
        ToastUtils.show(this, "生成检测报告失败");
    }

    @Override
    public void updateAttachmentResult(boolean bean) {

    }

    @Override
    public void getActivatePathListSuccess(ActivatePathList data) {

    }

    @Override
    public void getActivatePathListFail() {

    }

    /**
     * Runs on the main thread at priority 1000. A message with what 2 is matched but takes no
     * action, and other values match no case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1000)
    public void onEvent(Message msg) {
        switch (msg.what) {
            case 2:
                break;
        }
    }
}
