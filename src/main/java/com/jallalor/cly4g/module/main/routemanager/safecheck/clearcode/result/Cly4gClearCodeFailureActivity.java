/*
 * Shows the outcome of a fault-code clearing run that left some codes uncleared. launch puts a
 * JSON list of ClearCodeBean and a report id into the intent. onCreate binds the views, initUI
 * wires the click handlers, and initData splits the parsed list by clear status into a fault list
 * and a success list. Each list gets its own collapsible RecyclerView and count labels. The report
 * button passes a CheckRecord built from the report id to gotoCheckReport, which either shows a
 * failure dialog or requests the phone-state permission before opening the self-diagnosis report
 * screen.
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

public class Cly4gClearCodeFailureActivity extends Cly4gBaseMVPActivity<Cly4gClearCodePresenter> implements View.OnClickListener {

    @BindView(R.id.layout_left)
    LinearLayout backLayout;
    @BindView(R.id.tv_top_title)
    TextView mtitleTV;
    /**
     * mDataList keeps every parsed entry, while mFautList and mSuccessList keep only the entries
     * with clear status 3 and 2 and feed the two adapters.
     */
    private List<ClearCodeBean> mDataList, mFautList, mSuccessList;
    private Cly4gClearCodeAdapter mFaultAdapter, mSuccessAdapter;
    private String mReportId = "";
    /**
     * Built only when the intent has extras; its uuid is the report id that gotoCheckReport tests.
     */
    private CheckRecord mCheckRecord;


    @BindView(R.id.cly4g_fault_rv)
    RecyclerView mFaultRV;
    @BindView(R.id.cly4g_clearcode_success_rv)
    RecyclerView mSuccessRV;
    @BindView(R.id.cly4g_normal_number_tv)
    TextView mNormalNumberTV;
    @BindView(R.id.cly4g_fault_number_tv)
    TextView mFaultNumberTV;
    @BindView(R.id.all_clear_textview)
    TextView mAllClearTV;
    @BindView(R.id.not_clear_textview)
    TextView mNotClearTV;
    @BindView(R.id.btn_report)
    RTextView mReportBtn;
    @BindView(R.id.error_view)
    LinearLayout error_view;
    @BindView(R.id.normal_view)
    LinearLayout normal_view;
    @BindView(R.id.all_check_fault_status_iv)
    ImageView all_check_fault_status_iv;
    @BindView(R.id.all_check_normal_status_iv)
    ImageView all_check_normal_status_iv;


    /**
     * Expansion state of the fault and success sections. Both start true, so the first click on a
     * header hides its list.
     */
    private boolean isFaultExpand = true;
    private boolean isNormalExpand = true;

    /**
     * clearCodeResult must be a JSON array of ClearCodeBean. reportId becomes the CheckRecord
     * uuid, and a value of "-1" makes the report button show a failure dialog.
     */
    public static void launch(Activity activity, String clearCodeResult, String reportId) {
        Intent mIntent = new Intent(activity, Cly4gClearCodeFailureActivity.class);
        mIntent.putExtra("ClearCodeResult", clearCodeResult);
        mIntent.putExtra("ReportId", reportId);
        activity.startActivity(mIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before initUI and
        // initData, because both dereference the bound views.
        setContentView(R.layout.activity_cly4g_clear_code_failure);
        ButterKnife.bind(this);
        initUI();
        initData();
    }


    @Override
    protected void initUI() {
        backLayout.setOnClickListener(this);
        mReportBtn.setOnClickListener(this);
        error_view.setOnClickListener(this);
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
        mFautList = new ArrayList<>();
        mSuccessList = new ArrayList<>();
        // Null when the extras are absent or parsing returns nothing. The empty list that replaces
        // it gives zero in every count label.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        // Entries with clear status 2 go to the success list and entries with status 3 go to the
        // fault list. Any other status is left out of both lists but still counted in the total.
        // Example: statuses 2, 2, 3, 3, 1 give two success rows, two fault rows, "共清除5个故障码" and
        // "2个故障码未能清除成功".
        for (int i = 0; i < mDataList.size(); i++) {
            ClearCodeBean bean = mDataList.get(i);
            if (bean.getClearStatus() == 2) {
                mSuccessList.add(bean);
            } else if (bean.getClearStatus() == 3) {
                mFautList.add(bean);
            }
        }

        //显示故障系统列表
        mFaultAdapter = new Cly4gClearCodeAdapter(this, mFautList);
        // Each RecyclerView needs its own LayoutManager instance, because one instance cannot be
        // attached to two lists.
        mFaultRV.setLayoutManager(new LinearLayoutManager(this));
        mFaultRV.setItemAnimator(new DefaultItemAnimator());
        mFaultRV.setAdapter(mFaultAdapter);
        mFaultAdapter.notifyDataSetChanged();
        mFaultNumberTV.setText(mFautList.size() + "个系统");

        //显示清除成功的系统列表
        mSuccessAdapter = new Cly4gClearCodeAdapter(this, mSuccessList);
        mSuccessRV.setLayoutManager(new LinearLayoutManager(this));
        mSuccessRV.setItemAnimator(new DefaultItemAnimator());
        mSuccessRV.setAdapter(mSuccessAdapter);
        mSuccessAdapter.notifyDataSetChanged();
        mNormalNumberTV.setText(mSuccessList.size() + "个系统");

        // The total comes from the whole parsed list, not from the sum of the two sections.
        mAllClearTV.setText("共清除" + mDataList.size() + "个故障码");
        mNotClearTV.setText(mFautList.size() + "个故障码未能清除成功");
    }

    @Override
    public void onClick(View v) {
        // Each section header toggles its list between VISIBLE and GONE, showing the down arrow
        // while expanded and the up arrow while collapsed.
        switch (v.getId()) {
            case R.id.layout_left:
                finish();
                break;
            case R.id.btn_report:
                gotoCheckReport(mCheckRecord);
                break;
            case R.id.error_view:
                isFaultExpand = !isFaultExpand;
                if (isFaultExpand) {
                    mFaultRV.setVisibility(View.VISIBLE);
                    all_check_fault_status_iv.setImageResource(R.drawable.cly4g_safecheck_down);
                } else {
                    mFaultRV.setVisibility(View.GONE);
                    all_check_fault_status_iv.setImageResource(R.drawable.cly4g_safecheck_up);
                }
                break;
            case R.id.normal_view:
                isNormalExpand = !isNormalExpand;
                if (isNormalExpand) {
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
            // The report opens only after READ_PHONE_STATE is granted. On refusal a toast appears
            // and the user stays on this screen.
            JBTPermissionUtils.checkPermission(this, new String[]{"android.permission.READ_PHONE_STATE"}, new PermissionListener() {
                @Override
                public void onSucceed(int requestCode, String[] permissions) {
                    SelfDiagnosisReportActivity.launch(Cly4gClearCodeFailureActivity.this, 40013, checkRecord);
                }

                @Override
                public void onFailed(int requestCode, String[] permissions) {
                    Toast.makeText(Cly4gClearCodeFailureActivity.this, getResources().getString(R.string.permiss_no_use), Toast.LENGTH_SHORT).show();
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
