/*
 * Consent screen that StartActivity opens when the user has not yet agreed. It shows a sentence
 * whose two bracketed phrases are links opening web pages, and offers continue and quit actions
 * bound through ButterKnife. Continuing stores consent, requests runtime permissions, starts a
 * location request when they are granted, and after half a second gotoNext picks a route the same
 * way StartActivity does, always opening BannerActivity with it. Quitting finishes the activity
 * and calls the Application's onTerminate.
 */
package com.jallalor.bid.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.jallalor.bid.R;
import com.jallalor.bid.activity.common.webview.BaseWebViewActivity;
import com.jallalor.bid.activity.main.view.BannerActivity;
import com.jallalor.bid.helper.BdLocationHelper;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.common.utils.SystemUtils;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;

public class WelcomeActivity extends AppCompatActivity {

    @BindView(R.id.bnAgreeContinue)
    Button bnAgreeContinue;
    @BindView(R.id.tvAgreementWe)
    TextView tvAgreementWe;
    private SharedFileUtils mSharedFileUtiles;

    /**
     * Starts this screen through AppActivityManager rather than by calling startActivity directly.
     */
    public static void launch(Activity activity) {
        Intent it = new Intent(activity, WelcomeActivity.class);
        AppActivityManager.getInstance().goTo(activity, it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Binding must run after setContentView so the annotated views exist; initUi uses them
        // next.
        ButterKnife.bind(this);
        mSharedFileUtiles = SharedFileUtils.getInstance(this);
        initUi();
    }

    private void initUi() {
        //捕获长按事件
        tvAgreementWe.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                //返回true后系统就不会做默认的复制，粘贴，搜索等处理
                return true;
            }
        });

        // The sentence is built from four pieces appended in order; only the second and fourth
        // carry click spans, each covering its whole string.
        SpannableString str1 = new SpannableString("查看完整");
        SpannableString str2 = new SpannableString("「用户协议」");
        str2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                BaseWebViewActivity.launch(WelcomeActivity.this,"用户协议","http://docs.example/policy/user_agreement.html");
            }

            // Replaces default link styling: no underline, the app's company color and no shadow.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.bn_company_color));
                ds.clearShadowLayer();
            }
        }, 0, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString str3 = new SpannableString("和");

        SpannableString str4 = new SpannableString("「隐私政策」");
        str4.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                BaseWebViewActivity.launch(WelcomeActivity.this,"隐私政策","http://docs.example/policy/privacy_policy.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.bn_company_color));
                ds.clearShadowLayer();
            }
        }, 0, str4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        tvAgreementWe.append(str1);
        tvAgreementWe.append(str2);
        tvAgreementWe.append(str3);
        tvAgreementWe.append(str4);

        // Without LinkMovementMethod the ClickableSpans would not receive taps; the transparent
        // highlight keeps a tapped span from being painted with a highlight background.
        tvAgreementWe.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreementWe.setHighlightColor(getResources().getColor(R.color.transparent));
        bnAgreeContinue.setEnabled(true);
    }

    /**
     * 同意开始点击
     */
    @OnClick(R.id.bnAgreeContinue)
    public void agreeContinueClick() {
        // Consent is saved before the permission result, so it is recorded even when permissions
        // are denied.
        mSharedFileUtiles.setAgreeUserAndPolicy(true);

        JBTPermissionUtils.checkPermission(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, String[] grantedPermissions) {
                // Disabling the button on grant keeps further taps from starting another request
                // during the delay; the denial path leaves it enabled.
                bnAgreeContinue.setEnabled(false);
                // The location callback is empty, so the location result has no effect on routing
                // here.
                BdLocationHelper.builder()
                        .withContext(WelcomeActivity.this)
                        .withOnReceiveLocationCallBack(new BdLocationHelper.OnReceiveLocationCallBack() {
                            @Override
                            public void onReceiveLocation(BDLocation location) {

                            }
                        }).build().onStart();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gotoNext();
                    }
                }, 500);
            }

            @Override
            public void onFailed(int requestCode, String[] grantedPermissions) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gotoNext();
                    }
                }, 500);
            }
        });

    }


    @OnClick(R.id.tvNoAgreeQuit)
    public void noAgreeQuitClick() {
        finish();
        getApplication().onTerminate();
    }


    /**
     * Same route selection as StartActivity.gotoNext: type 1 on the first run or after a
     * version-code change, type 3 otherwise, with stored credentials not changing the result. The
     * new version code is written synchronously before branching.
     */
    public void gotoNext() {
        SharedPreferences startapp = getSharedPreferences("startapp", MODE_PRIVATE);//最初默认值  true
        Boolean first = startapp.getBoolean("first", true);
        SharedPreferences versioncode = getSharedPreferences("versioncode", MODE_PRIVATE);
        int newVersionCode = SystemUtils.getAppVersionCode(this);
        int oldVersionCode = versioncode.getInt("versioncd", 1);
        System.out.println("####gotoNext:" + first + " " + newVersionCode + " " + oldVersionCode);
        versioncode.edit().putInt("versioncd", newVersionCode).commit();
        if (first) {
            startapp.edit().putBoolean("first", false).commit();
            gotoBanner(1);
        } else {
            String userName = mSharedFileUtiles.getUserName();
            String pwd = mSharedFileUtiles.getPWD();
            boolean updateCode = newVersionCode != oldVersionCode;
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(pwd)) {
                if (!updateCode) {
                    gotoBanner(3);
                } else {
                    gotoBanner(1);
                }
            } else {
                if (!updateCode) {
                    gotoBanner(3);
                } else {
                    gotoBanner(1);
                }
            }
        }
    }


    /**
     * Unlike StartActivity, this always opens BannerActivity and passes no deep-link url.
     */
    public void gotoBanner(int type) {

        Intent intent = new Intent();
        intent.setClass(this, BannerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("SKIP_BANNER", type);
        intent.putExtras(bundle);
        startActivity(intent);
        this.finish();
    }

}
