/*
 * Drives the verification step of password recovery: the user proves identity here, and
 * PwdUpdateActivity then sets the new password. The action code from the launching intent picks
 * the title, whether the phone is prefilled and locked, and whether the user may switch between
 * phone verification and device SN plus check code. Phone codes are requested through the
 * presenter. Its result callbacks hide the loading state and then either start a 90-second resend
 * countdown or open PwdUpdateActivity. The SN path does no server check here. Results from
 * PwdUpdateActivity and from the QR scanner both come back through onActivityResult.
 */
package com.jallalor.bid.activity.mine.setting.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.setting.presenter.VeryCodePresenter;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.widget.textview.TimeCountTextView;
import com.jallalor.cly.activity.CustomCaptureActivity;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.mds.sdk.common.utils.PhoneNumUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.nordavo.standard.cryptography.Encryptor;

import java.util.WeakHashMap;

public class VeryCodeActivity extends BaseMVPActivity<VeryCodePresenter> implements VeryCodeView {

    /**
     * The four codes form two pairs. Values up to ACTION_CODE_NEW_PWD_FORGET use one request and
     * check service; larger values use the other and show the method switch row. sendVeryCode
     * depends on this order through a <= comparison.
     */
    public static final int ACTION_CODE_NEW_PWD_SET = 1;//获取验证码,重置密码
    public static final int ACTION_CODE_NEW_PWD_FORGET = 2;//获取验证码,忘记密码
    public static final int ACTION_CODE_OLD_PWD_SET = 3;//获取验证码,重置密码
    public static final int ACTION_CODE_OLD_PWD_FORGET = 4;//获取验证码,忘记密码
    private static final String ACTION_CODE = "actionCode";

    @BindView(R.id.layoutFind)
    LinearLayout layoutFind;
    @BindView(R.id.tvFindByPhone)
    TextView tvFindByPhone;
    @BindView(R.id.tvFindBySN)
    TextView tvFindBySN;
    @BindView(R.id.layoutByPhone)
    LinearLayout layoutByPhone;
    @BindView(R.id.layoutBySN)
    LinearLayout layoutBySN;

    @BindView(R.id.edtPhone)
    EditText edtPhone;
    @BindView(R.id.tvSendCode)
    TimeCountTextView tvSendCode;
    @BindView(R.id.edtVeryCode)
    EditText edtVeryCode;

    @BindView(R.id.edtSN)
    EditText edtSN;
    @BindView(R.id.edtSNCode)
    EditText edtSNCode;
    @BindView(R.id.imageView_sn_remind)
    ImageView imageViewSnRemind;
    @BindView(R.id.imageView_show_sn_place)
    ImageView imageViewShowSnPlace;
    @BindView(R.id.linear_register_sn)
    LinearLayout linearRegisterSn;
    /**
     * actionFromType is never read here except to pass it on unchanged to PwdUpdateActivity.
     */
    private int actionCode, actionFromType;
    /**
     * 0 means phone plus verification code and 1 means SN plus device check code. It starts at 0,
     * which matches initUI hiding the SN layout.
     */
    private int findPwdWay;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // When the extras are missing, the screen falls back to the forget-password flow (code 2)
        // with an actionFromType of 1001.
        actionCode = getIntent().getIntExtra(ACTION_CODE, ACTION_CODE_NEW_PWD_FORGET);
        actionFromType = getIntent().getIntExtra("FORGET_ACTION_CODE", 1001);
    }

    /**
     * 打开验证码页面
     * @param factionCode                  填验证码的目的,1:重置密码,2:忘记密码
     */
    public static void launch(Activity activity, int factionCode, int forgetActionCode){
        Intent intent = new Intent(activity, VeryCodeActivity.class);
        intent.putExtra(ACTION_CODE, factionCode);
        intent.putExtra("FORGET_ACTION_CODE", forgetActionCode);
        // Started for a result with request code 1001, so whatever this screen relays in
        // onActivityResult reaches the caller under that code.
        AppActivityManager.getInstance().goFoResult(activity,intent,1001);
    }


    @Override
    protected VeryCodePresenter createPresenter() {
        return new VeryCodePresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_verycode);
        ButterKnife.bind(this);
        // initUI reads the bound views and actionCode, so it has to run after ButterKnife.bind.
        initUI();
        initData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        // An actionCode outside 1 to 4 matches no case and leaves the title and layoutFind as the
        // layout defines them.
        switch (actionCode) {
            case ACTION_CODE_NEW_PWD_SET:
                ((TextView) findViewById(R.id.tv_title)).setText("重置密码");
                // In set mode the phone comes from the saved account. TYPE_NULL blocks keyboard
                // entry, so the code can only go to that number.
                edtPhone.setText(SharedFileUtils.getPhoneNumber());
                edtPhone.setInputType(InputType.TYPE_NULL);
                layoutFind.setVisibility(View.GONE);
                break;

            case ACTION_CODE_NEW_PWD_FORGET:
                ((TextView) findViewById(R.id.tv_title)).setText("忘记密码");
                layoutFind.setVisibility(View.GONE);
                break;

            case ACTION_CODE_OLD_PWD_SET:
                ((TextView) findViewById(R.id.tv_title)).setText("重置密码");
                layoutFind.setVisibility(View.VISIBLE);
                break;

            case ACTION_CODE_OLD_PWD_FORGET:
                ((TextView) findViewById(R.id.tv_title)).setText("忘记密码");
                layoutFind.setVisibility(View.VISIBLE);
                break;
        }
        // Every mode starts on the phone method, consistent with findPwdWay's initial value of 0.
        findViewById(R.id.tv_right).setVisibility(View.GONE);
        layoutBySN.setVisibility(View.GONE);
    }

    @OnClick({R.id.ivMaintainBack})
    public void reback() {
        finish();
    }

    @OnClick(R.id.tvSendCode)
    public void tvSendCodeClick() {
        // Only the number's format is checked here; the actual code request goes out in
        // sendVeryCode.
        String phoneNumber = edtPhone.getText().toString().trim();
        if (PhoneNumUtils.isMobilePhoneNew(phoneNumber)) {
            sendVeryCode();
        } else {
            showToast("请输入正确的11位手机号");
        }

    }

    @OnClick(R.id.tvFindByPhone)
    public void tvFindByPhoneClick() {
        findPwdWay = 0;
        layoutByPhone.setVisibility(View.VISIBLE);
        layoutBySN.setVisibility(View.GONE);
        tvFindByPhone.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvFindBySN.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // Switching back to phone also hides the SN hint overlay and hint images, so none of the
        // SN UI stays on screen.
        linearRegisterSn.setVisibility(View.GONE);
        imageViewSnRemind.setVisibility(View.GONE);
        imageViewShowSnPlace.setVisibility(View.GONE);
    }

    @OnClick(R.id.tvFindBySN)
    public void tvFindBySNClick() {
        findPwdWay = 1;
        layoutByPhone.setVisibility(View.GONE);
        layoutBySN.setVisibility(View.VISIBLE);
        tvFindByPhone.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvFindBySN.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Unlike the phone tab, this leaves linearRegisterSn as it was; the hint images shown here
        // open it through snRemind.
        imageViewSnRemind.setVisibility(View.VISIBLE);
        imageViewShowSnPlace.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.imgQrCoder)
    public void imgQrCoderClick() {
        String[] pers = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // The scanner starts only from onSucceed; onFailed just shows a toast.
        JBTPermissionUtils.checkPermission(activity, pers, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, String[] grantedPermissions) {
                Intent intent = new Intent();
                intent.setClass(VeryCodeActivity.this.activity, CustomCaptureActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Request code 2 is not 1001, so the scan result takes the else branch of
                // onActivityResult and fills edtSN.
                startActivityForResult(intent, 2);
            }

            @Override
            public void onFailed(int requestCode, String[] deniedPermissions) {
                showToast("没有权限不能使用该功能");
            }
        });
    }

    @OnClick(R.id.btnConfirm)
    public void btnConfirmClick() {
        // Nothing is sent unless checkForm passes for the currently selected method.
        if (checkForm()) {
            if (findPwdWay == 0) {
                // Both new-style modes verify through veryNewCodeCheck with the same
                // "updatePassword" type. The old-style modes use veryCodeCheck instead.
                if (actionCode == ACTION_CODE_NEW_PWD_FORGET) {
                    veryNewCodeCheck("updatePassword");
                } else if (actionCode == ACTION_CODE_NEW_PWD_SET) {
                    veryNewCodeCheck("updatePassword");
                } else {
                    veryCodeCheck();
                }
            } else {
                // The SN and check code are not verified here; they go straight to
                // PwdUpdateActivity with type 3.
                String sn = edtSN.getText().toString().trim();
                String snCode = edtSNCode.getText().toString().trim();
                PwdUpdateActivity.launch(activity, sn, snCode, 3, actionFromType);
            }
        }
    }

    /**
     * 校验手机号与验证码，或SN与设备校验码的输入
     */
    private boolean checkForm() {
        if (findPwdWay == 0) {
            String veryCode = edtVeryCode.getText().toString().trim();
            if (!PhoneNumUtils.isMobilePhoneNew(edtPhone.getText().toString().trim())) {
                showToast("请输入正确的11位手机号");
                return false;
            }
            // Example: " 12345 " trims to 5 characters and is rejected. Any 6 characters pass,
            // digits or not.
            if (TextUtils.isEmpty(veryCode) || veryCode.length() != 6) {
                showToast("请正确输入6位验证码");
                return false;
            }
        } else {
            String sn = edtSN.getText().toString().trim();
            String snCode = edtSNCode.getText().toString().trim();
            if (TextUtils.isEmpty(sn)) {
                showToast("请输入您的SN");
                return false;
            }
            if (TextUtils.isEmpty(snCode)) {
                showToast("请输入设备校验码");
                return false;
            }
        }
        return true;
    }

    @Override
    public void sendVeryCode() {
        WeakHashMap<String, Object> params;
        params = new WeakHashMap<>(4);
        // Codes 1 and 2 send service "96" with the key TELPHONE through sendVeryCode. Codes 3 and
        // 4 send service "70" with the key TELEPHONE through sendVeryCodeCLYByUpdatePwd. Because
        // the key names differ, each branch builds its own map.
        if (actionCode <= ACTION_CODE_NEW_PWD_FORGET) {
            params.put("SERVICE", "96");
            params.put("CODE_TYPE", "UPDATE_PASSWORD");
            params.put("TELPHONE", edtPhone.getText().toString().trim());
            mvpPresenter.sendVeryCode(params);
        } else {
            params.put("SERVICE", "70");
            params.put("TELEPHONE", edtPhone.getText().toString().trim());
            mvpPresenter.sendVeryCodeCLYByUpdatePwd(params);
        }
        // The loading state shown here is cleared in sendVeryCodeResult.
        showLoading("");
    }

    @Override
    public void sendVeryCodeResult(boolean result, String info) {
        hideLoading();
        // The server's message is shown whether or not the request succeeded; the 90-second
        // countdown on tvSendCode starts only on success.
        showToast(info);
        if (result) {
            tvSendCode.countdown(90);
        }
    }

    @Override
    public void veryCodeCheck() {
        WeakHashMap<String, Object> params;
        params = new WeakHashMap<>(4);
        params.put("SERVICE", "62");
        params.put("TELEPHONE", edtPhone.getText().toString().trim());
        params.put("VERIFICATIONCODE", edtVeryCode.getText().toString().trim());
        // The reply arrives in veryCodeCheckResult, which clears the loading state.
        mvpPresenter.veryCodeCheck(params);
        showLoading("");
    }

    @Override
    public void veryCodeCheckResult(boolean result, String info) {
        hideLoading();
        if (result) {
            String phone = edtPhone.getText().toString().trim();
            String veryCode = edtVeryCode.getText().toString().trim();
            // Type 2 marks the old-style phone path for PwdUpdateActivity; type 1 marks the
            // new-style path and type 3 the SN path. The code is passed on exactly as entered.
            PwdUpdateActivity.launch(activity, phone, veryCode, 2, actionFromType);
        } else {
            showToast(info);
        }
    }

    @Override
    public void veryNewCodeCheck(String action_code) {
        WeakHashMap<String, Object> params;
        params = new WeakHashMap<>(4);
        params.put("SERVICE", "104");
        params.put("MOBILE", edtPhone.getText().toString().trim());
        params.put("AUTHCODETYPE", action_code);
        // Unlike veryCodeCheck, the entered code is sent AES-encrypted through Encryptor, while
        // the phone number stays plain.
        params.put("CODE", Encryptor.AES.encrypt(edtVeryCode.getText().toString().trim(), "YOUR_AES_KEY", "YOUR_AES_SALT", "YOUR_AES_IV", 20202));
        mvpPresenter.veryNewCodeCheck(params);
        showLoading("");
    }

    @Override
    public void veryNewCodeCheckResult(boolean result, String info) {
        hideLoading();
        if (result) {
            String phone = edtPhone.getText().toString().trim();
            String veryCode = edtVeryCode.getText().toString().trim();
            PwdUpdateActivity.launch(activity, phone, veryCode, 1, actionFromType);
        } else {
            showToast(info);
        }
    }

    /**
     * 接收 密码修改页及二维码返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request 1001 is handed to this screen's caller with the same
        // data, and this screen closes. Any other request that returns RESULT_OK is treated as a
        // QR scan, and its decoded text goes into edtSN. Results that are not RESULT_OK do
        // nothing.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            this.setResult(Activity.RESULT_OK, data);
            finish();
        } else {
            if (resultCode == Activity.RESULT_OK) {
                edtSN.setText(CustomCaptureActivity.getActivityResult(data));
            }
        }
    }

    @OnClick({R.id.imageView_sn_remind, R.id.imageView_show_sn_place})
    public void snRemind(){
        // Both hint images open the SN hint overlay; tapping the overlay itself hides it again in
        // hitRemind.
        linearRegisterSn.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.linear_register_sn)
    public void hitRemind(){
        linearRegisterSn.setVisibility(View.GONE);
    }
}
