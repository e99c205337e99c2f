/*
 * Drives a full-vehicle or custom scan screen. Each system result the presenter reports is sorted
 * into a fault list or a normal list, and the counts and a score are refreshed. On creation the
 * fragment reads the saved vehicle and its arguments, builds three list adapters, and asks the
 * presenter to start scanning when a device number and vehicle JSON are both present. The
 * presenter then calls back through the view methods: animation, per-system results, failure with
 * a retry, delayed reconnect, and finish with a report. The 4G data transfer is stopped on back,
 * on finish, on failure, and on any menu item other than the report.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.all.checking;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.jallalor.cly.adapter.Cly4gDtcAdapter;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.base.JBTApplication;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.utils.AlgorithmUtils;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.utils.JBTAnimationUtils;
import com.jallalor.cly4g.bean.Tcp604Data;
import com.jallalor.cly4g.bean.Tcp768Data;
import com.jallalor.cly4g.bean.TcpDtcListData;
import com.jallalor.cly4g.module.main.routemanager.safecheck.dtcdetail.Cly4gDtcDetailFragment;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.lib.datatransferplugin.DataTransfer4GPlugin;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Cly4gAllCheckingFragment extends BaseFragment<ICly4gAllCheckingContract.IPresenter> implements ICly4gAllCheckingContract.IView {
    private  String id = "0";
    /**
     * Message code for the delayed reconnect posted by connectCarDelay() and handled by mHandler.
     */
    private static final int MSG_CONNECT_BLUETOOTH_DELAY = 2;

    private ImageView imageView_check;
    private TextView tvCheckingResult;
    private TextView tvTotalScore;
    private TextView textView_today_fault;
    private TextView textView_today_ok;
    private TextView textView_today_uncheck;
    private ListView listView_today_fault;
    private ListView listView_today_ok;
    private ListView listView_today_uncheck;
    private Cly4gDtcAdapter mAdapterUncheck;
    private Cly4gDtcAdapter mAdapterOk;
    private Cly4gDtcAdapter mAdapterFault;
    /**
     * Systems that returned a fault-code list. This list feeds mAdapterFault and the score
     * calculation.
     */
    private List<Tcp768Data> faultDtcs;
    /**
     * Systems with no fault list, plus those that failed activation. This list feeds mAdapterOk.
     */
    private List<Tcp768Data> normalDtcs;
    private List<Tcp768Data> unCheckDtcs;
    private String mType;
    /**
     * Set only by checkFinish(). It decides whether the report menu item is visible and is cleared
     * in onDestroyView().
     */
    private CheckRecord mCheckRecord;
    private VehicleListBean mVehicleListBean;
    private String mVehicleInfoJson;
    /**
     * Kept so checkFinish() can reveal the report item if the menu was built before the scan
     * ended.
     */
    private MenuItem mItemReport;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cly_4g_mvpfragment_allchecking, null, false);
        // Read here, before onViewCreated(), which calls getSn() on it without a null check.
        mVehicleListBean = SharedFileUtils.getVehicleMessage();
        initView(view);
        return view;
    }

    @Override
    public ICly4gAllCheckingContract.IPresenter providerPresenter() {
        // Each presenter is built on the shared OkttpModel instance.
        return new Cly4gAllCheckingPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.checkreport, menu);
        mItemReport = menu.findItem(R.id.checkreport);
        // The report item appears only once a check record exists. checkFinish() covers a record
        // that arrives after the menu is built.
        if (mCheckRecord != null) mItemReport.setVisible(true);
        else mItemReport.setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.checkreport) {
            if (mCheckRecord != null) {
                gotoCheckReport(mCheckRecord);
            }
            // The click is consumed even when no record exists yet.
            return true;
        } else {
            // Any other item, such as navigation, stops the 4G data transfer before the default
            // handling runs.
            DataTransfer4GPlugin.getInstance().finish();
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public CharSequence getTitle() {
        // Only the argument "1" gives the full-vehicle title. A null, empty or other type gives
        // the custom title.
        if (!TextUtils.isEmpty(mType) && "1".equals(mType)) {
            return "全车检测";
        } else {
            return "定制检测";
        }
    }

    private void initView(View view) {
        imageView_check = view.findViewById(R.id.imageView_check);
        tvCheckingResult = view.findViewById(R.id.tvCheckingResult);
        tvTotalScore = view.findViewById(R.id.tvTotalScore);
        textView_today_fault = view.findViewById(R.id.textView_today_fault);
        textView_today_ok = view.findViewById(R.id.textView_today_ok);
        textView_today_uncheck = view.findViewById(R.id.textView_today_uncheck);
        listView_today_fault = view.findViewById(R.id.listView_today_fault);
        listView_today_ok = view.findViewById(R.id.listView_today_ok);
        listView_today_uncheck = view.findViewById(R.id.listView_today_uncheck);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mType = getArg("type");
        mVehicleInfoJson = getArg("vehicle_info_json");
        faultDtcs = new ArrayList<>();
        normalDtcs = new ArrayList<>();
        unCheckDtcs = new ArrayList<>();
        // The score starts at 100 and is recomputed from faultDtcs on every updateView().
        tvTotalScore.setText("100");
        mAdapterUncheck = new Cly4gDtcAdapter(getContext());
        mAdapterFault = new Cly4gDtcAdapter(getContext());
        mAdapterOk = new Cly4gDtcAdapter(getContext());
        listView_today_uncheck.setAdapter(mAdapterUncheck);
        listView_today_fault.setAdapter(mAdapterFault);
        listView_today_ok.setAdapter(mAdapterOk);

        // Only fault rows are clickable. The tapped item is passed to the detail fragment under
        // the key "dtc".
        listView_today_fault.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Tcp768Data item = (Tcp768Data) mAdapterFault.getItem(position);
                HashMap<String, Object> map = new HashMap<>();
                map.put("dtc", item);
                Cly4gDtcDetailFragment fragment = new Cly4gDtcDetailFragment();
                pushView(fragment, map);
            }
        });

        // 开始全车扫描故障码
        if (!TextUtils.isEmpty(mVehicleListBean.getSn())&&!TextUtils.isEmpty(mVehicleInfoJson)) {//判断车辆信息是否为空
            // The presenter receives the scan type and the vehicle JSON exactly as they came in
            // the arguments.
            getIPresenter().startAutoScan(mType, mVehicleInfoJson);
        }
    }

    @Override
    public void connectCarSuccess() {
        dismissProgressDialog();
        if (!TextUtils.isEmpty(mVehicleListBean.getSn())&&!TextUtils.isEmpty(mVehicleInfoJson)) {//判断车辆信息是否为空，如果为空，提示
            // After a retry reconnects, the scan restarts here with the same type and vehicle
            // JSON.
            getIPresenter().startAutoScan(mType, mVehicleInfoJson);
        } else {
            showToast("车里眼编号或车辆信息为空");
        }
    }

    @Override
    public void connectCarFailed(String msg) {
        // A failed connection shows the message and closes the screen, with no retry.
        dismissProgressDialog();
        showToast(msg);
        finish();
    }

    @Override
    public void connectCarDelay() {
        // The reconnect runs 5000 ms later through mHandler. onDestroyView() and onBackPressed()
        // remove it so it cannot fire after leaving.
        mHandler.sendEmptyMessageDelayed(MSG_CONNECT_BLUETOOTH_DELAY, 5000);
    }

    @Override
    public void scanFailed(String error) {
        // The transfer stops and the animation halts before the retry prompt appears.
        DataTransfer4GPlugin.getInstance().finish();
        imageView_check.setImageResource(R.drawable.check_falut);
        imageView_check.clearAnimation();
        tvCheckingResult.setText(getResources().getString(R.string.check_exception));
        dismissProgressDialog();
        DialogUtils.showPromptDialog(getContext(), error, getString(com.jallalor.ui.R.string.cancel)
                , getString(R.string.check_again), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // A retry empties the fault and normal lists, resets the score to 100
                            // and reconnects. connectCarSuccess() then starts the scan again.
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                showProgressDialog("", "开始连接车辆");
                                faultDtcs.clear();
                                normalDtcs.clear();
                                mAdapterOk.notifyDataSetChanged();
                                mAdapterFault.notifyDataSetChanged();
                                tvTotalScore.setText("100");
                                tvCheckingResult.setText(getResources().getString(R.string.check_doing));
                                getIPresenter().connectBluetooth(mVehicleListBean.getSn(), JBTApplication.getAppContext());
                                break;
                            // Declining the retry closes the screen.
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                finish();
                                break;
                        }
                    }
                });
    }

    @Override
    public void startAnim() {
        Log.e("TAG", "startAnim: 开始动画");
        imageView_check.setImageResource(R.drawable.check_start);
        JBTAnimationUtils.rotateAnimation(getContext(), imageView_check);//开始动画
    }

    @Override
    public void scanProgress(Tcp604Data data) {
    }

    @Override
    public void stopAnim() {
        imageView_check.clearAnimation();
        imageView_check.setImageResource(R.drawable.check_pre);
    }

    @Override
    public void onDestroyView() {
        // The pending reconnect is removed before the view is torn down.
        mHandler.removeMessages(MSG_CONNECT_BLUETOOTH_DELAY);
        super.onDestroyView();
        mCheckRecord = null;
    }

    @Override
    public void showTipDialog(String msg) {
        DialogUtils.showTip(getContext(), msg, "知道了", null);
    }

    public void gotoCheckReport(CheckRecord mCheckRecord) {
        // A uuid of "-1" means no report was generated. The dialog's left button closes the screen
        // and its right button only dismisses.
        if (mCheckRecord.getUuid().equals("-1")) {
            CommDialogHelper.builder().withNoticeWords("生成检测报告失败")
                    .withRightCallBack(() -> {
                    })
                    .withLeftCallBack(this::finish)
                    .build().showDialog(activity);
        } else {
            // The report opens only after READ_PHONE_STATE is granted. A denial shows a toast and
            // stays on this screen.
            String[] perms = new String[]{Manifest.permission.READ_PHONE_STATE};
            JBTPermissionUtils.checkPermission(activity, perms, new PermissionListener() {
                @Override
                public void onSucceed(int requestCode, String[] grantPermissions) {
                    SelfDiagnosisReportActivity.launch(activity, 40013, mCheckRecord);
                }

                @Override
                public void onFailed(int requestCode, String[] deniedPermissions) {
                    Toast.makeText(activity, activity.getString(R.string.permiss_no_use), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void updateView(Tcp768Data tcp8009) {
        if (tcp8009.getDtcList() == null) {
            normalDtcs.add(tcp8009);
        } else {
            for (TcpDtcListData dtcListData : tcp8009.getDtcList()) {
                dtcListData.setTime(DateUtils.stampToDate(System.currentTimeMillis()));
            }
            faultDtcs.add(tcp8009);
        }
        mAdapterOk.setDatas(normalDtcs);
        mAdapterOk.notifyDataSetChanged();
        // Both counts come from the adapter after setDatas(), so they match the rows shown.
        textView_today_ok.setText("" + mAdapterOk.getCount());

        mAdapterFault.setDatas(faultDtcs);
        mAdapterFault.notifyDataSetChanged();
        textView_today_fault.setText("" + mAdapterFault.getCount());

        // The score is recomputed from the whole fault list on each call, not adjusted step by
        // step.
        tvTotalScore.setText("" + AlgorithmUtils.calculationScoreByDtc1(faultDtcs));
    }

    @Override
    public void updateUnCheckView(Tcp768Data tcp8009) {
        // A system that failed activation gets a suffix on its name and joins the normal list, so
        // it adds to the normal count.
        tcp8009.setSystemName(tcp8009.getSystemName() + "(激活失败)");
        normalDtcs.add(tcp8009);
        mAdapterOk.setDatas(normalDtcs);
        mAdapterOk.notifyDataSetChanged();
        textView_today_ok.setText("" + mAdapterOk.getCount());
    }

    @Override
    public void checkFinish(String uuid) {
        tvCheckingResult.setText("检测完成");
        // The record carries only the uuid. gotoCheckReport() uses that uuid to choose between the
        // failure dialog and the report.
        mCheckRecord = new CheckRecord();
        mCheckRecord.setUuid(uuid);
        DataTransfer4GPlugin.getInstance().finish();
        Log.e("TAG", "checkFinish: " + uuid);
        gotoCheckReport(mCheckRecord);
        // Reveals the report item in case the menu already exists. Otherwise onCreateOptionsMenu()
        // shows it from mCheckRecord.
        if (mItemReport != null) mItemReport.setVisible(true);

    }

    @Override
    public boolean onBackPressed() {
        // Back cancels any pending reconnect and stops the transfer before the default back
        // handling.
        mHandler.removeMessages(MSG_CONNECT_BLUETOOTH_DELAY);
        DataTransfer4GPlugin.getInstance().finish();
        return super.onBackPressed();
    }

    /**
     * With no looper given, messages run on the looper of the thread that builds this fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_CONNECT_BLUETOOTH_DELAY: {
                    // Without saved vehicle data the delayed reconnect does nothing.
                    if (mVehicleListBean != null)
                        //延迟连接蓝牙
                        getIPresenter().connectBluetooth(mVehicleListBean.getSn(), JBTApplication.getAppContext());
                    break;
                }
            }
        }
    };
}
