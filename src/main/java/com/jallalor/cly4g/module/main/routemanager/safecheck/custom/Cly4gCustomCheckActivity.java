/*
 * Lets the user pick which vehicle systems to check, then connects to the vehicle and opens the
 * checking screen with the chosen systems. initData loads the stored vehicle and asks the
 * presenter for its system list, and getCarSystemListSuccess turns each entry into a
 * CustomCheckBean in mCheckList. Row taps, the select-all row and the start button change the
 * beans' isSelect flags, while CountSelectBean, selectAllBean and canelAllBean keep the counter
 * and select-all icon in step. After confirmation, gotoChecking serializes the selected systems
 * and requests a connection, whose callbacks open Cly4gAllCheckingActivity, show an error or
 * schedule a retry through mHandler.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.custom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.report.view.FaultReportActivity;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.listener.OnSingleClickListener;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.cly.base.JBTApplication;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly4g.bean.Cly4gCarSystemList;
import com.jallalor.cly4g.bean.CustomCheckBean;
import com.jallalor.cly4g.bean.ScanSystemsBean;
import com.jallalor.cly4g.bean.SystemsInfoBean;
import com.jallalor.cly4g.module.main.routemanager.safecheck.all.checking.Cly4gAllCheckingActivity;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.lib.datatransferplugin.DataTransfer4GPlugin;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view of the presenter contract, with the presenter built in providerPresenter and
 * reached through getIPresenter. The AdapterView onItemClick is empty; row taps go through the
 * listener set on the adapter in initData.
 */
public class Cly4gCustomCheckActivity extends BaseActivity<ICly4gCustomCheckContract.IPresenter> implements ICly4gCustomCheckContract.IView, AdapterView.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.layout_left)
    LinearLayout leftback;
    @BindView(R.id.tv_top_title)
    TextView titleTv;
    @BindView(R.id.tv_top_right)
    TextView rightTv;
    @BindView(R.id.cly4g_custom_rv)
    RecyclerView mCustomRV;
    @BindView(R.id.all_click_view)
    LinearLayout allText;
    @BindView(R.id.radio_all_check)
    ImageView allSelectIV;
    @BindView(R.id.radio_select_textview)
    TextView selectTextView;
    @BindView(R.id.btn_begin_check)
    RTextView btnBeginCheck;
    @BindView(R.id.cly4g_number_tv)
    TextView mNumberTV;

    private Cly4gCustomCheckAdapter mAdapter;
    /**
     * This is the same list instance the adapter was built with, so clearing and adding in place
     * followed by notifyDataSetChanged refreshes the grid. Each bean's isSelect flag is the only
     * record of selection.
     */
    private List<CustomCheckBean> mCheckList;
    private VehicleListBean mVehicleListBean;
    /**
     * Built by gotoChecking and read by connectCarSuccess, so it must be set before a connection
     * succeeds.
     */
    private String mVehicleInfoJson;
    /**
     * CountSelectBean overwrites this to match whether every row is selected, so the next tap on
     * the select-all row flips from the real state.
     */
    private Boolean isSelctAll = false;
    /**
     * The three counting methods keep this equal to the number of selected beans, and the start
     * button refuses to go on while it is 0.
     */
    private int mSelectCount = 0;//选中选项数
    private static final int MSG_CONNECT_BLUETOOTH_DELAY = 0x02;
    /**
     * Runs the delayed reconnect: when the retry message arrives it asks the presenter to connect
     * again with the stored serial number and the application context, doing nothing if no vehicle
     * was loaded. The no-argument Handler is bound to the looper of the thread that creates the
     * activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_CONNECT_BLUETOOTH_DELAY) {
                if (mVehicleListBean != null) {
                    getIPresenter().connectBluetooth(mVehicleListBean.getSn(), JBTApplication.getAppContext());
                }
            }
        }
    };

    /**
     * Started for a result with request code 100, which the calling activity sees in
     * onActivityResult.
     */
    public static void launch(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, Cly4gCustomCheckActivity.class);
        fromActivity.startActivityForResult(intent, 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cly4g_custom_check);
        initUI();
        initData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Drops a pending reconnect so it cannot fire after leaving, and finishes the 4G
        // data-transfer plugin singleton, the same cleanup as the title-bar back button.
        mHandler.removeMessages(MSG_CONNECT_BLUETOOTH_DELAY);
        DataTransfer4GPlugin.getInstance().finish();
    }

    @Override
    protected void onDestroy() {
        // Without this a queued retry could call the presenter after the activity is gone.
        mHandler.removeMessages(MSG_CONNECT_BLUETOOTH_DELAY);
        super.onDestroy();
    }

    public void initUI() {
        titleTv.setText("定制检测");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("检测记录");
        leftback.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        allText.setOnClickListener(this);
        btnBeginCheck.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // With nothing selected it stops at a toast; otherwise only the dialog's right
                // button goes on to gotoChecking.
                if (mSelectCount == 0) {
                    showToast("请选择检测项目");
                    return;
                }

                CommDialogHelper.builder()
                        .withTitleWords("温馨提示")
                        .withNoticeWords("1.车里眼设备正常运行，指示灯为绿色。\n2.车辆处于点火状态，且车速为0。  \n" +
                                "3.检测需要耗时约3~5分钟。       ")
                        .withLeftWords("取消")
                        .withRightWords("确定")
                        .withRightCallBack(() -> gotoChecking())
                        .build().showDialog(Cly4gCustomCheckActivity.this);
            }
        });
    }

    public void initData() {
        mVehicleListBean = SharedFileUtils.getVehicleMessage();

        mCheckList = new ArrayList<>();
        mAdapter = new Cly4gCustomCheckAdapter(mCheckList);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mCustomRV.setLayoutManager(gridLayoutManager);
        mCustomRV.setItemAnimator(new DefaultItemAnimator());
        // A tap flips that bean's flag, recounts every selection so the counter and select-all
        // icon match, then redraws all rows.
        mAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                CustomCheckBean bean = mCheckList.get(position);
                bean.setSelect(!bean.isSelect());

                CountSelectBean();

                mAdapter.notifyDataSetChanged();
            }
        });
        mCustomRV.setAdapter(mAdapter);
        // With no stored vehicle no list is requested and the grid stays empty.
        if (mVehicleListBean != null) {
            getIPresenter().getCarSystemList(mVehicleListBean.getSn(), mVehicleListBean.getCarSequence(),
                    this);
        }
    }

    @Override
    public void onClick(View mView) {
        switch (mView.getId()) {
            case R.id.layout_left:  //左按钮
                // Same cleanup as onBackPressed, followed by finishing this screen.
                mHandler.removeMessages(MSG_CONNECT_BLUETOOTH_DELAY);
                DataTransfer4GPlugin.getInstance().finish();
                finish();
                break;
            case R.id.tv_top_right: //右按钮
                // Passes the vehicle's VIN, or an empty string when no vehicle is stored.
                FaultReportActivity.launch(this, 1, mVehicleListBean != null ? mVehicleListBean.getVin() : "", "检测记录");
                break;
            case R.id.all_click_view:
                // The flipped flag decides whether every row becomes selected or unselected.
                isSelctAll = !isSelctAll;
                if (isSelctAll) {
                    selectAllBean();
                } else {
                    canelAllBean();
                }
                break;
        }
    }

    /**
     * 开始检测
     */
    public void gotoChecking() {
        showProgressDialog("", "开始连接车辆");
        List<SystemsInfoBean> mSystemInfoList = new ArrayList<>();
        // Only selected beans are copied, in list order; for example, with rows A, B and C and
        // only B selected, the systems list holds just B's id, name and activation path.
        for (CustomCheckBean subBean : mCheckList) {
            if (subBean.isSelect()) {
                SystemsInfoBean mInfoBean = new SystemsInfoBean();
                mInfoBean.setSystemId(subBean.getSystemId());
                mInfoBean.setSystemName(subBean.getSystemName());
                mInfoBean.setActivatePath(subBean.getActivationPath());
                mSystemInfoList.add(mInfoBean);
            }
        }
        ScanSystemsBean bean = new ScanSystemsBean();
        // This screen sends detection type 2, while the fragment sends 1.
        bean.setDetectionType(2);
        bean.setSystems(mSystemInfoList);
        mVehicleInfoJson = GsonUtils.toJsonStr(bean);
        String sn = mVehicleListBean.getSn();
        // The result comes back through connectCarSuccess, connectCarFailed or connectCarDelay,
        // and each one dismisses the progress dialog shown above.
        getIPresenter().connectBluetooth(sn, this);
    }

    @Override
    public void getCarSystemListSuccess(List<Cly4gCarSystemList> datas) {
        Log.e("4G车里眼", "获取 getCarSystemListSuccess 成功");
        // A null or empty result leaves the current list and the count label unchanged.
        if (datas != null && datas.size() > 0) {
            mCheckList.clear();
            for (int i = 0; i < datas.size(); i++) {
                Cly4gCarSystemList subBean = datas.get(i);
                CustomCheckBean bean = new CustomCheckBean();
                bean.initWithSystemList(subBean);
                mCheckList.add(bean);
            }
            mAdapter.notifyDataSetChanged();
            // For example, 7 entries give the label "7个系统".
            mNumberTV.setText(datas.size() + "个系统");
        }
    }

    @Override
    public void getCarSystemListFailed(String code) {
        showToast(code);
    }

    @Override
    public void connectCarSuccess() {
        dismissProgressDialog();
        // Passes the serial number, type "2", the JSON built in gotoChecking and request code
        // 1005.
        Cly4gAllCheckingActivity.launch(this, mVehicleListBean.getSn(), "2", mVehicleInfoJson, 1005);
    }

    @Override
    public void connectCarFailed(String code) {
        dismissProgressDialog();
        showToast(code);
    }

    @Override
    public void connectCarDelay() {
        dismissProgressDialog();
        // Retries the connection after 5 s (5 * 1000 ms). Leaving the screen removes this
        // message.
        mHandler.sendEmptyMessageDelayed(MSG_CONNECT_BLUETOOTH_DELAY, 5 * 1000);
    }

    @Override
    public void showTipDialog(String message) {

    }

    @Override
    public ICly4gCustomCheckContract.IPresenter providerPresenter() {
        return new Cly4gCustomCheckPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    //计算选中项目
    public void CountSelectBean() {
        // Recounts by scanning every bean instead of adjusting a running total, so it stays
        // correct however the flags were changed.
        int mCount = 0;
        if (mCheckList.size() > 0) {
            for (CustomCheckBean bean : mCheckList) {
                if (bean.isSelect()) {
                    mCount++;
                }
            }
        }
        mSelectCount = mCount;

        String g = mSelectCount + "";
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("共 " + g + " 项");
        // The span starts at index 2, past the first character and the space, and covers exactly
        // the digits; for example, 12 selected gives "共 12 项" with indices 2 to 4 colored.
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ED6C00")), 2, 2 + g.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        selectTextView.setText(stringBuilder);
        // If every row is selected, the icon and flag switch to selected; an empty list also lands
        // here, because a count of 0 equals a size of 0.
        if (mCount == mCheckList.size()) {
            isSelctAll = true;
            allSelectIV.setImageResource(R.drawable.icon_connect_car_select);
        } else {
            isSelctAll = false;
            allSelectIV.setImageResource(R.drawable.icon_connect_car_unselect);
        }
    }

    //全选
    public void selectAllBean() {
        allSelectIV.setImageResource(R.drawable.icon_connect_car_select);
        // With an empty list only the icon changes, and mSelectCount and the counter text keep
        // their earlier values.
        if (mCheckList.size() > 0) {
            for (CustomCheckBean bean : mCheckList) {
                bean.setSelect(true);
            }
            mSelectCount = mCheckList.size();

            String g = mSelectCount + "";
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder("共 " + g + " 项");
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ED6C00")), 2, 2 + g.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            selectTextView.setText(stringBuilder);
        }
        mAdapter.notifyDataSetChanged();
    }

    //取消全选
    public void canelAllBean() {
        allSelectIV.setImageResource(R.drawable.icon_connect_car_unselect);
        // As in selectAllBean, an empty list changes only the icon.
        if (mCheckList.size() > 0) {
            for (CustomCheckBean bean : mCheckList) {
                bean.setSelect(false);
            }
            mSelectCount = 0;

            String g = mSelectCount + "";
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder("共 " + g + " 项");
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ED6C00")), 2, 2 + g.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            selectTextView.setText(stringBuilder);
        }
        mAdapter.notifyDataSetChanged();
    }
}
