/*
 * Collects vehicle licence details for an insurance order and submits them through the presenter.
 * The intent carries an order number and a type code: "10" shows the renewal form (two licence
 * photos via the OCR manager, plate, owner name, registration date) and "20" shows the new-car
 * form (a VIN only). Photos come back through onActivityResult into the OCR manager's callback,
 * which displays each image and keeps its Base64 text in fields read at submit time. The plate is
 * typed through a custom popup keyboard instead of the system one. Confirm validates the visible
 * form, addlicenseInfos sends it, and addlicenseInfosResult closes the page on success or shows
 * the message.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.bean.DrivingLicenseBean;
import com.baidu.callback.DriverLicenseCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.DrivingLicensePresenter;
import com.jallalor.bid.share.EditTextInfo;
import com.jallalor.bid.utils.ocrsdk.ORCSdkManager;
import com.jallalor.bid.widget.carplate.PlatePopupWindow;
import com.jallalor.common.configurations.ConfigKeys;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.mds.sdk.utils.BitmapUtils;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker;

import java.io.File;
import java.text.ParseException;
import java.util.Calendar;
import java.util.WeakHashMap;

/**
 * 行驶证信息
 */
@Deprecated
public class DrivingLicenseActivity extends BaseMVPActivity<DrivingLicensePresenter> implements DrivingLicenseView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.viewDivider)
    Space mViewDivider;
    @BindView(R.id.layoutNotice)
    FrameLayout mLayoutNotice;
    @BindView(R.id.imgCardOne)
    ImageView mImgCardOne;
    @BindView(R.id.tvCardOne)
    TextView mTvCardOne;
    @BindView(R.id.imgCardTwo)
    ImageView mImgCardTwo;
    @BindView(R.id.tvCardTwo)
    TextView mTvCardTwo;
    @BindView(R.id.layoutCarTwo)
    RelativeLayout mLayoutCarTwo;
    @BindView(R.id.tvCarNum)
    EditText mTvCarNum;
    @BindView(R.id.edtUserName)
    EditText mEdtUserName;
    @BindView(R.id.tvRegisterDate)
    TextView mTvRegisterDate;
    @BindView(R.id.linearReneval)
    LinearLayout linearReneval;

    @BindView(R.id.tvVinDL)
    EditText tvVinDL;
    @BindView(R.id.linearNewCar)
    LinearLayout linearNewCar;

    /**
     * Only one popup is kept; showPopupPlate replaces this reference each time it opens a
     * keyboard.
     */
    private PlatePopupWindow platePopupWindow;

    /**
     * Built in initData and used by the card clicks and onActivityResult, so those must not run
     * before initData.
     */
    private ORCSdkManager mORCSdkManager;

    /**
     * Both are read from the intent extras in onGetBundle; type chooses the form in initUI and the
     * validation and submit branch in tvConfirmClick.
     */
    private String orderNum;
    private String type;
    /**
     * These codes match the literals "10" and "20" that addlicenseInfos compares against, so the
     * two must change together.
     */
    private final String TYPE_RENEWAL = "10";
    private final String TYPE_NEW_CAR = "20";

    /**
     * The extra keys "orderNum" and "type" must match the ones read in onGetBundle; navigation
     * goes through AppActivityManager instead of startActivity directly.
     */
    public static void launch(Activity activity, String orderNum, String type) {
        Intent intent = new Intent(activity, DrivingLicenseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderNum", orderNum);
        bundle.putString("type", type);
        intent.putExtras(bundle);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle savedInstanceState) {
        super.onGetBundle(savedInstanceState);
        orderNum = getIntent().getStringExtra("orderNum");
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected DrivingLicensePresenter createPresenter() {
        return new DrivingLicensePresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_driviing_license);
        // Binding must come before initUI, which uses the bound views; initUI also branches on
        // type, which onGetBundle fills.
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("行驶证信息");
        mTvRight.setVisibility(View.GONE);

        // The plate field never takes focus or shows a cursor, so the system keyboard stays away
        // and input comes only from the plate popup.
        mTvCarNum.setCursorVisible(false);
        mTvCarNum.setFocusable(false);
        mTvCarNum.setFocusableInTouchMode(false);

        tvVinDL.setTransformationMethod(new EditTextInfo());
        // 续保与新车显示不同的表单
        if (TYPE_RENEWAL.equals(type)) {
            linearReneval.setVisibility(View.VISIBLE);
            linearNewCar.setVisibility(View.GONE);
        } else if (TYPE_NEW_CAR.equals(type)) {
            linearReneval.setVisibility(View.GONE);
            linearNewCar.setVisibility(View.VISIBLE);
            mViewDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // AK and SK come from app configuration and are joined with "" to make strings. Both
        // callbacks show the returned image; the error path also toasts the message, so a partial
        // result still fills its slot.
        mORCSdkManager = ORCSdkManager.builder()
                .withActivity(activity)
                .withAk(JBT.getConfiguration(ConfigKeys.ORC_AK) + "")
                .withSk(JBT.getConfiguration(ConfigKeys.ORC_SK) + "")
                .withDriverLicenseCallBack(new DriverLicenseCallback() {
                    @Override
                    public void onSuccess(DrivingLicenseBean licenseBean) {
                        setDrivingLicenseIcon(licenseBean);
                    }

                    @Override
                    public void onError(String message, DrivingLicenseBean licenseBean) {
                        setDrivingLicenseIcon(licenseBean);
                        showToast(message);
                    }
                })
                .build();
    }


    /**
     * The bean's isBack flag picks the slot: one branch fills mImgCardOne and
     * imgDrivingLicenseFrontBase64, the other mImgCardTwo and imgDrivingLicenseBackBase64. Memory
     * and disk caching are off, so Glide reads the file afresh on each capture instead of from a
     * cached copy. The placeholder text is hidden once the image shows.
     */
    private void setDrivingLicenseIcon(DrivingLicenseBean licenseBean) {
        if (licenseBean.isBack()) {
            Glide.with(activity).load(new File(licenseBean.getImagePath())).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(mImgCardOne);
            mTvCardOne.setVisibility(View.GONE);
            mImgCardOne.setVisibility(View.VISIBLE);
            imgDrivingLicenseFrontBase64 = BitmapUtils.bitmap2StrByBase64(licenseBean.getImagePath());
        } else {
            Glide.with(activity).load(new File(licenseBean.getImagePath())).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(mImgCardTwo);
            mTvCardTwo.setVisibility(View.GONE);
            mImgCardTwo.setVisibility(View.VISIBLE);
            imgDrivingLicenseBackBase64 = BitmapUtils.bitmap2StrByBase64(licenseBean.getImagePath());
        }
    }

    /**
     * A popup that is still showing is dismissed first so two keyboards never stack. kind and mode
     * are passed straight to PlatePopupWindow; the popup anchors to the plate field.
     */
    public void showPopupPlate(int kind, int mode) {
        if (platePopupWindow != null && platePopupWindow.isShowing()) {
            platePopupWindow.dismiss();
            platePopupWindow = null;
        }
        platePopupWindow = new PlatePopupWindow(activity, kind, mode);
        platePopupWindow.setOnPlateListener(mOnPlateClickListener);
        platePopupWindow.showPopupWindow(mTvCarNum);
    }


    private PlatePopupWindow.OnPlateClickListener mOnPlateClickListener = new PlatePopupWindow.OnPlateClickListener() {

        @Override
        public void setOnPlateClick(String key, int type, int keyBoardType) {
            // keyBoardType 0 clears the field before the key is applied, so the first key after a
            // select-all replaces the whole plate.
            if (keyBoardType == 0) {
                mTvCarNum.setText("");
            }
            // "-" acts as backspace. Other keys are accepted only while the text is under 8
            // characters; at 8 a non-"-" key dismisses the popup instead.
            if ("-".equals(key) || mTvCarNum.getText().toString().length() < 8) {
                if (!TextUtils.isEmpty(mTvCarNum.getText().toString())) {
                    // With a single character, backspace empties the field and reopens the popup
                    // with kind 0; otherwise the key is appended.
                    if (mTvCarNum.getText().toString().length() == 1) {
                        if ("-".equals(key)) {
                            mTvCarNum.setText("");
                            showPopupPlate(0, 1);
                        } else {
                            final String carNum = mTvCarNum.getText().toString() + key;
                            mTvCarNum.setText(carNum);
                        }
                    } else {
                        if ("-".equals(key)) {
                            // Trims the last character, e.g. "AB12" becomes "AB1".
                            mTvCarNum.setText(mTvCarNum.getText().toString().substring(0, mTvCarNum.getText().toString().length() - 1));
                        } else {
                            final String carNum = mTvCarNum.getText().toString() + key;
                            mTvCarNum.setText(carNum);
                        }
                    }
                } else {
                    // On an empty field the first key becomes the whole text and the popup reopens
                    // with kind 1; backspace on an empty field does nothing.
                    if (!"-".equals(key)) {
                        mTvCarNum.setText(key);
                        showPopupPlate(1, 1);
                    }
                }
            } else {
                platePopupWindow.dismiss();
            }
        }

        @Override
        public void setOnPlateButtonClick(int type) {
            // Restores the non-focusable state set in initUI, undoing the focus tvCarNumClick
            // enables for an existing plate.
            mTvCarNum.clearFocus();
            mTvCarNum.setFocusable(false);
            mTvCarNum.setFocusableInTouchMode(false);
            mTvCarNum.requestFocus();
        }
    };

    /**
     * Filled by setDrivingLicenseIcon after each capture; checkForm requires both, and
     * addlicenseInfos sends them alongside the params.
     */
    private String imgDrivingLicenseFrontBase64;
    private String imgDrivingLicenseBackBase64;

    /**
     * Checks in order photos, plate, owner name, registration date, toasting the first gap and
     * stopping there.
     */
    private boolean checkForm() {
        if (TextUtils.isHasEmpty(imgDrivingLicenseFrontBase64, imgDrivingLicenseBackBase64)) {
            showToast("请上传行驶证主页、副业信息");
            return false;
        }
        if (TextUtils.isEmpty(mTvCarNum.getText().toString().trim())) {
            showToast("请完善车牌号码信息");
            return false;
        }
        if (TextUtils.isEmpty(mEdtUserName.getText().toString().trim())) {
            showToast("请输入车主姓名");
            return false;
        }
        if (TextUtils.isEmpty(mTvRegisterDate.getText().toString().trim())) {
            showToast("请选择注册日期");
            return false;
        }
        return true;
    }

    private boolean checkFormNewCar() {
        if (TextUtils.isEmpty(tvVinDL.getText().toString().trim())) {
            showToast("请输入车架号");
            return false;
        }
        // Only a minimum of 17 characters after trimming is enforced; a 16-character VIN fails
        // here, a 17-character one passes.
        if (tvVinDL.getText().toString().trim().length() < 17) {
            showToast("请输入17位车架号");
            return false;
        }
        return true;
    }


    /**
     * 提交行驶证信息
     */
    @Override
    public void addlicenseInfos(String type) {
        // The method name and order number go into every request; the remaining keys depend on the
        // type.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.carInsurance.addlicenseInfos");
        params.put("orderNumber", orderNum);
        if ("10".equals(type)) {
            params.put("plateNum", mTvCarNum.getText().toString().trim());
            params.put("ownerName", mEdtUserName.getText().toString().trim());
            try {
                // registerTime is the "year-month-day" text from the date picker turned into a
                // stamp by DateUtils; on ParseException the key is left out and the request still
                // goes ahead.
                params.put("registerTime", DateUtils.dateToStamp(mTvRegisterDate.getText().toString().trim()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            mvpPresenter.addlicenseInfos(params, imgDrivingLicenseFrontBase64, imgDrivingLicenseBackBase64);
        } else if ("20".equals(type)) {
            params.put("vin", tvVinDL.getText().toString().trim());
            mvpPresenter.addlicenseInfos(params);
        }
        // The loading indicator is shown after the presenter call and is hidden in
        // addlicenseInfosResult.
        showLoading("正在提交数据");
    }

    @Override
    public void addlicenseInfosResult(boolean isSuccess, String msg) {
        hideLoading();
        // A failure keeps the page open with all entered data so the user can retry.
        if (!isSuccess) {
            showToast(msg);
        } else {
            finish();
        }

    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick(R.id.tvNoticeDelete)
    public void tvNoticeDeleteClick() {
        mLayoutNotice.setVisibility(View.GONE);
        // Hiding the notice shows the divider in its place.
        mViewDivider.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tvCardOne)
    public void tvCardOneClick() {
        // The OCR result arrives later through onActivityResult and the DriverLicenseCallback set
        // in initData.
        mORCSdkManager.startDrivingLicense(false);
    }

    @OnClick(R.id.imgCardOne)
    public void imgCardOneClick() {
        // Tapping the image after a capture retakes the same slot.
        tvCardOneClick();
    }

    @OnClick(R.id.tvCardTwo)
    public void tvCardTwoClick() {
        mORCSdkManager.startDrivingLicense(true);
    }

    @OnClick(R.id.imgCardTwo)
    public void imgCardTwoClick() {
        tvCardTwoClick();
    }

    @OnClick(R.id.tvCarNum)
    public void tvCarNumClick() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without an input service the click does nothing, not even the popup.
        if (imm == null) return;
        imm.hideSoftInputFromWindow(mTvCarNum.getWindowToken(), 0);//强制隐藏键盘
        if (TextUtils.isEmpty(mTvCarNum.getText().toString())) {
            showPopupPlate(0, 1);
        } else {
            // An existing plate is selected in full and the popup opens with mode 0, so the next
            // key replaces it instead of appending.
            mTvCarNum.setSelection(0, mTvCarNum.getText().length());
            mTvCarNum.setSelectAllOnFocus(true);
            mTvCarNum.setFocusableInTouchMode(true);
            mTvCarNum.requestFocus();
            showPopupPlate(0, 0);
        }
    }


    @OnClick({R.id.tvRegisterDate})
    public void tvRegisterDateClick() {
        DateLastPicker picker = new DateLastPicker(this, 0);
        picker.setTextColor(getResources().getColor(R.color.color_text_little_black), getResources().getColor(R.color.color_text_little_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.color_text_middle_gray));
        picker.setTopLineVisible(false);
        picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));
        picker.setTopContentBackVisible(true);
        picker.setTextSize(20);
        picker.setTextNormalSize(20);
        picker.setTextSizeSame(false);
        picker.setLineVisible(false);
        // Years run from 1990 to the current year; Calendar.MONTH is zero-based, hence the +1 to
        // preselect today.
        picker.setRange(1990, Calendar.getInstance().get(Calendar.YEAR));
        picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DATE));
        picker.setOnDatePickListener(new DateLastPicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {

                // The picked parts are joined as "year-month-day"; addlicenseInfos later parses
                // this text.
                String selectDate = year + "-" + month + "-" + day;
                mTvRegisterDate.setText(selectDate);
            }
        });
        picker.show();
    }

    @OnClick(R.id.tvConfirm)
    public void tvConfirmClick() {
        // The type from the intent picks both the validator and the submit branch.
        if (TYPE_RENEWAL.equals(type)) {
            if (checkForm()) {
                addlicenseInfos(TYPE_RENEWAL);
            }
        } else if (TYPE_NEW_CAR.equals(type)) {
            if (checkFormNewCar()) {
                addlicenseInfos(TYPE_NEW_CAR);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the OCR manager handle the capture result and fire the licence callback.
        mORCSdkManager.onActivityResult(requestCode, resultCode, data);
    }
}
