/*
 * Screen for adding or editing one address. It is launched with an optional AddressBean: passing
 * one puts it in edit mode, which prefills the form and enables deletion. The location part comes
 * back from a map picker through onActivityResult, and its region code is then checked through the
 * presenter. If the server reports the district changed, a district list is fetched and shown in a
 * RegionPicker. Save and delete build parameter maps for the presenter, and the matching result
 * callbacks hide the loading dialog, post EventBus tags and finish with RESULT_OK.
 */
package com.jallalor.bid.activity.common.address.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.MapAddressPickerActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.address.presenter.AddressEditPresenter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.address.AddressBean;
import com.jallalor.cly.sdk.bean.address.LocationAddress;
import com.jallalor.cly.sdk.bean.city.AreaByCityResponse;
import com.jallalor.cly.sdk.bean.city.AreaDetailInfo;
import com.jallalor.cly.sdk.bean.city.StreetDetailResponse;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.mds.sdk.common.utils.PhoneNumUtils;
import com.jallalor.ui.wheelpicker.picker.RegionPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class AddressEditActivity extends BaseMVPActivity<AddressEditPresenter> implements AddressEditView {

    /**
     * onActivityResult only accepts results that carry this same code, so the map picker's reply
     * must come back under 1001.
     */
    public static final int REQUEST_CODE = 1001;

    /**
     * Intent extra key for the entry mode; when it is absent, onGetBundle falls back to
     * ENTER_SET_MINE (1).
     */
    public static final String ACTION_CODE = "actionCode";
    public static final int ENTER_SET_MINE = 1;
    public static final int ENTER_CHOOSE = 2;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.edtName)
    EditText mEdtName;
    @BindView(R.id.edtContact)
    EditText edtContact;
    @BindView(R.id.tvAddress)
    TextView mTvAddress;
    @BindView(R.id.edtAddressDetail)
    EditText mEdtAddressDetail;
    @BindView(R.id.cbDef)
    ToggleButton mCbDef;

    private SharedFileUtils mSharedFileUtils;
    /**
     * True in add mode; onGetBundle clears it when the intent carries a bean, and nothing in the
     * shown code sets it back, even after a map pick creates a bean.
     */
    private boolean actionCodeAddressAdd = true;
    /**
     * Holds the address parts that are not editable text (province, city, codes, coordinates); it
     * is null in add mode until a map location is picked.
     */
    private AddressBean mAddressBean;

    public int actionCode = ENTER_SET_MINE;

    /**
     * Pass null as addressBean to add a new address, or an existing bean to edit it with delete
     * enabled.
     */
    public static void launch(Activity from, AddressBean addressBean, int actionCode) {
        Intent intent = new Intent(from, AddressEditActivity.class);
        intent.putExtra("AddressBean", addressBean);
        intent.putExtra(ACTION_CODE, actionCode);
        AppActivityManager.getInstance().goFoResult(from, intent, REQUEST_CODE);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        mAddressBean = (AddressBean) getIntent().getSerializableExtra("AddressBean");
        actionCode = getIntent().getIntExtra(ACTION_CODE, ENTER_SET_MINE);
        if (null != mAddressBean) {
            actionCodeAddressAdd = false;
        }
    }

    @Override
    protected AddressEditPresenter createPresenter() {
        return new AddressEditPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_address_edit);
        // Binding must happen before the three init calls below, because each of them touches the
        // bound views.
        ButterKnife.bind(this);

        mSharedFileUtils = SharedFileUtils.getInstance(activity);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("编辑我的地址");
        mTvRight.setText("删除");
        // With nothing to delete, the delete label is hidden but keeps its layout space
        // (INVISIBLE, not GONE).
        if (actionCodeAddressAdd) {
            mTvRight.setVisibility(View.INVISIBLE);
        } else {
            mTvRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        mEdtName.addTextChangedListener(mTextWatcher);
        edtContact.addTextChangedListener(mTextWatcher);
        mEdtAddressDetail.addTextChangedListener(mTextWatcher);
    }

    @Override
    protected void initData() {
        if (!actionCodeAddressAdd) {
            mEdtName.setText(mAddressBean.getLinkman());
            edtContact.setText(mAddressBean.getContact());
            mTvAddress.setText(mAddressBean.getStreet());
            mEdtAddressDetail.setText(mAddressBean.getAddress());
            // Only a defaultState of 1 turns the toggle on; any other value leaves it off.
            mCbDef.setChecked(mAddressBean.getDefaultState() == 1 ? true : false);
        }
    }

    @Override
    public void addressSave() {
        // Province, city and coordinates come only from the bean, so without one nothing is sent;
        // in add mode the bean exists only after a map pick.
        if (null == mAddressBean) {
            return;
        }
        WeakHashMap<String, Object> params = new WeakHashMap<>(4);
        params.put("method", "ims.bid.address.save");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        // The id is included only when it is positive, so a bean with id 0 goes without one.
        if (mAddressBean.getId() > 0) {
            params.put("id", mAddressBean.getId());
        }
        params.put("linkman", mEdtName.getText().toString().trim());
        params.put("contact", edtContact.getText().toString().trim());
        params.put("province", mAddressBean.getProvince());
        params.put("city", mAddressBean.getCity());
        params.put("region", mAddressBean.getRegion());
        // areaCode is left out when regionId is empty, rather than being sent blank.
        if (!TextUtils.isEmpty(mAddressBean.getRegionId())) {
            params.put("areaCode", mAddressBean.getRegionId());
        }
        // The street is taken from the displayed address text, not the bean, so it matches what
        // the user sees.
        params.put("street", mTvAddress.getText().toString().trim());
        params.put("address", mEdtAddressDetail.getText().toString().trim());
        params.put("latitude", mAddressBean.getLatitude());
        params.put("longitude", mAddressBean.getLongitude());
        // Sent as the string "1" or "0", mirroring the value 1 that initData treats as the
        // default.
        params.put("defaultState", mCbDef.isChecked() ? "1" : "0");
        mvpPresenter.addressSave(params);
        // The presenter's addressSaveResult callback hides this dialog.
        showLoading("保存中...");

    }

    @Override
    public void addressSaveResult(boolean success, String msg) {
        hideLoading();
        if (success) {
            // The tag lets other EventBus listeners refresh, while the result code informs the
            // caller that used launch.
            EventBus.getDefault().post(EvenTag.build("addressDefUpdate", null));
            setResult(RESULT_OK);
            finish();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void getAreaByCityResult(boolean success, String code, String msg, AreaByCityResponse response) {
        hideLoading();
        if (success) {
            final List<AreaDetailInfo> areas = response.getData();

            if (null == areas || areas.size() == 0) {
                showToast("获取数据有误！");
                return;
            }
            // The picker shows names only, and the picked index is mapped back into areas to get
            // the code, so both lists must keep the same order.
            List<String> cityList = new ArrayList<>();
            for (int i = 0; i < areas.size(); i++) {
                cityList.add(areas.get(i).getAreaName());
            }

            RegionPicker picker = new RegionPicker(this, cityList);
            // For example, picking the third name (index 2) stores that name as the region and
            // areas.get(2)'s area code as regionId.
            picker.setOnOptionPickListener((region, index) -> {
                mAddressBean.setRegion(region);
                mAddressBean.setRegionId(areas.get(index).getAreaCode());

                mTvAddress.setText(mAddressBean.getAddress());
            });
            picker.show();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void requetAreaByCity(String cityCode) {
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.address.areaByCity");
        params.put("cityCode", cityCode);
        mvpPresenter.getAreaByCityInfo(params);
    }

    @Override
    public void getAreaByRegionResult(boolean success, String code, String msg, StreetDetailResponse response) {
        hideLoading();
        if (success) {
            mTvAddress.setText(mAddressBean.getAddress());
        } else {
            // The chosen district no longer exists; let the user pick again
            if ("24001".equals(code)) {
                showToast("所选地址区/县发生变化,请重新选择区/县");
                // Uses the cityId copied from the map pick to list that city's districts again.
                requetAreaByCity(mAddressBean.getCityId());
            } else {
                showToast(msg);
            }
        }
    }

    @Override
    public void requetAreaByRegion(String code) {
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>(2);
        params.put("method", "ims.address.detail");
        params.put("code", code);
        mvpPresenter.getDetailByRegion(params);
    }

    @Override
    public void addressDelete() {
        WeakHashMap<String, Object> params = new WeakHashMap<>(4);
        params.put("method", "ims.bid.address.delete");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        params.put("addressId", mAddressBean.getId());
        mvpPresenter.addressDelete(params);
        showLoading("删除中...");
    }

    @Override
    public void addressDeleteResult(boolean success, String msg) {
        hideLoading();
        if (success) {
            EventBus.getDefault().post(EvenTag.build("addressDefUpdate", null));
            // A second tag also carries the deleted bean itself.
            EventBus.getDefault().post(EvenTag.build("addressDefUpdateBid", mAddressBean));
            setResult(RESULT_OK);
            finish();
        } else {
            showToast(msg);
        }
    }

    /**
     * Fields are checked in screen order and the first failure stops the check, so only one toast
     * appears; the phone rule is PhoneNumUtils.isMobilePhoneNew.
     */
    private boolean checkForm() {
        if (TextUtils.isEmpty(mEdtName.getText().toString().trim())) {
            showToast("请输入联系人");
            return false;
        }

        if (!PhoneNumUtils.isMobilePhoneNew(edtContact.getText().toString().trim())) {
            showToast("请输入正确的联系人电话");
            return false;
        }

        // The address text is filled only by prefill or by the map pick flow, so an empty text
        // means no location was chosen.
        if (TextUtils.isEmpty(mTvAddress.getText().toString().trim())) {
            showToast("请选择上门地址");
            return false;
        }

        if (TextUtils.isEmpty(mEdtAddressDetail.getText().toString().trim())) {
            showToast("请输入详细地址");
            return false;
        }
        return true;
    }

    // Enlarges the text of filled-in fields, shrinks it back when they are empty
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // All three fields share this watcher, so any keystroke re-checks all of them: text is
        // 14sp when non-blank and 12sp when empty or whitespace only.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(mEdtName.getText().toString().trim())) {
                mEdtName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                mEdtName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }

            if (!TextUtils.isEmpty(edtContact.getText().toString().trim())) {
                edtContact.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                edtContact.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }

            if (!TextUtils.isEmpty(mEdtAddressDetail.getText().toString().trim())) {
                mEdtAddressDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                mEdtAddressDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Asks before discarding; finish runs only from the right-button callback.
     */
    private void finishEdit() {
        CommDialogHelper.builder().withNoticeWords("确定要放弃此次编辑？")
                .withLeftWords("取消")
                .withRightWords("确定")
                .withRightCallBack(this::finish)
                .build()
                .showDialog(activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data must be non-null, because the location arrives as a JSON string extra that is
        // decoded with Gson.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            LocationAddress locationAddress = GsonUtils.fromJson(data.getStringExtra("LocationAddress"), LocationAddress.class);
            if (locationAddress != null) {
                if (mAddressBean == null) {
                    // In add mode the bean first appears here, and that is what later lets
                    // addressSave proceed.
                    mAddressBean = new AddressBean();
                }
                mAddressBean.setProvince(locationAddress.getProvince());
                mAddressBean.setCity(locationAddress.getCity());
                mAddressBean.setCityId(locationAddress.getCityId());
                mAddressBean.setRegion(locationAddress.getRegion());
                mAddressBean.setRegionId(locationAddress.getRegionId());
                mAddressBean.setStreet(locationAddress.getStreet());
                mAddressBean.setAddress(locationAddress.getAddress());
                // Coordinates are stored as strings by concatenation; for example, 31.23 becomes
                // "31.23".
                mAddressBean.setLatitude("" + locationAddress.getLatLng().latitude);
                mAddressBean.setLongitude("" + locationAddress.getLatLng().longitude);
                // The region code is checked before the address text is shown;
                // getAreaByRegionResult then updates the text or asks for a new district.
                requetAreaByRegion(locationAddress.getRegionId());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In add mode, an untouched form (name, address and detail all blank) exits without
        // asking, and the phone field is not considered; edit mode always asks.
        if (actionCodeAddressAdd) {
            if (TextUtils.isEmpty(mEdtName.getText().toString().trim()) &&
                    TextUtils.isEmpty(mTvAddress.getText().toString().trim()) &&
                    TextUtils.isEmpty(mEdtAddressDetail.getText().toString().trim())) {
                super.onBackPressed();
            } else {
                finishEdit();
            }
        } else {
            finishEdit();
        }
    }

    /**
     * The back icon finishes at once, without the discard prompt that onBackPressed shows.
     */
    @OnClick(R.id.ivMaintainBack)
    public void reBack() {
        finish();
    }

    @OnClick(R.id.tv_right)
    public void tvRightClick() {
        // Delete is offered only for an existing address.
        if (!actionCodeAddressAdd) {
            CommDialogHelper.builder().withNoticeWords("确认删除地址吗？")
                    .withLeftWords("取消")
                    .withRightWords("确定")
                    .withRightCallBack(this::addressDelete)
                    .build()
                    .showDialog(activity);
        }
    }

    @OnClick(R.id.tvAddress)
    public void tvAddressClick() {
        // An empty string is passed when no bean exists yet; otherwise the value is
        // "latitude,longitude", for example "31.2,121.4".
        String latLng = "";
        if (mAddressBean != null) {
            latLng = mAddressBean.getLatitude() + "," + mAddressBean.getLongitude();
        }
        MapAddressPickerActivity.launch(activity, latLng);
    }

    @OnClick(R.id.btnSave)
    public void saveClick() {
        // Nothing is sent unless every field passes the checks.
        if (checkForm()) {
            addressSave();
        }
    }

}
