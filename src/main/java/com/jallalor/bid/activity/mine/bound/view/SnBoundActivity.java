/*
 * Runs a screen where the user enters a device SN and PIN to bind it to a vehicle, to replace a
 * vehicle's bound SN, or to unbind the old SN. The launch overloads pack the mode, VIN, state and
 * optional old SN into Intent extras, and onGetBundle reads them back into fields. initUI uses the
 * mode to set the title and show or hide the unbind button, and it wires the SnView callback to
 * build a request map for the presenter. The presenter's result callbacks hide the loading view,
 * update SDK and locally stored vehicle data, post EventBus tags, and close the screen.
 */
package com.jallalor.bid.activity.mine.bound.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.bound.presenter.SnBoundPresenter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.view.SnView;
import com.jallalor.cly4g.activity.cly4gDevice.Cly4gDeviceActivity;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.jpush.util.JPushUtils;

import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 绑定设备界面
 */
public class SnBoundActivity extends BaseMVPActivity<SnBoundPresenter> implements SnBoundView {
    /**
     * Mode values for actionCode. An unlisted value leaves the title unchanged, and its onNext
     * sends nothing.
     */
    public static final int SN_BOUND = 0;
    public static final int SN_REBOUND = 1;
    public static final int SN_BOUND_ONE = 3;

    /**
     * Extra keys written by every launch overload and read in onGetBundle, so both sides must use
     * the same constants.
     */
    private static final String ACTION_CODE = "actionCode";
    private static final String SN_CLY = "snCly";
    private static final String ACTION_CODE_VIN = "vin";
    private static final String ACTION_CODE_STATE = "state";
    private static final String VEHICLE_NUMBER = "vehicleNumber";
    private static final String CAR_SEQUENCE = "carSequence";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.ivMaintainBack)
    ImageView ivMaintainBack;
    @BindView(R.id.snview)
    SnView mSnview;

    /**
     * Mode read from the extras, or SN_BOUND if the extra is absent.
     */
    private int actionCode;
    //重新绑定时，旧SN
    private String snCly;
    private String vin;
    private String state;
    private String mVehicleNumber;
    private String mCarSequence;

    @Override
    protected SnBoundPresenter createPresenter() {
        return new SnBoundPresenter(this, lifecycleSubject);
    }

    /**
     * The overloads differ only in which extras they add; onGetBundle reads any extra left out as
     * null.
     */
    public static void launch(Activity activity, int actionCode, String vin, String state, String vehicleNumber, String carSequence) {
        Intent intent = new Intent(activity, SnBoundActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(ACTION_CODE, actionCode);
        bundle.putString(ACTION_CODE_VIN, vin);
        bundle.putString(ACTION_CODE_STATE, state);
        bundle.putString(VEHICLE_NUMBER, vehicleNumber);
        bundle.putString(CAR_SEQUENCE, carSequence);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void launch(Activity activity, int actionCode, String vin, String state) {
        Intent intent = new Intent(activity, SnBoundActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(ACTION_CODE, actionCode);
        bundle.putString(ACTION_CODE_VIN, vin);
        bundle.putString(ACTION_CODE_STATE, state);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * The rebind overloads also carry the currently bound SN, which becomes OLDSN in
     * snBoundResetRequest and the SN in the unbind request.
     */
    public static void launch(Activity activity, int actionCode, String snCly, String vin, String state, String vehicleNumber, String carSequence) {
        Intent intent = new Intent(activity, SnBoundActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(ACTION_CODE, actionCode);
        bundle.putString(SN_CLY, snCly);
        bundle.putString(ACTION_CODE_VIN, vin);
        bundle.putString(ACTION_CODE_STATE, state);
        bundle.putString(VEHICLE_NUMBER, vehicleNumber);
        bundle.putString(CAR_SEQUENCE, carSequence);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void launch(Activity activity, int actionCode, String snCly, String vin, String state) {
        Intent intent = new Intent(activity, SnBoundActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(ACTION_CODE, actionCode);
        bundle.putString(SN_CLY, snCly);
        bundle.putString(ACTION_CODE_VIN, vin);
        bundle.putString(ACTION_CODE_STATE, state);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Reads from getIntent().getExtras() rather than from the bundle parameter.
        actionCode = getIntent().getExtras().getInt(ACTION_CODE,
                SN_BOUND);
        snCly = getIntent().getExtras().getString(SN_CLY);
        vin = getIntent().getExtras().getString(ACTION_CODE_VIN);
        state = getIntent().getExtras().getString(ACTION_CODE_STATE);
        mVehicleNumber = getIntent().getExtras().getString(VEHICLE_NUMBER);
        mCarSequence = getIntent().getExtras().getString(CAR_SEQUENCE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and the views bound before initUI runs, because initUI touches
        // mTvTitle, mTvRight and mSnview.
        setContentView(R.layout.act_sn_bound);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        switch (actionCode) {
            case SN_BOUND:
                mTvTitle.setText("绑定SN");
                mTvRight.setVisibility(View.GONE);
                break;
            case SN_REBOUND:
                mTvTitle.setText("重新绑定");
                mTvRight.setVisibility(View.VISIBLE);
                mTvRight.setText("解绑");
                break;
            case SN_BOUND_ONE:
                mTvTitle.setText("绑定SN");
                mTvRight.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        mSnview.setNextButtonText("立即绑定");
        mSnview.setCallback(new SnView.Callback() {
            @Override
            public void onNext(String sn, String pin) {
                // SN_BOUND and SN_BOUND_ONE both send the plain bind request, and SN_REBOUND sends
                // the reset request. The typed SN and PIN come from SnView, while vin and state
                // come from the extras.
                switch (actionCode) {
                    case SN_BOUND:
                        snBoundRequest(sn, pin, vin, state);
                        break;
                    case SN_REBOUND:
                        snBoundResetRequest(sn, pin, vin, state);
                        break;
                    case SN_BOUND_ONE:
                        snBoundRequest(sn, pin, vin, state);
                    default:
                        break;
                }
            }
        });
    }

    @OnClick(R.id.ivMaintainBack)
    public void reBack() {
        onBackPressed();
    }

    @Override
    public void snBoundRequest(String sn, String pin, String vin, String state) {
        showLoading("");
        // The request carries service code "68" with the typed SN and PIN. It is sent with 0 as
        // the last argument, while the rebind request uses 1 on the same presenter method.
        WeakHashMap<String, Object> parms = new WeakHashMap<>();
        parms.put("USER", SharedFileUtils.getInstance(activity).getUserName());
        parms.put("SERVICE", "68");
        parms.put("SN", sn);
        parms.put("PIN", pin);
        parms.put("VIN", vin);
        parms.put("STATE", state);
        mvpPresenter.boundClyDevice(parms, 0);
    }

    @Override
    public void snBoundResetRequest(String sn, String pin, String vin, String state) {
        showLoading("");
        WeakHashMap<String, Object> parms = new WeakHashMap<>();
        parms.put("USER", SharedFileUtils.getInstance(activity).getUserName());
        parms.put("SERVICE", "65");
        // OLDSN comes from the extras, so a rebind started through an overload without snCly sends
        // null here.
        parms.put("OLDSN", snCly);
        parms.put("NEWSN", sn);
        parms.put("NEWPIN", pin);
        parms.put("VIN", vin);
        parms.put("STATE", state);
        mvpPresenter.boundClyDevice(parms, 1);
    }


    @Override
    public void snBoundResultSuccess(BaseBean result) {
        hideLoading();
        showToast("绑定设备成功");
        // The new SN is stored in the SDK first, so the getSn call just below returns it for the
        // push tag and alias.
        ClySDK.getInstance().setSn(mSnview.getSn());

        //绑定设备后，上传推送用的标签和别名
        String user = ClySDK.getInstance().getUser();
        String sn = ClySDK.getInstance().getSn();
        JPushUtils.initMessageTagAndAlias(JBT.getApplicationContext(), user, sn);

        /**保存本地默认车辆信息*/
        VehicleListBean vehicleMessage = SharedFileUtils.getVehicleMessage();
        //设置sn
        vehicleMessage.setSn(mSnview.getSn());

        // The car model is set from the locally stored default vehicle whose SN was just replaced.
        ClySDK.getInstance().setCarModel(vehicleMessage.getVehicleName(), vehicleMessage.getVehicleNum());

        //设置为已绑定
        vehicleMessage.setSnState(1);
        SharedFileUtils.setVehicleMessage(vehicleMessage);
        EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate", null));

        // Opens the 4G device screen and then finishes this one, so going back does not return to
        // the bind form.
        Cly4gDeviceActivity.launch(activity);
        //绑定设备成功后，关闭当前页面
        finish();
    }

    @Override
    public void snBoundResultErrors(String state) {
        hideLoading();
        // The error state is turned into display text through
        // CLYResponseCode.CODE_1000.stateToObj.
        showToast(CLYResponseCode.CODE_1000.stateToObj(state));
    }

    @Override
    public void snBoundResetResultSuccess(BaseBean result) {
        hideLoading();
        showToast("重新绑定设备成功");
        EventBus.getDefault().post(EvenTag.build("editFinish", ""));
        EventBus.getDefault().post(EvenTag.build("vehicleHomeListRefresh", ""));
        EventBus.getDefault().post(EvenTag.build("deviceUpdate", ""));
        onBackPressed();
    }

    @OnClick(R.id.tv_right)
    public void rightUnBound() {
        // The unbind request is sent only when the dialog's right button is pressed; dismissing
        // the dialog sends nothing.
        CommDialogHelper.builder()
                .withTitleWords("")
                .withNoticeWords("确定要解绑设备吗？")
                .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        // Unbinds the old SN passed in the extras, not whatever SN is typed into
                        // SnView.
                        unBoundSnRequest(snCly, vin);
                    }
                })
                .build()
                .showDialog(activity);
    }

    @Override
    public void snBoundResetResultErrors(String state) {
        hideLoading();
        showToast(CLYResponseCode.CODE_1000.stateToObj(state));
    }

    @Override
    public void unBoundSnRequest(String sn, String vin) {
        showLoading("正在解绑设备...");
        // The 2 is only an initial capacity; the map grows to hold the four entries put below.
        WeakHashMap<String, Object> parms = new WeakHashMap<>(2);
        parms.put("SERVICE", "113");
        parms.put("USER", SharedFileUtils.getInstance(activity).getUserName());
        parms.put("SN", sn);
        parms.put("VIN", vin);
        mvpPresenter.unBoundClyDevice(parms);
    }

    @Override
    public void unBoundSnResultSuccess(BaseBean result) {
        // Success shows no toast. It posts unboundReFresh and finishes.
        hideLoading();
        EventBus.getDefault().post(EvenTag.build("unboundReFresh", ""));
        finish();
    }

    @Override
    public void unBoundSnResultErrors(String state) {
        hideLoading();
        showToast(CLYResponseCode.CODE_1000.stateToObj(state));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to SnView. The null check skips forwarding if the view was never
        // bound.
        if (mSnview != null) mSnview.onActivityResult(requestCode, resultCode, data);
    }
}
