/*
 * Shows a two-button dialog as soon as the activity is created. The left button opens
 * PwdTypeUpdateActivity with ACTION_CODE_FORGET and the right one reopens SignInActivity, and
 * either way this activity then finishes.
 */
package com.jallalor.bid.activity.common;

import android.os.Bundle;

import com.jallalor.bid.activity.mine.setting.view.PwdTypeUpdateActivity;
import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.core.appui.BaseActivity;

public class ReSignInActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        CommDialogHelper.builder()
                .withTitleWords("提示")
                .withNoticeWords("您的帐号在其它设备上登录。如果这不是您的操作，您的帐号密码已经泄漏。请及时修改密码。")
                .withLeftWords("修改密码").withRightWords("重新登录")
                .withLeftCallBack(() -> {
                    PwdTypeUpdateActivity.launch(activity, PwdTypeUpdateActivity.ACTION_CODE_FORGET, 2002);
                    // Finishing right after the launch removes this dialog-only screen from the
                    // back stack, so Back does not return to it.
                    finish();
                })
                .withRightCallBack(() -> {
                    SignInActivity.launch(activity, true, true);
                    finish();
                })
                .build()
                .showDialog(ReSignInActivity.this);
    }

    /**
     * Left empty because all the work happens in initUI.
     */
    @Override
    protected void initData() {

    }
}
