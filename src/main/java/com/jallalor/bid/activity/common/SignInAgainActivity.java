/*
 * Shows a one-button dialog on creation whose only action reopens SignInActivity and then finishes
 * this activity, much like ReSignInActivity without the password option.
 */
package com.jallalor.bid.activity.common;

import android.os.Bundle;

import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.core.appui.BaseActivity;

public class SignInAgainActivity extends BaseActivity {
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
                .withNoticeWords("APP登录已过期，请您重新登录")
                .withLeftWords("重新登录")
                .withLeftCallBack(() -> {
                    SignInActivity.launch(activity, true, true);
                    // Finishing after the launch keeps this screen, which has no content of its
                    // own, off the back stack.
                    finish();
                })
                .build()
                .showOneDialog(SignInAgainActivity.this);
    }

    @Override
    protected void initData() {

    }
}
