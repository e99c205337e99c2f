/*
 * Shows the result of identifying a car brand through the 4G device whose serial arrives in the
 * intent, then leads the user to bind that device to one of their vehicles. The flow runs:
 * identification query, then the first suggested brand is preselected, then the user's vehicles
 * are fetched and filtered by brand and series. Clicks then add a new vehicle, pick from the
 * matches in a dialog, or bind. A successful bind sets that vehicle as default and switches the
 * buttons to completion. ACTION_TYPE and isQueryIdentificationRecord carry the state between the
 * asynchronous callbacks and the shared Next and default buttons.
 */
package com.jallalor.cly4g.activity.IdentifyCar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.vehicle.presenter.VehicleHomeListPresenter;
import com.jallalor.bid.activity.mine.vehicle.view.IOnClickHomeListLinstener;
import com.jallalor.bid.activity.mine.vehicle.view.VehicleHomeListView;
import com.jallalor.bid.activity.mine.vehicle.view.VehiclePerfectInfoActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.vehicle.ChildResponse;
import com.jallalor.cly4g.activity.BindCly4gOr2gActivity;
import com.jallalor.cly4g.activity.bindCly4g.IsBindCly4gActivity;
import com.jallalor.cly4g.activity.bindCly4g.presenter.QueryIdentificationRecordPresenter;
import com.jallalor.cly4g.activity.bindCly4g.view.QueryIdentificationRecordView;
import com.jallalor.cly4g.activity.cly4gDevice.Cly4gDeviceActivity;
import com.jallalor.cly4g.activity.cly4gDevice.Cly4gDeviceNewActivity;
import com.jallalor.cly4g.activity.connectCar.Cly4gConnectCarActivity;
import com.jallalor.cly4g.adapter.queryIdentificationRecordAdapter;
import com.jallalor.cly4g.base.Cly4gBaseMVPActivity;
import com.jallalor.cly4g.bean.BindingDetected;
import com.jallalor.cly4g.bean.RspCly4gBindDevice;
import com.jallalor.cly4g.dialog.VehicleBindDialog;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.jpush.util.JPushUtils;
import com.jallalor.lib.datatransferplugin.DataTransfer4GPlugin;
import com.jallalor.lib.datatransferplugin.vcidevice.utils.PinUtil;
import com.jallalor.mds.sdk.vin.network.interceptor.Cly4GCommonParam;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class Cly4gIdentifyCarSuccessActivity extends Cly4gBaseMVPActivity<QueryIdentificationRecordPresenter> implements QueryIdentificationRecordView, VehicleHomeListView, IOnClickHomeListLinstener {
    private TextView mVehicleInfoTv;
    private RTextView nextBtn;
    /**
     * Read from the "enterStatus" extra in initData; ENTER_FAILURE shows the manual-add layout,
     * and any other value runs the identification query.
     */
    public int ENTER_STATUS = 1;//匹配到爱车
    public final static int ENTER_SUCCESS = 1;//匹配到爱车
    public final static int ENTER_FAILURE = 2;//未匹配到爱车
    private queryIdentificationRecordAdapter mAdapter;
    private TextView mConnectTitle, mBtnBack, mBtnDefault;
    private ImageView mImageindentify;
    private RecyclerView mIdentifyRV;
    private String mSn, mCarSequence;
    /**
     * Set true only when the identification query returns at least one brand; while false, the
     * Next and default buttons rerun the query instead of acting, and both error callbacks reset
     * it.
     */
    private Boolean isQueryIdentificationRecord = false;
    private LinearLayout mBottomView;
    /**
     * Vehicle to bind, set by boundSn; BindCar and the default-vehicle update both read it.
     */
    private VehicleListBean mVehicleListBean;
    /**
     * User's vehicles whose brand, and series when any are suggested, match mCurrentCar;
     * getVehicleListSuccess rebuilds it and the selection dialog lists it.
     */
    List<VehicleListBean> mVehicleList = new ArrayList<>();
    private VehicleHomeListPresenter mBindSnPresenter;
    public static final int ACTION_TYPE_ADD = 101;//添加爱车
    public static final int ACTION_TYPE_BIND = 102;//绑定爱车
    public static final int ACTION_TYPE_SELECT = 103;//选择爱车
    public static final int ACTION_TYPE_DONE = 104;//完成
    /**
     * Decides what the Next and default buttons do once the query has succeeded; the starting
     * value 100 matches no ACTION_TYPE_ constant, so it falls into the completion branch in
     * onClick.
     */
    private int ACTION_TYPE = 100;
    /**
     * Suggested brands backing the grid adapter; it is cleared and refilled in place so the
     * adapter keeps holding the same list object.
     */
    private List<ChildResponse> mQueryList = new ArrayList<>();
    /**
     * Brand currently marked with initial "YES"; the click handler clears the old mark before
     * moving it.
     */
    private ChildResponse mCurrentCar;

    /**
     * Starts this screen for a result with request code 100, passing the device serial and
     * ENTER_SUCCESS or ENTER_FAILURE.
     */
    public static void launch(Activity activity, String snCode, int E_STATUS) {
        Intent intent = new Intent(activity, Cly4gIdentifyCarSuccessActivity.class);
        intent.putExtra("snCode", snCode);
        intent.putExtra("enterStatus", E_STATUS);//匹配到爱车 或者 未匹配到爱车
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected QueryIdentificationRecordPresenter createPresenter() {
        return new QueryIdentificationRecordPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cly4g_identify_car_success);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        setLeftBackListener(this);
        mVehicleInfoTv = findViewById(R.id.vehicle_info_tv);
        mConnectTitle = findViewById(R.id.tv_connect_title);
        mImageindentify = findViewById(R.id.cly4g_indentify_imageview);
        mIdentifyRV = findViewById(R.id.identifydelist_rv);
        nextBtn = findViewById(R.id.btnNext);
        nextBtn.setOnClickListener(this);
        mBottomView = findViewById(R.id.cly_success_botton);
        mBtnBack = findViewById(R.id.btn_Back);
        mBtnBack.setOnClickListener(this);
        mBtnDefault = findViewById(R.id.btn_default);
        mBtnDefault.setOnClickListener(this);
        setTitle("识别车辆系统结果");
        //监听车辆登入
        mvpPresenter.addTransferPluginCallback();
        // The plugin callback is registered before check event 12 is sent; the session is ended by
        // sendCheckEvent13 plus finish on the back paths and after the default update succeeds.
        DataTransfer4GPlugin.getInstance().sendCheckEvent12();

        // The adapter is built here, before initData can start the query that fills mQueryList.
        initAdapter();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                // Title-bar back ends the plugin session and posts a vehicleDefInfoUpdate carrying
                // no vehicle before closing.
                DataTransfer4GPlugin.getInstance().sendCheckEvent13();
                DataTransfer4GPlugin.getInstance().finish();
                EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate", null));
                finish();
                break;
            case R.id.btnNext:
            case R.id.btn_default:

                // In the failure layout the flag is still false, so btn_default starts the
                // identification query.
                if (!isQueryIdentificationRecord) {
                    QueryIdentificationRecord();
                } else {
                    // The earlier screens of the binding flow are closed before dispatching on
                    // ACTION_TYPE, so this also happens when only the selection dialog is shown.
                    for (Activity ac : AppActivityManager.getInstance().getActs()) {
                        if (ac instanceof IsBindCly4gActivity) {
                            ac.finish();
                        } else if (ac instanceof Cly4gIdentifyCarActivity) {
                            ac.finish();
                        } else if (ac instanceof Cly4gConnectCarActivity) {
                            ac.finish();
                        } else if (ac instanceof Cly4gDeviceNewActivity) {
                            ac.finish();
                        } else if (ac instanceof Cly4gDeviceActivity) {
                            ac.finish();
                        }
                    }
                    if (ACTION_TYPE == ACTION_TYPE_ADD) {//添加爱车
                        AddAndBindCar();

                    } else if (ACTION_TYPE == ACTION_TYPE_BIND) {//绑定爱车
                        BindCar();

                    } else if (ACTION_TYPE == ACTION_TYPE_SELECT) {//选择爱车
                        VehicleBindDialog.dismissDialog();
                        // The dialog lists mVehicleList, its add button runs AddAndBindCar, and
                        // this activity is passed as the list listener.
                        VehicleBindDialog.showBindDialog(this, mVehicleList, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AddAndBindCar();//添加并绑定爱车
                            }
                        }, this);
                    } else {//完成

                        for (Activity ac : AppActivityManager.getInstance().getActs()) {
                            if (ac instanceof BindCly4gOr2gActivity) {
                                ac.finish();
                            }
                        }

                        // Completion also closes BindCly4gOr2gActivity before opening the device
                        // screen.
                        Cly4gDeviceNewActivity.launch(activity, true);
                        finish();
                    }
                }
                break;
            case R.id.btn_Back:
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Same cleanup as the title-bar back: an update event with no vehicle, check event 13 and
        // plugin finish.
        super.onBackPressed();
        EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate", null));
        DataTransfer4GPlugin.getInstance().sendCheckEvent13();
        DataTransfer4GPlugin.getInstance().finish();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Finishing the plugin here as well covers exits that skip it, such as btn_Back, which
        // only calls finish.
        DataTransfer4GPlugin.getInstance().finish();

    }

    @Override
    protected void initData() {

        // Without extras no layout state is set and no query runs; mSn stays null.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            mSn = bundle.getString("snCode");
            ENTER_STATUS = bundle.getInt("enterStatus");
            if (ENTER_STATUS == ENTER_FAILURE) {
                mConnectTitle.setText("未准确识别到车型");
                mVehicleInfoTv.setText("需手动添加爱车");
                nextBtn.setVisibility(View.INVISIBLE);
                mBottomView.setVisibility(View.VISIBLE);
                mImageindentify.setImageResource(R.drawable.cly4g_indentify_failure);
            } else {//匹配成功
                nextBtn.setVisibility(View.VISIBLE);
                mBottomView.setVisibility(View.INVISIBLE);
                mImageindentify.setImageResource(R.drawable.cly4g_indentify_success);
                //查询识别记录
                QueryIdentificationRecord();
            }
        }
        // Created after the query request is issued; vehicle-list, bind and default-update calls
        // all go through it, so it must exist before a query result reaches
        // CheckIndentificationRecord.
        mBindSnPresenter = new VehicleHomeListPresenter(this, lifecycleSubject);

    }

    //初始化车品牌列表
    public void initAdapter() {
        mAdapter = new queryIdentificationRecordAdapter(mQueryList);
        // Two columns; getSpanSize gives a lone brand both columns, so 1 brand fills the row,
        // while 3 brands give one row of two half-width cells and a second row with one.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mIdentifyRV.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mQueryList.size() == 1) {
                    return 2;
                }
                return 1;
            }
        });
        //设置添加或删除item时的动画，这里使用默认动画
        mIdentifyRV.setItemAnimator(new DefaultItemAnimator());
        //设置适配器
        mIdentifyRV.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The old mark is cleared before switching, then the user's vehicles are rechecked
                // against the newly chosen brand.
                mCurrentCar.setInitial("");
                mCurrentCar = mQueryList.get(position);
                mCurrentCar.setInitial("YES");
                mAdapter.notifyDataSetChanged();
                CheckIndentificationRecord();
            }
        });
    }

    //查询系统识别历史记录
    @Override
    public void queryIdentificationRecordSuccess(BindingDetected bindingDetected) {
        hideLoading();
        // An empty or missing suggestion list only hides the loader, so the flag stays false and
        // the next click queries again.
        List<ChildResponse> suggestBrands = bindingDetected.getSuggestBrands();
        if (suggestBrands != null && suggestBrands.size() > 0) {
            isQueryIdentificationRecord = true;
            mQueryList.clear();
            mCarSequence = bindingDetected.getCarSequence() + "";
            mQueryList.addAll(suggestBrands);
            // The first brand is preselected and its vehicle check starts before the grid
            // refreshes.
            mCurrentCar = suggestBrands.get(0);
            mCurrentCar.setInitial("YES");
            CheckIndentificationRecord();

            mAdapter.notifyDataSetChanged();
            if (mQueryList.size() == 0) {
                mVehicleInfoTv.setText("识别到一个品牌");
            } else if (mQueryList.size() == 1) {
                mVehicleInfoTv.setText("识别到一个品牌");
            } else {
                mVehicleInfoTv.setText("识别到多个品牌，请选择正确的品牌");
            }
        }

    }

    //查询更多爱车
    public void CheckIndentificationRecord() {
        VehicleListBean vehicleMessage = SharedFileUtils.getVehicleMessage();
        // Without a car sequence in Cly4GCommonParam or a locally stored vehicle, no request is
        // made and the button goes straight to adding a new vehicle.
        if (Cly4GCommonParam.mCarSequence.isEmpty() || vehicleMessage == null) {
            ACTION_TYPE = ACTION_TYPE_ADD;
            nextBtn.setText("绑定并添加新的爱车");
        } else {
            SharedFileUtils shared = SharedFileUtils.getInstance(this);
            WeakHashMap<String, Object> datas = new WeakHashMap<>(2);
            datas.put("method", "ims.bid.passport.vehicle.list");
            datas.put("username", shared.getUserName());
            // The answer returns in getVehicleListSuccess or getVehicleListErrors, which set
            // ACTION_TYPE and the button text.
            mBindSnPresenter.getVehicleList(datas);
        }
    }


    @Override
    public void queryIdentificationRecordErrors(String msg) {
        hideLoading();
        showToast(msg);
        // Resetting the flag turns the Next button into a retry of the identification query.
        isQueryIdentificationRecord = false;
        nextBtn.setText("重新加载");
        mVehicleInfoTv.setText("无法识别品牌");
    }

    //查询系统识别历史记录
    public void QueryIdentificationRecord() {
        WeakHashMap<String, Object> requestParams = new WeakHashMap<String, Object>();
        requestParams.put("method", "binding.detected.get");
        requestParams.put("deviceId", mSn);

        //开始查询
        showLoading("查询中...");
        // The loader shown above is hidden by either query callback.
        mvpPresenter.queryIdentificationRecord(requestParams, this);
    }

    /**
     * 添加并绑定爱车
     */
    public void AddAndBindCar() {
        VehicleBindDialog.dismissDialog();
        // Opens the vehicle detail form with the serial and the chosen brand's name and number,
        // under request code 1007.
        VehiclePerfectInfoActivity.launch(this, mSn, mCurrentCar.getName() + "", mCurrentCar.getNumber(), 1007, true);
    }

    // 绑定
    public void BindCar() {
        int size = 5;
        WeakHashMap<String, Object> datas = new WeakHashMap<>(size);
        datas.put("method", "binding.submit");
        datas.put("vehicleNumber", mVehicleListBean.getVehicleNum() + "");
        datas.put("carSequence", mVehicleListBean.getCarSequence() + "");
        datas.put("deviceId", mSn);
        // The check code is derived from the serial by PinUtil.parsePin; the result arrives in
        // BoundCly4gSnResultSuccess or BoundCly4gSnResultErrors.
        datas.put("checkCode", PinUtil.parsePin(mSn));
        datas.put("cityCode", SharedFileUtils.getInstance(this).getShopsCityId());

        mBindSnPresenter.BindCly4GDeviceSn(datas, this);
    }

    @Override
    public void BoundCly4gSnResultSuccess(String token) {
        //绑定后，将绑定的车设为默认
        VehicleBindDialog.dismissDialog();
        // A successful bind chains into the default-vehicle update for the same mVehicleListBean;
        // the token argument is not used.
        updateDefaultVehicleRequest(mVehicleListBean);
    }

    @Override
    public void BoundCly4gSnResultErrors(String msg) {
        VehicleBindDialog.dismissDialog();
        showToast(msg);
    }

    @Override
    public void getVehicleListRequest() {

    }

    @Override
    public void getVehicleListSuccess(List<VehicleListBean> vehicleListBeans) {
        // Filters by exact brand name, then by series when any are suggested. With brand A
        // suggesting series X and Y, vehicles (A,X), (A,Z) and (B,X) leave only (A,X). Each match
        // gets device type 0 and is added once, thanks to the break.
        String brandName = mCurrentCar.getName() + "";
        mVehicleList.clear();
        if (vehicleListBeans.size() > 0) {
            for (VehicleListBean bean : vehicleListBeans) {
                if (brandName.equals(bean.getBrandName())) {
                    if (mCurrentCar.getSuggestSeries() == null || mCurrentCar.getSuggestSeries().size() == 0) {//接口无系列字段，只匹配品牌
                        bean.setDeviceType(0);
                        mVehicleList.add(bean);

                    } else {//读取系列
                        for (int i = 0; i < mCurrentCar.getSuggestSeries().size(); i++) {
                            ChildResponse childResponse = mCurrentCar.getSuggestSeries().get(i);
                            if (childResponse != null && !TextUtils.isEmpty(childResponse.getName()) && !TextUtils.isEmpty(bean.getSeriesName()) && childResponse.getName().equals(bean.getSeriesName())) {
                                bean.setDeviceType(0);
                                mVehicleList.add(bean);
                                break;
                            }
                        }

                    }
                }
            }
        }

        // The label follows the number of recognised brands. No matching vehicle means adding a
        // new one. One or more matches open the selection dialog.
        mVehicleInfoTv.setText(mQueryList.size() > 1 ? "识别到多个品牌，请选择正确的品牌" : "识别到一个品牌");
        if (mVehicleList.size() == 0) {
            ACTION_TYPE = ACTION_TYPE_ADD;
            nextBtn.setText("添加并绑定新的爱车");
        } else if (mVehicleList.size() == 1) {
            nextBtn.setText("绑定并添加新的爱车");
            ACTION_TYPE = ACTION_TYPE_SELECT;
        } else {
            nextBtn.setText("绑定并添加新的爱车");
            ACTION_TYPE = ACTION_TYPE_SELECT;
        }
    }

    @Override
    public void vipCar(VehicleListBean bean) {

    }

    @Override
    public void getVehicleListErrors(String msg) {
        showToast(msg);
        // Resetting the flag makes the next click rerun the whole identification query, not only
        // the vehicle list.
        isQueryIdentificationRecord = false;
        nextBtn.setText("重新加载");
    }

    @Override
    public void getVehicleListEmpty() {

    }

    @Override
    public void getVehicleListTokenTimeOut(String msg) {

    }

    @Override
    public void editVehicleInfo(VehicleListBean vehicleListBean) {

    }

    @Override
    public void delVehicleRequest(String del_msg, VehicleListBean vehicleListBean) {

    }

    @Override
    public void delVehicleInfo(VehicleListBean vehicleListBean) {

    }

    @Override
    public void delVehicleInfoSuccess(VehicleListBean vehicleListBean) {

    }

    @Override
    public void delVehicleInfoErrors(String msg) {

    }

    @Override
    public void addVehicleInfoRequest(int requestCode) {

    }

    @Override
    public void addVehicleInfoSuccess(boolean isFirstBind, String password, AddVehicleInfoResponse response, int requestCode) {

    }

    @Override
    public void addVehicleInfoErrors(String msg, int requestCode) {

    }

    @Override
    public void addVehicleInfoPlateExistsErrors(String msg, int requestCode) {

    }

    @Override
    public void updateDefaultVehicleRequest(VehicleListBean vehicleListBean) {
        // Sets the default by frame number for the current user; the presenter reports back
        // through updateDefaultVehicleResult.
        showLoading("");
        int size = 2;
        SharedFileUtils shared = SharedFileUtils.getInstance(this);
        WeakHashMap<String, Object> datas = new WeakHashMap<>(size);
        datas.put("method", "ims.bid.passport.vehicle.default.update");
        datas.put("username", shared.getUserName());
        datas.put("frameNumber", vehicleListBean.getFrameNumber());
        mBindSnPresenter.updateDefaultVehicle(datas, vehicleListBean);
    }

    @Override
    public void updateDefaultVehicleResult(boolean isSuccess, String msg, VehicleListBean vehicleListBean) {
        hideLoading();
        if (isSuccess) {
            // The serial is set before it is read back, so the push tag and alias use the newly
            // bound device.
            ClySDK.getInstance().setSn(mSn);
            EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate", vehicleListBean));
            ClySDK.getInstance().setCarModel(vehicleListBean.getVehicleName(), vehicleListBean.getVehicleNum());
            String car = ClySDK.getInstance().getUser();
            String sna = ClySDK.getInstance().getSn();
            JPushUtils.initMessageTagAndAlias(JBT.getApplicationContext(), car, sna);
            // The vehicle stored here is what CheckIndentificationRecord and the new success
            // screen later read.
            SharedFileUtils.setVehicleMessage(vehicleListBean);

            DataTransfer4GPlugin.getInstance().sendCheckEvent13();
            DataTransfer4GPlugin.getInstance().finish();
            nextBtn.setText("完成");
            // ACTION_TYPE_DONE sends the next click to the completion branch; on failure all state
            // is kept, so the user can try again.
            ACTION_TYPE = ACTION_TYPE_DONE;
            mBtnDefault.setText("完成");
        } else {
            showToast(msg);
        }
    }

    @Override
    public void boundSn(VehicleListBean vehicle) {
        // BindCar reads mVehicleListBean, so it is assigned first.
        mVehicleListBean = vehicle;
        BindCar();
    }

    @Override
    public void unBoundSnRequest(String msg, String sn, VehicleListBean bean, int cur, int index) {

    }

    @Override
    public void unBoundSnResultSuccess(BaseBean baseBean, VehicleListBean bean, int current, int index) {

    }

    @Override
    public void unBoundSnResultErrors(String msg) {

    }

    @Override
    public void unBoundCly4gSnResultSuccess(RspCly4gBindDevice sysBinding, VehicleListBean bean, int index, int mCurrentvehicleType) {

    }

    @Override
    public void unBoundCly4gSnResultErrors(String msg) {

    }

    @Override
    public void DataTranferError(String msg) {

    }

    @Override
    public void setAuto(VehicleListBean vehicleListBean) {

    }
}
