/*
 * Entry screen that decides where each launch goes. onCreate keeps an https deep-link url, and if
 * the app is already running it forwards straight to MainActivity. Otherwise initData clears a
 * stored login whose user name matches a fixed value, waits for user-agreement consent, asks for
 * runtime permissions through agreeContinueClick and requests a startup advertisement whose result
 * is cached. After permissions resolve, gotoNextC reads that cache and, one second later, gotoNext
 * picks a route type from a first-run flag and the stored app version code. gotoBanner then either
 * opens BannerActivity with that type or jumps directly to the lead, sign-in or main screen,
 * carrying awakenUrl where the route passes it.
 */
package com.jallalor.bid.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;

import com.baidu.location.BDLocation;
import com.jallalor.bid.R;
import com.jallalor.bid.activity.main.presenter.BannerPresenter;
import com.jallalor.bid.activity.main.view.BannerActivity;
import com.jallalor.bid.activity.main.view.BannerView;
import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.dialog.UserAgreementDialog;
import com.jallalor.bid.helper.BdLocationHelper;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.ui.LoginUtil;
import com.jallalor.cly.base.JBTApplication;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.start.AdvertisementStartPageResponse;
import com.jallalor.common.utils.SystemUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.jpush.util.JPushUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;

import java.util.WeakHashMap;

public class StartActivity extends BaseMVPActivity<BannerPresenter> implements BannerView {

    private Button bnCheckNet ;
    private SharedFileUtils mSharedFileUtiles;
    /**
     * Deep-link url taken from the launching intent's "url" query parameter; set only when that
     * value's own scheme is https, otherwise it stays null, and gotoMain and the BannerActivity
     * route pass it on only when non-empty.
     */
    private String awakenUrl;

    @Override
    protected BannerPresenter createPresenter() {
        return new BannerPresenter(this,lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        Uri uri = getIntent().getData();
        if (uri != null){
            String url = uri.getQueryParameter("url");
            // The parameter value is parsed on its own so that its scheme, not the launching
            // uri's, is checked; a value with scheme http, or with no scheme, is dropped.
            if (!TextUtils.isEmpty(url) && "https".equalsIgnoreCase(Uri.parse(url).getScheme())){
                awakenUrl = url;
            }
        }
        // When this activity is not the task root, the app is already running. It hands straight
        // to MainActivity, passing an https "url" query parameter when present, and skips all startup
        // work.
        if (!isTaskRoot()) {
            if (!TextUtils.isEmpty(awakenUrl)){
                MainActivity.launch(activity, 1, awakenUrl);
            }else {
                MainActivity.launch(activity);
            }
            finish();
            return;
        }
        initUI();
        setListener();
        initData();

    }


    @Override
    protected void initUI() {
    }


    @Override
    public void setListener() {
    }

    @Override
    public void initData() {
        // The token-dialog flag is reset on every cold start.
        SharedFileUtils.getInstance(activity).setTokenDialogShowing(false);
        // A stored user name equal to this fixed value is discarded together with the SDK login
        // and the token, before any routing below reads them.
        if ("100000000000000001".equals(SharedFileUtils.getInstance(activity).getUserName())){
            SharedFileUtils.getInstance(activity).setUserName("");
            ClySDK.getInstance().logout();
            SharedFileUtils.setToken("");
        }
        mSharedFileUtiles = SharedFileUtils.getInstance(this);
        // Both flags are set to true on every cold start.
        mSharedFileUtiles.setFirstLoction(true);
        mSharedFileUtiles.setFirstMaintianShow(true);
        // Without stored consent the dialog decides: declining finishes and calls the
        // Application's onTerminate; accepting runs the same steps as the else branch, preceded by
        // the deferred SDK init and storing consent.
        if (!mSharedFileUtiles.getAgreeUserAndPolicy()){
            UserAgreementDialog.showDialog(activity, activity, v -> {
                switch (v.getId()) {
                    case R.id.tvAgreeMentNo:
                        UserAgreementDialog.dismissDialog();
                        finish();
                        getApplication().onTerminate();
                        break;
                    case R.id.tvAgreeMentOk:
                        UserAgreementDialog.dismissDialog();
                        JBTApplication.getInstance().delayInitSdk();//延迟加载sdk
                        // Consent must be stored before initDTo, which checks it and would
                        // otherwise send the user to WelcomeActivity instead of the permission
                        // request.
                        mSharedFileUtiles.setAgreeUserAndPolicy(true);
                        if (!LoginUtil.isLoginSuccess()){
                            JPushUtils.clearMessageTagAndAlias(activity);
                        }
                        initDTo();
                        getStartBannerInfo(true);
                        break;
                    default:
                        break;
                }
            });
        }else {
            if (!LoginUtil.isLoginSuccess()){
                JPushUtils.clearMessageTagAndAlias(activity);
            }
            initDTo();
            getStartBannerInfo(false);
        }
    }

    /**
     * Builds the request parameters for the startup advertisement and hands them to the presenter;
     * isFrist is true only when the call follows a just-accepted agreement dialog.
     */
    public void getStartBannerInfo(boolean isFrist){
        WeakHashMap<String,Object> params = new WeakHashMap<>(4);
        params.put("method", "ims.bid.certified.getStartPageAdvertisement");
        //城市
        if (!TextUtils.isEmpty(mSharedFileUtiles.getMineCity())){
            params.put("city", mSharedFileUtiles.getMineCity());
        }else {//默认
            params.put("city", "北京市");
        }
        //用户当前位置的经纬度
        if (!TextUtils.isEmpty(mSharedFileUtiles.getMineAddressLatLon())){
            // The stored position is split on commas, first part latitude and second longitude:
            // "31.2,121.5" gives latitude 31.2 and longitude 121.5, while a value without a comma
            // falls back to the same fixed default coordinates used when nothing is stored.
            String[] split = mSharedFileUtiles.getMineAddressLatLon().split(",");
            if (split.length >= 2){
                params.put("latitude", split[0]);
                params.put("longitude", split[1]);
            }else {
                params.put("latitude", "39.9");
                params.put("longitude", "116.4");
            }
        }else {
            params.put("latitude", "39.9");
            params.put("longitude", "116.4");
        }
        mvpPresenter.getStartBanner(params,isFrist);
    }

    /**
     * 同意开始点击
     */
    public void agreeContinueClick() {
        // Every outcome continues to gotoNextC: permissions granted, denied, or an exception while
        // starting location. The location callback is empty, so the started location request does
        // not influence routing here.
        JBTPermissionUtils.checkPermission(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, String[] grantedPermissions) {
                try {
                    BdLocationHelper.builder()
                            .withContext(activity)
                            .withOnReceiveLocationCallBack(new BdLocationHelper.OnReceiveLocationCallBack() {
                                @Override
                                public void onReceiveLocation(BDLocation location) {

                                }
                            }).build().onStart();
                    gotoNextC();
                } catch (Exception e) {
                    e.printStackTrace();
                    gotoNextC();
                }
            }

            @Override
            public void onFailed(int requestCode, String[] grantedPermissions) {
                gotoNextC();
            }
        });
    }

    /**
     * Whether BannerActivity is shown depends on a cached ad response with at least one entry. The
     * cache is written by addlicenseInfosResultSuccess, and since initData calls
     * getStartBannerInfo only after initDTo, the entry read here can be one saved on an earlier
     * launch. Either way navigation waits one second.
     */
    private void gotoNextC() {
        AdvertisementStartPageResponse sta = CacheUtils.getInstance().readGson(this, "banner_cach",AdvertisementStartPageResponse.class);
        if (sta != null && sta.getData() != null && sta.getData().size() !=0 ){
            //有广告图
            new Handler().postDelayed(() -> gotoNext(true), 1000);
        }else {
            new Handler().postDelayed(() -> gotoNext(false), 1000);
        }
    }

    /**
     * Routes to WelcomeActivity when consent is absent; otherwise continues to the permission
     * request.
     */
    private void initDTo() {

        if (!mSharedFileUtiles.getAgreeUserAndPolicy()) {
            WelcomeActivity.launch(activity);
            finish();
        } else {
            agreeContinueClick();
        }
    }
    /**
     * Picks the route type from two private preference files. The "first" flag defaults to true
     * and is written false on the first run, which yields type 1. On later runs the stored version
     * code (default 1) is compared with the installed one: stored 5 and installed 5 gives type 3,
     * installed 6 gives type 1; stored credentials lead to the same types either way.
     */
    public void gotoNext(boolean isYes) {
        SharedPreferences startapp = getSharedPreferences("startapp", MODE_PRIVATE);//最初默认值  true
        boolean first = startapp.getBoolean("first", true);
        SharedPreferences versioncode = getSharedPreferences("versioncode", MODE_PRIVATE);
        int newVersionCode = SystemUtils.getAppVersionCode(this);
        int oldVersionCode = versioncode.getInt("versioncd", 1);
        System.out.println("####gotoNext:" + first + " " + newVersionCode + " " + oldVersionCode);
        // The current version code is saved before branching so the next launch compares against
        // this one; commit writes synchronously, so the value is persisted before the activity
        // finishes.
        versioncode.edit().putInt("versioncd", newVersionCode).commit();
        if (first) {
            startapp.edit().putBoolean("first", false).commit();
            gotoBanner(1,isYes);
        } else {
            String userName = mSharedFileUtiles.getUserName();
            String pwd = mSharedFileUtiles.getPWD();
            boolean updateCode = newVersionCode != oldVersionCode;
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(pwd)) {
                if (!updateCode) {
                    gotoBanner(3,isYes);
                } else {
                    gotoBanner(1,isYes);
                }
            } else {
                if (!updateCode) {
                    gotoBanner(3,isYes);
                } else {
                    gotoBanner(1,isYes);
                }
            }
        }
    }

    /**
     * With isYes the choice is handed to BannerActivity through the SKIP_BANNER extra together
     * with awakenUrl; without it the target screen opens at once.
     */
    public void gotoBanner(int type, boolean isYes) {

        if (isYes) {
            Intent intent = new Intent();
            intent.setClass(this, BannerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("SKIP_BANNER", type);
            bundle.putString("awakenUrl",awakenUrl);
            intent.putExtras(bundle);
            startActivity(intent);
            this.finish();
        } else {
            setSkipActivity(type);
        }
    }

    /**
     * Back presses do nothing while this screen is showing.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void reSignInCheckResult(boolean success, String error) {

    }

    @Override
    public void addlicenseInfosResultSuccess(AdvertisementStartPageResponse response, boolean cache) {
        // A non-null response is stored as JSON under banner_cach, the key gotoNextC reads on this
        // or a later launch.
        if (response !=null){
            CacheUtils.getInstance().saveGson(this,"banner_cach",response);
        }

    }

    @Override
    public void addlicenseInfosResultFail(String code, String Execption, boolean cache) {

    }

    /**
     * 1 opens the lead screen, 2 the sign-in check, 3 the main screen; any other value starts
     * nothing and leaves this activity open.
     */
    private void setSkipActivity(int index) {
        switch (index) {
            case 1:
                gotoLead();
                break;
            case 2:
                gotoLogin();
                break;
            case 3:
                gotoMain();
                break;
        }
    }


    /**
     * The deep-link url is not forwarded on this route.
     */
    public void gotoLead() {
        Intent intent = new Intent();
        intent.setClass(this, LeadMainActivity.class);
        startActivity(intent);
        this.finish();
    }

    public void gotoLogin() {

        String userName = SharedFileUtils.getInstance(activity).getUserName();
        // A non-empty token with a user name other than the fixed value counts as logged in and
        // goes to the main screen; anything else opens SignInActivity.
        if (!com.jallalor.common.utils.TextUtils.isEmpty(SharedFileUtils.getToken()) && !"100000000000000001".equals(userName)){
            gotoMain();
        }else {
            Intent intent = new Intent();
            intent.setClass(this, SignInActivity.class);
            startActivity(intent);
            this.finish();
        }

    }

    public void gotoMain() {
        // With an awakenUrl this launches MainActivity with 1 and the url, the same call onCreate
        // makes when the app is already running.
        if (!TextUtils.isEmpty(awakenUrl)){
            MainActivity.launch(activity,1,awakenUrl);
        }else {
            MainActivity.launch(activity);
        }
        this.finish();
    }
}
