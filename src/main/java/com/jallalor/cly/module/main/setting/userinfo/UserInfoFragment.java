/*
 * Shows and edits the logged-in user's profile. When the view is created, the username, name,
 * gender, phone and address are read from the ClySDK singleton and shown. Each show method except
 * showUser also writes its value into the LoginInfo held by SharedFileUtils, so the stored copy
 * follows what is displayed. Tapping a row opens EditInfoFragment for name or address (request
 * codes 2 and 5), SetPhoneFragment (code 4) or a gender dialog. onResult then sends the new name
 * or address to the presenter, or re-reads the phone from ClySDK.
 */
package com.jallalor.cly.module.main.setting.userinfo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.edit.EditInfoFragment;
import com.jallalor.cly.module.main.setting.userinfo.phone.SetPhoneFragment;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.utils.filter.FilterUtils;
import com.jallalor.cly.utils.filter.TextFilter;

import java.util.HashMap;

public class UserInfoFragment extends BaseFragment<IUserInfoContract.IPresenter> implements IUserInfoContract.IView {

    @BindView(R.id.tv_Name)
    TextView mTvName;
    @BindView(R.id.layout_Name)
    LinearLayout mLayoutName;
    @BindView(R.id.tv_Gender)
    TextView mTvGender;
    @BindView(R.id.layout_Gender)
    LinearLayout mLayoutGender;
    @BindView(R.id.tv_Phone)
    TextView mTvPhone;
    @BindView(R.id.layout_Phone)
    LinearLayout mLayoutPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.layout_Address)
    LinearLayout mLayoutAddress;
    @BindView(R.id.tv_userName)
    TextView mTvUserName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.mvpfragment_userinfo, null, false);
    }

    @Override
    public IUserInfoContract.IPresenter providerPresenter() {
        // The presenter is built on the shared OkttpModel instance.
        return new UserInfoPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initial values come from ClySDK rather than the presenter, and because the show methods
        // write back, opening the screen rewrites the stored LoginInfo with these values.
        showUser(ClySDK.getInstance().getUserName());
        showName(ClySDK.getInstance().getName());
        showGender(ClySDK.getInstance().getGender());
        showPhone(ClySDK.getInstance().getPhone());
        showAddress(ClySDK.getInstance().getAddress());
    }


    /**
     * One handler serves all four rows and the clicked view's id picks the action; any other id
     * does nothing.
     */
    @OnClick({R.id.layout_Name, R.id.layout_Gender, R.id.layout_Phone, R.id.layout_Address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_Name:
                gotoNameEdit();
                break;
            case R.id.layout_Gender:
                showGenderEdit();
                break;
            case R.id.layout_Phone:
                gotoPhoneEdit();
                break;
            case R.id.layout_Address:
                gotoAddressEdit();
                break;
        }
    }

    @Override
    public void gotoNameEdit() {
        // These entries are handed to EditInfoFragment through pushView under the keys below: the
        // input filters, title, hint, current text and an acceptance check.
        HashMap<String, Object> params = new HashMap<>();
        TextFilter filter = new TextFilter() {
            @Override
            public boolean accept(final String text) {

                // Any non-empty text is accepted, including a single space, since nothing is
                // trimmed; "" or null shows the toast and returns false.
                if (!TextUtils.isEmpty(text)) {
                    return true;
                } else {
                    showToast("请输入姓名");
                }
                return false;
            }
        };

        params.put("inputfilter", FilterUtils.nameFilters());

        params.put("title", "姓名");
        params.put("hint", "请输入姓名");
        // The editor starts with the name currently on screen.
        params.put("text", mTvName.getText().toString());
        params.put("textfilter", filter);
        // Request code 2 is matched in onResult, which passes the returned text to setName.
        pushView(new EditInfoFragment(), params, 2);
    }

    @Override
    public void showGenderEdit() {
        DialogUtils.showGenderDialog(getContext(), mTvGender.getText().toString(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dialog index 0 maps to 1003, 1 to 1004, and any other index to 1007; showGender
                // reads 1003 and 1004 back as male and female and everything else as secret, so
                // 1007 round-trips.
                String gender = "";
                switch (which) {
                    case 0:
                        //男
                        gender = "1003";
                        break;
                    case 1:
                        //女
                        gender = "1004";
                        break;
                    default:
                        //保密
                        gender = "1007";
                        break;
                }
                // The presenter is only called when the pick differs from ClySDK's current gender,
                // so choosing the current value sends nothing.
                if (!gender.equals(ClySDK.getInstance().getGender())) {
                    getIPresenter().setGender(gender);
                }

            }
        });
    }

    @Override
    public void gotoPhoneEdit() {
        // No parameters are passed; on return, onResult ignores the intent and re-reads the phone
        // from ClySDK.
        pushView(new SetPhoneFragment(), null, 4);
    }

    @Override
    public void gotoAddressEdit() {
        HashMap<String, Object> params = new HashMap<>();
        TextFilter filter = new TextFilter() {
            @Override
            public boolean accept(final String text) {

                if (!TextUtils.isEmpty(text)) {
                    return true;
                } else {
                    showToast("请输入地址！");
                }
                return false;
            }
        };
        // Same pattern as the name editor, but with the address filters and request code 5.
        params.put("inputfilter", FilterUtils.addressFilters());
        params.put("title", "地址");
        params.put("hint", "请输入地址");
        params.put("text", mTvAddress.getText().toString());
        params.put("textfilter", filter);
        pushView(new EditInfoFragment(), params, 5);
    }

    @Override
    public CharSequence getTitle() {
        return "车主信息";
    }

    @Override
    public void showUser(final String user) {
        mTvUserName.setText(user);
    }

    @Override
    public void showName(final String name) {
        // Read-modify-write of the whole stored LoginInfo, repeated by each show method, so each
        // call rewrites the full object with one field changed.
        LoginInfo info = SharedFileUtils.getUserInfo();
        info.setNickname(name);
        SharedFileUtils.setUserInfo(info);
        mTvName.setText(name);
    }

    @Override
    public void showGender(final String gender) {
        // Only the exact strings 1003 and 1004 give male or female; null, empty or any other code
        // shows secret. The label, not the code, is what gets stored, for example 1007 is stored
        // as 保密.
        String result = "";
        if ("1003".equals(gender)) {
            result = "男";
        } else if ("1004".equals(gender)) {
            result = "女";
        } else {
            result = "保密";
        }
        LoginInfo info = SharedFileUtils.getUserInfo();
        info.setGender(result);
        SharedFileUtils.setUserInfo(info);
        mTvGender.setText(result);
    }

    @Override
    public void showPhone(String phone) {
        // The phone is stored and shown as given, including null.
        LoginInfo info = SharedFileUtils.getUserInfo();
        info.setTelephone(phone);
        SharedFileUtils.setUserInfo(info);
        mTvPhone.setText(phone);
    }

    @Override
    public void showAddress(final String address) {
        LoginInfo info = SharedFileUtils.getUserInfo();
        info.setAddress(address);
        SharedFileUtils.setUserInfo(info);
        mTvAddress.setText(address);
    }

    @Override
    public void onResult(final int requestCode, final int resultCode, final Intent data) {
        super.onResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored; with a null intent, result stays "" and
        // setName or setAddress receives the empty string.
        if (resultCode == Activity.RESULT_OK) {
            String result = "";
            if (data != null) {

                result = data.getStringExtra("result");
            }
            if (requestCode == 2) {
                getIPresenter().setName(result);
            } else if (requestCode == 4) {
                // The phone editor's returned data is not used; the number shown is whatever
                // ClySDK holds now.
                showPhone(ClySDK.getInstance().getPhone());
            } else if (requestCode == 5) {
                getIPresenter().setAddress(result);
            }
        }
    }

}
