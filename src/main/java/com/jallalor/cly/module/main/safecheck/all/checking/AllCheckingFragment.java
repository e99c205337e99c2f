/*
 * Shows a whole-vehicle check as it runs. The presenter polls the check state and calls back into
 * this view to start or stop the rotating icon, fill two lists of systems (with and without fault
 * codes), update the score and report errors. When a finished state arrives, it becomes a
 * CheckRecord held in mCheckRecord, which also decides whether the report menu item is visible.
 * The report is opened either directly or after a fault-code analysis request whose success calls
 * gotoCheckReport. Tapping a faulty system asks the presenter for its DTC details, which come back
 * through gotoDtcDetail.
 */
package com.jallalor.cly.module.main.safecheck.all.checking;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.adapter.DtcAdapter;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.bean.JBTDTC;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.safecheck.dtcdetail.DtcDetailFragment;
import com.jallalor.cly.module.main.safecheck.record.recorddetail.CheckRecordDetailFragment;
import com.jallalor.cly.sdk.bean.CheckState;
import com.jallalor.cly.sdk.bean.DtcDetails;
import com.jallalor.cly.sdk.bean.SystemBean;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.utils.AlgorithmUtils;
import com.jallalor.cly.utils.ConvertUtils;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.utils.JBTAnimationUtils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllCheckingFragment extends BaseFragment<IAllCheckingContract.IPresenter> implements IAllCheckingContract.IView {

    private ImageView imageView_check;
    private ListView listView_today_fault;
    private ListView listView_today_ok;
    private TextView textView_today_fault;
    private TextView textView_today_ok;
    private TextView tvCheckingResult, tvTotalScore;
    private DtcAdapter mAdapterFault;
    private DtcAdapter mAdapterOk;
    /**
     * Set by checkFinish once polling ends with state 2 and cleared in onDestroyView. While it is
     * null the report menu item is hidden and tapping that item does nothing.
     */
    private CheckRecord mCheckRecord;
    /**
     * Kept so checkFinish can reveal the item when the check ends after the menu was already
     * built. It stays null until onCreateOptionsMenu runs.
     */
    private MenuItem mItemReport;

    /**
     * Check id sent with every state poll. repeatCheckState is started with it once the view
     * exists.
     */
    private String id = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mvpfragment_allchecking, null, false);
        // Views are bound right after inflation so that onViewCreated can use them.
        initView(view);
        return view;
    }

    @Override
    public IAllCheckingContract.IPresenter providerPresenter() {
        return new AllCheckingPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.checkreport, menu);
        // The menu may be rebuilt after the check has finished, so visibility is taken from
        // whether a record exists at this moment.
        mItemReport = menu.findItem(R.id.checkreport);
        if (mCheckRecord != null) {
            mItemReport.setVisible(true);
        } else {
            mItemReport.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.checkreport:
                if (mCheckRecord != null) {
                    // A record that already has a uuid opens the report directly. Otherwise an
                    // analysed record also opens it, and an unanalysed one first triggers the
                    // analysis request, whose success opens the report.
                    if (!TextUtils.isEmpty(mCheckRecord.getUuid())) {
                        gotoCheckReport(mCheckRecord);
                    } else {
                        if (mCheckRecord.isAnalysed()) {
                            gotoCheckReport(mCheckRecord);
                        } else {
                            getIPresenter().getFalutCodeAnalysis(mCheckRecord, "0", "");
                        }
                    }
                }

                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    private void initView(View view) {
        imageView_check = view.findViewById(R.id.imageView_check);
        tvCheckingResult = view.findViewById(R.id.tvCheckingResult);
        tvTotalScore = view.findViewById(R.id.tvTotalScore);
        textView_today_fault = view.findViewById(R.id.textView_today_fault);
        textView_today_ok = view.findViewById(R.id.textView_today_ok);
        listView_today_fault = view.findViewById(R.id.listView_today_fault);
        listView_today_ok = view.findViewById(R.id.listView_today_ok);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starting score shown until the first updateView replaces it with the score computed from
        // the faulty systems.
        tvTotalScore.setText("100");
        mAdapterFault = new DtcAdapter(getContext());
        mAdapterOk = new DtcAdapter(getContext());
        listView_today_fault.setAdapter(mAdapterFault);
        listView_today_ok.setAdapter(mAdapterOk);
        // Only the fault list is clickable. Each tap fetches that system's DTC details through the
        // presenter.
        listView_today_fault.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JBTDTC item = (JBTDTC) mAdapterFault.getItem(position);
                getIPresenter().queryFaultCode(item);
            }
        });

        // Starts polling. The presenter ignores this call while an earlier polling subscription is
        // still active.
        getIPresenter().repeatCheckState(id);
    }


    @Override
    public void startAnim() {
        // 开始动画
        imageView_check.setImageResource(R.drawable.check_start);

        JBTAnimationUtils.rotateAnimation(getContext(), imageView_check);
    }

    @Override
    public void stopAnim() {
        // 停止动画
        imageView_check.clearAnimation();
        imageView_check.setImageResource(R.drawable.check_pre);
    }

    @Override
    public void showErro(String message) {
        // Error path: shows the fault icon, stops the rotation and marks the result as an
        // exception before showing the message.
        imageView_check.setImageResource(R.drawable.check_falut);
        imageView_check.clearAnimation();
        tvCheckingResult.setText(getResources().getString(R.string.check_exception));

        DialogUtils.showTip(getContext(), message, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Only the positive button closes the screen. Any other way of dismissing the tip
                // leaves it open.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    finish();
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The record is dropped with the view, so onCreateOptionsMenu hides the report item until
        // checkFinish produces a new record.
        mCheckRecord = null;
    }

    @Override
    public void showTipDialog(String message) {
        DialogUtils.showTip(getContext(), message, "知道了", null);
    }

    @Override
    public void gotoCheckReport(CheckRecord record) {
        // There are three routes by uuid. An empty uuid opens the record detail screen in this
        // flow, "-1" shows a failure dialog, and any other value opens the report activity once
        // READ_PHONE_STATE is granted.
        if (TextUtils.isEmpty(record.getUuid())) {
            CheckRecordDetailFragment fragment = new CheckRecordDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("record", record);
            bundle.putBoolean("ShowBidding", true);
            bundle.putSerializable("vehicleListBean", SharedFileUtils.getVehicleMessage());
            bundle.putSerializable("ShowShare", true);
            bundle.putInt("fromSwitch", 1000);
            fragment.setArguments(bundle);
            pushView(fragment, null);
        } else {
            if (record.getUuid().equals("-1")) {
                // The left button closes this screen, while the right callback is empty.
                CommDialogHelper.builder().withNoticeWords("生成检测报告失败")
                        .withRightCallBack(() -> {
                        })
                        .withLeftCallBack(() -> finish()).build().showDialog(activity);
            } else {

                String[] permissions = {Manifest.permission.READ_PHONE_STATE};
                // If the permission is denied, the report is not opened and only a toast is shown.
                JBTPermissionUtils.checkPermission(activity, permissions, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, String[] grantPermissions) {
                        SelfDiagnosisReportActivity.launch(activity, 40013, record);
                    }

                    @Override
                    public void onFailed(int requestCode, String[] deniedPermissions) {
                        Toast.makeText(activity, activity.getString(R.string.permiss_no_use), Toast.LENGTH_SHORT).show();

                    }
                });
            }
        }

    }

    @Override
    public void updateView(List<SystemBean> systems, String version) {
        // Systems are split by DTC count. For example, counts 2, 0, 0 give one fault entry and two
        // OK entries, so the labels read 1 and 2.
        List<JBTDTC> listOK = new ArrayList<>();
        List<JBTDTC> listFault = new ArrayList<>();
        // A null list leaves both adapters empty, so both counts show 0.
        if (systems != null) {
            JBTDTC jbtdtc;
            for (SystemBean bean : systems) {
                jbtdtc = ConvertUtils.checkStateSystemToJBTDtc(bean, version);
                if (bean.getDTCCOUNT() > 0) {
                    listFault.add(jbtdtc);
                } else {
                    listOK.add(jbtdtc);
                }
            }
        }

        mAdapterOk.setDatas(listOK);
        mAdapterOk.notifyDataSetChanged();
        textView_today_ok.setText(mAdapterOk.getCount() + "");

        mAdapterFault.setDatas(listFault);
        mAdapterFault.notifyDataSetChanged();
        textView_today_fault.setText(mAdapterFault.getCount() + "");

        // The score is derived only from the faulty systems and replaces the initial 100.
        tvTotalScore.setText(AlgorithmUtils.calculationScoreByDtc(listFault) + "");
    }

    @Override
    public void checkFinish(CheckState state) {
        tvCheckingResult.setText("检测完成");

        // 生成报告
        mCheckRecord = ConvertUtils.checkStateToCheckRecord(state);
        if (mCheckRecord != null) {
            // A record without a uuid must first go through fault-code analysis. gotoCheckReport
            // is then reached from that request's success.
            if (TextUtils.isEmpty(mCheckRecord.getUuid())) {
                getIPresenter().getFalutCodeAnalysis(mCheckRecord, "0", "");  //故障码解析
            } else {
                gotoCheckReport(mCheckRecord);
            }
        }

        // The menu may not be built yet. In that case onCreateOptionsMenu later decides visibility
        // from mCheckRecord.
        if (mItemReport != null) {
            mItemReport.setVisible(true);
        }

    }

    @Override
    public void gotoDtcDetail(DtcDetails details) {
        // DtcDetailFragment receives the details under the key "dtc".
        HashMap<String, Object> bundle = new HashMap<>();
        bundle.put("dtc", details);
        pushView(new DtcDetailFragment(), bundle);
    }

    @Override
    public CharSequence getTitle() {
        return "全车检测";
    }
}
