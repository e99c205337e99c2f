/*
 * Screen that links an old account to another login during sign-in, in one of two modes chosen by
 * the bindType launch extra. In one mode the user picks an old account from a list passed in as a
 * JSON array and enters its password, which is sent MD5-hashed. In the other the user types a
 * phone number, requests a verification code and submits that code AES-encrypted. Either request
 * carries the squence string received at launch and the device ID, and goes to SignInPresenter.
 * The result callbacks hide the loading indicator and then toast or navigate.
 */
package com.jallalor.bid.activity.sign.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.activity.mine.setting.view.PwdTypeUpdateActivity;
import com.jallalor.bid.activity.sign.presenter.SignInPresenter;
import com.jallalor.bid.adapter.OldAccountAdapter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.utils.DeviceUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.StatusBarCompat;
import com.jallalor.bid.widget.textview.TimeCountTextView;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.sdk.bean.sign.TokenUpdateResponse;
import com.jallalor.cly.sdk.utils.MD5Utils;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.nordavo.standard.cryptography.Encryptor;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:    账号绑定
 */
public class SignInBindOldAccountActivity extends BaseMVPActivity<SignInPresenter> implements SignInView {
    /**
     * Intent extra keys shared by launch and onGetBundle. If only one side changes, the read gets
     * null or falls back to the default mode.
     */
    private static final String SQUENCE = "squence";
    private static final String USER_LIST = "user_list";
    private static final String TYPE_BIND = "bindType";
    //手机号合并车里眼字段
    public static final int TYPE_PHONE_2_USERNAME = 1;
    //车里眼账号赛独行手机号
    public static final int YPE_USERNAME_2_PHONE = 2;

    @BindView(R.id.imgExist)
    ImageView imgExist;
    @BindView(R.id.tvKeyLogin)
    TextView tvKeyLogin;
    @BindView(R.id.etUsername)
    EditText etUsername;
    @BindView(R.id.etPwdLogin)
    EditText etPwdLogin;
    @BindView(R.id.bnGetCodeLogin)
    TimeCountTextView bnGetCodeLogin;
    @BindView(R.id.layoutOldAccount)
    RecyclerView layoutOldAccount;
    @BindView(R.id.imgAccountDown)
    ImageView imgAccountDown;
    @BindView(R.id.tvForgetPwd)
    TextView tvForgetPwd;
    @BindView(R.id.bnBoundLogin)
    TextView bnBoundLogin;

    /**
     * Created only in the several-accounts branch of initData, and null in every other case.
     */
    private OldAccountAdapter mOldAccountAdapter;
    /**
     * Raw old account name chosen for binding. The field shows only a masked copy, so
     * phoneBindUserName sends this value and not the field text. It is null until an account is
     * preselected or picked.
     */
    private String selectAccount;
    private String squence;
    /**
     * 0 means phone plus verification code, and 1 means old account plus password. setSignType
     * sets it from bindType, and bnBoundLoginClick uses it to pick which bind request to send.
     */
    private int signInWay = 0;
    /**
     * Old account names parsed from the USER_LIST extra. Its size decides whether initData
     * preselects an account or shows the dropdown.
     */
    private List<String> accountData = new ArrayList<>();
    private int bindType;

    /**
     * oldAccountList must be a JSON array of strings, for example ["a","b"]. bindType should be
     * TYPE_PHONE_2_USERNAME or YPE_USERNAME_2_PHONE, because initData tests the first constant and
     * setSignType tests the second.
     */
    public static void launch(Activity activity,String squence,String oldAccountList,int bindType){
        Intent intent = new Intent(activity,SignInBindOldAccountActivity.class);
        intent.putExtra(SQUENCE,squence);
        intent.putExtra(USER_LIST,oldAccountList);
        intent.putExtra(TYPE_BIND,bindType);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // A missing extra selects the account-plus-password mode.
        bindType = getIntent().getIntExtra(TYPE_BIND,TYPE_PHONE_2_USERNAME);
        squence = getIntent().getStringExtra(SQUENCE);
        String oldAccountList = getIntent().getStringExtra(USER_LIST);
        // A null or empty extra, or one that parses to null or an empty list, leaves accountData
        // empty. For ["a","b"], both names are added in order.
        if (!TextUtils.isEmpty(oldAccountList)) {
            List<String> accountList = GsonUtils.fromListJson(oldAccountList, String.class);
            if (accountList != null && accountList.size() > 0) {
                accountData.addAll(accountList);
            }
        }
    }

    @Override
    protected SignInPresenter createPresenter() {
        return new SignInPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From KitKat on, the status bar is made translucent; older versions get a solid gray bar
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_text_little_gray));
        }
        setContentView(R.layout.act_bound);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Binding needs the content view to be set first, and it must finish before initUI and
        // initData, which read the bound fields and the accountData and bindType set in
        // onGetBundle.
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        tvForgetPwd.setVisibility(View.INVISIBLE);
        setSignType();
        bnBoundLogin.setText("立即绑定");
    }

    @Override
    protected void initData() {
        // In account mode the username field is read-only, so its text comes only from the account
        // list.
        if (bindType==TYPE_PHONE_2_USERNAME){
            etUsername.setFocusable(false);
            etUsername.setFocusableInTouchMode(false);
            etUsername.setEnabled(false);
            // With exactly one account, that account is preselected, shown masked via
            // getStarString, and the dropdown arrow is hidden. With zero or several accounts the
            // code takes the list branch instead.
            if (accountData.size() == 1) {
                selectAccount = accountData.get(0);
                String userName = TextUtils.getStarString(selectAccount);
                etUsername.setText(userName);
                imgAccountDown.setVisibility(View.GONE);
            } else {
                findViewById(R.id.etPwdLoginDivider).setVisibility(View.GONE);
                mOldAccountAdapter = new OldAccountAdapter(accountData);
                GuiHelper.getInstance().initRecycleView(activity, layoutOldAccount, mOldAccountAdapter, R.color.white, 0);
                layoutOldAccount.setVisibility(View.VISIBLE);
                layoutOldAccount.setVisibility(View.VISIBLE);
                imgAccountDown.setVisibility(View.VISIBLE);
                // Picking an item stores the raw name and shows it masked. It then calls
                // imgAccountDownClick, which collapses the list because the list is visible at
                // that moment.
                mOldAccountAdapter.setOnItemClickListener(account -> {
                    selectAccount = account;
                    String userName = TextUtils.getStarString(selectAccount);
                    etUsername.setText(userName);
                    imgAccountDownClick();
                });
            }
        }else {
            // Phone mode accepts digits only, with at most 11 characters.
            etUsername.setInputType(InputType.TYPE_CLASS_NUMBER);
            etUsername.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }
    }

    /**
     * 获取手机验证码
     */
    @Override
    public void getPhoneCode() {
        // Builds the login verification-code request from the trimmed phone text and the device
        // ID.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("SERVICE", "96");
        params.put("TELPHONE", etUsername.getText().toString().trim());
        params.put("CODE_TYPE", "LOGIN");
        params.put("DEVICEID", DeviceUtils.getIMEI(activity));
        showLoading("");
        mvpPresenter.getPhoneCode(params);
    }

    @Override
    public void getPhoneCodeResult(boolean result, String error_no, String error_info) {
        // Ends the loading state started in getPhoneCode and toasts error_no, whatever the result.
        hideLoading();
        showToast(error_no);
    }

    /**
     * 由赛独行手机号登录转车里眼账号登录并且合并账号
     */
    @Override
    public void phoneBindUserName(String phoneNumber, String authCode) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // The squence from the launch intent is passed through unchanged.
        params.put("parameter_ciphertext", squence);
        //传用户名类型
        params.put("userName", selectAccount);
        // The trimmed password is sent only as its MD5 digest.
        params.put("password", MD5Utils.encryptionMD5(etPwdLogin.getText().toString().trim()));
        params.put("DEVICEID", DeviceUtils.getIMEI(activity));
        mvpPresenter.phoneBindUserName(params);
        showLoading("");
    }

    @Override
    public void phoneBindUserNameResult(boolean result, String error_no, LoginInfo loginInfo) {
        hideLoading();
        showToast(error_no);
    }

    /**
     * 由车里眼账号登录转赛独行手机号登录并且合并账号
     */
    @Override
    public void userNameBindPhone(String uxt) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("parameter_ciphertext", squence);
        // Sends the typed phone number, and sends the trimmed verification code AES-encrypted with
        // fixed arguments rather than as plain text.
        params.put("mobile", etUsername.getText().toString().trim());
        String decodeAuthCode = Encryptor.AES.encrypt(etPwdLogin.getText().toString().trim(), "AES_KEY_PLACEHOLDER", "AES_SALT_PLACEHOLDER", "AES_IV_PLACEHOLDER", 20202);
        params.put("authcode", decodeAuthCode);
        params.put("DEVICEID", DeviceUtils.getIMEI(activity));
        showLoading("");
        mvpPresenter.userNameBindPhone(params);
    }

    @Override
    public void userNameBindPhoneResult(boolean result, String error_no, LoginInfo loginInfo) {
        hideLoading();
        showToast(error_no);
    }

    @Override
    public void reSignInByToken() {

    }

    @Override
    public void reSignInCheckResult(boolean result, String error_code, String error_no, TokenUpdateResponse tokenUpdateResponse) {

    }

    @Override
    public void signInByUserName() {

    }

    @Override
    public void signInResult(boolean result, String error_code, String error_no, LoginInfo tokenUpdateResponse) {
        hideLoading();
        showToast(error_code);
    }

    @Override
    public void vehicleList() {

    }

    @Override
    public void vehicleListResult() {

    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void getBoundUserResult(boolean result, String error_no, LoginInfo loginInfo) {
        hideLoading();
        if (result) {
            if ("1000".equals(loginInfo.getIs_setPass())) {
                SharedFileUtils.setToken(loginInfo.getAccesstoken());
                SharedFileUtils.setTokenDuration(loginInfo.getAccesstoken_valid_time());
                startActivity(new Intent(this, LoginTrafficPermitPwdSetActivity.class));
            } else {
                startActivity(new Intent(this, MainActivity.class));
                EventBus.getDefault().post(EvenTag.build("phoneBindUserName", null));
                finish();
            }
        } else {
            showToast(error_no);
        }
    }

    private void setSignType() {
        // YPE_USERNAME_2_PHONE selects phone plus code (signInWay 0) and shows the code button.
        // Every other bindType selects account plus password (signInWay 1) and shows the
        // forgot-password link.
        if (bindType==YPE_USERNAME_2_PHONE) {
            signInWay = 0;
            tvKeyLogin.setText("绑定金奔腾通行证");
            etUsername.setHint("手机号");
            etPwdLogin.setHint("验证码");
            bnGetCodeLogin.setVisibility(View.VISIBLE);
            tvForgetPwd.setVisibility(View.GONE);
        } else {
            signInWay = 1;
            tvKeyLogin.setText("车里眼账号绑定");
            etUsername.setHint("用户名/SN");
            etPwdLogin.setHint("密码");
            bnGetCodeLogin.setVisibility(View.GONE);
            tvForgetPwd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly: it shows a confirmation dialog, and only the
        // right-hand button calls finish. The dialog message depends on bindType.
        String message = bindType==YPE_USERNAME_2_PHONE?"车里眼账号正在绑定通行证,是否放弃此操作":"通行证账号正在绑定车里眼账号,是否放弃此操作";
        CommDialogHelper.builder()
                .withTitleWords("提示")
                .withNoticeWords(message)
                .withLeftWords("取消")
                .withRightWords("确定")
                .withRightCallBack(()->finish())
                .build().showDialog(activity);
    }


    @OnClick(R.id.imgExist)
    public void imgExistClick() {
        // The close icon reuses the back confirmation dialog.
        onBackPressed();
    }

    @OnClick(R.id.bnGetCodeLogin)
    public void bnGetCodeLoginClick() {
        // Only a number accepted by isMobilePhone starts the 90-second button countdown and sends
        // the code request. Otherwise a toast asks for a valid phone number.
        if (com.jallalor.common.utils.TextUtils.isMobilePhone(etUsername.getText().toString())) {
            bnGetCodeLogin.countdown(90);
            getPhoneCode();
        } else {
            showToast(getResources().getString(R.string.toast_set_phoneele));
        }
    }

    @OnClick(R.id.tvForgetPwd)
    public void tvForgetPwdClick() {
        // Opens the password-reset flow with request code 1001.
        PwdTypeUpdateActivity.launch(activity, PwdTypeUpdateActivity.ACTION_CODE_FORGET, 1001);
    }


    @OnClick({R.id.etUsername, R.id.imgAccountDown})
    public void imgAccountDownClick() {
        // Toggles the account list. The arrow turns to -180 degrees over 300 ms when the list
        // hides, and back to 0 when it shows.
        if (layoutOldAccount.getVisibility() == View.VISIBLE) {
            imgAccountDown.animate().setDuration(300).rotation(-180).start();
            layoutOldAccount.setVisibility(View.GONE);
        } else {
            imgAccountDown.animate().setDuration(300).rotation(0).start();
            layoutOldAccount.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.bnBoundLogin)
    public void bnBoundLoginClick() {
        // Mode 0 needs non-blank phone and code text. Mode 1 needs a chosen account plus a
        // password, because the field holds only a masked copy of the account. Blank input stops
        // with a toast before any request is sent.
        if (signInWay == 0) {
            if (TextUtils.isEmpty(etUsername.getText().toString().trim())) {
                showToast("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(etPwdLogin.getText().toString().trim())) {
                showToast("请输入密码");
                return;
            }
            userNameBindPhone("");
        } else {
            if (TextUtils.isEmpty(selectAccount)) {
                showToast("请选择车里眼账号");
                return;
            }
            if (TextUtils.isEmpty(etPwdLogin.getText().toString().trim())) {
                showToast("请输入密码");
                return;
            }
            phoneBindUserName("", "");
        }
    }
}
