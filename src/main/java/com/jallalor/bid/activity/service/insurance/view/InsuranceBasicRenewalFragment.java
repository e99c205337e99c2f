/*
 * Collects the details for a renewal car-insurance bid and submits them: city, vehicle model,
 * phone, insurer, chosen insurance items, two driving-licence photos, plate number, owner name and
 * registration date. Every picker result is written to the on-screen view and also to an
 * InsuranceBasicBean cached under TAG, so initData can restore an unfinished form later. When the
 * host activity is re-pushing an existing order of type "10", that order's data overwrites the
 * cached values. Submission runs addBaseNewCarInfos, then addBaseNewCarInfosResult; in re-push
 * mode it then cancels the old order through quoteCancel and quoteCancleResult. Either path ends
 * in a success prompt, and a delayed handler message then closes the activity.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.bean.DrivingLicenseBean;
import com.baidu.callback.DriverLicenseCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.city.view.CityPickerNewActivity;
import com.jallalor.bid.activity.service.insurance.presenter.InsuranceBasicRenewalPresenter;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.ocrsdk.ORCSdkManager;
import com.jallalor.bid.widget.carplate.PlatePopupWindow;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.sdk.bean.insurance.CarInsuranceItemsParams;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceItemsResponse;
import com.jallalor.cly.sdk.bean.insurance.InsuranceBasicBean;
import com.jallalor.cly.sdk.bean.params.BidRequestParams;
import com.jallalor.common.configurations.ConfigKeys;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.db.dao.city.CityInfo;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPFragment;
import com.jallalor.mds.sdk.common.utils.PhoneNumUtils;
import com.jallalor.mds.sdk.utils.BitmapUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * View side of an MVP pair: the presenter makes the network calls and reports back through the
 * *Result callbacks. Several views keep an identifier in their tag beside the visible text, for
 * example the vehicle code or insurer number.
 */
public class InsuranceBasicRenewalFragment extends BaseMVPFragment<InsuranceBasicRenewalPresenter> implements InsuranceBasicRenewalView {

    @BindView(R.id.tvCityValueRBI)
    TextView tvCityValueRBI;
    @BindView(R.id.tvVehicleValueRBI)
    TextView tvVehicleValueRBI;
    @BindView(R.id.edtPlateValueRBI)
    EditText edtPlateValueRBI;
    @BindView(R.id.tvCompanyValueRBI)
    TextView tvCompanyValueRBI;
    @BindView(R.id.imgCardOne)
    ImageView imgCardOne;
    @BindView(R.id.tvCardOne)
    TextView tvCardOne;
    @BindView(R.id.imgCardTwo)
    ImageView imgCardTwo;
    @BindView(R.id.tvCardTwo)
    TextView tvCardTwo;
    @BindView(R.id.tvCarNum)
    EditText tvCarNum;
    @BindView(R.id.edtUserName)
    EditText edtUserName;
    @BindView(R.id.tvRegisterDate)
    TextView tvRegisterDate;
    @BindView(R.id.tvInsuranceDesc)
    TextView tvInsuranceDesc;
    /**
     * Built in initData and used by both licence-photo click handlers and onActivityResult, so it
     * must exist before either runs.
     */
    private ORCSdkManager mORCSdkManager;
    /**
     * Holds at most one plate keyboard popup; showPopupPlate replaces it, and the click listener
     * dismisses it when the plate is full.
     */
    private PlatePopupWindow platePopupWindow;
    /**
     * Request code for the city picker, matched by the REQUEST_CODE case in onActivityResult.
     */
    private static final int REQUEST_CODE = 300;
    /**
     * insuranceItems holds the selected items as a JSON string and is sent unchanged as the
     * "items" parameter. The two Base64 fields hold licence images from the cache or from OCR.
     * orderNumber is set only in re-push mode and names the order that quoteCancel cancels.
     */
    private String imgDrivingLicenseFrontBase64, imgDrivingLicenseBackBase64, insuranceItems, orderNumber;
    private SharedFileUtils mSharedFileUtils;
    /**
     * The existing order being re-pushed; read only when isActionRePush is true.
     */
    private GetInsuranceItemsResponse.InsuranceItemsBean orderInsuranceItem;
    /**
     * True only when the host activity requests a re-push and the order's type is "10". It relaxes
     * the photo checks and changes where the photos come from when submitting.
     */
    private boolean isActionRePush;

    @Override
    public void onGetBundle(Bundle intentBundle) {
        super.onGetBundle(intentBundle);
    }

    @Override
    protected InsuranceBasicRenewalPresenter createPresenter() {
        // Created here, before any view code runs, because addBaseNewCarInfos and quoteCancel read
        // the user name from it.
        mSharedFileUtils = SharedFileUtils.getInstance(getActivity());
        return new InsuranceBasicRenewalPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_renewal_basic_insurance;
    }

    @Override
    public void initUI() {
        // Binds the @BindView fields and @OnClick handlers to the inflated layout; no field can be
        // used before this.
        ButterKnife.bind(this, contentView);
        // The plate field is kept non-focusable so the system keyboard never opens; input comes
        // only from the custom plate popup.
        tvCarNum.setCursorVisible(false);
        tvCarNum.setFocusable(false);
        tvCarNum.setFocusableInTouchMode(false);
        // Caps the plate at 8 characters, the same limit the plate listener checks before it
        // appends more.
        InputFilter[] filters = {new InputFilter.LengthFilter(8)};
        tvCarNum.setFilters(filters);
    }

    @Override
    public void initData() {
        // The cache is restored first and the re-push data second, so an order being re-pushed
        // overrides any cached draft.
        initCacheData();
        initRePushBiz();
        // Both OCR callbacks pass the bean to setDrivingLicenseIcon, so the photo is shown even
        // when recognition reports an error; in that case the error text is also toasted.
        mORCSdkManager = ORCSdkManager.builder().withFragment(this)
                .withAk("" + JBT.getConfiguration(ConfigKeys.ORC_AK))
                .withSk("" + JBT.getConfiguration(ConfigKeys.ORC_SK))
                .withDriverLicenseCallBack(new DriverLicenseCallback() {
                    @Override
                    public void onSuccess(DrivingLicenseBean drivingLicenseBean) {
                        setDrivingLicenseIcon(drivingLicenseBean);
                    }

                    @Override
                    public void onError(String errorMsg, DrivingLicenseBean drivingLicenseBean) {
                        setDrivingLicenseIcon(drivingLicenseBean);
                        showToast(errorMsg);
                    }
                }).build();
    }

    /**
     * Copies each cached field into its view and its tag, and restores the Base64 photo fields.
     * When no cache exists it saves an empty bean, so the later read-modify-write calls on the
     * cache find a bean to update.
     */
    private void initCacheData() {
        InsuranceBasicBean insuranceBasicBean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
        if (null != insuranceBasicBean) {
            tvCityValueRBI.setText(insuranceBasicBean.getCityName());
            tvCityValueRBI.setTag(insuranceBasicBean.getCityId());

            tvVehicleValueRBI.setText(insuranceBasicBean.getVehicleName());
            tvVehicleValueRBI.setTag(insuranceBasicBean.getVehicleModel());

            // Despite the field's name, this view holds the contact phone number; checkForm
            // validates it as a mobile number.
            edtPlateValueRBI.setText(insuranceBasicBean.getPhoneNum());

            tvCompanyValueRBI.setText(insuranceBasicBean.getInsuranceCompanyName());
            tvCompanyValueRBI.setTag(insuranceBasicBean.getInsuranceCompanyNum());

            insuranceItems = insuranceBasicBean.getInsuranceItems();
            tvInsuranceDesc.setText(insuranceBasicBean.getInsuranceDesc());

            imgDrivingLicenseFrontBase64 = insuranceBasicBean.getImgDrivingLicenseFrontBase64();
            imgDrivingLicenseBackBase64 = insuranceBasicBean.getImgDrivingLicenseBackBase64();

            // A photo replaces its "tap to upload" text only when the Base64 string decodes to a
            // bitmap; if decoding yields null, the placeholder text stays visible.
            if (!TextUtils.isEmpty(imgDrivingLicenseFrontBase64)) {
                Bitmap mBitmap = BitmapUtils.base64ToBitmap(imgDrivingLicenseFrontBase64);
                if (null != mBitmap) {
                    imgCardOne.setImageBitmap(mBitmap);
                    imgCardOne.setVisibility(View.VISIBLE);
                    tvCardOne.setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(imgDrivingLicenseBackBase64)) {
                Bitmap mBitmap = BitmapUtils.base64ToBitmap(imgDrivingLicenseBackBase64);
                if (null != mBitmap) {
                    imgCardTwo.setImageBitmap(mBitmap);
                    imgCardTwo.setVisibility(View.VISIBLE);
                    tvCardTwo.setVisibility(View.GONE);
                }
            }

            tvCarNum.setText(insuranceBasicBean.getCarNumName());
            edtUserName.setText(insuranceBasicBean.getCarPeopleName());
            tvRegisterDate.setText(insuranceBasicBean.getCarRegisterDate());
        } else {
            CacheUtils.getInstance().saveGson(activity, TAG, new InsuranceBasicBean());
        }
    }

    /**
     * The activity is checked with instanceof first, so this fragment can also be hosted elsewhere
     * without a cast failure.
     */
    private void initRePushBiz() {
        InsuranceBasicInfoActivity insuranceBasicInfoActivity = getActivity() instanceof InsuranceBasicInfoActivity
                ? (InsuranceBasicInfoActivity) getActivity() : null;

        if (insuranceBasicInfoActivity != null && insuranceBasicInfoActivity.getIsActionRepush()) {
            orderInsuranceItem = insuranceBasicInfoActivity.getInsuranceItemsBean();

            // Only orders of type "10" are prefilled; this is the same type that
            // addBaseNewCarInfos sends.
            if (orderInsuranceItem != null && "10".equals(orderInsuranceItem.getType())) {
                isActionRePush = true;
                orderNumber = insuranceBasicInfoActivity.getOrderNumber();
                tvCityValueRBI.setText(orderInsuranceItem.getCity());
                // The vehicle text and tag are set only when vehicle details exist, so the tag
                // keeps the code that addBaseNewCarInfos sends as vehicleNum.
                if (orderInsuranceItem.getVehicleDetails() != null) {
                    tvVehicleValueRBI.setText(orderInsuranceItem.getVehicleInfo());
                    tvVehicleValueRBI.setTag(orderInsuranceItem.getVehicleDetails().getVehicleNum());
                }
                edtPlateValueRBI.setText(orderInsuranceItem.getTel());
                if (orderInsuranceItem.getInsuranceCompany() != null) {
                    tvCompanyValueRBI.setText(orderInsuranceItem.getInsuranceCompany().getName());
                    tvCompanyValueRBI.setTag(orderInsuranceItem.getInsuranceCompany().getNumber());
                }

                // Rebuilds the selection in the same shape the item picker returns: a JSON list of
                // item id, name and property, plus a readable summary.
                List<CarInsuranceItemsParams> insuranceItemsArr = new ArrayList<>();
                StringBuilder insuranceSelectDesc = new StringBuilder();
                for (GetInsuranceItemsResponse.InsuranceItemsBean.ItemsBean item : orderInsuranceItem.getItems()) {
                    CarInsuranceItemsParams carInsuranceItemsParams = new CarInsuranceItemsParams();
                    carInsuranceItemsParams.setItemId(item.getInsuranceItemId());
                    carInsuranceItemsParams.setItemName(item.getInsuranceItem());
                    carInsuranceItemsParams.setProperty(item.getProperty());
                    insuranceItemsArr.add(carInsuranceItemsParams);
                    // Summary example: an item "A" with property "500k" followed by an item "B"
                    // with no property gives "A(500k)B", with no separator between items.
                    insuranceSelectDesc.append(item.getInsuranceItem());
                    if (!TextUtils.isEmpty(item.getProperty())) {
                        insuranceSelectDesc.append("(");
                        insuranceSelectDesc.append(item.getProperty());
                        insuranceSelectDesc.append(")");
                    }
                }
                insuranceItems = new Gson().toJson(insuranceItemsArr);
                tvInsuranceDesc.setText(insuranceSelectDesc);

                // The licence photos come from the order's stored file references, not from
                // Base64. The Base64 fields keep any cached values, and addBaseNewCarInfos falls
                // back to these references only when a Base64 field is empty.
                ImageLoader.build().load("" + orderInsuranceItem.getFileFront())
                        .context(activity)
                        .placeholder(R.drawable.picture_icon_placeholder)
                        .error(R.drawable.icon_error)
                        .into(imgCardOne);
                imgCardOne.setVisibility(View.VISIBLE);
                tvCardOne.setVisibility(View.GONE);
                ImageLoader.build().load("" + orderInsuranceItem.getFileVerso())
                        .context(activity)
                        .placeholder(R.drawable.picture_icon_placeholder)
                        .error(R.drawable.icon_error)
                        .into(imgCardTwo);
                imgCardTwo.setVisibility(View.VISIBLE);
                tvCardTwo.setVisibility(View.GONE);

                tvCarNum.setText(orderInsuranceItem.getPlateNum());
                edtUserName.setText(orderInsuranceItem.getOwnerName());
                tvRegisterDate.setText(orderInsuranceItem.getRegisterTime());
            }
        }

    }

    /**
     * 设置驾驶证照片
     *
     * @param mDrivingLicenseBean 驾驶证信息
     */
    private void setDrivingLicenseIcon(DrivingLicenseBean mDrivingLicenseBean) {
        // isBack() decides the slot: true fills the first card view and the front Base64 field,
        // false fills the second card view and the back Base64 field. Glide skips both the memory
        // and disk caches, so each load reads the file afresh.
        if (mDrivingLicenseBean.isBack()) {
            Glide.with(activity)
                    .load(new File(mDrivingLicenseBean.getImagePath()))
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(imgCardOne);
            tvCardOne.setVisibility(View.GONE);
            imgCardOne.setVisibility(View.VISIBLE);
            // The photo file is re-encoded to Base64 for upload and stored in the cache so it
            // survives a restart.
            imgDrivingLicenseFrontBase64 = BitmapUtils.bitmap2StrByBase64(mDrivingLicenseBean.getImagePath());
            InsuranceBasicBean insuranceBasicBean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
            insuranceBasicBean.setImgDrivingLicenseFrontBase64(imgDrivingLicenseFrontBase64);

            // Only non-empty OCR fields overwrite the plate, owner name and registration date, so
            // a partial recognition keeps values the user already entered.
            if (!TextUtils.isEmpty(mDrivingLicenseBean.getCarNum())) {
                tvCarNum.setText(mDrivingLicenseBean.getCarNum());
                insuranceBasicBean.setCarNumName(mDrivingLicenseBean.getCarNum());
            }

            if (!TextUtils.isEmpty(mDrivingLicenseBean.getName())) {
                edtUserName.setText(mDrivingLicenseBean.getName());
                insuranceBasicBean.setCarPeopleName(mDrivingLicenseBean.getName());
            }

            if (!TextUtils.isEmpty(mDrivingLicenseBean.getRegisterDate())) {
                tvRegisterDate.setText(mDrivingLicenseBean.getRegisterDate());
                insuranceBasicBean.setCarRegisterDate(mDrivingLicenseBean.getRegisterDate());
            }
            // The cache bean is re-read, changed and saved in one step; this relies on
            // initCacheData having seeded a bean.
            CacheUtils.getInstance().saveGson(getContext(), TAG, insuranceBasicBean);
        } else {
            Glide.with(activity)
                    .load(new File(mDrivingLicenseBean.getImagePath()))
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(imgCardTwo);
            tvCardTwo.setVisibility(View.GONE);
            imgCardTwo.setVisibility(View.VISIBLE);
            imgDrivingLicenseBackBase64 = BitmapUtils.bitmap2StrByBase64(mDrivingLicenseBean.getImagePath());
            InsuranceBasicBean insuranceBasicBean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
            insuranceBasicBean.setImgDrivingLicenseBackBase64(imgDrivingLicenseBackBase64);
            CacheUtils.getInstance().saveGson(getContext(), TAG, insuranceBasicBean);
        }
    }

    /**
     * Dismisses a popup that is still showing before opening a new one, so only one plate keyboard
     * is open at a time. index and isNew are passed through to the popup unchanged.
     */
    public void showPopupPlate(int index, int isNew) {
        if (platePopupWindow != null && platePopupWindow.isShowing()) {
            platePopupWindow.dismiss();
            platePopupWindow = null;
        }
        platePopupWindow = new PlatePopupWindow(activity, index, isNew);
        platePopupWindow.setOnPlateListener(mOnPlateClickListener);
        platePopupWindow.showPopupWindow(tvCarNum);
    }

    /**
     * Applies each plate-keyboard key to tvCarNum. "-" acts as backspace, and any other string is
     * appended.
     */
    private PlatePopupWindow.OnPlateClickListener mOnPlateClickListener = new PlatePopupWindow.OnPlateClickListener() {
        @Override
        public void setOnPlateClick(String str, int index, int numType) {

            // numType 0 clears the field before the key is applied, so the key starts a new plate.
            if (numType == 0) {
                tvCarNum.setText("");
            }
            // A full 8-character plate accepts only backspace; any other key just closes the
            // popup.
            if (!"-".equals(str) && tvCarNum.getText().toString().length() >= 8) {
                platePopupWindow.dismiss();
                return;
            }
            if (!TextUtils.isEmpty(tvCarNum.getText().toString())) {//车牌内容不为空
                // With one character left (the first key), backspace empties the field and reopens
                // the popup at index 0. Example: "X" plus "-" gives "" and opens popup(0, 1).
                if (tvCarNum.getText().toString().length() == 1) { //只输入了省
                    if ("-".equals(str)) {
                        tvCarNum.setText("");
                        showPopupPlate(0, 1);
                    } else {//输入字母和数字
                        String plateName = tvCarNum.getText().toString() + str;
                        tvCarNum.setText(plateName);
                    }
                } else { //输入了两个字符以上
                    if ("-".equals(str)) {
                        // Backspace on a longer plate drops its last character. Example: "X12"
                        // plus "-" gives "X1".
                        tvCarNum.setText(tvCarNum.getText().toString().substring(0, tvCarNum.getText().toString().length() - 1));
                    } else {
                        String plateName = tvCarNum.getText().toString() + str;
                        tvCarNum.setText(plateName);
                    }
                }
            } else {
                // On an empty field, backspace does nothing. Any other key becomes the first
                // character and reopens the popup at index 1, the input after the first character.
                if (!"-".equals(str)) {
                    tvCarNum.setText(str);
                    showPopupPlate(1, 1);
                }
            }
        }

        @Override
        public void setOnPlateButtonClick(int index) {
            // Makes the field non-focusable again, undoing the focus setup in goToChooseCarNum
            // once the keyboard's button is pressed.
            tvCarNum.clearFocus();
            tvCarNum.setFocusable(false);
            tvCarNum.setFocusableInTouchMode(false);
            tvCarNum.requestFocus();
        }
    };

    /**
     * Public entry point for a quote request; it only runs the form validation.
     */
    public void quotePriceRequest() {
        checkForm();
    }

    /**
     * Checks each field in order and stops at the first failure with a toast. Both licence photos
     * are required only outside re-push mode, because a re-pushed order already has stored photos.
     */
    @Override
    public void checkForm() {
        if (TextUtils.isEmpty(tvVehicleValueRBI.getText().toString().trim())) {
            showToast(getString(R.string.toast_insurance_vehicle));
            return;
        }
        // The phone check validates edtPlateValueRBI; that view holds the phone number, not the
        // plate.
        if (!PhoneNumUtils.isMobilePhoneNew(edtPlateValueRBI.getText().toString().trim())) {
            showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(insuranceItems)) {
            showToast("请选择预投车险");
            return;
        }
        if (!isActionRePush) {
            if (TextUtils.isEmpty(imgDrivingLicenseFrontBase64)) {
                showToast("请上传行驶证主页");
                return;
            }
            if (TextUtils.isEmpty(imgDrivingLicenseBackBase64)) {
                showToast("请上传行驶证副业信息");
                return;
            }
        }

        if (TextUtils.isEmpty(tvCarNum.getText().toString().trim())) {
            showToast(getString(R.string.toast_insurance_carnum));
            return;
        }
        if (TextUtils.isEmpty(edtUserName.getText().toString().trim())) {
            showToast(getString(R.string.toast_insurance_peoplename));
            return;
        }
        if (TextUtils.isEmpty(tvRegisterDate.getText().toString().trim())) {
            showToast("请选择行驶证注册日期");
            return;
        }
    }

    /**
     * Asks for confirmation before quoting; only the right-hand "quote now" button submits,
     * calling addBaseNewCarInfos with null.
     */
    @Override
    public void checkFormResult(boolean success, String msg, BidRequestParams.InsuranceServiceInfo serviceInfo, BidRequestParams
            .InsuranceServiceContent orderContent) {
        CommDialogHelper.builder()
                .withNoticeWords("请仔细核对资料是否正确,确定是否报价")
                .withLeftWords("再看看").withRightWords("立即报价")
                .withCenterRightWords(true)
                .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        addBaseNewCarInfos(null);
                    }
                }).build().showDialog(activity);
    }

    /**
     * Builds the request map for the method "ims.carInsurance.addBaseNewCarInfos" from the current
     * view contents. Address-related keys are sent as the fixed value "0".
     */
    @Override
    public void addBaseNewCarInfos(BidRequestParams.InsuranceBidParams insuranceBidParams) {
        WeakHashMap<String, Object> param = new WeakHashMap<>();
        param.put("method", "ims.carInsurance.addBaseNewCarInfos");
        param.put("userName", mSharedFileUtils.getUserName());
        param.put("province", "0");
        param.put("city", tvCityValueRBI.getText().toString().trim());
        param.put("region", "0");
        param.put("street", "0");
        param.put("address", "0");
        param.put("addressNum", "0");
        param.put("gps", "0");
        param.put("vehicleInfo", tvVehicleValueRBI.getText().toString().trim());
        // Tags are turned into strings by concatenation, so a view whose tag was never set sends
        // the text "null".
        param.put("vehicleNum", tvVehicleValueRBI.getTag() + "");
        param.put("tel", edtPlateValueRBI.getText().toString().trim());
        param.put("insuranceCompany", tvCompanyValueRBI.getText().toString().trim());
        param.put("insuranceNum", tvCompanyValueRBI.getTag() + "");
        param.put("items", insuranceItems);
        // In re-push mode, a photo without new Base64 data is sent as the order's existing file
        // reference. Otherwise the Base64 string is sent with a JPEG data-URI prefix.
        if (isActionRePush && TextUtils.isEmpty(imgDrivingLicenseFrontBase64)) {
            param.put("fileFront", orderInsuranceItem.getFileFront());
        } else {
            param.put("fileFront", "data:image/jpeg;base64," + imgDrivingLicenseFrontBase64);
        }
        if (isActionRePush && TextUtils.isEmpty(imgDrivingLicenseBackBase64)) {
            param.put("fileVerso", orderInsuranceItem.getFileVerso());
        } else {
            param.put("fileVerso", "data:image/jpeg;base64," + imgDrivingLicenseBackBase64);
        }
        param.put("plateNum", tvCarNum.getText().toString());
        param.put("ownerName", edtUserName.getText().toString().trim());
        param.put("registerTime", tvRegisterDate.getText().toString().trim());
        // Type "10" is the order type that initRePushBiz accepts for re-pushing.
        param.put("type", "10");
        mvpPresenter.addBaseNewCarInfos(param);
        // The loading indicator stays up until a result callback hides it. In re-push mode that is
        // quoteCancleResult, after the second request.
        showLoading("正在报价...");
    }

    /**
     * On success the plate and owner name are saved to the cache. A re-push then cancels the old
     * order before reporting success, while a new bid shows the success prompt at once. On failure
     * the server message is toasted.
     */
    @Override
    public void addBaseNewCarInfosResult(boolean success, String msg, String result) {
        if (success) {
            //缓存用户名称
            InsuranceBasicBean insuranceBasicBean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
            insuranceBasicBean.setCarNumName(tvCarNum.getText().toString().trim());
            insuranceBasicBean.setCarPeopleName(edtUserName.getText().toString().trim());
            CacheUtils.getInstance().saveGson(getContext(), TAG, insuranceBasicBean);
            if (isActionRePush) {
                quoteCancel();
            } else {
                hideLoading();
                qutoedPushSuccessDialog();
            }
        } else {
            hideLoading();
            showToast(msg);
        }
    }

    /**
     * Cancels the order in orderNumber, which initRePushBiz sets; it is reached only from a
     * successful re-push submission.
     */
    @Override
    public void quoteCancel() {
        WeakHashMap<String, Object> cancelParams = new WeakHashMap<>();
        cancelParams.put("method", "ims.carInsurance.business.cancel");
        cancelParams.put("userName", mSharedFileUtils.getUserName());
        cancelParams.put("orderNumber", orderNumber);
        mvpPresenter.quoteCancle(cancelParams);
    }

    /**
     * Ends the re-push flow: the success prompt is shown only if the old order was cancelled,
     * otherwise the message is toasted.
     */
    @Override
    public void quoteCancleResult(boolean success, String msg) {
        hideLoading();

        if (success) {
            qutoedPushSuccessDialog();
        } else {
            showToast(msg);
        }
    }

    /**
     * Message id for the delayed close scheduled by qutoedPushSuccessDialog.
     */
    private final int QUTOED_SUCCESS = 10000;
    /**
     * When the delayed message arrives, it closes the prompt and posts the
     * "insuranceBidOrderListUpdate" event so bid-order lists can refresh, then finishes the host
     * activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == QUTOED_SUCCESS) {
                PromptDialog.dismissDialog();
                EventBus.getDefault().post(EvenTag.build("insuranceBidOrderListUpdate", null));
                activity.finish();
            }
        }
    };

    /**
     * Shows the success prompt and schedules the close 1500 ms later, so the prompt stays visible
     * for 1.5 seconds.
     */
    private void qutoedPushSuccessDialog() {
        PromptDialog.showFreeCheckOrderFinish(activity, "车险竞价发布成功");
        mHandler.sendEmptyMessageDelayed(QUTOED_SUCCESS, 1500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the OCR manager first, so licence captures are handled before the
        // request-code switch.
        mORCSdkManager.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Vehicle picker: accepted only with result code 2000. The model name becomes the text
            // and its code becomes the tag, later sent as vehicleNum.
            case 108://车系车型
                if (resultCode == 2000) {
                    if (data != null) {
                        String returnVehicleModel = data.getStringExtra("maintainVehicle");
                        String returnVehicleModelCode = data.getStringExtra("maintainVehicleCode");
                        tvVehicleValueRBI.setText(returnVehicleModel);
                        tvVehicleValueRBI.setTag(returnVehicleModelCode);
                        InsuranceBasicBean insuranceBasicBean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
                        insuranceBasicBean.setVehicleName(data.getStringExtra("maintainVehicle"));
                        insuranceBasicBean.setVehicleModel(data.getStringExtra("maintainVehicleCode"));
                        CacheUtils.getInstance().saveGson(getContext(), TAG, insuranceBasicBean);
                    }
                }
                break;
            // Insurer picker: accepted only with result code 200. The name and number go to the
            // text and tag, then to the cache.
            case 1001://保险公司
                if (resultCode == 200 && data != null) {
                    String companyName = data.getStringExtra("companyName");
                    String companyNum = data.getStringExtra("companyNum");
                    tvCompanyValueRBI.setText(companyName);
                    tvCompanyValueRBI.setTag(companyNum);
                    InsuranceBasicBean mInsuranceBasicBean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
                    mInsuranceBasicBean.setInsuranceCompanyName(companyName);
                    mInsuranceBasicBean.setInsuranceCompanyNum(companyNum);
                    CacheUtils.getInstance().saveGson(getContext(), TAG, mInsuranceBasicBean);
                }
                break;
            // Item picker: -1 equals Activity.RESULT_OK. The JSON selection replaces
            // insuranceItems, and the readable summary replaces the description text.
            case 1009://保险
                if (resultCode == -1 && data != null) {
                    insuranceItems = data.getStringExtra("insuranceSelect");
                    String insuranceDesc = data.getStringExtra("insuranceSelectDesc");
                    tvInsuranceDesc.setText(insuranceDesc);
                    InsuranceBasicBean mInsuranceBasicBean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
                    mInsuranceBasicBean.setInsuranceItems(insuranceItems);
                    mInsuranceBasicBean.setInsuranceDesc(insuranceDesc);
                    CacheUtils.getInstance().saveGson(getContext(), TAG, mInsuranceBasicBean);
                }
                break;
            // City picker: the tag gets the city code, while addBaseNewCarInfos sends only the
            // city name text.
            case REQUEST_CODE://选择车辆信息城市
                if (resultCode == Activity.RESULT_OK && data != null) {
                    CityInfo cityInfo = (CityInfo) data.getSerializableExtra("picked_city_info");
                    if (cityInfo != null) {
                        tvCityValueRBI.setText(cityInfo.getCityName());
                        tvCityValueRBI.setTag(cityInfo.getCityCode());
                        InsuranceBasicBean mInsuranceBasicBean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
                        mInsuranceBasicBean.setCityName(cityInfo.getCityName());
                        mInsuranceBasicBean.setCityId(cityInfo.getCityCode());
                        CacheUtils.getInstance().saveGson(getContext(), TAG, mInsuranceBasicBean);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 选择保险城市
     */
    @OnClick(R.id.tvCityValueRBI)
    public void goToCityChoose() {
        // Storage permissions are requested before the city picker opens; the picker starts only
        // in onSucceed, and a denial shows a toast.
        String[] PERMISSION = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        JBTPermissionUtils.checkPermission(getActivity(), PERMISSION, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, String[] grantPermissions) {
                CityPickerNewActivity.launch(InsuranceBasicRenewalFragment.this, activity, false, REQUEST_CODE);
            }

            @Override
            public void onFailed(int requestCode, String[] deniedPermissions) {
                Toast.makeText(getActivity(), getActivity().getString(R.string.permiss_no_use), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 车辆型号
     */
    @OnClick(R.id.tvVehicleValueRBI)
    public void goToChooseVehicle() {
        // Its result returns through onActivityResult under request code 108.
        CarVehicleMaintainServiceActivity.launch(this);
    }

    /**
     * 跳转至保险公司选择
     */
    @OnClick(R.id.tvCompanyValueRBI)
    public void goToCompany() {
        // Its result returns through onActivityResult under request code 1001.
        InsuranceCompanyActivity.launch(this);
    }

    /**
     * 保险内容选择
     */
    @OnClick(R.id.tvInsuranceDesc)
    public void tvInsuranceDescClick() {
        // The current JSON selection is passed along, so the picker can start from the existing
        // choices; the result returns under 1009.
        CarInsuranceSelectActivity.launch(this, insuranceItems);
    }

    /**
     * 选择行驶证主页
     */
    @OnClick({R.id.tvCardOne, R.id.imgCardOne})
    public void tvCardOneClick() {
        // Starts licence capture with false for the main page; the photo arrives through the OCR
        // callbacks in initData.
        mORCSdkManager.startDrivingLicense(false);
    }

    /**
     * 选择行驶证副业
     */
    @OnClick({R.id.tvCardTwo, R.id.imgCardTwo})
    public void tvCardTwoClick() {
        // Same capture flow with true, for the secondary page.
        mORCSdkManager.startDrivingLicense(true);
    }

    /**
     * 车牌号键盘
     */
    @OnClick({R.id.tvCarNum, R.id.ivArrowDownRBI})
    public void goToChooseCarNum() {
        // The system keyboard is hidden first, so only the plate popup takes input; without an
        // input service the method does nothing.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        imm.hideSoftInputFromWindow(tvCarNum.getWindowToken(), 0);

        // An empty plate opens the popup for the first character. An existing plate is fully
        // selected and the popup opens with isNew 0, whose first key clears the field.
        if (TextUtils.isEmpty(tvCarNum.getText().toString())) {
            showPopupPlate(0, 1);
        } else {
            tvCarNum.setSelection(0, tvCarNum.getText().length());
            tvCarNum.setSelectAllOnFocus(true);
            tvCarNum.setFocusableInTouchMode(true);
            tvCarNum.requestFocus();
            showPopupPlate(0, 0);
        }
    }

    /**
     * 行驶证注册日期
     */
    @OnClick(R.id.tvRegisterDate)
    public void tvRegisterDateClick() {
        // Years are limited to 1990 through the current year, and today is selected by default.
        // Calendar.MONTH starts at 0, so 1 is added to give the calendar month.
        DateLastPicker picker = new DateLastPicker(activity, 0);
        picker.setTextColor(getResources().getColor(R.color.color_text_little_black), getResources().getColor(R.color.color_text_little_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.color_text_middle_gray));
        picker.setTopLineVisible(false);
        picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));
        picker.setTopContentBackVisible(true);
        picker.setTextSize(20);
        picker.setTextNormalSize(20);
        picker.setTextSizeSame(false);
        picker.setLineVisible(false);
        picker.setRange(1990, Calendar.getInstance().get(Calendar.YEAR));
        picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        picker.setOnDatePickListener(new DateLastPicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked parts are joined as year-month-day, shown, and cached so the date
                // survives a restart.
                String selectedDate = year + "-" + month + "-" + day;
                tvRegisterDate.setText(selectedDate);
                InsuranceBasicBean insuranceBasicBean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
                insuranceBasicBean.setCarRegisterDate(selectedDate);
                CacheUtils.getInstance().saveGson(getContext(), TAG, insuranceBasicBean);
            }
        });
        picker.show();
    }


}
