/*
 * Shows the user's phone, user name, nickname and gender from SharedFileUtils. Gender and nickname
 * are edited through two presenters: UserInfoPresenter as mvpPresenter, and UserInfoEditPresenter,
 * which createPresenter builds alongside it. Each edit builds a request map and sends it. Local
 * storage and the screen change only on success. Between request and reply, the new nickname waits
 * in tvNickName's tag.
 */
package com.jallalor.bid.activity.mine.home.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.home.presenter.UserInfoEditPresenter;
import com.jallalor.bid.activity.mine.home.presenter.UserInfoPresenter;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.sdk.bean.SetGenderResult;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;

import java.util.WeakHashMap;

/**
 * The user's account: phone, user name, nickname and gender. Gender (SERVICE 52, "1" male, "2" female) and
 * the name (SERVICE 46) are changed here.
 */
public class UserInfoActivity extends BaseMVPActivity<UserInfoPresenter> implements UserInfoView, UserInfoEditView {
    /**
     * Order matters: index 0 is code "1" and index 1 is code "2", matching showSex and the which +
     * 1 in userSexClick.
     */
    private static final String[] GENDERS = {"男", "女"};
    TextView tvUserPhone, tvNickName, tvUserSex, tvUserName, mTvTitle, mTvRight;
    private UserInfoEditPresenter editPresenter;
    private SharedFileUtils mSharedFileUtils;

    public static void launch(Activity activity) {
        AppActivityManager.getInstance().goTo(activity, new Intent(activity, UserInfoActivity.class));
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        // This is the only place editPresenter is set, so setNickNameRequest depends on
        // createPresenter having run.
        editPresenter = new UserInfoEditPresenter(this, lifecycleSubject);
        return new UserInfoPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        // Must be set here before initData, which reads the user name and gender through it.
        mSharedFileUtils = SharedFileUtils.getInstance(activity);
        mTvTitle.setText("个人信息");
    }

    @Override
    public void initData() {
        tvUserPhone.setText(SharedFileUtils.getPhoneNumber());
        tvUserName.setText(mSharedFileUtils.getUserName());
        // A null getUserInfo shows an empty nickname instead of throwing.
        tvNickName.setText(SharedFileUtils.getUserInfo() == null ? "" : SharedFileUtils.getUserInfo().getNickname());
        showSex(mSharedFileUtils.getSex());
    }

    private void showSex(String code) {
        // Any code other than "1" or "2", null included, shows a blank gender.
        tvUserSex.setText("1".equals(code) ? GENDERS[0] : "2".equals(code) ? GENDERS[1] : "");
    }

    public void userSexClick() {
        // The picked row becomes the gender code. Tapping the second item gives which = 1, which
        // is sent as "2".
        new AlertDialog.Builder(activity).setItems(GENDERS, (d, which) -> setSexRequest(String.valueOf(which + 1))).show();
    }

    public void userNickClick() {
        final EditText input = new EditText(activity);
        input.setText(tvNickName.getText());
        new AlertDialog.Builder(activity).setTitle("修改昵称").setView(input)
                .setPositiveButton("确定", (d, w) -> setNickNameRequest(input.getText().toString().trim()))
                .setNegativeButton("取消", null).show();
    }

    public void reBack() {
        finish();
    }

    @Override
    public void setSexRequest(String gender) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("SERVICE", "52");
        map.put("USER", mSharedFileUtils.getUserName());
        map.put("GENDER", gender);
        // Storage and the label wait for getSexRexult, so a failed request leaves the old gender
        // shown.
        mvpPresenter.setUserSex(map, gender);
    }

    @Override
    public void getSexRexult(boolean isOk, String msg, SetGenderResult data, String seGenders) {
        if (isOk) {
            // The value is saved, then shown. For example, seGenders "1" is stored and displayed
            // as the first GENDERS entry.
            mSharedFileUtils.setSex(seGenders);
            showSex(seGenders);
        } else if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    @Override
    public void setNickNameRequest(String nickName) {
        // Blank input sends nothing, including input that userNickClick trimmed down to nothing.
        if (TextUtils.isEmpty(nickName)) return;
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("SERVICE", "46");
        map.put("USER", mSharedFileUtils.getUserName());
        map.put("REALNAME", nickName);
        // The new name is parked in the tag so getNickNameRexult can apply it, because that
        // callback receives only a flag, a message and a BaseBean.
        tvNickName.setTag(nickName);
        editPresenter.setUserNickName(map);
    }

    @Override
    public void getNickNameRexult(boolean isOk, String msg, BaseBean data) {
        // The tag check skips the update if no name was parked. The tag is never cleared, so it
        // keeps the last name sent.
        if (isOk && tvNickName.getTag() != null) {
            LoginInfo info = SharedFileUtils.getUserInfo();
            if (info != null) {
                info.setNickname(tvNickName.getTag().toString());
                // The stored LoginInfo is written back with the new nickname, so later reads of
                // getUserInfo, such as in initData, show it.
                SharedFileUtils.setUserInfo(info);
            }
            tvNickName.setText(tvNickName.getTag().toString());
        } else if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }
}
