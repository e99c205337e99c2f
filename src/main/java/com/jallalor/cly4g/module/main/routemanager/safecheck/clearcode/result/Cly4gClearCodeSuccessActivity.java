/*
 * Shows the outcome of a fault-code clearing run in which every entry is listed as cleared. launch
 * passes a JSON list of ClearCodeBean and a report id. onCreate binds the views and wires clicks
 * in initUI, then initData fills one collapsible RecyclerView with the whole parsed list and sets
 * two count labels. The report button hands a CheckRecord built from the report id to
 * gotoCheckReport, which either shows a failure dialog or requests the phone-state permission
 * before opening the self-diagnosis report.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.clearcode.result;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly4g.base.Cly4gBaseMVPActivity;
import com.jallalor.cly4g.bean.ClearCodeBean;
import com.jallalor.cly4g.module.main.routemanager.safecheck.clearcode.Cly4gClearCodeAdapter;
import com.jallalor.cly4g.module.main.routemanager.safecheck.clearcode.Cly4gClearCodePresenter;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 故障码清除成功界面
 */
public class Cly4gClearCodeSuccessActivity extends Cly4gBaseMVPActivity<Cly4gClearCodePresenter> implements View.OnClickListener {

    @BindView(R.id.layout_left)
    LinearLayout backLayout;
    @BindView(R.id.tv_top_title)
    TextView mtitleTV;
    /**
     * Holds all parsed entries, shown without any filtering by clear status.
     */
    private List<ClearCodeBean> mDataList;
    private Cly4gClearCodeAdapter mAdapter;
    private String mReportId = "";
    /**
     * Built only when the intent has extras; its uuid is the report id that gotoCheckReport tests.
     */
    private CheckRecord mCheckRecord;


    @BindView(R.id.cly4g_clearcode_success_rv)
    RecyclerView mSuccessRV;
    @BindView(R.id.cly4g_normal_number_tv)
    TextView mNormalNumberTV;
    @BindView(R.id.all_clear_textview)
    TextView mAllClearTV;
    @BindView(R.id.btn_report)
    RTextView mReportBtn;
    @BindView(R.id.normal_view)
    LinearLayout normal_view;
    @BindView(R.id.all_check_normal_status_iv)
    ImageView all_check_normal_status_iv;

    /**
     * Expansion state of the single success list. It starts true, so the first click on the header
     * hides the list.
     */
    private boolean isFaultExpand = true;

    /**
     * clearCodeResult must be a JSON array of ClearCodeBean. reportId becomes the CheckRecord
     * uuid, and a value of "-1" makes the report button show a failure dialog.
     */
    public static void launch(Activity activity, String clearCodeResult, String reportId) {
        Intent mIntent = new Intent(activity, Cly4gClearCodeSuccessActivity.class);
        mIntent.putExtra("ClearCodeResult", clearCodeResult);
        mIntent.putExtra("ReportId", reportId);
        activity.startActivity(mIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, and both must come before initUI and
        // initData, which use the bound views.
        setContentView(R.layout.activity_cly4g_clear_code_success);
        ButterKnife.bind(this);
        initUI();
        initData();
    }


    @Override
    protected void initUI() {
        backLayout.setOnClickListener(this);
        mReportBtn.setOnClickListener(this);
        normal_view.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            String json = bundle.getString("ClearCodeResult");
            mDataList = GsonUtils.fromListJson(json, ClearCodeBean.class);
            mReportId = bundle.getString("ReportId");
            mCheckRecord = new CheckRecord();
            mCheckRecord.setUuid(mReportId);
        }
        // Null when the extras are absent or parsing returns nothing. The screen then shows zero
        // systems.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        mAdapter = new Cly4gClearCodeAdapter(this, mDataList);
        mSuccessRV.setLayoutManager(new LinearLayoutManager(this));
        mSuccessRV.setItemAnimator(new DefaultItemAnimator());
        mSuccessRV.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // Both labels use the full list size. With three entries they read "3个系统" and "共清除3个故障系统".
        mNormalNumberTV.setText(mDataList.size() + "个系统");
        mAllClearTV.setText("共清除" + mDataList.size() + "个故障系统");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                finish();
                break;
            case R.id.btn_report:
                gotoCheckReport(mCheckRecord);
                break;
            case R.id.normal_view:
                // Toggles the list between VISIBLE and GONE, showing the down arrow while expanded
                // and the up arrow while collapsed.
                isFaultExpand = !isFaultExpand;
                if (isFaultExpand) {
                    mSuccessRV.setVisibility(View.VISIBLE);
                    all_check_normal_status_iv.setImageResource(R.drawable.cly4g_safecheck_down);
                } else {
                    mSuccessRV.setVisibility(View.GONE);
                    all_check_normal_status_iv.setImageResource(R.drawable.cly4g_safecheck_up);
                }
                break;
        }
    }


    /**
     * 进行检测报告页面操作
     *
     * @param checkRecord 检测记录
     */
    public void gotoCheckReport(CheckRecord checkRecord) {
        // Precondition: checkRecord and its uuid are non-null. A uuid of "-1" shows a notice
        // dialog whose left button finishes this screen and whose right callback does nothing.
        if (checkRecord.getUuid().equals("-1")) {
            CommDialogHelper.builder()
                    .withNoticeWords("生成检测报告失败")
                    .withRightCallBack(() -> {
                    })
                    .withLeftCallBack(this::finish)
                    .build()
                    .showDialog(this);
        } else {
            // The report opens only after READ_PHONE_STATE is granted. Otherwise a toast appears
            // and this screen stays open.
            JBTPermissionUtils.checkPermission(this, new String[]{"android.permission.READ_PHONE_STATE"}, new PermissionListener() {
                @Override
                public void onSucceed(int requestCode, String[] permissions) {
                    SelfDiagnosisReportActivity.launch(Cly4gClearCodeSuccessActivity.this, 40013, checkRecord);
                }

                @Override
                public void onFailed(int requestCode, String[] permissions) {
                    Toast.makeText(Cly4gClearCodeSuccessActivity.this, getResources().getString(R.string.permiss_no_use), Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    /**
     * No presenter is created, so everything shown comes from the launch intent.
     */
    @Override
    protected Cly4gClearCodePresenter createPresenter() {
        return null;
    }


}
