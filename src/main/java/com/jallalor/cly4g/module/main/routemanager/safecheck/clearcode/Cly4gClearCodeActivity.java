/*
 * Clears a vehicle's stored fault codes and shows the progress of each vehicle system as a row.
 * initData turns the "FaultData" JSON extra into ClearCodeBean rows, passes them and the report id
 * to the presenter, and starts a Bluetooth connection to the terminal whose serial number comes
 * from the saved vehicle record. The presenter reports back through Cly4gClearCodeView: a
 * successful connection starts the clear run, updateView changes row statuses, and clearFinish
 * opens the success or failure screen. A not-ready connection is retried after five seconds
 * through mHandler, and each exit path cancels that pending retry and ends the plugin session.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.clearcode;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly4g.base.Cly4gBaseMVPActivity;
import com.jallalor.cly4g.bean.ClearCodeBean;
import com.jallalor.cly4g.bean.Tcp768Data;
import com.jallalor.cly4g.module.main.routemanager.safecheck.clearcode.result.Cly4gClearCodeFailureActivity;
import com.jallalor.cly4g.module.main.routemanager.safecheck.clearcode.result.Cly4gClearCodeSuccessActivity;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.lib.datatransferplugin.DataTransfer4GPlugin;

import java.util.ArrayList;
import java.util.List;

public class Cly4gClearCodeActivity extends Cly4gBaseMVPActivity<Cly4gClearCodePresenter> implements Cly4gClearCodeView, View.OnClickListener {

    @BindView(R.id.tv_top_title)
    TextView mtitleTV;
    @BindView(R.id.cly4g_clearcode_rv)
    RecyclerView mClearCodeRV;
    @BindView(R.id.layout_left)
    LinearLayout backLayout;

    /**
     * Backs the adapter directly. The presenter's list holds the same bean objects, so statuses
     * set here are what the clear run reads.
     */
    private List<ClearCodeBean> mDataList;
    private String mReportId;
    Cly4gClearCodeAdapter mAdapter;

    /**
     * Serial number used by every connect attempt, including the handler retry and the retry
     * dialog. It stays empty when there are no rows.
     */
    private String mSn = "";

    private static final int MSG_CONNECT_BLUETOOTH_DELAY = 2;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs five seconds after a not-ready Bluetooth report. It reads the serial number
            // again before retrying, and does nothing when there are no rows to clear.
            if (msg.what == MSG_CONNECT_BLUETOOTH_DELAY) {
                if (mDataList.size() > 0) {
                    VehicleListBean vehicleListBean = SharedFileUtils.getVehicleMessage();
                    mSn = vehicleListBean.getSn();
                    mvpPresenter.connectBluetooth(mSn, activity);
                }
            }
        }
    };

    /**
     * Starts this screen; mCleanList must be a JSON array of Tcp768Data. A null reportId is read
     * back as an empty string, and the presenter then leaves reportSn out of its request.
     */
    public static void launch(Activity activity, String mCleanList, String reportId) {
        Intent intent = new Intent(activity, Cly4gClearCodeActivity.class);
        intent.putExtra("FaultData", mCleanList);
        intent.putExtra("reportId", reportId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cly4g_clear_code);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    public void onDestroy() {
        mHandler.removeMessages(MSG_CONNECT_BLUETOOTH_DELAY);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // A back press also cancels the pending reconnect and closes the transfer session, the
        // same as the title-bar back button.
        mHandler.removeMessages(MSG_CONNECT_BLUETOOTH_DELAY);
        DataTransfer4GPlugin.getInstance().finish();
    }

    @Override
    protected Cly4gClearCodePresenter createPresenter() {
        return new Cly4gClearCodePresenter(this, lifecycleSubject, this);
    }

    @Override
    protected void initUI() {
        mtitleTV.setText("清除故障码");
        backLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mDataList = new ArrayList<>();
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            String mCleanList = bundle.getString("FaultData");
            // When the parse gives null, the list stays empty, only the header row shows and no
            // connection is started.
            List<Tcp768Data> fault768Datas = GsonUtils.fromListJson(mCleanList, Tcp768Data.class);
            if (fault768Datas != null){
                for (Tcp768Data fault768Data : fault768Datas) {
                    ClearCodeBean clearCodeBean = new ClearCodeBean(fault768Data);
                    mDataList.add(clearCodeBean);
                }
            }
            mReportId = bundle.getString("reportId", "");
        }
        mAdapter = new Cly4gClearCodeAdapter(this, mDataList);
        mClearCodeRV.setLayoutManager(new LinearLayoutManager(this));
        mClearCodeRV.setItemAnimator(new DefaultItemAnimator());
        mClearCodeRV.setAdapter(mAdapter);
        final View headView = LayoutInflater.from(activity).inflate(R.layout.headview_clearing_code,
                null
        );
        mAdapter.addHeaderView(headView);
        mAdapter.notifyDataSetChanged();
        // initDataList must come before connectBluetooth, because the clear run that starts after
        // a successful connection reads the presenter's copy of the list.
        if (mDataList.size() > 0) {
            VehicleListBean vehicleListBean = SharedFileUtils.getVehicleMessage();
            mSn = vehicleListBean.getSn();
            mvpPresenter.initDataList(mDataList, mReportId);
            mvpPresenter.connectBluetooth(mSn, this);
            showLoading("开始连接车辆");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                mHandler.removeMessages(MSG_CONNECT_BLUETOOTH_DELAY);
                DataTransfer4GPlugin.getInstance().finish();
                finish();
                break;
        }
    }

    /**
     * Sets the status on every row with a matching system id and then redraws the whole list. The
     * statuses are 0 waiting, 1 clearing, 2 cleared and 3 failed. An unknown id changes no row but
     * still redraws.
     */
    @Override
    public void updateView(int systemId, int status) {
        Log.e("TAG", "更新状态: " + status);
        for (int i = 0; i < mDataList.size(); i++) {
            ClearCodeBean mClearCodeBean = mDataList.get(i);
            if (mClearCodeBean.getSystemId() == systemId) {
                mClearCodeBean.setClearStatus(status);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The session is closed before the dialog opens, so "check again" reconnects from the start
     * with the same serial number. Cancel closes the screen.
     */
    @Override
    public void scanFailed(String errorMsg) {
        DataTransfer4GPlugin.getInstance().finish();
        DialogUtils.showPromptDialog(
                this,
                errorMsg,
                getString(com.jallalor.ui.R.string.cancel),
                getString(R.string.check_again),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                mvpPresenter.connectBluetooth(mSn, activity);
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                finish();
                        }
                    }
                }
        );
    }

    /**
     * reportId comes from the server's final reply, not from mReportId. Any row at status 3 leads
     * to the failure screen; rows still at 0 or 1 do not count as failures. For example, statuses
     * 2, 3, 2 lead to failure, while 2, 0 lead to success.
     */
    @Override
    public void clearFinish(String reportId) {
        Log.e("TAG", "清除结束");
        DataTransfer4GPlugin.getInstance().finish();

        boolean isSuccess = true;
        String listJson = GsonUtils.toJsonStr(mDataList);
        for (ClearCodeBean mClearCodeBean : mDataList) {
            if (mClearCodeBean.getClearStatus() == 3) {
                isSuccess = false;
            }
        }
        if (isSuccess) {
            Cly4gClearCodeSuccessActivity.launch(this, listJson, reportId);
        } else {
            Cly4gClearCodeFailureActivity.launch(this, listJson, reportId);
        }
        finish();
    }

    /**
     * The clear request goes to the server only after the vehicle link is up.
     */
    @Override
    public void connectCarSuccess() {
        Log.e("4G车里眼", "蓝牙连接成功");
        hideLoading();
        mvpPresenter.startAutoScan();
    }

    /**
     * Only reports the error. A retry happens only if the presenter also calls connectCarDelay.
     */
    @Override
    public void connectCarFailed(String errorMsg) {
        hideLoading();
        showToast(errorMsg);
    }

    /**
     * Queues one reconnect; each call queues another.
     */
    @Override
    public void connectCarDelay() {
        mHandler.sendEmptyMessageDelayed(MSG_CONNECT_BLUETOOTH_DELAY, 5000);
    }
}
