/*
 * Shows the latest driving-safety detection result for the stored vehicle as two two-column grids,
 * one of systems with fault codes and one of normal systems, and routes the user to the records,
 * custom check, full check, code clearing, repair request and fault-detail screens. onCreate
 * builds both adapters over lists the activity owns, then asks the presenter for the latest
 * result; updateView stores it in mDLResult, which the section toggles, the clear-codes action and
 * the repair action read. A full check runs as a chain: a confirm dialog, then getCarSystemList,
 * then getCarSystemListSuccess packs the systems into mVehicleInfoJson and calls connectBluetooth,
 * and connectCarSuccess launches the checking screen with that JSON. connectCarDelay schedules
 * another connect attempt after five seconds through mHandler. Pressing back or the back button
 * cancels a pending attempt and ends the 4G transfer.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.report.view.FaultReportActivity;
import com.jallalor.bid.activity.service.repair.BiddingPushActivity;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.repair.SelectTypeBean;
import com.jallalor.bid.widget.DragButton;
import com.jallalor.bid.widget.DragButtonCustomImage;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.cly.base.JBTApplication;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.bean.DtcDetails;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly4g.bean.Cly4gCarSystemList;
import com.jallalor.cly4g.bean.DetectLatestResult;
import com.jallalor.cly4g.bean.FaultCodesBean;
import com.jallalor.cly4g.bean.FaultUnitsBean;
import com.jallalor.cly4g.bean.ScanSystemsBean;
import com.jallalor.cly4g.bean.SystemsInfoBean;
import com.jallalor.cly4g.bean.Tcp768Data;
import com.jallalor.cly4g.module.main.routemanager.safecheck.all.checking.Cly4gAllCheckingActivity;
import com.jallalor.cly4g.module.main.routemanager.safecheck.clearcode.Cly4gClearCodeActivity;
import com.jallalor.cly4g.module.main.routemanager.safecheck.custom.Cly4gCustomCheckActivity;
import com.jallalor.cly4g.module.main.routemanager.safecheck.dtcdetail.Cly4gDtcDetailActivity;
import com.jallalor.cly4g.module.main.routemanager.safecheck.realtime.Cly4gRealTimeCheckPresenter;
import com.jallalor.cly4g.module.main.routemanager.safecheck.realtime.ICly4gRealTimeCheckContract;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.lib.datatransferplugin.DataTransfer4GPlugin;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view: the presenter reports back through updateView, setRecord and the
 * system-list and connect callbacks. The activity also handles every click and the fault-grid item
 * clicks itself.
 */
public class Cly4gSafeCheckActivity extends BaseActivity<ICly4gRealTimeCheckContract.IPresenter> implements ICly4gRealTimeCheckContract.IView, View.OnClickListener, OnItemClickListener {

    @BindView(R.id.layout_left)
    LinearLayout leftback;
    @BindView(R.id.tv_top_title)
    TextView titleTv;
    @BindView(R.id.tv_top_right)
    TextView rightTv;

    @BindView(R.id.btn_custom_check)
    RTextView mBtnCustomCheck;
    @BindView(R.id.btn_all_check)
    RTextView mBtnAllCheck;

    @BindView(R.id.cly4g_safecheck_fault_rv)
    RecyclerView mFaultCheckRV;
    @BindView(R.id.cly4g_safecheck_success_rv)
    RecyclerView mNormalCheckRV;
    @BindView(R.id.error_view)
    LinearLayout mErrorView;
    @BindView(R.id.normal_view)
    LinearLayout mNormalView;
    @BindView(R.id.checking_status_iv)
    ImageView mStatusIv;
    @BindView(R.id.checking_process_tv)
    TextView mStatusTv;
    @BindView(R.id.cly4g_normal_number_tv)
    TextView mNormalCount;
    @BindView(R.id.cly4g_fault_number_tv)
    TextView mFaultCount;
    @BindView(R.id.all_check_fault_status_iv)
    ImageView mFaultStatus;
    @BindView(R.id.all_check_normal_status_iv)
    ImageView mNormalStatus;

    @BindView(R.id.bnChooseFaultRreport)
    DragButton mChooseReport;
    @BindView(R.id.safe_check_scrollview)
    ScrollView mScrollView;

    @BindView(R.id.dragButtonCustomImage)
    DragButtonCustomImage dragButtonCustomImage;

    Cly4gRealTimeCheckPresenter mPresenter;
    private VehicleListBean mVehicleListBean;
    /**
     * Filled by the presenter through setRecord and handed to the repair screen; it stays null
     * until setRecord has run.
     */
    private CheckRecord careRecord;

    /**
     * Both sections start expanded. A tap on a section header flips its flag, and the list is then
     * refilled or emptied.
     */
    private boolean isFaultExpand = true;
    private boolean isNormalExpand = true;

    /**
     * Handed to mFaultAdapter at construction. The grid is refreshed by clearing and refilling
     * this list and then notifying the adapter, so the field is refilled in place and not
     * reassigned. mNormalCheckList works the same way.
     */
    private List<FaultUnitsBean> mFaultCheckList;
    private Cly4gSafeCheckAdapter mFaultAdapter;
    private List<FaultUnitsBean> mNormalCheckList;
    private Cly4gSafeCheckAdapter mNormalAdapter;
    /**
     * Holds the latest result from updateView and is null until then; every reader here checks it
     * for null first.
     */
    private DetectLatestResult mDLResult;
    /**
     * Built in getCarSystemListSuccess and read later in connectCarSuccess, so it is only valid
     * after a successful system-list call.
     */
    private String mVehicleInfoJson;

    // 延时重新连接蓝牙
    private static final int MSG_CONNECT_BLUETOOTH_DELAY = 2;
    /**
     * Uses the no-argument Handler constructor, so messages run on the looper of the thread that
     * creates the activity. It only handles the delayed reconnect, which is skipped while
     * mVehicleListBean is null and passes the application context instead of this activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case MSG_CONNECT_BLUETOOTH_DELAY:
                    if (mVehicleListBean != null)
                        getIPresenter().connectBluetooth(mVehicleListBean.getSn(), JBTApplication.getAppContext());
                    break;
            }
        }
    };

    @Override
    public ICly4gRealTimeCheckContract.IPresenter providerPresenter() {
        // Gives the presenter the shared OkttpModel instance.
        return new Cly4gRealTimeCheckPresenter(OkttpModel.getInstance());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cly4g_safecheck);
        // initUI runs first so that the lists and adapters exist before initData asks for data
        // that ends in updateView.
        initUI();
        initData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Does the same cleanup as the back button in onClick, so leaving either way leaves no
        // pending reconnect and no open 4G transfer.
        mHandler.removeMessages(MSG_CONNECT_BLUETOOTH_DELAY);
        // 4G断开连接
        DataTransfer4GPlugin.getInstance().finish();
    }

    /**
     * 初始化ui
     */
    public void initUI(){

        titleTv.setText("行车安全检测");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("检测记录");
        leftback.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        mBtnCustomCheck.setOnClickListener(this);
        mBtnAllCheck.setOnClickListener(this);
        mNormalView.setOnClickListener(this);
        mErrorView.setOnClickListener(this);
        mChooseReport.setOnClickListener(this);
        dragButtonCustomImage.setOnClickListener(this);


        mNormalCheckList = new ArrayList<>();
        mFaultCheckList = new ArrayList<>();

        // The two adapters differ only in the last constructor flag: false for the fault grid,
        // true for the normal grid. Only the fault grid gets an item click listener.
        mFaultAdapter = new Cly4gSafeCheckAdapter(this, (ArrayList<FaultUnitsBean>) mFaultCheckList, false);
        mFaultCheckRV.setLayoutManager(new GridLayoutManager(this,2));
        mFaultCheckRV.setItemAnimator(new DefaultItemAnimator());
        mFaultCheckRV.setAdapter(mFaultAdapter);
        mFaultAdapter.notifyDataSetChanged();
        mFaultAdapter.setOnItemClickListener(this);

        mNormalAdapter = new Cly4gSafeCheckAdapter(this,(ArrayList<FaultUnitsBean>) mNormalCheckList,true);
        mNormalCheckRV.setLayoutManager(new GridLayoutManager(this,2));
        mNormalCheckRV.setItemAnimator(new DefaultItemAnimator());
        mNormalCheckRV.setAdapter(mNormalAdapter);
        mNormalAdapter.notifyDataSetChanged();
    }

    public void initData(){
        // The stored vehicle must be non-null here, because getSn is called on it straight away.
        mVehicleListBean = SharedFileUtils.getVehicleMessage();
        String carSn = mVehicleListBean.getSn();
        String diagCheckTime = SharedFileUtils.getInstance(this).getDiagCheckTime();
        // 查询单次故障码
        getIPresenter().getRealDtc(carSn,diagCheckTime,mVehicleListBean.getCarSequence(),this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // 返回
            case R.id.layout_left:
                // 移除延时重连消息
                mHandler.removeMessages(MSG_CONNECT_BLUETOOTH_DELAY);
                // 4G断开连接
                DataTransfer4GPlugin.getInstance().finish();
                finish();
                break;
            case R.id.tv_top_right:
                //检测记录
                FaultReportActivity.launch(this, 5, mVehicleListBean.getVin(), "检测记录");
                break;

            // 自定义选项
            case R.id.btn_custom_check:
                Cly4gCustomCheckActivity.launch(this);
                break;

            // 立即体检
            case R.id.btn_all_check:
                // Only the right-hand button continues. It requests the system list, and
                // getCarSystemListSuccess then carries the flow into the Bluetooth connect.
                CommDialogHelper.builder()
                        .withTitleWords("检测前请确保")
                        .withNoticeWords("1.车里眼设备正常运行，指示灯为绿色。\n2.车辆处于点火状态，且车速为0。  \n3.检测需要耗时约3~5分钟。       ")
                        .withLeftWords("取消")
                        .withRightWords("确定")
                        .withRightCallBack(() -> {
                            // 获取车辆系统列表
                            String carSn = mVehicleListBean.getSn();
                            getIPresenter().getCarSystemList(carSn,mVehicleListBean.getCarSequence(),this);
                        }).build().showDialog(Cly4gSafeCheckActivity.this);
                break;

            // 一键清除故障码
            case R.id.dragButtonCustomImage:
                CommDialogHelper.builder()
                        .withNoticeWords("清除故障码需要耗时约3~5分钟，确定开始？")
                        .withLeftWords("取消")
                        .withRightWords("开始")
                        .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                            @Override
                            public void onRightClick() {
                                // Runs only once a result exists. The whole fault-unit list is
                                // serialized to JSON and passed to the clearing screen.
                                if(mDLResult != null){
                                    for (FaultUnitsBean bean : mDLResult.getFaultUnits()) {
                                        Tcp768Data data = new Tcp768Data();
                                        data.setSystemName(bean.getSystemName());
                                        data.setSystemId(bean.getSystemId());
                                    }
                                    String dataStr = GsonUtils.toJsonStr(mDLResult.getFaultUnits());
                                    Log.e("TAG", "故障数据: "+dataStr);
                                    Cly4gClearCodeActivity.launch(Cly4gSafeCheckActivity.this,dataStr,"");
                                }
                            }
                        }).build().showDialog(Cly4gSafeCheckActivity.this);
                break;

            // 点击展开故障码系统列表
            case R.id.error_view:
                // Expanding refills the grid from mDLResult. Collapsing empties the backing list,
                // so the grid shows nothing while the header and count stay.
                isFaultExpand = !isFaultExpand;
                if(isFaultExpand){
                    showFailureData();//展示数据
                }else{
                    removeFailureData();//移除数据
                }
                break;

            // 点击展开检测正常系统列表
            case R.id.normal_view:
                isNormalExpand = !isNormalExpand;
                if(isNormalExpand){
                    showSuccessData();
                }else{
                    removeSuccessData();
                }
                break;

            // 故障报修
            case R.id.bnChooseFaultRreport:
                // Passes whatever careRecord holds at that moment. gotoRepair does nothing unless
                // the result has at least one fault unit.
                gotoRepair(getRecord());
                break;
        }
    }

    /**
     * 获取诊断数据
     * @param mDLResult 最近一次检测结果
     */
    @Override
    public void updateView(DetectLatestResult mDLResult) {
        this.mDLResult = mDLResult;

        // The scroll view is shown even when the result is null, so the empty screen becomes
        // visible too.
        mScrollView.setVisibility(LinearLayout.VISIBLE);
        if(mDLResult != null){
            showFailureData();//展示数据
            showSuccessData();
        }
    }

    /**
     * 展示故障系统数据
     */
    public void showFailureData(){
        try{
            if(mDLResult != null){
                // Cleared before the refill, so repeated calls do not duplicate entries. The clear
                // only happens when mDLResult is non-null.
                mFaultCheckList.clear();
                List<FaultUnitsBean> faultUnits = mDLResult.getFaultUnits();
                if(faultUnits != null){
                    // The error icon, the tip text, the report button and the clear button are
                    // switched on only when there is at least one faulty system. With an empty
                    // list, these views keep whatever state they already have.
                    if(faultUnits.size()>0){
                        mStatusIv.setImageResource(R.drawable.cly4g_safeheck_error);
                        mStatusTv.setText(getResources().getString(R.string.cbb_have_code_tips));
                        mStatusTv.setTextColor(getResources().getColor(R.color.color_text_ED3F14));
                        mChooseReport.setVisibility(LinearLayout.VISIBLE);
                        dragButtonCustomImage.setVisibility(LinearLayout.VISIBLE);
                    }
                    for (int i = 0; i < faultUnits.size(); i++) {
                        FaultUnitsBean bean = faultUnits.get(i);
                        mFaultCheckList.add(bean);
                    }
                }
                // For example, three fault units give the text "3个系统".
                mFaultCount.setText(mFaultCheckList.size()+"个系统");
                mFaultAdapter.notifyDataSetChanged();
                // The down arrow marks the section as expanded; removeFailureData switches it to
                // the up arrow.
                mFaultStatus.setImageResource(R.drawable.cly4g_safecheck_down);
            }
        }catch (Exception e){
            Log.e("TAG", "bug查看: "+e.toString());
        }
    }

    /**
     * 故障系统列表收起
     */
    public void removeFailureData(){
        mFaultCheckList.clear();
        mFaultAdapter.notifyDataSetChanged();
        mFaultStatus.setImageResource(R.drawable.cly4g_safecheck_up);
    }

    /**
     * 展示正常系统数据
     */
    public void showSuccessData(){
        try{
            // Unlike showFailureData, this clears even when mDLResult is null, so the count then
            // reads "0个系统".
            mNormalCheckList.clear();
            if(mDLResult != null){
                List<FaultUnitsBean> normalUnits = mDLResult.getNormalUnits();
                if(normalUnits != null){
                    for (int i = 0; i < normalUnits.size(); i++) {
                        FaultUnitsBean bean = normalUnits.get(i);
                        mNormalCheckList.add(bean);
                    }
                }
            }
            mNormalCount.setText(mNormalCheckList.size()+"个系统");
            mNormalAdapter.notifyDataSetChanged();
            mNormalStatus.setImageResource(R.drawable.cly4g_safecheck_down);
        }catch (Exception e){
            Log.e("TAG", "查看崩溃问题:"+e.toString());
        }
    }

    /**
     * 正常系统列表收起
     */
    public void removeSuccessData(){
        mNormalCheckList.clear();
        mNormalAdapter.notifyDataSetChanged();
        mNormalStatus.setImageResource(R.drawable.cly4g_safecheck_up);
    }

    @Override
    public void showDatePicker() {

    }

    @Override
    public void setRecord(CheckRecord careRecord) {
        this.careRecord = careRecord;
        // Copies the stored vehicle's details into the record. The brand name goes into both
        // setBrandName and setBrand. The record passed in must be non-null.
        this.careRecord.setBrandName(mVehicleListBean.getBrandName());
        this.careRecord.setBrand(mVehicleListBean.getBrandName());
        this.careRecord.setVehicleName(mVehicleListBean.getVehicleName());
        this.careRecord.setCarSequence(mVehicleListBean.getCarSequence());
        this.careRecord.setVehicleNumber(mVehicleListBean.getVehicleNum());
        this.careRecord.setSeriseName(mVehicleListBean.getSeriesName());
        this.careRecord.setModelName(mVehicleListBean.getModelName());
    }

    @Override
    public CheckRecord getRecord() {
        return careRecord;
    }

    @Override
    public void gotoRepair(CheckRecord record) {
        // Does nothing unless at least one fault unit exists.
        if (mDLResult != null && mDLResult.getFaultUnits() != null && mDLResult.getFaultUnits().size() != 0) {
            // For each system, builds a header line followed by each code and its description.
            // Literal backslash-n sequences in a description become real line breaks. For example,
            // system "ABS" with code "X1" and description "a\\nb" gives
            // "故障系统：ABS\n故障码：X1\n故障解析：a\nb\n".
            StringBuilder sb = new StringBuilder();
            for (FaultUnitsBean bean : mDLResult.getFaultUnits()) {
                sb.append("故障系统：");
                sb.append(bean.getSystemName()).append("\n");

                for (FaultCodesBean faultCode : bean.getFaultCodes()) {
                    String code = "故障码：" + faultCode.getFaultCode()
                            + "\n故障解析：" + faultCode.getDescription().replace("\\n","\n") + "\n";
                    sb.append(code);
                }

            }
            SelectTypeBean bean = new SelectTypeBean();
            bean.setTypeName(getResources().getString(R.string.bid_repair), this);
            BiddingPushActivity.launch(this, bean, 1, sb.toString(), record);
        }
    }

    @Override
    public void getCarSystemListSuccess(List<Cly4gCarSystemList> list) {
        // The dialog opens before the null check. On success it stays open until
        // connectCarSuccess, connectCarFailed or connectCarDelay dismisses it.
        showProgressDialog("","开始连接车辆");
        if(list != null){
            List<SystemsInfoBean> systemsInfoList = new ArrayList<>();
            // Maps each system's id, name and activation path into the scan request.
            for (Cly4gCarSystemList cly4gCarSystemList : list) {
                SystemsInfoBean systemsInfoBean = new SystemsInfoBean();
                systemsInfoBean.setSystemId(cly4gCarSystemList.getSystemId());
                systemsInfoBean.setSystemName(cly4gCarSystemList.getSystemName());
                systemsInfoBean.setActivatePath(cly4gCarSystemList.getActivationPath());
                systemsInfoList.add(systemsInfoBean);
            }
            ScanSystemsBean scanSystemsBean = new ScanSystemsBean();
            scanSystemsBean.setDetectionType(1);
            scanSystemsBean.setSystems(systemsInfoList);
            // Stored for connectCarSuccess rather than passed along, because the connect result
            // arrives through a separate callback.
            mVehicleInfoJson = GsonUtils.toJsonStr(scanSystemsBean);
            openBuleTooth();
        }else{
            dismissProgressDialog();
            showToast("未获取到车辆信息，请重试");
        }
    }

    /**
     * 连接蓝牙
     */
    public void  openBuleTooth(){
        String carSn = mVehicleListBean.getSn();
        getIPresenter().connectBluetooth(carSn,this);
    }

    @Override
    public void getCarSystemListFailed(String errMes) {
        dismissProgressDialog();
        showToast(errMes);
    }

    @Override
    public void connectCarSuccess() {
        dismissProgressDialog();
        // Hands the JSON from getCarSystemListSuccess to the checking screen, together with the
        // vehicle serial.
        Cly4gAllCheckingActivity.launch(this,mVehicleListBean.getSn(),
                "1",mVehicleInfoJson,1005);
    }

    @Override
    public void connectCarFailed(String errMes) {
        dismissProgressDialog();
        showToast(errMes);
    }

    @Override
    public void connectCarDelay() {
        // The dialog is dismissed so the screen stays usable while waiting; the handler later
        // calls connectBluetooth again.
        dismissProgressDialog();
        // Schedules one reconnect after 5000 ms. Leaving the screen removes it.
        mHandler.sendEmptyMessageDelayed(MSG_CONNECT_BLUETOOTH_DELAY,5000);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending reconnect so the handler cannot call the presenter after the
        // activity is gone.
        mHandler.removeMessages(MSG_CONNECT_BLUETOOTH_DELAY);
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Position indexes mFaultCheckList, the list the fault adapter shows.
        FaultUnitsBean faultUnitsBean = mFaultCheckList.get(position);
        // Stamps every code with its unit's collect time before serializing, so the detail screen
        // has a time on each code. The beans are the ones taken from mDLResult, so those are
        // stamped too.
        for (int i = 0; i < faultUnitsBean.getFaultCodes().size(); i++) {
            faultUnitsBean.getFaultCodes().get(i).setTime(faultUnitsBean.getCollectTime());
        }
        String bean = GsonUtils.toJsonStr(faultUnitsBean);
        Cly4gDtcDetailActivity.launch(this, bean);
    }

    @Override
    public void gotoBiddingRecord() {

    }

    @Override
    public void gotoDtcDetail(DtcDetails dtcDetails) {

    }
}
