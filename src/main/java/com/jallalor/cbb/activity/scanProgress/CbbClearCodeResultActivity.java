/*
 * Shows the outcome of a fault-code clear from data that the launching intent already carries: the
 * new scan result, a report bean, the total and remaining DTC counts, and JSON lists of the
 * systems whose clear succeeded or failed. onCreate reads all of it, and then initUI binds the
 * views and calls initData. initData picks a failure or success look for the header, builds the
 * CbbFinishBean rows, and hands them to ClearCodeFinishAdapter. The failure look is chosen
 * whenever the fail list is non-empty. The report button opens SelfDiagnosisReportActivity for the
 * report's serial number. The presenter callbacks from IScanProgressView do nothing here.
 */
package com.jallalor.cbb.activity.scanProgress;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.cbb.adapter.ClearCodeFinishAdapter;
import com.jallalor.cbb.base.CbbBaseMVPActivity;
import com.jallalor.cbb.utils.StatusBarUtil;
import com.jallalor.mds.sdk.bid.cbbbean.CbbFinishBean;
import com.jallalor.mds.sdk.bid.cbbbean.CbbReportBean;
import com.jallalor.mds.sdk.common.utils.ClickState;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.scan.bean.ActivateInfo;
import com.jallalor.mds.sdk.scan.bean.DtcInfo;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.vin.bean.ActivatePathList;
import com.jallalor.mds.sdk.vin.network.interceptor.LogToFile;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CbbClearCodeResultActivity extends CbbBaseMVPActivity<CbbScanProgressPresenter> implements IScanProgressView {
    private ScanResult mNewScanResult;
    private ScanResult mOldScanResult;
    private RecyclerView mRecyclerClearCode;
    private ClearCodeFinishAdapter mScanProgressAdapter;
    /**
     * Filled in initData with the systems from the new scan result that still hold at least one
     * DTC; mNormalActivateInfoList gets those whose DTC list is null or empty.
     */
    private LinkedList<ActivateInfo> mUnNormalActivateInfoList = new LinkedList<>();
    private LinkedList<ActivateInfo> mNormalActivateInfoList = new LinkedList<>();
    private ConstraintLayout mLayoutBackground;
    private ImageView mImageTips;
    private TextView mTvTipsOne;
    private TextView mTvTipsTwo;
    private CbbReportBean mCbbReportBean;
    private RLinearLayout mBtnReport;
    private RConstraintLayout mLayoutClearCodeTips;
    /**
     * Adapter rows in display order; the last CbbFinishBean argument is 0 for section headers and
     * 1 for per-system rows.
     */
    private List<CbbFinishBean> list = new ArrayList<>();
    /**
     * Set from the "allDtc" extra and compared with mAfterClearDtcSize to decide whether any
     * success rows are listed.
     */
    private int mAllDtcSize = 0;
    private int mAfterClearDtcSize = 0;
    private List<ActivateInfo> mClearCodeSuccessActivateInfoList = new ArrayList<>();
    private List<ActivateInfo> mClearCodeFailActivateInfoList = new ArrayList<>();

    @Override
    protected CbbScanProgressPresenter createPresenter() {
        return new CbbScanProgressPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_clear_code_result);
        // All extras are read before initUI, because initUI calls initData, which uses every one
        // of these fields.
        mNewScanResult = getIntent().getParcelableExtra("newScanResult");
        mOldScanResult = getIntent().getParcelableExtra("oldScanResult");
        mCbbReportBean = (CbbReportBean) getIntent().getSerializableExtra("report");
        // getInt returns 0 when the key is absent, so missing counts count as equal and no success
        // rows appear.
        mAllDtcSize = getIntent().getExtras().getInt("allDtc");
        mAfterClearDtcSize = getIntent().getExtras().getInt("unNormalDtc");
        String successActivateDataList = getIntent().getExtras().getString("successActivate");
        String failActivateDataList = getIntent().getExtras().getString("failActivate");
        // Both lists come from JSON strings; initData checks them for null as well as emptiness
        // before using them.
        mClearCodeSuccessActivateInfoList = GsonUtils.jsonToArrayList(successActivateDataList, ActivateInfo.class);
        mClearCodeFailActivateInfoList = GsonUtils.jsonToArrayList(failActivateDataList, ActivateInfo.class);
        initUI();
    }

    @Override
    protected void initUI() {
        mRecyclerClearCode = findViewById(R.id.scan_clear_code_recycler);
        mLayoutBackground = findViewById(R.id.layout_image);
        mImageTips = findViewById(R.id.image_clear_code_result_ing);
        mTvTipsOne = findViewById(R.id.tv_clear_code_finish_tips_one);
        mTvTipsTwo = findViewById(R.id.tv_clear_code_finish_tips_two);
        mBtnReport = findViewById(R.id.layout_bottom_button);
        mLayoutClearCodeTips = findViewById(R.id.layout_clear_code_tips);
        setLeftBackListener(this);
        setLeftImage(R.drawable.icon_cbb_top_left_white);
        setLeftText(getString(R.string.cb_vehicle_inspection));
        initData();
        // The report listener is attached only after initData has built the list.
        mBtnReport.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only a result of 1 from ClickState.clickState, called with 1500 ms, goes on to the
        // switch; any other result drops the tap.
        int i = ClickState.clickState(v, 1500L);
        if (i != 1)
            return;
        switch (v.getId()) {
            case R.id.layout_left:
                finish();
                break;
            case R.id.layout_bottom_button:
                // Without a report bean the button does nothing and the screen stays open; with
                // one, the report screen opens and this one finishes.
                if (mCbbReportBean != null) {
                    SelfDiagnosisReportActivity.launch(this, 40004, mCbbReportBean.getSn());
                    finish();
                }

                break;
        }
    }

    @Override
    public void getActivatePathListSuccess(ActivatePathList activatePathList) {

    }

    @Override
    public void getActivatePathListFail() {

    }

    @Override
    protected void initData() {
        // Splits the new scan's systems by whether any DTC remains.
        if (mNewScanResult != null) {
            LogToFile.saveLogFile(mContext, "清码结果数据  :", GsonUtils.toJsonStr(mNewScanResult));
            List<ActivateInfo> activateInfoList = mNewScanResult.getActivateInfoList();
            if (activateInfoList != null && activateInfoList.size() > 0) {
                for (int i = 0; i < activateInfoList.size(); i++) {
                    List<DtcInfo> dtcInfoList = activateInfoList.get(i).getDtcInfoList();
                    if (dtcInfoList != null && dtcInfoList.size() > 0) {
                        mUnNormalActivateInfoList.add(activateInfoList.get(i));
                    } else {
                        mNormalActivateInfoList.add(activateInfoList.get(i));
                    }
                }
            }
        }

        // Stays 0 until one branch below sets it: 1002 after the failure branch and 1001 after the
        // success branch; the success section reads it later.
        int finishStatus = 0;
        if (mClearCodeFailActivateInfoList != null && mClearCodeFailActivateInfoList.size() > 0) {
            // With failures, the first tip shows the remaining DTC count, and the second tip is
            // hidden.
            mTvTipsOne.setText(String.format(getString(R.string.cbb_clear_code_not_success_num), "" + mAfterClearDtcSize));
            mTvTipsTwo.setVisibility(View.GONE);
            mLayoutBackground.setBackgroundResource(R.drawable.icon_clear_code_result_fail_new_bg);
            Glide.with(mContext).load(R.drawable.icon_clear_code_result_fail).into(mImageTips);
            mLayoutClearCodeTips.setVisibility(View.VISIBLE);
            setLayoutTopBg(R.color.cbb_blue_box_color_DD8010);
            StatusBarUtil.setStatusBarMode(this, false, R.color.cbb_blue_box_color_DD8010);
            finishStatus = 1002;
            // Failure header; its subtitle formats the number of failed systems, so three failed
            // systems give cbb_system formatted with 3, followed by one row per failed system.
            CbbFinishBean allFailBean = new CbbFinishBean(getString(R.string.cbb_clear_code_fail), String.format(getString(R.string.cbb_system), mClearCodeFailActivateInfoList.size()), finishStatus, 0);
            list.add(allFailBean);
            for (ActivateInfo clearCodeFailActivateInfo : mClearCodeFailActivateInfoList) {
                CbbFinishBean cbbFinishBean = new CbbFinishBean(clearCodeFailActivateInfo.getCaption(), "清除失败",finishStatus, 1);
                list.add(cbbFinishBean);
            }
        } else {
            // With no failed systems, the first tip is a fixed completion text and the second
            // shows the total DTC count from "allDtc".
            mTvTipsOne.setText("故障码清除完成");
            mTvTipsTwo.setVisibility(View.VISIBLE);
            mTvTipsTwo.setText(String.format(getString(R.string.cbb_clear_code_success_num), "" + mAllDtcSize));
            mLayoutClearCodeTips.setVisibility(View.GONE);
            mLayoutBackground.setBackgroundResource(R.drawable.icon_clear_code_result_success_bg);
            Glide.with(mContext).load(R.drawable.icon_clear_code_result_success).into(mImageTips);
            setLayoutTopBg(R.color.cbb_blue_box_color_19DD3E);
            StatusBarUtil.setStatusBarMode(this, false, R.color.cbb_blue_box_color_19DD3E);
            finishStatus = 1001;
        }

        // Success rows are listed only when the two counts differ; for example, allDtc 5 with
        // unNormalDtc 2 lists them, while 5 and 5 skips them even if the success list has entries.
        if (mAllDtcSize != mAfterClearDtcSize) {
            if (mClearCodeSuccessActivateInfoList != null && mClearCodeSuccessActivateInfoList.size() > 0) {
                CbbFinishBean cbbFinishBean = new CbbFinishBean(getString(R.string.cbb_clear_code_success), String.format(getString(R.string.cbb_system), mClearCodeSuccessActivateInfoList.size()), 1001, 0);
                // the success title is only listed below a failure section
                if (finishStatus == 1002) {
                    list.add(cbbFinishBean);
                }
                // In the success look these rows appear with no header, directly under the tips;
                // in the failure look they follow the success header added above.
                for (ActivateInfo clearCodeSuccessActivateInfo : mClearCodeSuccessActivateInfoList) {
                    CbbFinishBean cbbFinishItem = new CbbFinishBean(clearCodeSuccessActivateInfo.getCaption(), "故障码已清除",1001, 1);
                    list.add(cbbFinishItem);
                }
            }
        }
        mRecyclerClearCode.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets a header layout and a per-system layout and chooses between them per
        // row.
        mScanProgressAdapter = new ClearCodeFinishAdapter(this, list, new int[]{R.layout.item_scan_finish_title, R.layout.item_clear_code_result});
        mRecyclerClearCode.setAdapter(mScanProgressAdapter);
        mScanProgressAdapter.notifyDataSetChanged();

    }

    /**
     * The presenter's attachment and report callbacks need no action on this result screen, so
     * they are left empty.
     */
    @Override
    public void updateAttachmentResult(boolean result) {

    }

    @Override
    public void createReportSuccess(CbbReportBean cbbReportBean) {

    }

    @Override
    public void createReportFail() {

    }


}
