/*
 * Lets the user pick which server environment the app uses, then shuts the app down so the choice
 * takes effect. The radio group chooses between the normal setting and a token setting with an
 * optional custom address. A checkbox enables a second address stored under its own keys.
 * Confirming writes the choice to shared preferences and shows a toast; two seconds later it posts
 * a message whose handler closes the activities and calls the application's onTerminate.
 */
package com.jallalor.bid.activity.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.common.utils.JBTSharedPreference;
import com.jallalor.core.appui.BaseActivity;
import com.jallalor.core.base.AppActivityManager;

public class HttpURLConfigActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.radioButtonNormal)
    RadioButton mRadioButtonNormal;
    @BindView(R.id.radioButtonToken)
    RadioButton mRadioButtonToken;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.edtHttpConfigURL)
    EditText mEdtHttpConfigURL;

    @BindView(R.id.cbV4_0)
    CheckBox mCbV40;
    @BindView(R.id.edtHttpConfigURLV4_0)
    EditText mEdtHttpConfigURLV4_0;

    public static void launch(Context context) {
        AppActivityManager.getInstance().goTo(context, HttpURLConfigActivity.class);
    }

    /**
     * Created in a field initializer on the main thread, so the no-argument Handler uses the main
     * looper and handleMessage runs there; the message content is ignored.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            //关闭所有页面并退出APP
            AppActivityManager.getInstance().cleanActivity();
            getApplication().onTerminate();


        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_httpurl_config);
        // Must come before initUI and setListener, which read the bound views.
        ButterKnife.bind(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        mTvTitle.setText("环境配置");
        mTvRight.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        super.setListener();

        // These listeners fire only on changes, so the edit fields' starting visibility comes from
        // the layout.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the token button directly instead of checkedId; the address field is
                // visible only while the token option is checked.
                if (mRadioButtonToken.isChecked()) {
                    mEdtHttpConfigURL.setVisibility(View.VISIBLE);
                } else {
                    mEdtHttpConfigURL.setVisibility(View.GONE);
                }
            }
        });

        mCbV40.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    mEdtHttpConfigURLV4_0.setVisibility(View.VISIBLE);
                } else {
                    mEdtHttpConfigURLV4_0.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.ivMaintainBack, R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivMaintainBack:
                finish();
                break;
            case R.id.btnConfirm:
                // Stored mode is 1 for normal, 2 for token with no custom address, and 3 for token
                // with a custom address, which is saved alongside. Example: token chosen and the
                // field holding only spaces trims to empty, so mode 2 is stored and the saved
                // address is not changed.
                if (mRadioButtonNormal.isChecked()) {
                    SharedFileUtils.setHttpURLConfig(1);
                } else {
                    if (TextUtils.isEmpty(mEdtHttpConfigURL.getText().toString().trim())) {
                        SharedFileUtils.setHttpURLConfig(2);
                    } else {
                        SharedFileUtils.setHttpURLConfig(3);
                        SharedFileUtils.setHttpURLAddress(mEdtHttpConfigURL.getText().toString().trim());
                    }
                }
                // When unchecked, the httpConfig2 and httpConfigURL2 entries are left untouched;
                // when checked, the trimmed text is saved even if it is empty.
                if(mCbV40.isChecked()) {
                    JBTSharedPreference.addCustomAppIntProfile("httpConfig2", 4);
                    JBTSharedPreference.addCustomAppProfile("httpConfigURL2", mEdtHttpConfigURLV4_0.getText().toString().trim());
                }
                showToast("配置完成，请重启APP");
                // The 2000 ms delay gives the toast time to show before teardown; the Runnable
                // only sends an empty message to trigger handleMessage.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Message message=new Message();
                        mHandler.sendMessage(message);
                    }
                },2000);

                break;
            default:
                break;
        }
    }
}
