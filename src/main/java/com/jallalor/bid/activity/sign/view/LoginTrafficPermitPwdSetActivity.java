/*
 * Lets a newly signed-in user set a password of 6 to 18 characters, or skip straight to the main
 * screen. The view hands the typed text to LoginTrafficPermitPwdSetPresenter and receives success
 * or failure callbacks from it. A tap on the set button validates the text locally, then builds a
 * request map with a service code, the stored token and an MD5-then-AES encoded password, hands it
 * to the presenter and shows a loading indicator. A successful set, the skip label, or confirming
 * the back dialog each open MainActivity and finish this screen.
 */
package com.jallalor.bid.activity.sign.view;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.activity.sign.presenter.LoginTrafficPermitPwdSetPresenter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.nordavo.standard.cryptography.Encryptor;

import java.util.WeakHashMap;

public class LoginTrafficPermitPwdSetActivity extends BaseMVPActivity<LoginTrafficPermitPwdSetPresenter> implements LoginTrafficPermitPwdSetView {
    @BindView(R.id.etNameTrafficPermitSet)
    EditText etNameTrafficPermitSet;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    @Override
    protected LoginTrafficPermitPwdSetPresenter createPresenter() {
        return new LoginTrafficPermitPwdSetPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_traffic_permit_pwd_set);
        // Binding must come after setContentView so the layout's views exist, and before initUI,
        // which writes to mTvTitle and mTvRight; out of order, those fields are still null.
        ButterKnife.bind(this);

        initUI();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        mTvTitle.setText(getString(R.string.title_traffic_permit));
        mTvRight.setText("跳过");
    }

    @Override
    public String getTrafficPermitPwd() {
        // The text is read fresh on each call and is not trimmed, so setPwdClick always checks the
        // current input and surrounding spaces count toward the length.
        return etNameTrafficPermitSet.getText().toString();
    }

    @Override
    public void setTrafficPermitPwdSuccess(boolean result) {
        // Hides the loading indicator shown by setPwdClick, then opens the main screen and
        // finishes so that back does not return here.
        hideLoading();
        AppActivityManager.getInstance().goTo(activity, MainActivity.class);
        finish();
    }

    @Override
    public void setTrafficPermitPwdFail(String mess) {
        hideLoading();
        // The message is shown as given and the screen stays open, so the user can edit the
        // password and try again.
        showToast(mess);
    }

    @OnClick(R.id.ivMaintainBack)
    public void reBack() {
        // Goes through the overridden onBackPressed, so the back icon shows the same confirmation
        // dialog as the system back key.
        onBackPressed();
    }

    @OnClick(R.id.tv_right)
    public void skipSetPwdClick() {
        // Leaves the same way as a successful set, but sends no request.
        AppActivityManager.getInstance().goTo(activity, MainActivity.class);
        finish();
    }

    @OnClick(R.id.btnSetPwd)
    public void setPwdClick() {
        // Checks run in order and stop at the first failure: empty, then length, then
        // NumberUtils.isPassword; for example "abc12" has 5 characters, fails the length check and
        // never reaches the pattern check.
        if (TextUtils.isEmpty(getTrafficPermitPwd())) {
            showToast("密码不能为空");
            return;
        }
        if (getTrafficPermitPwd().length() < 6 || getTrafficPermitPwd().length() > 18) {
            showToast("请输入6-18位字符密码");
            return;
        }
        if (!NumberUtils.isPassword(getTrafficPermitPwd())) {
            showToast("必须是6-18个英文字母、数字或符号（除空格），且字母、数字和符号至少包含两种");
            return;
        }
        // Request parameters for the presenter: a fixed SERVICE code, the token kept by
        // SharedFileUtils, and the encoded password.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("SERVICE", "99");
        map.put("ACCESSTOKEN", SharedFileUtils.getToken());
        // The plain text is MD5-hashed first, and that digest is then AES-encrypted with a fixed
        // key, salt, IV and numeric argument, so the typed characters are not placed in the map.
        map.put("PASSWORD", Encryptor.AES.encrypt(Encryptor.MD5.encrypt(getTrafficPermitPwd(), false), "AES_SECRET_KEY_PLACEHOLDER", "AES_SALT_PLACEHOLDER", "AES_IV_PLACEHOLDER", 20202));
        mvpPresenter.setTrafficPermitPwd(map);
        // Loading is shown once the request is handed off; it is hidden again in either the
        // success or the fail callback.
        showLoading("");
    }

    @Override
    public void onBackPressed() {
        // Shows a confirmation dialog instead of closing; only the right button has a callback
        // here, and it takes the same path as the skip label.
        CommDialogHelper.builder()
                .withTitleWords("提示")
                .withNoticeWords("您还未设置密码,是否进入首页")
                .withLeftWords("设置密码")
                .withRightWords("进入首页")
                .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        skipSetPwdClick();
                    }
                }).build().showDialog(activity);
    }
}
