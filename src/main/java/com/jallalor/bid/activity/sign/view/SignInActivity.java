/*
 * Drives a sign-in screen that switches one form between phone plus verification code and account
 * plus password. Button clicks check the agreement box and the form, build a parameter map and
 * hand it to the presenter. The presenter answers through the view callbacks, and a successful
 * sign-in goes through signInResult into initLogin, which posts EventBus refresh events and then
 * opens the next screen or closes this one. Shared preferences hold the remembered account, phone
 * number, password and agreement state between visits. The fields isPhoneLogin, pwdString and
 * isShowPassWord carry the form's state across mode switches, and the location fetched at start is
 * sent with every sign-in request.
 */
package com.jallalor.bid.activity.sign.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.HttpURLConfigActivity;
import com.jallalor.bid.activity.im.presenter.IMSayPresenter;
import com.jallalor.bid.activity.im.view.IMSayView;
import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.activity.mine.setting.view.PwdTypeUpdateActivity;
import com.jallalor.bid.activity.sign.presenter.SignInPresenter;
import com.jallalor.bid.helper.BdLocationHelper;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.DeviceUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.StatusBarCompat;
import com.jallalor.bid.widget.textview.TimeCountTextView;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.sdk.bean.message.ImUserSignBean;
import com.jallalor.cly.sdk.bean.message.ImUserSignResponse;
import com.jallalor.cly.sdk.bean.sign.TokenUpdateResponse;
import com.jallalor.cly.sdk.utils.MD5Utils;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.mds.sdk.common.utils.PhoneNumUtils;
import com.nordavo.standard.cryptography.Encryptor;

import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both SignInView and IMSayView, so this one activity receives callbacks from the
 * sign-in presenter and from the separate IM presenter.
 */
public class SignInActivity extends BaseMVPActivity<SignInPresenter> implements SignInView, IMSayView {


    @BindView(R.id.imgDelete)
    ImageView mImgDelete;
    @BindView(R.id.etUsername)
    EditText etUsername;
    @BindView(R.id.etPwdLogin)
    EditText etPwdLogin;
    @BindView(R.id.rlSigninAc)
    RelativeLayout rlSigninAc;
    @BindView(R.id.linearAccountLogin)
    LinearLayout linearAccountLogin;
    @BindView(R.id.linearPhoneLogin)
    LinearLayout linearPhoneLogin;
    @BindView(R.id.line_ver_pwd_login)
    View lineVerPwdLogin;
    @BindView(R.id.bnGetCodeLogin)
    TimeCountTextView bnGetCodeLogin;
    @BindView(R.id.bnBoundLogin)
    TextView bnBoundLogin;
    @BindView(R.id.tvAccountLogin)
    TextView tvAccountLogin;
    @BindView(R.id.viewAccountLogin)
    View viewAccountLogin;
    @BindView(R.id.tvPhoneLogin)
    TextView tvPhoneLogin;
    @BindView(R.id.viewPhoneLogin)
    View viewPhoneLogin;
    @BindView(R.id.bnPricacyLogin)
    TextView bnPricacyLogin;
    @BindView(R.id.imgShowOrHide)
    ImageView imgShowOrHide;
    @BindView(R.id.tvForgetPwd)
    TextView tvForgetPwd;
    @BindView(R.id.cbLoginAgreement)
    CheckBox cbLoginAgreement;
    @BindView(R.id.log_view1)
    View logView1;
    @BindView(R.id.tvLoginAccountKey)
    TextView tvLoginAccountKey;
    @BindView(R.id.tvLoginPwdKey)
    TextView tvLoginPwdKey;
    @BindView(R.id.checkBox_login_remember_password)
    CheckBox checkBox_login_remember_password;
    @BindView(R.id.tvKeyLogin)
    TextView tvKeyLogin;

    /**
     * Created in initUI alongside mvpPresenter; its results arrive in getImUserSignResult.
     */
    private IMSayPresenter imSayPresenter;
    private ImUserSignBean imUserSignBean;
    private SharedFileUtils mSharedFileUtiles;

    /**
     * These values arrive as the "fromA" extra; after a login initLogin maps 1, 2 and 3 to
     * different EventBus tags, and onBackPressed posts an extra event only for ENTER_SCAN_REPORT.
     */
    public static final int ENTER_SCAN_REPORT = 1; //扫码上报钥匙
    public static final int ENTER_SCAN_REPORT_OLD = 2; //扫码上报钥匙(旧版)
    public static final int ENTER_SCAN_REPORT_APP = 3; //扫码上报钥匙(打开app失败)
    public static final int ENTER_NORMAL = 0; //正常进入

    /**
     * isReSignIn comes from the launching intent and changes how back and login behave;
     * isVisitorRignIn is set by the visitor button and cleared as soon as signInByUserName has
     * built its request.
     */
    private boolean isReSignIn;
    private boolean isVisitorRignIn;

    /**
     * Holds the last successful LoginInfo so the failure path of getImUserSignResult can still
     * finish the login through initLogin.
     */
    private LoginInfo loginInfo;
    /**
     * Timestamps of the last five taps on imgDevelop, oldest at index 0; it starts as zeros, so
     * the time check fails until five real taps are recorded.
     */
    long[] mHits = new long[5];
    static final long DURATION = 3_000L;
    static final int COUNTS = 5;

    /**
     * Sent as the string "0" until the location callback delivers a non-null location.
     */
    private String longitude = "0";
    private String latitude = "0";
    private boolean isLogOutLogin = false;

    private int enterFromA =ENTER_NORMAL;  //从哪个页面 跳到登录页面的

    /**
     * Each launch overload sets only its own extras; onGetBundle reads any missing extra as false
     * or ENTER_NORMAL.
     */
    public static void launch(Activity activity, boolean isReSignIn) {
        Intent intent = new Intent(activity, SignInActivity.class);
        intent.putExtra("isReSignIn", isReSignIn);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    public static void launch(Activity activity, boolean isReSignIn,int fromA) {
        Intent intent = new Intent(activity, SignInActivity.class);
        intent.putExtra("isReSignIn", isReSignIn);
        intent.putExtra("fromA", fromA);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    public static void launch(Activity activity, boolean isReSignIn, boolean isLogOutLogin) {
        Intent intent = new Intent(activity, SignInActivity.class);
        intent.putExtra("isReSignIn", isReSignIn);
        intent.putExtra("isLogOutLogin", isLogOutLogin);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        isReSignIn = getIntent().getBooleanExtra("isReSignIn", false);
        isLogOutLogin = getIntent().getBooleanExtra("isLogOutLogin", false);
        enterFromA = getIntent().getIntExtra("fromA", ENTER_NORMAL);

    }

    @Override
    protected SignInPresenter createPresenter() {
        return new SignInPresenter(this, lifecycleSubject);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // KitKat and newer get a translucent status bar; older versions get a solid status bar
        // colour instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //4.4+
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {                        //4.4以下
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this,R.color.color_text_little_gray));
        }
        setContentView(R.layout.act_sign_in);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Binding has to happen after setContentView and before setListener and initUI, which use
        // the bound views; the EventBus registration is paired with the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setListener();
        initUI();
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running code countdown so it does not keep ticking the button after the screen
        // is gone.
        bnGetCodeLogin.stopCountdown();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initUI() {
        mSharedFileUtiles = SharedFileUtils.getInstance(this);
        // Restores the agreement box from preferences; its change listener below writes each new
        // state back, so the choice persists between visits.
        cbLoginAgreement.setChecked(mSharedFileUtiles.getLoginUserAgreement());
        CommonUtils.expandViewTouchDelegate(cbLoginAgreement, 30, 30, 30, 30);
        tvLoginAccountKey.setText("手机号");
        tvLoginPwdKey.setText("验证码");
        imSayPresenter = new IMSayPresenter(this, lifecycleSubject);
        checkBox_login_remember_password.setChecked(SharedFileUtils.getSignInUserPwdRemember());

        //记住密码
        checkBox_login_remember_password.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                SharedFileUtils.setSignInUserPwdRemember(true);
            } else {
                SharedFileUtils.setSignInUserPwdRemember(false);
                SharedFileUtils.setSignInUserPwd("");
            }
        });

        cbLoginAgreement.setOnCheckedChangeListener((compoundButton, b) -> mSharedFileUtiles.setLoginUserAgreement(b));


        LogicUtils.gotoSetSpan(activity, bnPricacyLogin);

        etPwdLogin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // pwdString only tracks the field in account mode; phone mode clears and reuses
                // the same field for the code, and that must not overwrite the password typed
                // earlier.
                if (!isPhoneLogin) {
                    pwdString = s.toString();
                }
            }
        });
        // isPhoneLogin starts as true, so the first render is the code form; true marks this as
        // the first showing of the page.
        setSignType(true);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setListener() {
        super.setListener();
        etUsername.addTextChangedListener(mTextWatcher);
    }

    @Override
    protected void initData() {

        // Coordinates are stored as strings by concatenation; a null location leaves the previous
        // values, "0" at first.
        BdLocationHelper.builder().withContext(activity).withOnReceiveLocationCallBack(location -> {
            if (location != null) {
                longitude = location.getLongitude() + "";
                latitude = location.getLatitude() + "";
            }
        }).build().onStart();
    }

    /**
     * isShowPassWord survives mode switches and is reapplied by setSignType; isFirstShowPwd makes
     * only the first reveal clear the field.
     */
    private boolean isShowPassWord = false;
    private boolean isFirstShowPwd = true;
    /**
     * 验证码登陆  or密码登陆
     */
    private boolean isPhoneLogin = true;

    /**
     * Rebuilds the form for the current isPhoneLogin value; isFirstShowPage chooses between
     * loading the remembered password from preferences and restoring pwdString from an earlier
     * account-mode visit.
     */
    private void setSignType(boolean isFirstShowPage) {
        // The username box is prefilled with the saved phone number unless the stored user name
        // equals this fixed value, in which case it starts empty.
        if ("123456789012345678".equals(SharedFileUtils.getInstance(activity).getUserName())) {
            etUsername.setText("");

        } else {
            etUsername.setText(SharedFileUtils.getPhoneNumber());
            etUsername.setSelection(SharedFileUtils.getPhoneNumber().length());
        }

        if (isPhoneLogin) {
            rlSigninAc.setVisibility(View.GONE);
            tvLoginAccountKey.setText("手机号");
            tvLoginPwdKey.setText("验证码");
            tvKeyLogin.setText("登录");
            etUsername.setHint("手机号/通行证");
            etPwdLogin.setHint("验证码");
            // Phone mode caps the username at 11 characters, and both fields take digits only (the
            // input type 2 equals InputType.TYPE_CLASS_NUMBER).
            etUsername.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            // The prefill is repeated only when the saved phone number is non-empty and differs
            // from this fixed number.
            if (!TextUtils.isEmpty(SharedFileUtils.getPhoneNumber()) && !"13800000000".equals(SharedFileUtils.getPhoneNumber())) {
                etUsername.setText(SharedFileUtils.getPhoneNumber());
                etUsername.setSelection(SharedFileUtils.getPhoneNumber().length());
            }

            // Clearing the code does not touch pwdString, because isPhoneLogin is already true
            // when the password watcher runs.
            etPwdLogin.setText("");
            bnGetCodeLogin.setVisibility(View.VISIBLE);
            imgShowOrHide.setVisibility(View.GONE);
            tvForgetPwd.setVisibility(View.GONE);
            bnBoundLogin.setText("登录");
            etPwdLogin.setInputType(2);
            etUsername.setInputType(InputType.TYPE_CLASS_NUMBER);
            etPwdLogin.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            rlSigninAc.setVisibility(View.VISIBLE);
            tvLoginAccountKey.setText("帐号");
            tvLoginPwdKey.setText("密码");
            tvKeyLogin.setText("登录");
            etUsername.setHint("手机号/通行证/用户名");
            etPwdLogin.setHint("密码");
            // Account mode allows up to 25 characters and prefills the last account that was used
            // to sign in.
            etUsername.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
            etUsername.setText(SharedFileUtils.getSignInUserName());
            if (!TextUtils.isEmpty(SharedFileUtils.getSignInUserName()))
                etUsername.setSelection(SharedFileUtils.getSignInUserName().length());
            // On the first showing the password comes from preferences only when "remember
            // password" is on; later switches put back whatever pwdString held.
            if (isFirstShowPage) {
                if (SharedFileUtils.getSignInUserPwdRemember()) {//是否记住密码
                    etPwdLogin.setText(SharedFileUtils.getSignInUserPwd());
                    pwdString = SharedFileUtils.getSignInUserPwd();
                }
            } else {
                etPwdLogin.setText(pwdString);
            }

            etPwdLogin.setSelection(etPwdLogin.length());
            bnGetCodeLogin.setVisibility(View.GONE);
            imgShowOrHide.setVisibility(View.VISIBLE);
            tvForgetPwd.setVisibility(View.VISIBLE);
            bnBoundLogin.setText("登录");
            etPwdLogin.setInputType(InputType.TYPE_CLASS_TEXT);
            etUsername.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            // The transformation follows isShowPassWord, so the visibility the user picked carries
            // across mode switches.
            if (isShowPassWord) {
                etPwdLogin.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                imgShowOrHide.setImageResource(R.drawable.pwd_show);
            } else {
                etPwdLogin.setTransformationMethod(PasswordTransformationMethod.getInstance());
                imgShowOrHide.setImageResource(R.drawable.pwd_hide);
            }
        }

    }


    /**
     * 获取手机验证码
     */
    @Override
    public void getPhoneCode() {
        // Requests a login code for the trimmed phone number; the loading indicator shown here is
        // hidden in getPhoneCodeResult.
        WeakHashMap<String, Object> weakHashMap = new WeakHashMap<>();
        weakHashMap.put("SERVICE", "96");
        weakHashMap.put("TELPHONE", etUsername.getText().toString().trim());
        weakHashMap.put("CODE_TYPE", "LOGIN");
        showLoading("");
        mvpPresenter.getPhoneCode(weakHashMap);
    }

    @Override
    public void getPhoneCodeResult(boolean isSuccess, String msg, String obj) {
        hideLoading();
        showToast(msg);
        // On success the button counts down for 90 seconds; on failure it is enabled again so the
        // user can retry at once.
        if (isSuccess) {
            bnGetCodeLogin.countdown(90);
        } else {
            bnGetCodeLogin.setEnabled(true);
        }
    }

    /**
     * The code is AES-encrypted as typed, without the MD5 step used for passwords; username,
     * device id and coordinates go along with it.
     */
    private void signInByVeryCode() {
        showLoading("");
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("SERVICE", "97");
        map.put("DEVICEID", DeviceUtils.getIMEI(activity));
        map.put("USER", etUsername.getText().toString().trim());
        map.put("LONGITUDE", longitude);
        map.put("LATITUDE", latitude);

        String firstAes = Encryptor.AES.encrypt(etPwdLogin.getText().toString().trim(), "AES_KEY_PLACEHOLDER", "AES_SALT_PLACEHOLDER", "AES_IV_PLACEHOLDER", 20202);
        map.put("AUTHCODE", firstAes);
        mvpPresenter.signIn(map);
    }

    private String pwdString;

    @Override
    public void signInByUserName() {
        // Used for both account login and visitor login; the visitor flag chooses between fixed
        // credentials and the typed ones.
        showLoading("");
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("SERVICE", "97");
        map.put("DEVICEID", DeviceUtils.getIMEI(activity));
        map.put("LONGITUDE", longitude);
        map.put("LATITUDE", latitude);
        // Visitor login sends a fixed account with a fixed hashed password and resets the flag, so
        // the next tap on the login button uses the form again.
        if (isVisitorRignIn) {
            map.put("USER", "guest1");
            String firstMd5 = Encryptor.AES.encrypt(MD5Utils.encryptionMD5("VISITOR_PASSWORD"), "AES_KEY_PLACEHOLDER", "AES_SALT_PLACEHOLDER", "AES_IV_PLACEHOLDER", 20202);
            map.put("AUTHCODE", firstMd5);

            isVisitorRignIn = false;
        } else {
            map.put("USER", etUsername.getText().toString().trim());
            String firstMd5;
            // Usernames that look like a mobile number hash the password through Encryptor.MD5,
            // others through MD5Utils; both results are then AES-encrypted the same way.
            if (PhoneNumUtils.isMobilePhoneNew(etUsername.getText().toString().trim())) {
                firstMd5 = Encryptor.AES.encrypt(Encryptor.MD5.encrypt(etPwdLogin.getText().toString().trim(), false), "AES_KEY_PLACEHOLDER", "AES_SALT_PLACEHOLDER", "AES_IV_PLACEHOLDER", 20202);

            } else {
                firstMd5 = Encryptor.AES.encrypt(MD5Utils.encryptionMD5(etPwdLogin.getText().toString().trim()), "AES_KEY_PLACEHOLDER", "AES_SALT_PLACEHOLDER", "AES_IV_PLACEHOLDER", 20202);
            }

            map.put("AUTHCODE", firstMd5);
            // The username is saved on every attempt, before any result arrives; the password is
            // saved only while "remember password" is checked.
            SharedFileUtils.setSignInUserName(etUsername.getText().toString().trim());
            if (checkBox_login_remember_password.isChecked()) {
                SharedFileUtils.setSignInUserPwd(etPwdLogin.getText().toString().trim());
            }
        }
        mvpPresenter.signIn(map);
    }

    /**
     * 登录结果
     */
    @Override
    public void signInResult(boolean isSuccess, String msg, String obj, LoginInfo loginInfo) {
        // On success the loading indicator stays up while initLogin navigates; only the failure
        // branch hides it and shows the message.
        if (isSuccess) {
            SharedFileUtils.getInstance(activity).setTokenDialogShowing(false);
            SharedFileUtils.getInstance(activity).setUserVip(loginInfo.isVip());
            this.loginInfo = loginInfo;
            com.jallalor.mds.sdk.common.utils.SharedFileUtils.getInstance(this, "shared_file")
                    .setLoginUserName(loginInfo.getUserName());
            initLogin(loginInfo);
        } else {
            hideLoading();
            showToast(msg);
        }
    }


    /**
     * 获取IM用户身份信息
     */
    @Override
    public void requestImUserSignInfo() {
        // Asks for the IM identity using the stored user name as the sequence; the answer arrives
        // in getImUserSignResult.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.im.user.sign");
        String userName = SharedFileUtils.getInstance(activity).getUserName();
        params.put("sequence", userName);
        imSayPresenter.getImUserSignInfo(params);
    }


    /**
     * Decides where a finished login goes. A null LoginInfo opens MainActivity and posts two
     * refresh events without finishing; otherwise the "1000" value of getIs_setPass sends the user
     * to set a password, and any other value finishes, first posting the event for the entry page.
     */
    private void initLogin(LoginInfo loginInfo) {
        if (loginInfo == null) {
            startActivity(new Intent(this, MainActivity.class));
            EventBus.getDefault().post(EvenTag.build("loginRefresh", null));
            EventBus.getDefault().post(EvenTag.build("loginShopsRefresh", null));
        } else {
            // A re-sign-in also asks listeners to refresh their data and the current screen.
            if (isReSignIn) {
                EventBus.getDefault().post(EvenTag.build("resignRefresh", null));
                EventBus.getDefault().post(EvenTag.build("refreshCurrentActivity", null));
            }
            // Both branches post "loginRefresh"; only a sign-in after logout adds
            // "loginShopsRefresh", and the next screen is always LoginTrafficPermitPwdSetActivity.
            if ("1000".equals(loginInfo.getIs_setPass())) {
                if (isLogOutLogin) {
                    EventBus.getDefault().post(EvenTag.build("loginRefresh", null));
                    EventBus.getDefault().post(EvenTag.build("loginShopsRefresh", null));
                } else {
                    EventBus.getDefault().post(EvenTag.build("loginRefresh", null));
                }
                startActivity(new Intent(this, LoginTrafficPermitPwdSetActivity.class));
                finish();
            } else {
                // After a logout the main screen is opened again, since the activity that launched
                // this one cannot be returned to with the usual finish.
                if (isLogOutLogin) {
                    startActivity(new Intent(this, MainActivity.class));
                    EventBus.getDefault().post(EvenTag.build("loginRefresh", null));
                    EventBus.getDefault().post(EvenTag.build("loginShopsRefresh", null));
                } else {
                    EventBus.getDefault().post(EvenTag.build("loginRefresh", null));
                }
                // Example: launched with fromA = 2, a login posts "scanRefreshOld" and then
                // finishes; ENTER_NORMAL posts no extra tag.
                if(enterFromA ==ENTER_SCAN_REPORT){
                    EventBus.getDefault().post(EvenTag.build("scanRefresh", null));
                }  else if(enterFromA ==ENTER_SCAN_REPORT_OLD){
                    EventBus.getDefault().post(EvenTag.build("scanRefreshOld", null));
                } else if(enterFromA ==ENTER_SCAN_REPORT_APP){
                    EventBus.getDefault().post(EvenTag.build("appLoadFailToH5", null));
                }
                finish();
            }
        }

    }

    @Override
    public void reSignInByToken() {

    }

    @Override
    public void reSignInCheckResult(boolean isSuccess, String msg, String obj, TokenUpdateResponse tokenUpdateResponse) {

    }

    @Override
    public void phoneBindUserName(String phone, String userName) {
        // Both binding callbacks hide the loading indicator and hand the user to
        // SignInBindOldAccountActivity, in opposite directions of binding.
        hideLoading();
        SignInBindOldAccountActivity.launch(activity, phone, userName, SignInBindOldAccountActivity.TYPE_PHONE_2_USERNAME);
    }

    @Override
    public void userNameBindPhone(String userName) {
        hideLoading();
        SignInBindOldAccountActivity.launch(activity, userName, "", SignInBindOldAccountActivity.YPE_USERNAME_2_PHONE);

    }

    @Override
    public void phoneBindUserNameResult(boolean isSuccess, String msg, LoginInfo loginInfo) {

    }

    @Override
    public void userNameBindPhoneResult(boolean isSuccess, String msg, LoginInfo loginInfo) {

    }


    @Override
    public void getBoundUserResult(boolean isSuccess, String msg, LoginInfo loginInfo) {
        // The bound account goes through the same initLogin routing; a null result opens
        // MainActivity.
        initLogin(loginInfo);
    }

    @Override
    public void vehicleList() {
        // Lists vehicles for a fixed username with the saved access token.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.upkeep.vehicle.list");
        params.put("username", "sampleuser3");
        params.put("ACCESSTOKEN", SharedFileUtils.getToken());
        mvpPresenter.vehicleList(params);
    }

    @Override
    public void vehicleListResult() {

    }

    /**
     * Returns false after showing a toast for the first problem. Example: in phone mode "1380000"
     * has 7 characters, so it fails the length check; the 11-character filter means only exactly
     * 11 characters pass. Account mode needs only a non-empty username and password.
     */
    private boolean phoneSignCheckForm() {
        if (isPhoneLogin) {
            if (etUsername.getText().toString().trim().length() < 11) {
                showToast("请输入11位数字的手机号码");
                return false;
            } else {
                if (TextUtils.isEmpty(etPwdLogin.getText().toString().trim())) {
                    showToast("验证码不能为空");
                    return false;
                }
            }
        } else {
            if (android.text.TextUtils.isEmpty(etUsername.getText().toString().trim())) {
                showToast("请输入手机号/用户名");
                return false;
            }
            if (TextUtils.isEmpty(etPwdLogin.getText().toString().trim())) {
                showToast("密码不能为空");
                return false;
            }

        }
        return true;
    }

    /**
     * Shows the clear icon only while the username has non-blank text; INVISIBLE keeps its space
     * in the layout, so the row does not shift.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(etUsername.getText().toString().trim())) {
                mImgDelete.setVisibility(View.VISIBLE);
            } else {
                mImgDelete.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code passed by tvForgetPwdClick; ACTION_CODE 1 fills the saved phone
        // number, and any other value, 2 by default, fills the returned name and clears the
        // password.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            String phoneString = SharedFileUtils.getInstance(activity).getTel();
            String nameString = data.getStringExtra("NAME");
            int actioncode = data.getIntExtra("ACTION_CODE", 2);
            if (actioncode == 1) {
                etUsername.setText(phoneString);
            } else {
                etUsername.setText(nameString);
                etPwdLogin.setText("");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // During a re-sign-in, backing out wipes all stored user data but keeps selected values.
        // Each one is read before clearAllData and written back after both clears, then the app is
        // told to exit.
        super.onBackPressed();
        if (isReSignIn) {
            SharedFileUtils instance = SharedFileUtils.getInstance(activity);
            String shopsCity = instance.getShopsCity();
            String shopsCityId = instance.getShopsCityId();
            String input_logout_number = SharedFileUtils.getPhoneNumber();
            String userName = instance.getUserName();
            boolean agreeUserAndPolicy = instance.getAgreeUserAndPolicy();
            boolean isAgree = instance.getLoginUserAgreement();


            String userTel = SharedFileUtils.getPhoneNumber();
            String paramUserName = SharedFileUtils.getSignInUserName();
            String paramUserPwd = SharedFileUtils.getSignInUserPwd();
            instance.clearAllData();
            instance.setAgreeUserAndPolicy(agreeUserAndPolicy);

            SharedFileUtils.setPhoneNumber(userTel);
            SharedFileUtils.setSignInUserName(paramUserName);
            SharedFileUtils.setSignInUserPwd(paramUserPwd);
            // The cache clear runs after the first restore round; the city, phone number, user
            // name and agreement values are written again after it.
            CacheUtils.getInstance().clearAllCache(activity);
            instance.setShopsCity(shopsCity);
            instance.setShopsCityId(shopsCityId);

            SharedFileUtils.setPhoneNumber(input_logout_number);
            instance.setUserName(userName);
            instance.setLoginUserAgreement(isAgree);
            finish();
            EventBus.getDefault().post(EvenTag.build("ExistApp", null));
        }else {
            // Only the scan-report entry posts a close event before finishing; other entries
            // simply finish.
            if (enterFromA ==ENTER_SCAN_REPORT) {
                EventBus.getDefault().post(EvenTag.build("refreshLoginCloseWWZ", null));
            }
            finish();
        }
    }

    private void initIm() {
    }

    @Override
    public void getImUserSignResult(boolean isSuccess, String msg, ImUserSignResponse imUserSignResponse) {
        // On success the IM identity is stored and initIm is called; on failure the message is
        // shown and the login still finishes through initLogin with the stored loginInfo.
        hideLoading();
        if (isSuccess) {
            imUserSignBean = imUserSignResponse.getData();
            SharedFileUtils.getInstance(activity).setIMSign(imUserSignBean);
            //初始化
            initIm();
        } else {
            showToast(msg);
            initLogin(loginInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EvenTag e) {
        // Closes this screen when a bind flow reports "phoneBindUserName"; delivered on the main
        // thread.
        if ("phoneBindUserName".equals(e.getTag())) {
            finish();
        }
    }

    @OnClick({R.id.imgExist})
    public void imgExistClick() {
        onBackPressed();
    }

    @OnClick({R.id.imgDelete})
    public void imgDeleteClick() {
        // Clears both fields; in account mode the password watcher then also empties pwdString.
        etUsername.setText("");
        etPwdLogin.setText("");
    }

    /**
     * 显示/隐藏密码
     */
    @OnClick({R.id.imgShowOrHide})
    public void imgShowOrHidePwd() {
        // Toggles between masked and plain password display and keeps the cursor at the end of the
        // text.
        if (isShowPassWord) {
            isShowPassWord = false;
            etPwdLogin.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imgShowOrHide.setImageResource(R.drawable.pwd_hide);
            etPwdLogin.setSelection(etPwdLogin.length());
        } else {
            isShowPassWord = true;
            etPwdLogin.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imgShowOrHide.setImageResource(R.drawable.pwd_show);
            // The first reveal empties the field, so text already in it, such as a remembered
            // password, is never shown in plain form.
            if (isFirstShowPwd) {
                isFirstShowPwd = false;
                etPwdLogin.setText("");
            }
            etPwdLogin.setSelection(etPwdLogin.length());
        }
    }

    @OnClick({R.id.imgDevelop})
    public void imgDevelopClick() {
        // Shifts the tap history left and appends now. Example: taps at 0, 500, 1000, 1500 and
        // 2000 ms leave mHits[0] = 0, and 0 >= 2000 - 3000 passes; had the fifth tap come at 3500
        // ms, 0 >= 500 fails.
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
            showToast("已连续点击" + mHits.length + "次");
            // With five slots the length check passes whenever the time check does, so five taps
            // within three seconds open HttpURLConfigActivity.
            if (mHits.length >= COUNTS) {
                HttpURLConfigActivity.launch(activity);
            }
        }
    }

    @OnClick({R.id.linearAccountLogin, R.id.linearPhoneLogin})
    public void bnSwithSignWay(View view) {
        // The chosen tab's layout is disabled so it cannot be tapped again, and the other one is
        // enabled.
        switch (view.getId()) {
            case R.id.linearAccountLogin://帐号密码登录
                isPhoneLogin = false;
                linearAccountLogin.setEnabled(false);
                linearPhoneLogin.setEnabled(true);
                setLoginMethod(isPhoneLogin);
                // Only the first switch to account mode loads the remembered password; later
                // switches restore pwdString.
                if (isClickAccountPwd) {
                    isClickAccountPwd = false;
                    setSignType(true);
                } else {
                    setSignType(false);
                }


                break;
            case R.id.linearPhoneLogin://电话登录
                isPhoneLogin = true;
                linearPhoneLogin.setEnabled(false);
                linearAccountLogin.setEnabled(true);
                setLoginMethod(isPhoneLogin);
                setSignType(false);
                break;
        }
    }

    /**
     * Starts true and is cleared on the first account-tab click.
     */
    private boolean isClickAccountPwd = true;

    /**
     * Highlights the active tab's text and underline and dims the other tab.
     */
    private void setLoginMethod(boolean isPhoneLogin) {
        if (isPhoneLogin) {
            tvPhoneLogin.setTextColor(activity.getResources().getColor(R.color.company_color));
            tvAccountLogin.setTextColor(activity.getResources().getColor(R.color.color_text_little_black));
            viewPhoneLogin.setVisibility(View.VISIBLE);
            viewAccountLogin.setVisibility(View.INVISIBLE);
        } else {
            tvPhoneLogin.setTextColor(activity.getResources().getColor(R.color.color_text_little_black));
            tvAccountLogin.setTextColor(activity.getResources().getColor(R.color.company_color));
            viewPhoneLogin.setVisibility(View.INVISIBLE);
            viewAccountLogin.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.bnGetCodeLogin})
    public void bnGetCodeLoginClick() { //获取验证码
        // The code is requested only when the untrimmed username passes the mobile-number check.
        if (TextUtils.isMobilePhone(etUsername.getText().toString())) {
            getPhoneCode();
        } else {

            showToast("请输入11位数字的手机号码");
        }
    }

    @OnClick({R.id.tvVisitorLogin})
    public void bnVisitorLoginClick() { // 游客登录
        // Visitor login also needs the agreement box but skips the form check, since it sends no
        // typed values.
        if (cbLoginAgreement.isChecked()) {
            isVisitorRignIn = true;
            signInByUserName();
        } else {
            showToast("请您仔细阅读且同意用户协议和隐私政策");
        }
    }

    @OnClick({R.id.tvForgetPwd})
    public void tvForgetPwdClick() {
        // Opens password recovery with request code 1001, whose result onActivityResult handles.
        PwdTypeUpdateActivity.launch(activity, PwdTypeUpdateActivity.ACTION_CODE_FORGET, 1001);
    }

    @OnClick({R.id.bnBoundLogin})
    public void bnBoundLoginClick() {
        // Order of checks: the agreement box first, then the form for the current mode, then the
        // request for that mode.
        if (cbLoginAgreement.isChecked()) {
            if (phoneSignCheckForm()) {
                if (isPhoneLogin) {
                    signInByVeryCode();
                } else {
                    signInByUserName();
                }
            }
        } else {
            showToast("请您仔细阅读且同意用户协议和隐私政策");
        }

    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the Context for both view interfaces.
        return this;
    }
}
