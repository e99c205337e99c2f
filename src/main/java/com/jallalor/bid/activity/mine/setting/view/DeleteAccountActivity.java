/*
 * Runs the account-deletion flow in one layout with three panels. The start panel has a notice
 * link and an apply button, the failure panel lists reasons and the success panel confirms the
 * deletion. Tapping apply opens DleteAccountSureActivity for a result. onActivityResult reads the
 * result code and calls showUi to swap panels; a FROM_DELETE_FAIL result also carries an
 * UnsubscribeResponse under "failReason". deleteStatus records the panel shown, and it decides
 * whether a back press clears the local session and goes to sign-in or just closes the screen.
 */
package com.jallalor.bid.activity.mine.setting.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.SpannableUtils;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.delete.UnsubscribeResponse;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.core.base.presenter.BasePresenter;
import com.jallalor.jpush.util.JPushUtils;

/**
 * 注销账号主界面
 */
public class DeleteAccountActivity extends BaseMVPActivity {
    /**
     * 当前删除的引导状态 起始
     */
    public final static int FROM_DELETE_START=1000;
    /**
     * 当前删除的引导状态 成功
     */
    public final static int FROM_DELETE_SUCCESS=FROM_DELETE_START+1;
    /**
     * 当前删除的引导状态 失败
     */
    public final static int FROM_DELETE_FAIL=FROM_DELETE_SUCCESS+1;

    //当前删除账号的状态 1000 默认申请注销 1001 注销成功 1002 注销失败
    private int deleteStatus=FROM_DELETE_START;

    /**
     * 删除账号
     */
    @BindView(R.id.tvTitleNew)
    TextView tvTitleNew;
    /**
     * 注销账号协议
     */
    @BindView(R.id.tvDeleteInfo)
    TextView tvDeleteInfo;
    //注销账号成功
    @BindView(R.id.bnSuccessDeleteAccount)
    Button bnSuccessDeleteAccount;
    //起始的线性布局
    @BindView(R.id.linearStartDelete)
    LinearLayout linearStartDelete;
    //注销失败线性布局
    @BindView(R.id.linearDeleteFail)
    LinearLayout linearDeleteFail;
    //注销成功线性布局
    @BindView(R.id.linearDeleteSuccess)
    LinearLayout linearDeleteSuccess;
    //注销失败原因线性布局
    @BindView(R.id.linearFailReason)
    LinearLayout linearFailReason;

    /**
     * Holds the span helper whose click callback opens DeleteAccountRemindActivity from the notice
     * text in tvDeleteInfo.
     */
    private SpannableUtils spannableUtils;
    /**
     * Assigned only from a FROM_DELETE_FAIL result. showUi reads its data list to build the reason
     * rows, so it must be set before the failure panel is shown.
     */
    private UnsubscribeResponse unsubscribeResponse;
    /**
     * Opens this screen through AppActivityManager with no request code, unlike
     * DleteAccountSureActivity.launch.
     */
    public static void launch(Activity activity){
        Intent intent = new Intent(activity,DeleteAccountActivity.class);
        AppActivityManager.getInstance().goTo(activity,intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account);
        // Binding must come before initUI, which uses tvTitleNew, tvDeleteInfo and the panel
        // layouts that the binder assigns.
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        tvTitleNew.setText("注销帐号");
        // The callback ignores its url argument and always opens the notice screen.
        spannableUtils = new SpannableUtils(new SpannableUtils.IspanableStringClick() {
            @Override
            public void spanableStringClick(String mUrl) {
                DeleteAccountRemindActivity.launch(activity);
            }
        });
        spannableUtils.gotoSetSpan(activity,tvDeleteInfo, "请仔细阅读帐号注销",
                "《重要提醒》","点击申请注销即表示已阅读并同意该提醒!");
        // Initial state: only the start panel is visible and deleteStatus is FROM_DELETE_START
        // (1000).
        showUi(true,false,false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed, because this screen only switches panels and sends no requests
        // itself.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode, so it relies on DleteAccountSureActivity
        // setting 1001 or 1002. Any other code, such as a cancel, leaves the current panel as it
        // is.
        switch(resultCode){
            case FROM_DELETE_SUCCESS:
                showUi(false,false,true);
                break;
            case FROM_DELETE_FAIL:
                // A failure result with no intent is ignored, so the start panel stays visible.
                if(data!=null){
                    unsubscribeResponse = (UnsubscribeResponse) data.getSerializableExtra("failReason");
                    showUi(false,true,false);
                }
                break;
        }
    }

    /**
     * 切换显示的布局：起始、注销失败、注销成功
     */
    private void showUi(boolean isStart, boolean isFail, boolean isSuccess) {
        // Each flag shows or hides its own panel. deleteStatus takes the last true flag in the
        // order start, fail, success, so callers pass exactly one true. For example,
        // showUi(false,true,false) hides the start and success panels, shows the failure panel and
        // sets deleteStatus to 1002.
        if(isStart){
            deleteStatus=FROM_DELETE_START;
            linearStartDelete.setVisibility(View.VISIBLE);
        }else {
            linearStartDelete.setVisibility(View.GONE);
        }
        if(isFail){
            deleteStatus=FROM_DELETE_FAIL;
            linearDeleteFail.setVisibility(View.VISIBLE);
            if(unsubscribeResponse!=null && unsubscribeResponse.getData()!=null){
                // Removes earlier rows so a second failure result does not add duplicate reasons.
                linearFailReason.removeAllViews();
                for (int i = 0; i < unsubscribeResponse.getData().size(); i++) {
                    // Each reason gets one inflated row numbered from 1: the first reason shows
                    // "1" and the third shows "3".
                    View testLayout =  LayoutInflater.from(activity).inflate(R.layout.item_delete_account_fail_reason,null);
                    ((TextView)testLayout.findViewById(R.id.tvItemFailReasonPos)).setText((i+1)+"");
                    ((TextView)testLayout.findViewById(R.id.tvItemFailReason)).setText(unsubscribeResponse.getData().get(i).getReason());
                    linearFailReason.addView(testLayout);
                }
            }
        }else {
            linearDeleteFail.setVisibility(View.GONE);
        }
        if(isSuccess){
            deleteStatus=FROM_DELETE_SUCCESS;
            linearDeleteSuccess.setVisibility(View.VISIBLE);
        }else {
            linearDeleteSuccess.setVisibility(View.GONE);
        }
    }
    @OnClick({R.id.tvTitleNew,R.id.bnDeleteAccount,R.id.bnFailDeleteAccount,R.id.bnSuccessDeleteAccount})
    public void itemClick(View view){
        switch(view.getId()){
            // The title text also acts as the back control, so it follows the onBackPressed rules
            // below.
            case R.id.tvTitleNew:
                onBackPressed();
                break;
            case R.id.bnDeleteAccount:
                // Opened for a result; its outcome comes back through onActivityResult.
                DleteAccountSureActivity.launch(activity);
                break;
            //主动结束跳登录
            case R.id.bnSuccessDeleteAccount:
                successGotoLogin();
                break;
            case R.id.bnFailDeleteAccount:
                // After a failure, this button closes the screen and clears no data.
                finish();
                break;
        }
    }

    /**
     * 注销账号成功 跳转登录界面
     */
    private void successGotoLogin() {
        // Saves the shop city and the user-and-policy agreement flag, clears all shared data and
        // the cache, then writes both values back. These two settings are the only ones in the
        // shared data that survive the logout.
        SharedFileUtils sharedFileUtils = SharedFileUtils.getInstance(activity);
        String shopsCity = sharedFileUtils.getShopsCity();
        // Clears the push tag and alias and logs out of ClySDK before the local stores are wiped.
        JPushUtils.clearMessageTagAndAlias(activity);
        ClySDK.getInstance().logout();
        boolean agreeUserAndPolicy = sharedFileUtils.getAgreeUserAndPolicy();
        CacheUtils.getInstance().clearAllCache(activity);
        sharedFileUtils.clearAllData();
        sharedFileUtils.setAgreeUserAndPolicy(agreeUserAndPolicy);
        sharedFileUtils.setShopsCity(shopsCity);
        // Opens sign-in and finishes this screen, so back does not return to the success panel.
        SignInActivity.launch(activity,true);
        activity.finish();
    }

    @Override
    public void onBackPressed() {
        // Once deletion has succeeded, back works like the success button: leaving clears the
        // session and opens sign-in.
        if(deleteStatus==FROM_DELETE_SUCCESS){
            successGotoLogin();
            return;
        }
        finish();
    }
}
