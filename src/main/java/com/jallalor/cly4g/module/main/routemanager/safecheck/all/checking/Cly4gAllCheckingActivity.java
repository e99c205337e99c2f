/*
 * Runs a vehicle diagnostic scan screen. It reads a check type and a JSON list of vehicle systems
 * from the launching intent, shows one row per system, and after a short delay asks the presenter
 * to start the automatic scan. The presenter reports back through the view callbacks: updateView
 * and updateUnCheckView mark each finished system and move a shared cursor forward, scanProgress
 * shows progress text, and checkFinish switches the screen to its finished state with a report id.
 * allCheckSystemData, mFaultList and mCheckingPosition are shared by these callbacks, the list
 * adapter and the click handlers. A failed scan offers a retry that resets the rows and reconnects
 * over Bluetooth; once finished, the bottom button opens the report and the floating button starts
 * fault-code clearing.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.all.checking;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.widget.DragButtonCustomImage;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.cly.base.JBTApplication;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly4g.activity.connectCar.Cly4gConnectCarActivity;
import com.jallalor.cly4g.bean.FaultUnitsBean;
import com.jallalor.cly4g.bean.ScanSystemsBean;
import com.jallalor.cly4g.bean.Tcp604Data;
import com.jallalor.cly4g.bean.Tcp768Data;
import com.jallalor.cly4g.bean.TcpDtcListData;
import com.jallalor.cly4g.module.main.routemanager.safecheck.Cly4gSafeCheckActivity;
import com.jallalor.cly4g.module.main.routemanager.safecheck.clearcode.Cly4gClearCodeActivity;
import com.jallalor.cly4g.module.main.routemanager.safecheck.custom.Cly4gCustomCheckActivity;
import com.jallalor.cly4g.module.main.routemanager.safecheck.dtcdetail.Cly4gDtcDetailActivity;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.lib.datatransferplugin.DataTransfer4GPlugin;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.liys.view.LineProView;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RBaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view in the checking contract, and also handles clicks on its own buttons and on
 * list rows.
 */
public class Cly4gAllCheckingActivity extends BaseActivity<ICly4gAllCheckingContract.IPresenter> implements ICly4gAllCheckingContract.IView, View.OnClickListener, OnItemClickListener {

    private static final String SN = "sn";//车辆蓝牙连接ID
    private static final String VEHICELE_INFO_JSON = "vehicle_info_json";//车辆信息
    private static final String CHECK_TYPE_ALL = "1";//全车检测
    private static final String CHECK_TYPE_CUSTEN = "2";//定制检测
    private static final String CHECK_TYPE_ENI = "5";//环保检测
    @BindView(R.id.layout_left)
    LinearLayout leftback;
    @BindView(R.id.cly4g_checking_success_rv)
    RecyclerView mNormalRV;
    @BindView(R.id.btn_checking)
    RTextView mNextButton;
    /**
     * Systems reported with a DTC list, kept in arrival order; checkFinish uses its size to choose
     * between the fault and no-fault ending, and code clearing sends it as JSON.
     */
    private List<Tcp768Data> mFaultList;
    /**
     * Systems reported without a DTC list.
     */
    private List<Tcp768Data> mNormalList;
    private Cly4gAllCheckingAdapter normalAdapter;
    /**
     * Progress values for the bar, rewritten by scanProgress and forced to 1 of 1 by checkFinish.
     */
    private int mCurrentProgress = 0;
    @BindView(R.id.dragButtonCustomImageChecking)
    DragButtonCustomImage dragButtonCustomImageChecking;
    @BindView(R.id.tv_top_title)
    TextView mHeadTitleTV;
    @BindView(R.id.checking_process_tv)
    TextView mScanProgressTv;
    @BindView(R.id.scan_progress_lp)
    LineProView scan_progress_lp;
    @BindView(R.id.checking_status_iv)
    ImageView mCheckingStatus;
    @BindView(R.id.cly4g_animate_bg2)
    ImageView mAnimateRotate;
    @BindView(R.id.cly4g_animate_car)
    ImageView mAnimateBgCar;
    @BindView(R.id.cly4g_animate_bg1)
    ImageView mAnimateBg1;
    private int SCAN_PROGRESS_MAX = 0;
    /**
     * Replaced in initData by the intent value, which falls back to CHECK_TYPE_ALL when the key is
     * absent; the CHECK_TYPE_CUSTEN default only survives when there are no extras.
     */
    private String mType = CHECK_TYPE_CUSTEN;
    private static final String CHECK_OIL_TYPE = "check_oil_type";
    private String mOilType = "0";
    private static final String CHECK_TYPE = "check_type";
    /**
     * Set only by checkFinish; decides whether the bottom button opens the report or just closes
     * the screen.
     */
    private boolean isCheckFinish = false;
    private boolean isShowNormal = true;
    private boolean isShowFault = true;
    /**
     * Built in checkFinish with the report id as its uuid, so it is null until the scan ends.
     */
    private CheckRecord mCheckRecord;
    private String mReportId;
    private VehicleListBean mVehicleListBean;
    @BindView(R.id.checkCount)
    TextView checkCount;
    /**
     * allCheckSystemData is the list the adapter draws, one entry per scanned system; row
     * positions from clicks index into it directly.
     */
    private List<Tcp768Data> allCheckSystemData,faultDtcs,unCheckDtcs;
    private String mVehicleInfoJson,mSn;
    /**
     * Index of the system currently being checked; after each result it also equals the number of
     * systems done, shown as "done/total".
     */
    private int mCheckingPosition = 0;
    /**
     * True until the first result is matched to a row, so earlier rows can be filled in once; the
     * retry reset sets it back to true.
     */
    private boolean isFirstSuccessGetData = true;
    /**
     * 开始检测
     *
     * @param context
     * @param vehicle_id    车辆连接ID
     * @param vehicleInfoJson 车辆信息
     */
    public static void launch(Activity context, String vehicle_id, String type, String vehicleInfoJson, int requestCode) {
        // Uses startActivity, so the request code is only stored in the bundle under "actionCode"
        // and no result comes back to the caller.
        Intent param = new Intent(context, Cly4gAllCheckingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(SN, vehicle_id);
        bundle.putInt("actionCode", requestCode);
        bundle.putString(CHECK_TYPE, type);
        bundle.putString(VEHICELE_INFO_JSON, vehicleInfoJson);
        param.putExtras(bundle);
        context.startActivity(param);
    }

    public static void launch(Activity context) {
        // Starts for a result with request code 100 but no extras, so initData skips the bundle
        // block and mType keeps its default.
        Intent param = new Intent(context, Cly4gAllCheckingActivity.class);
        context.startActivityForResult(param, 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cly4g_all_checking);
        initUI();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(MSG_CONNECT_BLUETOOTH_DELAY);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mHandler.removeMessages(MSG_CONNECT_BLUETOOTH_DELAY);
        // Besides cancelling a pending reconnect, ends the data transfer session; onDestroy only
        // cancels the message.
        DataTransfer4GPlugin.getInstance().finish();
    }
    private static final int MSG_CONNECT_BLUETOOTH_DELAY = 0x2;
    /**
     * Created during construction, so it is bound to the main thread's Looper; its only job is the
     * delayed reconnect that connectCarDelay schedules.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_CONNECT_BLUETOOTH_DELAY) {
                // The vehicle comes from shared storage in initData; without it the delayed
                // reconnect does nothing.
                if (mVehicleListBean != null) {
                    getIPresenter().connectBluetooth(mVehicleListBean.getSn(), JBTApplication.getAppContext());
                }
            }
        }
    };

    public void initUI() {
        mNextButton.setOnClickListener(this);
        leftback.setOnClickListener(this);
        dragButtonCustomImageChecking.setOnClickListener(this);
    }

    /**
     * Builds the row list and title from the intent, starts the rotation animation, then starts
     * the scan after 300 ms.
     */
    public void initData() {
        if (getIntent().getExtras() != null) {
            Bundle mBundle = getIntent().getExtras();
            mType = mBundle.getString(CHECK_TYPE,CHECK_TYPE_ALL);
            mOilType = mBundle.getString(CHECK_OIL_TYPE,"0");
            mVehicleInfoJson = mBundle.getString(VEHICELE_INFO_JSON);
            faultDtcs = new ArrayList<>();
            allCheckSystemData = new ArrayList<>();
            unCheckDtcs = new ArrayList<>();
            mNormalList = new ArrayList<>();
            mFaultList = new ArrayList<>();
            if (mType.equals(CHECK_TYPE_ALL)) {
                mHeadTitleTV.setText("全车检测");
            } else if (mType.equals(CHECK_TYPE_ENI)){
                mHeadTitleTV.setText("环保检测");
            }else {
                mHeadTitleTV.setText("定制检测");
            }
        }
        // The vehicle is always read from shared storage, whatever the intent carried.
        mVehicleListBean = SharedFileUtils.getVehicleMessage();
        mSn = mVehicleListBean.getSn();
        // The environmental check builds no rows, so its list stays empty and its progress comes
        // only from scanProgress.
        if (!TextUtils.isEmpty(mVehicleInfoJson)&&!mType.equals(CHECK_TYPE_ENI)){
            ScanSystemsBean scanSystemsBean = GsonUtils.fromJson(mVehicleInfoJson,ScanSystemsBean.class);
            if (scanSystemsBean!=null && scanSystemsBean.getSystems()!=null){
                for (int i = 0; i < scanSystemsBean.getSystems().size(); i++) {
                    Tcp768Data tcp768Data = new Tcp768Data();
                    // The first row starts in state 2 (being checked), so it shows as active
                    // before any result arrives; later rows keep the default state of Tcp768Data.
                    if (i==0){
                        tcp768Data.setCheckTypeState(2);
                    }
                    tcp768Data.setSystemId(scanSystemsBean.getSystems().get(i).getSystemId());
                    tcp768Data.setSystemName(scanSystemsBean.getSystems().get(i).getSystemName());
                    tcp768Data.setActivePath(scanSystemsBean.getSystems().get(i).getActivatePath());
                    allCheckSystemData.add(tcp768Data);
                }
            }
            // The bar maximum is the row count: with 5 systems the label reads "0/5" and names the
            // first system.
            scan_progress_lp.setMaxProgress(allCheckSystemData.size());
            checkCount.setText(mCheckingPosition+"/"+allCheckSystemData.size());
            if(mCheckingPosition<allCheckSystemData.size()){
                mScanProgressTv.setText("正在检测： "+allCheckSystemData.get(mCheckingPosition).getSystemName());
            }
        }
        normalAdapter = new Cly4gAllCheckingAdapter(allCheckSystemData);
        mNormalRV.setLayoutManager(new LinearLayoutManager(this));
        mNormalRV.setAdapter(normalAdapter);
        normalAdapter.setOnItemClickListener(this);
        normalAdapter.notifyDataSetChanged();
        // Rotates about its own center, one turn per second with linear speed, repeating until
        // checkFinish clears it.
        RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);//设置动画持续时间
        animation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        mAnimateRotate.startAnimation(animation);
        // Starts the scan only when both the type and the systems JSON are non-empty; otherwise
        // the screen keeps animating with no scan running.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(mType)&&!TextUtils.isEmpty(mVehicleInfoJson)){
                    getIPresenter().startAutoScan(mType,mVehicleInfoJson);
                }
            }
        }, 300);
    }

    @Override
    public void showTipDialog(String msg) {
        showToast(msg);
    }

    @Override
    public void updateView(Tcp768Data data) {
        // A null DTC list counts as normal (state 1); any non-null list, even an empty one, takes
        // the fault branch (state -1) and every code in it is stamped with the current time.
        if (data.getDtcList() == null){
            mNormalList.add(data);
            data.setCheckTypeState(1);
        }else {
            for (TcpDtcListData tcpDtcListData : data.getDtcList()){
                tcpDtcListData.setTime(DateUtils.stampToDate(System.currentTimeMillis()));
            }
            data.setCheckTypeState(-1);
            mFaultList.add(data);
        }
        // Matches the result to its row by system id and advances the cursor.
        initCheckSystem(data,false);
        normalAdapter.notifyDataSetChanged();
        // The status icon turns to the error image on the first fault, except in the environmental
        // check.
        if (mFaultList.size()>0&&!mType.equals(CHECK_TYPE_ENI)){
            mCheckingStatus.setImageResource(R.drawable.cly4g_safeheck_error);
        }
    }
    /**
     * When isReset is false, finds the first row whose systemId equals the result's, copies its
     * state and DTC list, and moves the cursor one past it. On the first match with an index above
     * 0, earlier rows are filled in: no or empty DTC list gives 1, otherwise -1. Example: 4 rows,
     * first result for row 2, so rows 0 and 1 are filled in, the cursor becomes 3, the bar shows
     * 3, row 3 goes to state 2 and the label reads "3/4". If no id matches, only the label is
     * rewritten.
     */
    private void initCheckSystem(Tcp768Data tcp768Data,boolean isReset){
        if (!isReset){
            if (tcp768Data!=null){
                for (int i = 0; i < allCheckSystemData.size(); i++) {
                    if (allCheckSystemData.get(i).getSystemId() == tcp768Data.getSystemId()){
                        allCheckSystemData.get(i).setCheckTypeState(tcp768Data.getCheckTypeState());
                        allCheckSystemData.get(i).setDtcList(tcp768Data.getDtcList());
                        mCheckingPosition = i;
                        // 首次收到结果时，补全此前各系统的状态
                        if (isFirstSuccessGetData&&mCheckingPosition!=0&&mCheckingPosition<allCheckSystemData.size()){
                            for (int j = 0;j<mCheckingPosition;j++) {
                                if (allCheckSystemData.get(j).getDtcList()==null||allCheckSystemData.get(j).getDtcList().size()==0) {
                                    allCheckSystemData.get(j).setCheckTypeState(1);
                                }else {
                                    allCheckSystemData.get(j).setCheckTypeState(-1);
                                }
                            }
                        }
                        // Cleared after any match, so later results never fill in skipped rows;
                        // rows between two out-of-order results keep their state.
                        isFirstSuccessGetData = false;
                        mCheckingPosition = mCheckingPosition+1;
                        scan_progress_lp.setProgress(mCheckingPosition);
                        // After the last system the cursor equals the size, no row is marked
                        // active and the text keeps the previous system's name.
                        if(mCheckingPosition<allCheckSystemData.size()){
                            allCheckSystemData.get(mCheckingPosition).setCheckTypeState(2);
                            mScanProgressTv.setText("正在检测： "+allCheckSystemData.get(mCheckingPosition).getSystemName());
                        }
                        break;
                    }
                }
                checkCount.setText(mCheckingPosition+"/"+allCheckSystemData.size());
            }
        }else {
            // Reset for a retry: row 0 goes back to state 2 and the rest to 0; DTC lists on the
            // rows are left as they are.
            for (int i = 0; i < allCheckSystemData.size(); i++) {
                if (i==0){
                    allCheckSystemData.get(i).setCheckTypeState(2);
                }else
                    allCheckSystemData.get(i).setCheckTypeState(0);
            }
            isFirstSuccessGetData = true;
            mCheckingPosition = 0;
            scan_progress_lp.setProgress(0);
            if(mCheckingPosition<allCheckSystemData.size()){
                mScanProgressTv.setText("正在检测： "+allCheckSystemData.get(mCheckingPosition).getSystemName());
            }
            checkCount.setText(mCheckingPosition+"/"+allCheckSystemData.size());
        }
    }
    @Override
    public void updateUnCheckView(Tcp768Data data) {
        // A system that was not checked is drawn as normal (state 1) but added to neither result
        // list, so it never counts as a fault in checkFinish.
        data.setCheckTypeState(1);
        initCheckSystem(data,false);
        normalAdapter.notifyDataSetChanged();
    }

    @Override
    public void startAnim() {

    }

    @Override
    public void scanFailed(String msg) {
        // Ends the data transfer session before asking whether to check again.
        DataTransfer4GPlugin.getInstance().finish();
        DialogUtils.showPromptDialog(getContext(), msg, getString(com.jallalor.ui.R.string.cancel), getString(R.string.check_again), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        showProgressDialog("","开始连接车辆");
                        // Retry clears the result lists, resets the rows and reconnects;
                        // connectCarSuccess then starts the scan again.
                        faultDtcs.clear();
                        mNormalList.clear();
                        mFaultList.clear();

                        // Set to 0 here because the environmental check skips the row reset below,
                        // which also zeroes the bar.
                        scan_progress_lp.setProgress(0.0);
                        if (!mType.equals(CHECK_TYPE_ENI)){
                            initCheckSystem(null,true);
                        }

                        normalAdapter.notifyDataSetChanged();
                        getIPresenter().connectBluetooth(mVehicleListBean.getSn(), JBTApplication.getAppContext());
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void checkFinish(String last) {
        DataTransfer4GPlugin.getInstance().finish();
        Log.e("TAG", "检查结束: " + last);
        isCheckFinish = true;
        mReportId = last;
        mCheckRecord = new CheckRecord();
        mCheckRecord.setUuid(last);
        Log.e("TAG", "checkFinish: " + last);
        mCurrentProgress = 1;
        SCAN_PROGRESS_MAX = 1;
        scan_progress_lp.setProgress(mCurrentProgress);
        scan_progress_lp.setMaxProgress(SCAN_PROGRESS_MAX);
        mScanProgressTv.setVisibility(View.VISIBLE);
        // The environmental check always ends with the good image and a 1/1 count, whatever faults
        // arrived.
        if (mType.equals(CHECK_TYPE_ENI)){
            checkCount.setText("1/1");
            mCheckingStatus.setImageResource(R.drawable.cly4g_safeheck_good);
            mScanProgressTv.setTextColor(getResources().getColor(R.color.company_color));
            mScanProgressTv.setText("环保检测已完成");
        }else {
            checkCount.setVisibility(View.INVISIBLE);
            // The clear-code button is only shown when at least one system reported a DTC list.
            if (mFaultList.size()>0){
                mCheckingStatus.setImageResource(R.drawable.cly4g_safeheck_error);
                dragButtonCustomImageChecking.setVisibility(View.VISIBLE);
                mScanProgressTv.setTextColor(getResources().getColor(R.color.color_F03B0F));
                mScanProgressTv.setText(getResources().getString(R.string.cbb_have_code_tips2));
            }else {
                mScanProgressTv.setTextColor(getResources().getColor(R.color.color_text_00C974));
                mScanProgressTv.setText(getResources().getString(R.string.cbb_no_code_tips));
                mCheckingStatus.setImageResource(R.drawable.cly4g_safeheck_good);
            }
        }
        RBaseHelper helper = mNextButton.getHelper();
        mNextButton.setText(getResources().getString(R.string.cbb_view_test_report));
        mNextButton.setTextColor(getResources().getColor(com.jallalor.msc.R.color.white));
        helper.setBackgroundColorNormal(getResources().getColor(R.color.color_text_ED6E00));
        mAnimateRotate.clearAnimation();
        mCheckingStatus.setVisibility(View.VISIBLE);
        mAnimateBg1.setVisibility(View.INVISIBLE);
        mAnimateBgCar.setVisibility(View.INVISIBLE);
        mAnimateRotate.setVisibility(View.INVISIBLE);
    }

    @Override
    public void stopAnim() {

    }

    @Override
    public ICly4gAllCheckingContract.IPresenter providerPresenter() {
        // The presenter is built over the shared OkttpModel instance.
        return new Cly4gAllCheckingPresenter(OkttpModel.getInstance());
    }

    @Override
    public void connectCarSuccess() {
        dismissProgressDialog();
        // Reached after a retry reconnect; restarts the scan only when both the vehicle sn and the
        // systems JSON are present.
        if (!TextUtils.isEmpty(mVehicleListBean.getSn())&&!TextUtils.isEmpty(mVehicleInfoJson)){
            getIPresenter().startAutoScan(mType,mVehicleInfoJson);
        }else {
            showToast("车里眼编号或车辆信息为空");
        }

    }

    @Override
    public void connectCarFailed(String errorMsg) {
        // Only shows the message; no reconnect is scheduled here.
        dismissProgressDialog();
        showToast(errorMsg);
    }

    /**
     * Retries the connection after 5 s through mHandler. Leaving the screen removes the pending
     * message, so no reconnect runs after the screen is gone.
     */
    @Override
    public void connectCarDelay() {
        mHandler.sendEmptyMessageDelayed(MSG_CONNECT_BLUETOOTH_DELAY, 5000);
    }

    @Override
    public void scanProgress(Tcp604Data progressData) {
        String mScanProgressTip;
        if (progressData.getPercent() == null) {
            mCurrentProgress = 1;
            SCAN_PROGRESS_MAX = 1;
            mScanProgressTip = progressData.getDescription();
            checkCount.setText(progressData.getPercent());
        } else {
            String[] parts = progressData.getPercent().split("/");
            mCurrentProgress = Integer.parseInt(parts[0]);
            SCAN_PROGRESS_MAX = Integer.parseInt(parts[1]);
            mScanProgressTip = progressData.getDescription();
            checkCount.setText(progressData.getPercent());
        }
        scan_progress_lp.setProgress(mCurrentProgress);
        scan_progress_lp.setMaxProgress(SCAN_PROGRESS_MAX);
        mScanProgressTv.setText(mScanProgressTip);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                // Back arrow cancels a pending reconnect and ends the data session before closing.
                mHandler.removeMessages(MSG_CONNECT_BLUETOOTH_DELAY);
                DataTransfer4GPlugin.getInstance().finish();
                finish();
                break;
            case R.id.btn_checking:
                // After the scan, finishes any safe-check, connect-car and custom-check screens in
                // AppActivityManager's list, then opens the report; before the scan ends, the
                // button just ends the session and closes.
                if (isCheckFinish) {
                    List<Activity> lists = AppActivityManager.getInstance().getActs();
                    for (Activity act : lists) {
                        if (act instanceof Cly4gSafeCheckActivity) {
                            act.finish();
                        } else if (act instanceof Cly4gConnectCarActivity) {
                            act.finish();
                        }else if (act instanceof Cly4gCustomCheckActivity) {
                            act.finish();
                        }
                    }
                    DataTransfer4GPlugin.getInstance().finish();
                    gotoCheckReport(mCheckRecord);
                } else {
                    DataTransfer4GPlugin.getInstance().finish();
                    finish();
                }
                break;
            case R.id.dragButtonCustomImageChecking:
                // Asks for confirmation, then sends the faulty systems as JSON with the report id
                // to the clear-code screen; the button only becomes visible in checkFinish, after
                // mReportId is set.
                CommDialogHelper.builder()
                        .withNoticeWords("清除故障码需要耗时约3~5分钟，确定开始？")
                        .withLeftWords("取消")
                        .withRightWords("开始")
                        .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                            @Override
                            public void onRightClick() {
                                String json = GsonUtils.toJsonStr(mFaultList);
                                Log.e("TAG", "故障数据: " + json);
                                Cly4gClearCodeActivity.launch(Cly4gAllCheckingActivity.this, json, mReportId);
                            }
                        })
                        .build()
                        .showDialog(this);
                break;
            default:
                break;
        }
    }

    public void gotoCheckReport(CheckRecord checkRecord) {
        // A uuid of "-1" shows a failure dialog whose left button closes this screen and whose
        // right button only dismisses.
        if (checkRecord.getUuid().equals("-1")) {
            CommDialogHelper.builder().withNoticeWords("生成检测报告失败").withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                @Override
                public void onRightClick() {

                }
            }).withLeftCallBack(new CommDialogHelper.OnLeftClickListener() {
                @Override
                public void onLeftClick() {
                    finish();
                }
            }).build().showDialog(Cly4gAllCheckingActivity.this);
        } else {
            // Phone-state permission must be granted before the report opens with request code
            // 40013; a denial only shows a toast.
            String[] permission = new String[]{Manifest.permission.READ_PHONE_STATE};
            JBTPermissionUtils.checkPermission(Cly4gAllCheckingActivity.this, permission, new PermissionListener() {
                @Override
                public void onSucceed(int requestCode, String[] grantPermissions) {
                    SelfDiagnosisReportActivity.launch(Cly4gAllCheckingActivity.this, 40013, checkRecord);
                }

                @Override
                public void onFailed(int requestCode, String[] deniedPermissions) {
                    Toast.makeText(Cly4gAllCheckingActivity.this, getResources().getString(R.string.permiss_no_use), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }



    public void showNormalData() {
        normalAdapter.notifyDataSetChanged();
    }

    /**
     * Clears first so repeated calls replace the copy of the fault list rather than add to it.
     */
    public void showFaultData() {
        faultDtcs.clear();
        faultDtcs.addAll(mFaultList);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The adapter draws allCheckSystemData, so the position maps straight to its entry; only
        // rows in fault state (-1) open the DTC detail, passed as FaultUnitsBean JSON.
        Tcp768Data mTcp768Data = allCheckSystemData.get(position);
        if (mTcp768Data.getCheckTypeState() == -1){
            FaultUnitsBean mFaultUnitsBean = new FaultUnitsBean();
            mFaultUnitsBean.initWithTcp768Data(mTcp768Data);
            Cly4gDtcDetailActivity.launch(Cly4gAllCheckingActivity.this, GsonUtils.toJsonStr(mFaultUnitsBean));
        }
    }
}
