/*
 * Screen for adding a new vehicle or editing an existing one, chosen by the action code in the
 * launching intent. onGetBundle copies the intent extras into fields, and initUI and initData
 * branch on the stored action code to set the title and fill the form. The submit button runs
 * checkRequest and then builds a parameter map that both the add path and the update path pass to
 * the presenter's addVehicleInfo. The presenter answers through the VehicleInfoEditView callbacks.
 * On success the screen posts EventBus tags so other screens refresh, then closes. Vehicle name
 * and number come back from a picker screen through onActivityResult, and the plate is typed on a
 * custom plate keyboard popup.
 */
package com.jallalor.bid.activity.mine.vehicle.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.bound.view.SnBoundActivity;
import com.jallalor.bid.activity.mine.vehicle.presenter.VehicleInfoEditPresenter;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.widget.carplate.PlateNumPopupWindow;
import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.utils.filter.FilterUtils;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseActivity;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker;

import java.util.Calendar;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the presenter's view contract. Each getter reads live widget text, except
 * getVehicleInfoNum, which returns a field because the vehicle number has no widget here.
 */
public class VehicleInfoEditActivity extends BaseMVPActivity<VehicleInfoEditPresenter> implements VehicleInfoEditView {

    //添加车辆
    public static final int VEHICLE_ADD = 0;
    //编辑车辆
    public static final int VEHICLE_UPDATE = 1;
    //编辑车辆（从车辆功能页进入）
    public static final int VEHICLE_UPDATE_FUNCTION = 10;

    //进入车辆首页列表
    public static final int ENTER_VEHICLLE_MAINTAIN = 5;
    //进入洗车车辆首页列表
    public static final int ENTER_VEHICLLE_WASH = 6;
    //进入养护车辆首页列表
    public static final int ENTER_VEHICLLE_SPARRY = 7;
    //进入扫描首页调车页
    public static final int ENTER_VEHICLLE_SCAN = 8;

    /**
     * Intent extra keys shared by the launch overloads, which write them, and onGetBundle, which
     * reads them back; both sides must use the same key.
     */
    private static final String vinCode = "vin";
    private static final String actionCode = "actionCode";
    private static final String vehicleNameCode = "vehicleName";
    private static final String vehicleNumCode = "vehicleNum";
    private static final String vehicleInfo = "vehicleInfo";
    private static final String vehicleUpdateFrom = "vehicleUpdateFrom";
    private static final String fromCode = "fromCode";


    @BindView(R.id.ivMaintainBack)
    ImageView ivMaintainBack;
    //标题
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    //绑定设备
    @BindView(R.id.tv_right)
    TextView mTvRight;
    //车辆名
    @BindView(R.id.tvVehicle)
    TextView tvVehicle;
    //车牌号
    @BindView(R.id.etCarNum)
    EditText etCarNum;
    //公里数
    @BindView(R.id.etMiles)
    EditText etMiles;
    //车架号
    @BindView(R.id.etVinName)
    EditText etVinName;
    //购车年份
    @BindView(R.id.tvCarBuyTime)
    TextView tvCarBuyTime;

    //添加车辆，修改车辆
    @BindView(R.id.bnVehicleInfoEdit)
    TextView bnVehicleInfoEdit;

    //VEHICLE_ADD 添加车辆，VEHICLE_UPDATE 修改车辆
    private static int actionCodeValue;
    //从哪个模块进入调车页面
    private static int fromCodeValue;
    //编辑车辆的来源
    private static int vehicleUpdateFromValue = VEHICLE_UPDATE;
    /**
     * Bean of the vehicle being edited, read from the intent only in update mode and null
     * otherwise. The update request, the bind button and the function-page branch of the success
     * callback all read it.
     */
    private VehicleListBean vehicleListBean;

    /**
     * Set from the intent, the edited bean or the picker result, and sent as the vehicleNum
     * request parameter.
     */
    private String vehicleNum;
    private String vehicleName;
    //车架号
    private String frameNumer;
    /**
     * VIN passed in by the add-mode launcher; initData puts it in the VIN box.
     */
    private String vin;

    /**
     * Plate keyboard popup, created on the first click of the plate field and reused while it is
     * showing.
     */
    public PlateNumPopupWindow popupWindow;

    /**
     * Passes no fromCode, so onGetBundle reads 0 in add mode and a successful add takes the
     * default refresh path in addVehicleInfoSuccess.
     */
    public static void launch(BaseActivity activity, int actionCode, String vehicleName, String vehicleNum) {
        Intent intent = new Intent(activity, VehicleInfoEditActivity.class);
        intent.putExtra(VehicleInfoEditActivity.actionCode, actionCode);
        intent.putExtra(VehicleInfoEditActivity.vehicleNameCode, vehicleName);
        intent.putExtra(VehicleInfoEditActivity.vehicleNumCode, vehicleNum);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    /**
     * @param fromCode   (ENTER_VEHICLLE_MAINTAIN,ENTER_VEHICLLE_WASH,ENTER_VEHICLLE_SPARRY)
     */
    public static void launch(Activity activity, int actionCode, int fromCode, String vehicleName, String vehicleNum) {
        // fromCode picks the EventBus tag a successful add posts: 5, 6 or 7 post
        // vehicleHomeListFinish, 8 posts vehicleAddReportScanUpdate, and any other value posts the
        // default refresh tags.
        Intent intent = new Intent(activity, VehicleInfoEditActivity.class);
        intent.putExtra(VehicleInfoEditActivity.actionCode, actionCode);
        intent.putExtra(VehicleInfoEditActivity.fromCode, fromCode);
        intent.putExtra(VehicleInfoEditActivity.vehicleNameCode, vehicleName);
        intent.putExtra(VehicleInfoEditActivity.vehicleNumCode, vehicleNum);
        AppActivityManager.getInstance().goTo(activity, intent);
    }


    /**
     * @param fromCode   (ENTER_VEHICLLE_MAINTAIN,ENTER_VEHICLLE_WASH,ENTER_VEHICLLE_SPARRY)
     * @param vin 车架号
     */
    public static void launch(Activity activity, int actionCode, int fromCode, String vehicleName, String vehicleNum,String vin) {
        // Same as the overload above, plus a VIN that prefills the VIN box in add mode.
        Intent intent = new Intent(activity, VehicleInfoEditActivity.class);
        intent.putExtra(VehicleInfoEditActivity.actionCode, actionCode);
        intent.putExtra(VehicleInfoEditActivity.fromCode, fromCode);
        intent.putExtra(VehicleInfoEditActivity.vehicleNameCode, vehicleName);
        intent.putExtra(VehicleInfoEditActivity.vehicleNumCode, vehicleNum);
        intent.putExtra(VehicleInfoEditActivity.vinCode, vin);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    /**
     * Edit launch. The whole bean travels as a Serializable extra. Passing VEHICLE_UPDATE_FUNCTION
     * as vehicleFrom makes a successful update also post the edited bean.
     */
    public static void launch(BaseActivity activity, int actionCode, VehicleListBean vehicleListBean, int vehicleFrom) {
        Intent intent = new Intent(activity, VehicleInfoEditActivity.class);
        intent.putExtra(VehicleInfoEditActivity.actionCode, actionCode);
        intent.putExtra(VehicleInfoEditActivity.vehicleInfo, vehicleListBean);
        intent.putExtra(VehicleInfoEditActivity.vehicleUpdateFrom, vehicleFrom);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    protected VehicleInfoEditPresenter createPresenter() {
        return new VehicleInfoEditPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicleinfo_edit);
        // Registered here and unregistered in onDestroy, so the tags handled in onEventMainThread
        // reach this screen while it exists.
        EventBus.getDefault().register(this);
        // Must run before initUI, which uses the bound views; the generated binding is what
        // assigns those fields.
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);

        // A missing extra yields 0, which is VEHICLE_ADD. The value is kept in a static field that
        // initUI, initData, onClick and the callbacks branch on. Any code other than 0 or 1 reads
        // no further extras.
        int actionCode = getIntent().getIntExtra(VehicleInfoEditActivity.actionCode, 0);
        actionCodeValue = actionCode;
        if (actionCode == VEHICLE_UPDATE) {
            vehicleListBean = (VehicleListBean) getIntent().getSerializableExtra(VehicleInfoEditActivity.vehicleInfo);
            // The frame number is copied once here and later sent unchanged as frameNumber in the
            // update request.
            frameNumer = vehicleListBean.getFrameNumber();
            // Defaults to VEHICLE_UPDATE, so without this extra a successful update does not post
            // vehicleUpdateFunction.
            vehicleUpdateFromValue = getIntent().getIntExtra(VehicleInfoEditActivity.vehicleUpdateFrom, VEHICLE_UPDATE);

        } else if (actionCode == VEHICLE_ADD) {
            vehicleName = getIntent().getStringExtra(VehicleInfoEditActivity.vehicleNameCode);
            vehicleNum = getIntent().getStringExtra(VehicleInfoEditActivity.vehicleNumCode);
            // A missing fromCode gives 0, which matches none of the 5 to 8 constants, so success
            // falls through to saveVehicleSuccess.
            fromCodeValue = getIntent().getIntExtra(VehicleInfoEditActivity.fromCode, 0);
            vin = getIntent().getStringExtra(VehicleInfoEditActivity.vinCode);
        }
    }

    @Override
    protected void initUI() {
        //添加车辆
        if (actionCodeValue == VEHICLE_ADD) {
            // Add mode hides the bind-device button, since there is no saved vehicle to bind.
            mTvTitle.setText(getString(R.string.title_mine_vehicle_home_list_add));
            mTvRight.setVisibility(View.GONE);
        } else {
            // Every non-add code gets the edit title and the bind-device label.
            mTvTitle.setText(getString(R.string.title_mine_vehicle_home_list_edit));
            mTvRight.setText("绑定设备");
        }
        etCarNum.setFilters(FilterUtils.plateFilters());
        //触摸时不弹出系统键盘，使用车牌键盘
        etCarNum.setOnTouchListener((v, event) -> {
            int inType = etCarNum.getInputType();
            etCarNum.setInputType(InputType.TYPE_NULL);
            etCarNum.onTouchEvent(event);
            etCarNum.setInputType(inType);
            etCarNum.setSelection(etCarNum.getText().length());
            return false;
        });
        etCarNum.setOnClickListener(v -> showPlateDialog());
        // These clicks are dispatched in onClick below. The bind button is wired separately by the
        // generated binding.
        ivMaintainBack.setOnClickListener(this);
        tvVehicle.setOnClickListener(this);
        tvCarBuyTime.setOnClickListener(this);
        bnVehicleInfoEdit.setOnClickListener(this);
        etVinName.setFilters(FilterUtils.vinFilters());
    }

    @Override
    protected void initData() {
        if (actionCodeValue == VEHICLE_UPDATE) {
            // The edit form is filled from the bean passed in the intent.
            initCurrentData(vehicleListBean);
        } else if (actionCodeValue == VEHICLE_ADD) {
            // The add form is prefilled with the launcher's name, number and VIN.
            setVehicleInfoName(vehicleName);
            setVehicleInfoNum(vehicleNum);
            setVinName(vin);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super so no event is delivered during teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Null or empty strings become "" and a mileage of 0 shows as an empty box, so an unset
     * mileage never reads as 0. For example, a mileage of 12000 shows as "12000".
     */
    private void initCurrentData(VehicleListBean vehicleListBean) {
        if (vehicleListBean != null) {
            setVehicleInfoName(TextUtils.isEmpty(vehicleListBean.getVehicleName()) ? "" : vehicleListBean.getVehicleName());
            setVehicleInfoNum(TextUtils.isEmpty(vehicleListBean.getVehicleNum()) ? "" : vehicleListBean.getVehicleNum());
            setPlateNum(TextUtils.isEmpty(vehicleListBean.getPlateNum()) ? "" : vehicleListBean.getPlateNum());
            setMileage(vehicleListBean.getMileage() == 0 ? "" : vehicleListBean.getMileage() + "");
            setBuyingTime(TextUtils.isEmpty(vehicleListBean.getBuyingTime()) ? "" : vehicleListBean.getBuyingTime());
            setVinName(!TextUtils.isEmpty(vehicleListBean.getVin()) ? vehicleListBean.getVin() : "");
        }
    }

    @Override
    public String getVehicleInfoName() {
        return tvVehicle.getText().toString();
    }

    @Override
    public void setVehicleInfoName(String vehicleNameValue) {
        tvVehicle.setText(vehicleNameValue);
    }

    @Override
    public String getVehicleInfoNum() {
        return vehicleNum;
    }

    @Override
    public void setVehicleInfoNum(String vehicleNumValue) {
        vehicleNum = vehicleNumValue;
    }

    @Override
    public String getPlateNum() {
        return etCarNum.getText().toString();
    }

    @Override
    public void setPlateNum(String carPlateValue) {
        // The cursor goes to the end of the text. For example, a 7-character plate gets selection
        // 7, and an empty plate gets selection 0.
        if (!TextUtils.isEmpty(carPlateValue)) {
            etCarNum.setText(carPlateValue);
            etCarNum.setSelection(carPlateValue.length());
        } else {
            etCarNum.setText("");
            etCarNum.setSelection(0);
        }
    }

    @Override
    public String getMileage() {
        return etMiles.getText().toString();
    }

    @Override
    public void setMileage(String mileageValue) {
        etMiles.setText(mileageValue);
    }

    @Override
    public String getBuyingTime() {
        return tvCarBuyTime.getText().toString();
    }

    @Override
    public void setBuyingTime(String buyingTimeValue) {
        tvCarBuyTime.setText(buyingTimeValue);
    }

    @Override
    public String getVinName() {
        return etVinName.getText().toString();
    }

    @Override
    public void setVinName(String vinNameValue) {
        // Null or empty input clears the VIN box.
        if (TextUtils.isEmpty(vinNameValue)) {
            etVinName.setText("");
        } else {
            etVinName.setText(vinNameValue);
        }
    }

    @Override
    public void addVehicleInfoSuccess(boolean isSuccess, String messageSource, AddVehicleInfoResponse addVehicleInfoResponse) {
        // Handles the result of both add and update, since both requests go through the
        // presenter's addVehicleInfo.
        hideLoading();
        if (isSuccess) {
            if (actionCodeValue == VEHICLE_ADD) {
                // Adds started from the listed modules notify them with their own tags instead of
                // the default refresh pair.
                if (fromCodeValue == ENTER_VEHICLLE_MAINTAIN
                        || fromCodeValue == ENTER_VEHICLLE_WASH
                        || fromCodeValue == ENTER_VEHICLLE_SPARRY) {
                    EventBus.getDefault().post(EvenTag.build("vehicleHomeListFinish", ""));
                } else if (fromCodeValue == ENTER_VEHICLLE_SCAN) {
                    //通知扫描更新车辆信息
                    EventBus.getDefault().post(EvenTag.build("vehicleAddReportScanUpdate", ""));
                } else {
                    saveVehicleSuccess();
                }

            } else {

                // Every successful non-add save refreshes the vehicle list and the default
                // vehicle.
                saveVehicleSuccess();

            }

            // For an edit opened from the vehicle function page, the typed mileage and buying time
            // are copied into the bean before it is posted, so the receiver gets the edited
            // values. Plate and VIN are not copied.
            if (actionCodeValue == VEHICLE_UPDATE && vehicleUpdateFromValue == VEHICLE_UPDATE_FUNCTION) {
                //从车辆功能页面进入编辑车辆,作修改
                if (!TextUtils.isEmpty(getMileage())) {
                    // Empty mileage is skipped, so the bean keeps its old value. A typed "15000"
                    // becomes 15000.
                    vehicleListBean.setMileage(Integer.parseInt(getMileage()));
                }
                vehicleListBean.setBuyingTime(getBuyingTime());

                EventBus.getDefault().post(EvenTag.build("vehicleUpdateFunction", vehicleListBean));
            }
            // The screen closes after any successful save.
            onBackPressed();
        } else {
            // On failure the screen stays open and shows the server's message text.
            showToast(messageSource);
        }
    }

    /**
     * 保存成功
     */
    private void saveVehicleSuccess() {
        //车辆列表更新
        EventBus.getDefault().post(EvenTag.build("vehicleHomeListRefresh", ""));
        //默认车辆更新
        EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate", null));
    }

    @Override
    public void addVehicleInfoErrors(String error) {
        // Generic failure: stops the loading indicator and shows the error text.
        hideLoading();
        showToast(error);
    }

    @Override
    public void addVehicleInfoPlateExistsErrors(String error) {
        hideLoading();
        // Duplicate-plate failure shows a dialog instead of a toast. The confirm button dismisses
        // it, and tapping the message text starts a phone action through CommonUtils.
        PromptDialog.showExistPlate(activity, v -> {
            switch (v.getId()) {
                case R.id.buttonYes:
                    PromptDialog.dismissDialog();
                    break;
                case R.id.tvMessage:
                    CommonUtils.phoneRelate(activity, "010-55550100");
                    break;
            }
        });
    }

    @Override
    public void addVehicleInfoRequest() {
        showLoading("");
        // Optional fields go into the map only when non-empty, so blank inputs send no key at all.
        WeakHashMap<String, Object> stringStringWeakHashMap = new WeakHashMap<>();
        stringStringWeakHashMap.put("method", "ims.bid.passport.vehicle.add");
        stringStringWeakHashMap.put("username", SharedFileUtils.getInstance(activity).getUserName());
        stringStringWeakHashMap.put("vehicleName", getVehicleInfoName());
        stringStringWeakHashMap.put("vehicleNum", getVehicleInfoNum());
        if (!TextUtils.isEmpty(getPlateNum())) {
            stringStringWeakHashMap.put("plateNum", getPlateNum());
        }
        if (!TextUtils.isEmpty(getMileage())) {
            stringStringWeakHashMap.put("mileage", getMileage());
        }
        if (!TextUtils.isEmpty(getBuyingTime())) {
            stringStringWeakHashMap.put("buyingTime", getBuyingTime());
        }
        if (!TextUtils.isEmpty(getVinName())) {
            stringStringWeakHashMap.put("vin", getVinName());
        }
        // The map is handed to the presenter, which reports back through addVehicleInfoSuccess or
        // one of the error callbacks.
        mvpPresenter.addVehicleInfo(stringStringWeakHashMap);
    }

    @Override
    public void updateVehicleInfoRequest() {
        showLoading("");
        WeakHashMap<String, Object> stringStringWeakHashMap = new WeakHashMap<>();
        // Differs from the add request by its method value. It sends no vehicleName, adds the
        // frame number of the opened vehicle, and sends the bean's stored VIN as oldVin next to
        // the typed VIN as newVin.
        stringStringWeakHashMap.put("method", "ims.bid.passport.vehicle.update");
        stringStringWeakHashMap.put("username", SharedFileUtils.getInstance(activity).getUserName());
        stringStringWeakHashMap.put("vehicleNum", getVehicleInfoNum());
        if (!TextUtils.isEmpty(getPlateNum())) {
            stringStringWeakHashMap.put("plateNum", getPlateNum());
        }
        if (!TextUtils.isEmpty(getMileage())) {
            stringStringWeakHashMap.put("mileage", getMileage());
        }
        if (!TextUtils.isEmpty(getBuyingTime())) {
            stringStringWeakHashMap.put("buyingTime", getBuyingTime());
        }

        //frameNumber
        stringStringWeakHashMap.put("frameNumber", frameNumer);
        if (!TextUtils.isEmpty(vehicleListBean.getVin())) {
            stringStringWeakHashMap.put("oldVin", vehicleListBean.getVin());
        }
        if (!TextUtils.isEmpty(getVinName())) {
            stringStringWeakHashMap.put("newVin", getVinName());
        }

        // Sent through the same presenter call as an add; only the parameters differ.
        mvpPresenter.addVehicleInfo(stringStringWeakHashMap);
    }

    /**
     * Bind-device button, hidden in add mode. With no SN on the vehicle it opens SnBoundActivity
     * in mode 0 to bind; otherwise it opens mode 1 with the SN to rebind. The flag string is "1"
     * when isDefault is 1 and "0" otherwise.
     */
    @OnClick({R.id.tv_right})
    public void rightBound() {

        //没绑定去绑定，绑定去改绑
        if (TextUtils.isEmpty(vehicleListBean.getSn())) {
            //1为默认车辆
            if (vehicleListBean.getIsDefault() == 1) {
                SnBoundActivity.launch(activity, 0, vehicleListBean.getFrameNumber(), "1", vehicleListBean.getVehicleNum(), vehicleListBean.getCarSequence());
            } else {
                SnBoundActivity.launch(activity, 0, vehicleListBean.getFrameNumber(), "0", vehicleListBean.getVehicleNum(), vehicleListBean.getCarSequence());
            }
        } else {
            if (vehicleListBean.getIsDefault() == 1) {
            SnBoundActivity.launch(activity, 1, vehicleListBean.getSn() + "", vehicleListBean.getFrameNumber(), "1", vehicleListBean.getVehicleNum(), vehicleListBean.getCarSequence());
            } else {
                SnBoundActivity.launch(activity, 1, vehicleListBean.getSn() + "", vehicleListBean.getFrameNumber(), "0", vehicleListBean.getVehicleNum(), vehicleListBean.getCarSequence());
            }
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivMaintainBack:
                onBackPressed();
                break;
            case R.id.tvCheckTime:
                onYearMonthDayPicker(1);
                break;
            case R.id.tvCarBuyTime:
                onYearMonthDayPicker(0);
                break;
            case R.id.bnVehicleInfoEdit:
                // Validation runs first; a failed check shows its toast and sends nothing.
                if (checkRequest()) {
                    if (actionCodeValue == VEHICLE_ADD) {
                        //做车辆添加请求
                        addVehicleInfoRequest();
                    } else {
                        updateVehicleInfoRequest();
                    }
                }
                break;
            case R.id.tvVehicle:
                // Tapping the vehicle name opens the picker instead of allowing free typing.
                gotoVehicleChoose();
                break;
        }
    }


    public boolean checkRequest() {

        // Name and number are required. Plate and VIN are optional, but when filled they must
        // reach 7 and 17 characters. For example, a 6-character plate fails, while an empty VIN
        // passes.
        if (TextUtils.isEmpty(getVehicleInfoName()) || TextUtils.isEmpty(getVehicleInfoNum())) {
            showToast(activity.getString(R.string.toast_vehicle_edit_check_vehicle));
            return false;
        } else {
            if (!TextUtils.isEmpty(getPlateNum())) {
                if (getPlateNum().length() < 7) {

                    showToast("请输入正确的车牌");
                    return false;
                }
            }

            if (!TextUtils.isEmpty(getVinName())) {
                if (getVinName().length() < 17) {
                    showToast("请输入17位车架号");
                    return false;
                }
            }

            return true;
        }
    }

    //选择车辆
    private void gotoVehicleChoose() {
        // Request code 1000 opens the vehicle picker; onActivityResult accepts its answer only
        // with result code 2000.
        Intent intent = new Intent(this, CarVehicleMaintainServiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("maintainFragment", 1);
        bundle.putInt("regeistintent", 7);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1000);

    }


    /**
     * @param timeSwi 0购车年月，1验车年月
     */
    public void onYearMonthDayPicker(final int timeSwi) {

        // Year-month picker for the buying time. Years run from the code's lower bound up to the
        // current year. The initial selection is the current year and month, with +1 because
        // Calendar months start at 0. The chosen pair is joined with a hyphen, and only timeSwi 0
        // writes it into the buying-time view.
        DateLastPicker picker = new DateLastPicker(activity, 1);
        picker.setTextColor(getResources().getColor(R.color.color_text_little_black),
                getResources().getColor(R.color.color_text_little_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.color_text_middle_gray));
        picker.setTopLineVisible(false);
        picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));
        picker.setTopContentBackVisible(true);
        picker.setTextSize(20);
        picker.setTextNormalSize(20);
        picker.setTextSizeSame(false);
        picker.setLineVisible(false);
        picker.setRange(1990, Calendar.getInstance().get(Calendar.YEAR));//年份范围
        picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1);
        picker.setOnDatePickListener(new DateLastPicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {//年月

                String selectYearDate = year + "-" + month;
                if (timeSwi == 0) {
                    setBuyingTime(selectYearDate);
                }

            }

        });

        picker.show();
    }


    /**
     * 选择车辆返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The name and number are applied only when data, request code 1000, result code 2000 and
        // non-null extras all hold; anything else leaves the form unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 1000) {
                if (resultCode == 2000) {
                    if (data.getExtras() != null) {
                        String vehicleName = data.getExtras().getString("maintainVehicle");
                        String vehicleNum = data.getExtras().getString("maintainVehicleCode");
                        setVehicleInfoName(vehicleName);
                        setVehicleInfoNum(vehicleNum);
                    }
                }
            }
        }

    }


    private void showPlateDialog() {
        // A second click while the popup is showing calls selectChangeKeyBoard on it instead of
        // opening another popup.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.selectChangeKeyBoard(etCarNum);
        } else {
            popupWindow = new PlateNumPopupWindow(activity, etCarNum);
            popupWindow.showPopupWindow(etCarNum);
        }
    }

    @Override
    public void onEventMainThread(EvenTag tag) {
        super.onEventMainThread(tag);
        // Both tags close the screen, and a null tag is ignored.
        if (tag == null) return;
        if ("editFinish".equals(tag.getTag())) {
            onBackPressed();
        }
        else if("unboundReFresh".equals(tag.getTag())){
            onBackPressed();
        }
    }

}
