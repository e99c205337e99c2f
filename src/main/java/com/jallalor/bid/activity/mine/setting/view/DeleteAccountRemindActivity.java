/*
 * Shows the account-deletion notice page opened from the link on DeleteAccountActivity. It only
 * sets the title text and closes when the title is tapped; it has no presenter and loads no data.
 */
package com.jallalor.bid.activity.mine.setting.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.core.base.presenter.BasePresenter;

public class DeleteAccountRemindActivity extends BaseMVPActivity {
    /**
     * 注销账号
     */
    @BindView(R.id.tvTitleNew)
    TextView tvTitleNew;

    public static void launch(Activity activity){
        Intent intent = new Intent(activity,DeleteAccountRemindActivity.class);
        AppActivityManager.getInstance().goTo(activity,intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account_remind);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        tvTitleNew = (TextView) findViewById(R.id.tvTitleNew);
        tvTitleNew.setText("注销帐号");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter, because this page sends no requests.
        return null;
    }
    /**
     * Tapping the title finishes this page and returns to the screen that opened it.
     */
    @OnClick({R.id.tvTitleNew})
    public void reBack(){
        finish();
    }
}
