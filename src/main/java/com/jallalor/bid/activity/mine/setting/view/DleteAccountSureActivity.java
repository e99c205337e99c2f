/*
 * Collects the SMS code, login password and reason for deleting the account, sends requests
 * through DeleteAccountPresenter and reports to DeleteAccountActivity with setResult. The confirm
 * button stays disabled until TextChangeListener signals through onTextChanged; tapping it runs
 * checkDelete and then requestDeleteAccount. The presenter replies through getSendPhoneResult and
 * getDeleteAccountResult, which hide the loading shown by the request methods. A successful
 * request finishes the screen with FROM_DELETE_SUCCESS, or with FROM_DELETE_FAIL and the response.
 * A failed request only shows a toast.
 */
package com.jallalor.bid.activity.mine.setting.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.setting.presenter.DeleteAccountPresenter;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TextChangeListener.InterfaceTextChanged;
import com.jallalor.bid.utils.TextChangeListener.TextChangeListener;
import com.jallalor.bid.widget.textview.TimeCountTextView;
import com.jallalor.cly.sdk.bean.delete.SendCheckCodeResponse;
import com.jallalor.cly.sdk.bean.delete.UnsubscribeResponse;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.nordavo.standard.cryptography.Encryptor;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class DleteAccountSureActivity extends BaseMVPActivity<DeleteAccountPresenter> implements DeleteAccountView, InterfaceTextChanged {
    /**
     * Set in initUI; both request methods read the user name from it, so they must not run before
     * initUI.
     */
    private SharedFileUtils sharedFileUtils;
    @BindView(R.id.tvTitleNew)
    TextView tvTitleNew;
    @BindView(R.id.tvPhoneDC)
    TextView tvPhoneDC;
    @BindView(R.id.etPhoneCodeDC)
    EditText etPhoneCodeDC;
    @BindView(R.id.bnGetPhoneCodeDC)
    TimeCountTextView bnGetPhoneCodeDC;
    //注销密码
    @BindView(R.id.etPhonePassDC)
    EditText etPhonePassDC;
    //注销原因
    @BindView(R.id.etReasonDC)
    EditText etReasonDC;
    //确认注销
    @BindView(R.id.bnDeleteAccount)
    Button bnDeleteAccount;

    public static void launch(Activity activity){
        Intent intent = new Intent(activity, DleteAccountSureActivity.class);
        // Passes request code 200, but DeleteAccountActivity checks only the result code.
        AppActivityManager.getInstance().goFoResult(activity,intent,200);
    }
    @Override
    protected DeleteAccountPresenter createPresenter() {
        // Gives the presenter this view and the lifecycleSubject inherited from BaseMVPActivity.
        return new DeleteAccountPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dlete_account_sure);
        ButterKnife.bind(this);
        initUI();
        initData();
    }
    @Override
    protected void initUI() {
        tvTitleNew.setText("验证信息");
        sharedFileUtils = SharedFileUtils.getInstance(activity);
        tvPhoneDC.setText(SharedFileUtils.getUserInfo().getTelephone());
        // Stays disabled until onTextChanged reports that the fields are ready.
        bnDeleteAccount.setEnabled(false);
        // Lists all three required fields for the listener, which is also given the code field on
        // its own.
        List<EditText> mustEtList = new ArrayList<>();
        mustEtList.add(etPhoneCodeDC);
        mustEtList.add(etPhonePassDC);
        mustEtList.add(etReasonDC);
        TextChangeListener mTextChange = new TextChangeListener(this,mustEtList,etPhoneCodeDC);
        etPhoneCodeDC.addTextChangedListener(mTextChange);
        etPhonePassDC.addTextChangedListener(mTextChange);
        etReasonDC.addTextChangedListener(mTextChange);
    }

    @Override
    protected void initData() {

    }

    /**
     * 请求发送验证码
     */
    @Override
    public void requestSendPhoneCode() {
        showLoading("");
        // The send request has two parameters: the method name, and the user name as "sequence".
        WeakHashMap<String,Object> weakHashMap=new WeakHashMap<>(8);
        weakHashMap.put("method", "ims.bid.user.code.send");
        weakHashMap.put("sequence", sharedFileUtils.getUserName());
        mvpPresenter.sendCheckPhoneCode(weakHashMap);
    }
    @Override
    public void getSendPhoneResult(boolean isSuccess, String msg, SendCheckCodeResponse sendCheckCodeResponse) {
        hideLoading();
        if(isSuccess){
            showToast("发送验证码成功");
            // On success, starts the code button's countdown with 90. On failure, re-enables the
            // button so the user can try again.
            bnGetPhoneCodeDC.countdown(90);
        }else {
            bnGetPhoneCodeDC.setEnabled(true);
            showToast(msg);
        }
    }

    /**
     * 请求注销帐号
     */
    @Override
    public void requestDeleteAccount() {
        showLoading("");
        WeakHashMap<String,Object> weakHashMap=new WeakHashMap<>(8);
        weakHashMap.put("method", "ims.bid.unsubscribe");
        weakHashMap.put("sequence", sharedFileUtils.getUserName());
        weakHashMap.put("reason", etReasonDC.getText().toString());
        String passwrod = etPhonePassDC.getText().toString().trim();
        // The trimmed password is MD5-hashed and then AES-encrypted with the fixed arguments given
        // here. The reason and the check code are sent as typed, without trimming.
        weakHashMap.put("password",Encryptor.AES.encrypt(Encryptor.MD5.encrypt(etPhonePassDC.getText().toString().trim(), false),"ENCRYPTION_KEY_PLACEHOLDER", "ENCRYPTION_SALT_PLACEHOLDER", "ENCRYPTION_PARAM_PLACEHOLDER", 20202));
        weakHashMap.put("checkCode", etPhoneCodeDC.getText().toString());
        mvpPresenter.deleteAccount(weakHashMap);
    }

    @Override
    public void getDeleteAccountResult(boolean isSuccess, String msg, UnsubscribeResponse unsubscribeResponse) {
        hideLoading();
        if(isSuccess){
            // Both outcomes count as a successful request. isUnsubscribe separates a completed
            // deletion from a refusal whose reasons are in the response.
            if(unsubscribeResponse.isUnsubscribe()){
                setResult(DeleteAccountActivity.FROM_DELETE_SUCCESS);
            }else {
                // The intent only carries the serializable response back to
                // DeleteAccountActivity.onActivityResult under "failReason"; its target class does
                // not affect that.
                Intent intent = new Intent(activity,DeleteAccountActivity.class);
                intent.putExtra("failReason",unsubscribeResponse);
                setResult(DeleteAccountActivity.FROM_DELETE_FAIL, intent);
            }
            finish();
        }else {
            // A failed request keeps the screen open and sets no result.
            showToast(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the code button's countdown when the screen is destroyed.
        bnGetPhoneCodeDC.stopCountdown();
    }

    //注销
    @OnClick(R.id.bnDeleteAccount)
    public void deleteAccountClick(){
        checkDelete();
    }

    //获取验证码
    @OnClick(R.id.bnGetPhoneCodeDC)
    public void getPhoneCodeClick(){
        requestSendPhoneCode();
    }

    @OnClick(R.id.tvTitleNew)
    public void reBack(){
        finish();
    }

    /**
     * 检查是否符合注销的条件
     */
    private void checkDelete() {
        // Rejects codes shorter than 6 characters: "12345" fails, while "123456" and "1234567"
        // pass.
        if(TextUtils.isEmpty(etPhoneCodeDC.getText().toString()) || etPhoneCodeDC.getText().toString().length()<6){
            ToastUtils.show(activity,"请输入6位短信验证码");
            return;
        }
        // Password and reason are only checked for being empty, so whitespace-only input passes
        // this check, although the password is trimmed before it is sent.
        if(TextUtils.isEmpty(etPhonePassDC.getText().toString())){
            ToastUtils.show(activity,"请输入帐号登录密码");
            return;
        }
        if(TextUtils.isEmpty(etReasonDC.getText().toString())){
            ToastUtils.show(activity,"请填写注销原因");
            return;
        }
        requestDeleteAccount();
    }

    @Override
    public void onTextChanged(boolean isEt, boolean isRefreshBarter) {
        // The button state follows isEt alone; isRefreshBarter is not used.
        if(isEt){
            bnDeleteAccount.setEnabled(true);
        }else {
            bnDeleteAccount.setEnabled(false);
        }
    }
}
