/*
 * Takes a new password typed twice, validates it, and sends it through PwdUpdatePresenter in one
 * of three ways chosen by the mode given to launch. Mode 1 hashes the password with Encryptor's
 * MD5, then AES-encrypts it, and sends service "98". Modes 2 and 3 send an MD5Utils hash with the
 * pin under services "67" and "64"; the phone number or SN comes from the same sn extra.
 * pwdUpdateResult handles the outcome: on success it stores the phone number for modes 1 and 2,
 * returns RESULT_OK with the mode and the server message, closes, and posts an EventBus event for
 * origin code 2002.
 */
package com.jallalor.bid.activity.mine.setting.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.setting.presenter.PwdUpdatePresenter;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.utils.MD5Utils;
import com.jallalor.cly.utils.filter.FilterUtils;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.nordavo.standard.cryptography.Encryptor;

import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements PwdUpdateView so that the presenter built in createPresenter can report back through
 * pwdUpdateResult.
 */
public class PwdUpdateActivity extends BaseMVPActivity<PwdUpdatePresenter> implements PwdUpdateView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edtPwdVal)
    EditText edtPwdVal;
    @BindView(R.id.edtPwdTwoVal)
    EditText edtPwdTwoVal;
    @BindView(R.id.tvNotice)
    TextView tvNotice;

    private static final String ACTION_CODE = "actionCode";
    public static final int ACTION_CODE_1 = 1;//密码修改 已知密码 安全中心中
    /**
     * Mode 2 identifies the account by phone number and pin, mode 3 by SN and pin.
     */
    public static final int ACTION_CODE_2 = 2;
    public static final int ACTION_CODE_3 = 3;
    private static final String SN = "sn";
    private static final String PIN = "pin";


    private int actionCode;//页面类型
    private int actionFromType;
    /**
     * Sent as the phone number in modes 1 and 2, and as the SN in mode 3; after success in modes 1
     * and 2 it is also saved with setTel.
     */
    private String sn;//旧用户名密码 找回用 输入的手机号SNs
    private String pin;//pin码

    public static void launch(Activity context, String sn, String pin, int actionType, int forgetActionCode) {
        Intent intent = new Intent(context, PwdUpdateActivity.class);
        intent.putExtra(SN, sn);
        intent.putExtra(PIN, pin);
        intent.putExtra(ACTION_CODE, actionType);
        intent.putExtra("FORGET_ACTION_CODE", forgetActionCode);
        // Request code 1001 is the one PwdTypeUpdateActivity checks before relaying the result.
        AppActivityManager.getInstance().goFoResult(context, intent, 1001);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // A missing mode extra selects mode 2, the phone-and-pin path.
        actionCode = getIntent().getIntExtra(ACTION_CODE, ACTION_CODE_2);
        // Only the value 2002 changes behaviour, by triggering the event after success; the
        // default is 1001.
        actionFromType = getIntent().getIntExtra("FORGET_ACTION_CODE", 1001);
        sn = getIntent().getStringExtra(SN);
        pin = getIntent().getStringExtra(PIN);

    }

    @Override
    protected PwdUpdatePresenter createPresenter() {
        // lifecycleSubject comes from the base activity and is handed to the presenter with this
        // view.
        return new PwdUpdatePresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pwd_update);
        ButterKnife.bind(this);
        initUI();
        initData();
    }


    @Override
    protected void initUI() {
        tvTitle.setText("设置密码");
        // Both fields get the same input filters, so the confirmation field accepts exactly the
        // same characters as the first.
        edtPwdVal.setFilters(FilterUtils.passwordFilters());
        edtPwdTwoVal.setFilters(FilterUtils.passwordFilters());
        findViewById(R.id.tv_right).setVisibility(View.GONE);
        // The notice shows only in mode 1 and is hidden in every other mode.
        if (actionCode == ACTION_CODE_1) {
            tvNotice.setVisibility(View.VISIBLE);
        } else {
            tvNotice.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Checks each field in turn for empty, length and format, then checks that they match, and
     * stops at the first failure with a toast. For example, "12345" fails the 6–18 length check
     * and isPassword is never called.
     */
    private boolean checkForm() {
        // Trimming first means surrounding spaces count neither toward the length nor in the later
        // equality check.
        String pwdVal = edtPwdVal.getText().toString().trim();
        String pwdTwoVal = edtPwdTwoVal.getText().toString().trim();
        if (TextUtils.isEmpty(pwdVal)) {
            showToast("请输入新密码");
            return false;
        }
        if (pwdVal.length() < 6 || pwdVal.length() > 18) {
            showToast("请输入6-18位密码");
            return false;
        }
        if (!NumberUtils.isPassword(pwdVal)) {
            showToast("必须是6-18个英文字母、数字或符号（除空格），且字母、数字和符号至少包含两种");
            return false;
        }

        if (TextUtils.isEmpty(pwdTwoVal)) {
            showToast("请再次输入新密码");
            return false;
        }
        if (pwdTwoVal.length() < 6 || pwdTwoVal.length() > 18) {
            showToast("请输入6-18位密码");
            return false;
        }
        if (!NumberUtils.isPassword(pwdTwoVal)) {
            showToast("必须是6-18个英文字母、数字或符号（除空格），且字母、数字和符号至少包含两种");
            return false;
        }
        // Runs only after both entries pass alone, so a mismatch message appears only for two
        // individually valid passwords.
        if (!pwdVal.equals(pwdTwoVal)) {
            showToast("两次密码不一致");
            return false;
        }


        return true;
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }


    @OnClick(R.id.btnConfirm)
    public void btnConfirmClick() {
        // Returns before showLoading, so a failed check leaves no loading indicator on screen.
        if (!checkForm()) {
            return;
        }
        switch (actionCode) {
            case ACTION_CODE_1:
                newPwdUpdate();
                break;
            case ACTION_CODE_2://有手机号和 pin码
                pwdUpdateByPhone();
                break;
            case ACTION_CODE_3://有sn 和 pin码
                pwdUpdateBySN();
                break;
        }
    }

    @Override
    public void newPwdUpdate() {
        showLoading("");
        // The trimmed text is hashed first; the hash, not the plain text, is then AES-encrypted.
        String pwdNew = Encryptor.MD5.encrypt(edtPwdVal.getText().toString().trim(), false);


        String pwdNewFinal = Encryptor.AES.encrypt(pwdNew,
                "YOUR_AES_KEY", "YOUR_AES_SALT", "YOUR_AES_IV", 20202);


        // String-literal keys stay strongly reachable, so entries in this WeakHashMap are not
        // dropped before the presenter reads them.
        WeakHashMap<String, Object> params = new WeakHashMap<>(8);
        params.put("SERVICE", "98");
        // In this mode sn is sent under the key TELPHONE, unlike the TEL and SN keys of the other
        // two modes.
        params.put("TELPHONE", sn);
        params.put("PASSWORD", pwdNewFinal);
        mvpPresenter.pwdUpdate(params);
    }


    @Override
    public void pwdUpdateByPhone() {
        showLoading("");
        // This path and the SN path use MD5Utils with no AES step, unlike mode 1.
        String pwdNew = MD5Utils.encryptionMD5(edtPwdVal.getText().toString().trim());
        WeakHashMap<String, Object> params = new WeakHashMap<>(8);
        params.put("SERVICE", "67");
        params.put("TEL", sn);
        params.put("NEWPASSWORD", pwdNew);
        params.put("PIN", pin);
        // Modes 2 and 3 both go through pwdOldUpdate and differ only in service number and
        // identity key.
        mvpPresenter.pwdOldUpdate(params);
    }


    @Override
    public void pwdUpdateBySN() {
        showLoading("");
        String pwdNew = MD5Utils.encryptionMD5(edtPwdVal.getText().toString().trim());
        WeakHashMap<String, Object> params = new WeakHashMap<>(4);
        params.put("SERVICE", "64");
        params.put("SN", sn);
        params.put("NEWPASSWORD", pwdNew);
        params.put("PIN", pin);
        mvpPresenter.pwdOldUpdate(params);
    }


    @Override
    public void pwdUpdateResult(boolean requestResult, String msg) {
        // Loading is hidden on both paths before any toast is shown.
        hideLoading();
        if (requestResult) {
            showToast("密码更新成功");
            switch (actionCode) {
                case ACTION_CODE_1:
                    SharedFileUtils.getInstance(activity).setTel(sn);
                    break;
                case ACTION_CODE_2://有手机号和 pin码
                    SharedFileUtils.getInstance(activity).setTel(sn);
                    break;
                // Mode 3 leaves the stored phone number unchanged.
                case ACTION_CODE_3://有sn 和 pin码

                    break;
            }

            Intent intent = new Intent();
            // The result key is the literal "ACTION_CODE", not the private constant's value
            // "actionCode", so callers must read this exact spelling.
            intent.putExtra("ACTION_CODE", actionCode);
            intent.putExtra("NAME", msg);
            setResult(Activity.RESULT_OK, intent);
            finish();

            // finish only schedules closing, so this post still runs after it.
            if (actionFromType == 2002) {
                EventBus.getDefault().post(EvenTag.build("tokenErrorEditPwdLogin", null));
            }
        } else {
            // On failure the server's message is shown and the form stays open so the user can
            // retry.
            showToast(msg);
        }

    }
}
