/*
 * Shows a password-option screen in one of two modes, chosen by the mode extra that launch writes.
 * Mode 1 is the settings view, with passport-password change and account deletion; any other value
 * is the forgotten-password view, with recovery by phone or by username. onGetBundle reads the
 * mode and an origin code back from the intent, and initUI uses the mode to pick labels and
 * visibility. Each option passes a mode-specific code and the unchanged origin code to
 * VeryCodeActivity. A RESULT_OK that returns under request code 1001 is relayed to this screen's
 * caller, and the screen then closes.
 */
package com.jallalor.bid.activity.mine.setting.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.core.base.presenter.BasePresenter;

//密码修改选择类型 (设置中心)
public class PwdTypeUpdateActivity extends BaseMVPActivity {
    //设置中心 修改密码 = 1,
    //忘记密码密码找回 =3
    @BindView(R.id.tv_title)
    TextView tvTittle;

    /**
     * Row for the phone or passport password option; its label depends on the mode.
     */
    @BindView(R.id.tvTokenPwd)
    TextView tvTokenPwd;
    @BindView(R.id.tvOlPwd)
    TextView tvOlPwd;
    @BindView(R.id.tvDeleteAccount)
    TextView tvDeleteAccount;

    /**
     * Extra key for the mode. The origin code travels under the literal key "FORGET_ACTION_CODE",
     * which launch and onGetBundle must keep identical.
     */
    private static final String ACTION_CODE = "actionCode";
    private static final String ACTION_FROM_TYPE = "actionFromCode";
    /**
     * Only the exact value 1 selects settings mode; any other value, including the default 3, is
     * handled as forgotten-password mode.
     */
    public static final int ACTION_CODE_SET = 1;
    public static final int ACTION_CODE_FORGET = 3;


    private int actionType;//页面类型
    /**
     * Not read here except to be passed on unchanged to VeryCodeActivity; it is 1001 when the
     * extra is missing.
     */
    private int actionFromType;

    public static void launch(Activity context, int actionType, int forgetActionCode) {
        Intent intent = new Intent(context, PwdTypeUpdateActivity.class);
        intent.putExtra(ACTION_CODE, actionType);
        intent.putExtra("FORGET_ACTION_CODE", forgetActionCode);
        // Starts this screen for a result under request code 1001, the same code that this class's
        // onActivityResult checks.
        AppActivityManager.getInstance().goFoResult(context, intent, 1001);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // A missing mode extra falls back to forgotten-password mode.
        actionType = getIntent().getIntExtra(ACTION_CODE, ACTION_CODE_FORGET);
        actionFromType = getIntent().getIntExtra("FORGET_ACTION_CODE", 1001);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pwdtype_update);
        ButterKnife.bind(this);
        initUI();
        initData();
    }


    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed, because the screen only navigates.
        return null;
    }

    @Override
    protected void initUI() {
        // Needs onGetBundle to have set actionType already, because the mode decides every label
        // below.
        if (actionType == ACTION_CODE_SET) {
            tvTittle.setText("安全设置");
            tvTokenPwd.setText("修改通行证密码");
            tvOlPwd.setText("修改车里眼密码");
            // The second option still receives a label in settings mode but is hidden, so only the
            // passport-password row and the delete-account row show.
            tvOlPwd.setVisibility(View.GONE);
            tvDeleteAccount.setVisibility(View.VISIBLE);
        } else {
            tvTittle.setText("忘记密码");
            tvTokenPwd.setText("手机号(通行证)密码找回");
            tvOlPwd.setText("用户名密码找回");
        }
        // The right-hand title view has no bound field, so it is looked up directly and hidden.
        findViewById(R.id.tv_right).setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }


    @OnClick(R.id.tvTokenPwd)
    public void tvTokenPwdClick() {
        if (actionType == ACTION_CODE_SET) {
            // Mode maps to the code: settings gives NEW_PWD_SET and forgotten gives
            // NEW_PWD_FORGET; for example, launch(ctx, 1, 2002) leads here to NEW_PWD_SET with
            // origin 2002.
            VeryCodeActivity.launch(activity, VeryCodeActivity.ACTION_CODE_NEW_PWD_SET, actionFromType);
        } else {
            VeryCodeActivity.launch(activity, VeryCodeActivity.ACTION_CODE_NEW_PWD_FORGET, actionFromType);
        }
    }

    @OnClick(R.id.tvOlPwd)
    public void tvOlPwdClick() {
        if (actionType == ACTION_CODE_SET) {
            VeryCodeActivity.launch(activity, VeryCodeActivity.ACTION_CODE_OLD_PWD_SET, actionFromType);
        } else {
            VeryCodeActivity.launch(activity, VeryCodeActivity.ACTION_CODE_OLD_PWD_FORGET, actionFromType);
        }
    }

    @OnClick(R.id.tvDeleteAccount)
    public void tvDeleteAccount() {
        // The origin code is not passed on to the account-deletion screen.
        DeleteAccountActivity.launch(activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result under 1001 is relayed, and its data goes through unchanged; a
        // cancelled result leaves this screen open.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
