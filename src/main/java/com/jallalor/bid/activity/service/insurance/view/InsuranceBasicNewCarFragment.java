/*
 * Collects new-car insurance details, validates them and submits them as a bid through
 * InsuranceBasicNewCarPresenter. Picked values are cached in an InsuranceBasicBean under TAG as
 * soon as they are chosen, and typed ones are cached on submit. initCacheData restores that bean
 * on start; if the host activity is re-pushing a type "20" order, initRePushBiz then fills the
 * form from that order. A successful submit first cancels the old order when re-pushing, then
 * shows a success dialog. A delayed handler message later dismisses the dialog, posts an
 * order-list update event and finishes the activity.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.city.view.CityPickerNewActivity;
import com.jallalor.bid.activity.service.insurance.presenter.InsuranceBasicNewCarPresenter;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.widget.RMBEditTextView;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.sdk.bean.insurance.AddBaseInfosResponse;
import com.jallalor.cly.sdk.bean.insurance.CarInsuranceItemsParams;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceItemsResponse;
import com.jallalor.cly.sdk.bean.insurance.InsuranceBasicBean;
import com.jallalor.cly.utils.filter.FilterUtils;
import com.jallalor.common.db.dao.city.CityInfo;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPFragment;
import com.jallalor.mds.sdk.common.utils.PhoneNumUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class InsuranceBasicNewCarFragment extends BaseMVPFragment<InsuranceBasicNewCarPresenter> implements InsuranceBasicNewCarView {
    /**
     * Request code passed to the city picker and matched in onActivityResult; the other branches
     * there use literal codes.
     */
    private static final int REQUEST_CODE = 300;
    /**
     * Message id that qutoedPushSuccessDialog sends to mHandler 1500 ms after the success dialog
     * appears.
     */
    private final int QUTOED_SUCCESS = 10000;
    /**
     * addBaseNewCarInfos rejects any VIN whose trimmed length differs from this value.
     */
    private final int VIN_LEN = 17;
    @BindView(R.id.edtCarPrice)
    RMBEditTextView edtCarPrice;
    @BindView(R.id.edtPlateValueRBI)
    EditText edtPlateValueRBI;
    @BindView(R.id.tvCarFrameNo)
    TextView tvCarFrameNo;
    @BindView(R.id.tvCityValueRBI)
    TextView tvCityValueRBI;
    @BindView(R.id.tvCompanyValueRBI)
    TextView tvCompanyValueRBI;
    @BindView(R.id.tvGetCarTime)
    TextView tvGetCarTime;
    @BindView(R.id.tvInsuranceDesc)
    TextView tvInsuranceDesc;
    @BindView(R.id.tvVehicleValueRBI)
    TextView tvVehicleValueRBI;

    private SharedFileUtils mSharedFileUtils;
    /**
     * Set only in initRePushBiz for a type "20" order; it decides whether a successful submit must
     * also cancel orderNumber.
     */
    private boolean isActionRePush;
    private GetInsuranceItemsResponse.InsuranceItemsBean orderInsuranceItem;
    /**
     * insuranceItems holds the selected items as a JSON string, taken from the cache, the re-push
     * order or the item selection result, and is sent unchanged as the items parameter.
     */
    private String orderNumber, insuranceItems;
    /**
     * On QUTOED_SUCCESS it closes the prompt dialog, tells EventBus subscribers that the bid order
     * list changed, then finishes the host activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == QUTOED_SUCCESS) {
                PromptDialog.dismissDialog();
                EventBus.getDefault().post(EvenTag.build("insuranceBidOrderListUpdate", ""));
                activity.finish();
            }
        }
    };

    @Override
    protected InsuranceBasicNewCarPresenter createPresenter() {
        // Both request maps read the user name from this instance, so it must be set before either
        // request is built.
        mSharedFileUtils = SharedFileUtils.getInstance(getActivity());
        return new InsuranceBasicNewCarPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_newcar_insurance;
    }

    @Override
    public void initUI() {
        // Views must be bound before the filter below or any later field access; the frame number
        // field gets the filters from FilterUtils.vinFilters.
        ButterKnife.bind(this, contentView);
        InputFilter[] filterStr = FilterUtils.vinFilters();
        tvCarFrameNo.setFilters(filterStr);
    }

    @Override
    public void initData() {
        // Order matters: cached values are applied first, and a re-push order then overwrites the
        // same views, so the order's data wins. Re-push values are not written back to the cache.
        initCacheData();
        initRePushBiz();
    }

    private void initCacheData() {
        InsuranceBasicBean insuranceBasicBean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);

        // Each view's text holds the display name and its tag holds the matching code (city id,
        // vehicle model, company number). The cached phone number goes into edtPlateValueRBI,
        // which is the field later validated and sent as tel.
        if (insuranceBasicBean != null) {
            tvCityValueRBI.setText(insuranceBasicBean.getCityName());
            tvCityValueRBI.setTag(insuranceBasicBean.getCityId());
            tvGetCarTime.setText(insuranceBasicBean.getGetCarTime());
            tvVehicleValueRBI.setText(insuranceBasicBean.getVehicleName());
            tvVehicleValueRBI.setTag(insuranceBasicBean.getVehicleModel());

            edtPlateValueRBI.setText(insuranceBasicBean.getPhoneNum());
            edtCarPrice.setText(insuranceBasicBean.getCarPrice());
            tvCompanyValueRBI.setText(insuranceBasicBean.getInsuranceCompanyName());
            tvCompanyValueRBI.setTag(insuranceBasicBean.getInsuranceCompanyNum());
            insuranceItems = insuranceBasicBean.getInsuranceItems();
            tvInsuranceDesc.setText(insuranceBasicBean.getInsuranceDesc());
            tvCarFrameNo.setText(insuranceBasicBean.getCarFrameNo());

        } else {
            // Seeding an empty bean means the later read-modify-write steps, which use the read
            // bean without a null check, have one to update.
            CacheUtils.getInstance().saveGson(activity, TAG, new InsuranceBasicBean());
        }
    }

    /**
     * 初始化重新推送请求参数
     */
    private void initRePushBiz() {
        // 判断是不是重新推送，是的话，初始化参数
        InsuranceBasicInfoActivity activity = (InsuranceBasicInfoActivity) getActivity();
        if (null != activity && activity.getIsActionRepush()) {

            orderInsuranceItem = activity.getInsuranceItemsBean();

            // Only an order of type "20" turns on re-push mode. Otherwise isActionRePush stays
            // false, and submitting publishes without cancelling anything.
            if (null != orderInsuranceItem && "20".equals(orderInsuranceItem.getType())) {

                isActionRePush = true;
                // quoteCancel sends this number to cancel the previous quote.
                orderNumber = activity.getOrderNumber();
                tvCityValueRBI.setText(orderInsuranceItem.getCity());
                // Vehicle and company are filled only when the order carries them; otherwise the
                // cached values already shown stay in place.
                if (null != orderInsuranceItem.getVehicleDetails()) {
                    tvVehicleValueRBI.setText(orderInsuranceItem.getVehicleInfo());
                    tvVehicleValueRBI.setTag(orderInsuranceItem.getVehicleDetails().getVehicleNum());
                }
                edtPlateValueRBI.setText(orderInsuranceItem.getTel());
                if (null != orderInsuranceItem.getInsuranceCompany()) {
                    tvCompanyValueRBI.setText(orderInsuranceItem.getInsuranceCompany().getName());
                    tvCompanyValueRBI.setTag(orderInsuranceItem.getInsuranceCompany().getNumber());
                }

                // Each order item becomes a CarInsuranceItemsParams for the JSON items value, and
                // its label is appended to the summary. An item with a property shows as
                // name(property) and one without as the bare name, with no separator, so items A
                // and B with property P read "AB(P)".
                List<CarInsuranceItemsParams> carInsuranceItemsList = new ArrayList<>();
                StringBuilder sb = new StringBuilder();
                for (GetInsuranceItemsResponse.InsuranceItemsBean.ItemsBean item : orderInsuranceItem.getItems()) {

                    CarInsuranceItemsParams params = new CarInsuranceItemsParams();
                    params.setItemId(item.getInsuranceItemId());
                    params.setItemName(item.getInsuranceItem());
                    params.setProperty(item.getProperty());
                    carInsuranceItemsList.add(params);

                    sb.append(item.getInsuranceItem());
                    if (!TextUtils.isEmpty(item.getProperty())) {
                        sb.append("(");
                        sb.append(item.getProperty());
                        sb.append(")");
                    }
                }
                insuranceItems = new Gson().toJson(carInsuranceItemsList);
                tvInsuranceDesc.setText(sb);

                tvGetCarTime.setText(orderInsuranceItem.getGetCarTime());
                edtCarPrice.setText(orderInsuranceItem.getCarPrices());

                tvCarFrameNo.setText(orderInsuranceItem.getVin());
            }
        }
    }

    @Override
    public void addBaseNewCarInfos(String jsonStr) {
        // Checks stop at the first failure with a toast, in this order: pickup time, vehicle,
        // price, a phone number passing PhoneNumUtils.isMobilePhoneNew, then a VIN of exactly
        // VIN_LEN characters. City, company and items are not checked here.
        if (TextUtils.isEmpty(tvGetCarTime.getText().toString().trim())) {
            showToast(getString(R.string.hint_insurance_time));
            return;
        }

        if (TextUtils.isEmpty(tvVehicleValueRBI.getText().toString().trim())) {
            showToast(getString(R.string.toast_insurance_vehicle));
            return;
        }

        if (TextUtils.isEmpty(edtCarPrice.getText().toString().trim())) {
            showToast(getString(R.string.hint_insurance_car_price));
            return;
        }

        String editPhone = edtPlateValueRBI.getText().toString().trim();
        if (!PhoneNumUtils.isMobilePhoneNew(editPhone)) {
            showToast("请输入正确的手机号");
            return;
        }

        String vinNo = tvCarFrameNo.getText().toString().trim();
        if (TextUtils.isEmpty(vinNo) || vinNo.length() != VIN_LEN) {
            showToast("请输入" + VIN_LEN + "位号码");
            return;
        }

        // Fields this form does not collect (province, region, street, address, addressNum, gps)
        // are sent as "0". City goes as its display name, while vehicle and company send both the
        // name and the code kept in the tag; an unset tag becomes the text "null".
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.carInsurance.addBaseNewCarInfos");
        map.put("userName", mSharedFileUtils.getUserName());
        map.put("province", "0");

        map.put("city", tvCityValueRBI.getText().toString().trim());

        map.put("region", "0");
        map.put("street", "0");
        map.put("address", "0");
        map.put("addressNum", "0");
        map.put("gps", "0");

        map.put("vehicleInfo", tvVehicleValueRBI.getText().toString().trim());
        map.put("vehicleNum", tvVehicleValueRBI.getTag() + "");
        map.put("tel", edtPlateValueRBI.getText().toString().trim());

        map.put("insuranceCompany", tvCompanyValueRBI.getText().toString().trim());
        map.put("insuranceNum", tvCompanyValueRBI.getTag() + "");
        map.put("getCarTime", tvGetCarTime.getText().toString().trim());

        BigDecimal sumAll = new BigDecimal("0.00");
        String carPriceStr = edtCarPrice.getText().toString().trim();
        // only a price carrying the ¥ prefix is counted
        if (!TextUtils.isEmpty(carPriceStr) && carPriceStr.contains("¥")){
            // For example, "¥150000" loses its first character, giving BigDecimal 150000, and
            // carPrices becomes "150000.0". Text without ¥ leaves the sum at zero and sends "0.0".
            // A non-numeric remainder makes the BigDecimal constructor throw
            // NumberFormatException.
            carPriceStr = carPriceStr.substring(1,carPriceStr.length());
            sumAll = sumAll.add(new BigDecimal(carPriceStr));
        }

        map.put("carPrices", sumAll.doubleValue() + "");
        map.put("items", insuranceItems);
        map.put("vin", vinNo);
        //20 新车
        map.put("type", "20");
        Log.d(TAG, new Gson().toJson(map));


        // Price, as the normalized decimal string, and VIN are cached before the request goes out,
        // so they persist even if it fails.
        InsuranceBasicBean insuranceBasicBean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
        insuranceBasicBean.setCarPrice(sumAll.doubleValue() + "");
        insuranceBasicBean.setCarFrameNo(vinNo);
        CacheUtils.getInstance().saveGson(getContext(), TAG, insuranceBasicBean);
        // The loading dialog opens after the request is handed to the presenter. It is closed by
        // addBaseNewCarInfosSuccess, signInError or quoteCancleResult.
        mvpPresenter.addBaseNewCarInfos(map);
        // dialog
        showLoading("正在报价...");
    }

    @Override
    public void addBaseNewCarInfosSuccess(AddBaseInfosResponse.DataBean message) {

        // On success the price is cached again as the raw field text, such as "¥150000", replacing
        // the normalized value written before the request, so initCacheData restores the text with
        // its prefix.
        InsuranceBasicBean insuranceBasicBean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
        insuranceBasicBean.setCarPrice(edtCarPrice.getText().toString().trim());
        insuranceBasicBean.setPhoneNum(edtPlateValueRBI.getText().toString().trim());
        CacheUtils.getInstance().saveGson(getContext(), TAG, insuranceBasicBean);

        // When re-pushing, loading stays visible until quoteCancleResult, which shows the success
        // dialog only if the cancel succeeded and otherwise toasts the message.
        if (isActionRePush) {
            quoteCancel();
        } else {
            qutoedPushSuccessDialog();
            hideLoading();
        }

    }

    @Override
    public void signInError(String msg) {
        // Only closes the loading dialog; no message is shown to the user here.
        hideLoading();
    }

    // 取消之前的报价  ims.carInsurance.business.cancel
    @Override
    public void quoteCancel() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.carInsurance.business.cancel");
        map.put("userName", mSharedFileUtils.getUserName());
        // orderNumber comes from initRePushBiz and is not set anywhere else in this class.
        map.put("orderNumber", orderNumber);

        mvpPresenter.quoteCancle(map);
    }

    @Override
    public void quoteCancleResult(boolean success, String msg) {
        hideLoading();
        if (success) {
            qutoedPushSuccessDialog();
        } else {
            showToast(msg);
        }
    }

    private void qutoedPushSuccessDialog() {
        // The prompt stays up until mHandler receives QUTOED_SUCCESS 1500 ms later, dismisses it
        // and finishes the activity.
        PromptDialog.showFreeCheckOrderFinish(activity, "车险竞价发布成功");
        mHandler.sendEmptyMessageDelayed(QUTOED_SUCCESS, 1500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs its own request and result code pair (108 with 2000, 1001 with 200,
        // 1009 and REQUEST_CODE with RESULT_OK) plus non-null data. It then updates the view's
        // text and tag and writes the same values into the cached bean; any other combination is
        // ignored.
        switch (requestCode) {
            case 108:
                if (resultCode == 2000) {
                    if (null != data) {
                        tvVehicleValueRBI.setText(data.getStringExtra("maintainVehicle"));
                        tvVehicleValueRBI.setTag(data.getStringExtra("maintainVehicleCode"));

                        InsuranceBasicBean insuranceBasicBean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
                        insuranceBasicBean.setVehicleName(data.getStringExtra("maintainVehicle"));
                        insuranceBasicBean.setVehicleModel(data.getStringExtra("maintainVehicleCode"));
                        CacheUtils.getInstance().saveGson(getContext(), TAG, insuranceBasicBean);
                    }
                }
                break;
            case 1001:
                if (resultCode == 200 && data != null) {
                    String name = data.getStringExtra("companyName");
                    String num = data.getStringExtra("companyNum");
                    tvCompanyValueRBI.setText(name);
                    tvCompanyValueRBI.setTag(num);

                    InsuranceBasicBean insuranceBasicBean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
                    insuranceBasicBean.setInsuranceCompanyName(name);
                    insuranceBasicBean.setInsuranceCompanyNum(num);
                    CacheUtils.getInstance().saveGson(getContext(), TAG, insuranceBasicBean);
                }
                break;

            case 1009:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The selection screen's JSON replaces insuranceItems and is sent as items on
                    // the next submit; the summary text is shown as given.
                    insuranceItems = data.getStringExtra("insuranceSelect");
                    String insuranceItems_desc = data.getStringExtra("insuranceSelectDesc");
                    tvInsuranceDesc.setText(insuranceItems_desc);

                    InsuranceBasicBean insuranceBasicBean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
                    insuranceBasicBean.setInsuranceItems(insuranceItems);
                    insuranceBasicBean.setInsuranceDesc(insuranceItems_desc);
                    CacheUtils.getInstance().saveGson(getContext(), TAG, insuranceBasicBean);

                }
                break;
            case REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    CityInfo toCity = (CityInfo) data.getSerializableExtra("picked_city_info");
                    if (null != toCity) {
                        tvCityValueRBI.setText(toCity.getCityName());
                        tvCityValueRBI.setTag(toCity.getCityCode());

                        InsuranceBasicBean insuranceBasicBean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
                        insuranceBasicBean.setCityName(toCity.getCityName());
                        insuranceBasicBean.setCityId(toCity.getCityCode());
                        CacheUtils.getInstance().saveGson(getContext(), TAG, insuranceBasicBean);

                    }
                }
                break;
        }
    }

    @OnClick(R.id.tvCityValueRBI)
    public void goToCityChoose() {
        // Storage read and write permissions are checked before opening the city picker; if they
        // are refused, only a toast appears and the picker is not launched.
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        JBTPermissionUtils.checkPermission(getActivity(), permissions, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, String[] grantedPermissions) {
                // REQUEST_CODE is passed so that the returned city matches the REQUEST_CODE branch
                // in onActivityResult.
                CityPickerNewActivity.launch(InsuranceBasicNewCarFragment.this, activity, false, REQUEST_CODE);
            }

            @Override
            public void onFailed(int requestCode, String[] deniedPermissions) {
                Toast.makeText(getActivity(), getActivity().getString(R.string.permiss_no_use), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.tvGetCarTime)
    public void tvGetCarTimeClck() {
        DateLastPicker picker = new DateLastPicker(getActivity(), 0);
        picker.setTextColor(getResources().getColor(R.color.color_text_little_black), getResources().getColor(R.color.color_text_little_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.color_text_middle_gray));
        picker.setTopLineVisible(false);
        picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));
        picker.setTopContentBackVisible(true);
        picker.setTextSize(20);
        picker.setTextNormalSize(20);
        picker.setTextSizeSame(false);
        picker.setLineVisible(false);

        // Years run from 1990 to the current year, and today is preselected; Calendar.MONTH counts
        // from zero, hence the +1.
        picker.setRange(1990, Calendar.getInstance().get(Calendar.YEAR));
        picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        picker.setOnDatePickListener(new DateLastPicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked strings are joined as year-month-day, shown and cached, and this same
                // text is later sent as getCarTime.
                String time = (year + "-" + month + "-" + day);
                tvGetCarTime.setText(time);

                InsuranceBasicBean insuranceBasicBean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
                insuranceBasicBean.setGetCarTime(time);
                CacheUtils.getInstance().saveGson(getContext(), TAG, insuranceBasicBean);
            }
        });
        picker.show();
    }

    @OnClick(R.id.tvVehicleValueRBI)
    public void goToChooseVehicle() {
        CarVehicleMaintainServiceActivity.launch(this);
    }


    @OnClick(R.id.tvCompanyValueRBI)
    public void tvCompanyValueRBIClick() {
        InsuranceCompanyActivity.launch(this);
    }

    @OnClick(R.id.tvInsuranceDesc)
    public void tvInsuranceDescClick() {
        // The current insuranceItems JSON is handed to the selection screen.
        CarInsuranceSelectActivity.launch(this, insuranceItems);
    }
}
