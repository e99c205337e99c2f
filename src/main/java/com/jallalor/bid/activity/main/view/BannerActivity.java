/*
 * Shows a full-screen start-page advertisement chosen from a cached list, then sends the user on
 * to the lead, sign-in or main screen. On creation it reads the target choice and an optional
 * awakenUrl from the intent, picks one ad by rotating a stored start counter, loads its image with
 * Glide, and asks the presenter for a sign-in check. When that check reports back, a one-second
 * delay starts a Timer whose ticks are posted to the handler, so the countdown text changes on the
 * main thread; at zero it navigates unless a tap has already taken over. Tapping the ad or the
 * skip text sets a flag that suppresses this automatic navigation.
 */
package com.jallalor.bid.activity.main.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jallalor.bid.activity.LeadMainActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.webview.BaseWebViewActivity;
import com.jallalor.bid.activity.main.presenter.BannerPresenter;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.sdk.bean.start.AdvertisementStartPageResponse;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 初始化页面
 */
public class BannerActivity extends BaseMVPActivity<BannerPresenter> implements BannerView {
    /**
     * Picks the next screen in setSkipActivity: 1 lead pages, 2 sign-in check, 3 main. It is
     * overwritten from the SKIP_BANNER extra in initUI, with 3 as the default; any other value
     * makes setSkipActivity do nothing.
     */
    private int switchBannerActivity = 3;
    private String awakenUrl;
    @BindView(R.id.tvTimeBanner)
    TextView tvTimeBanner;
    @BindView(R.id.ivHeadViewListBanner)
    ImageView ivHeadViewList;
    private TimerTask mTimerTask;
    private Timer mTimer;
    private int mTimerCount;
    /**
     * Set by any tap on the ad or the skip text, or on return from the store screen; once true,
     * the countdown reaching zero no longer navigates, so only the tap path decides where to go.
     */
    private boolean isOclickBanner = false;
    private AdvertisementStartPageResponse mAdvertisementStartPageResponse;
    /**
     * The ad shown on this launch; it stays null when nothing is cached, and then tapping the
     * image does nothing.
     */
    private AdvertisementStartPageResponse.DataBean dataBean;
    private SharedFileUtils mSharedFileUtils;
    @BindView(R.id.layoutLoading)
    RelativeLayout layoutLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        //全屏展示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must run after setContentView so the views exist, and before initUI, which already uses
        // tvTimeBanner.
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);

    }

    @Override
    protected BannerPresenter createPresenter() {
        return new BannerPresenter(this, lifecycleSubject);
    }

    @Override
    protected void initUI() {
        switchBannerActivity = getIntent().getIntExtra("SKIP_BANNER", 3);
        awakenUrl = getIntent().getStringExtra("awakenUrl");
        // Enlarges the skip text's touch area by 20 on each side, as passed to the helper, so the
        // small countdown label is easier to hit.
        CommonUtils.expandViewTouchDelegate(tvTimeBanner, 20, 20, 20, 20);
    }

    @Override
    protected void initData() {
        mSharedFileUtils = SharedFileUtils.getInstance(activity);
        // Ad list cached under banner_cach; if nothing is cached or the list is empty, no ad is
        // picked, but the sign-in check at the end still runs.
        mAdvertisementStartPageResponse = CacheUtils.getInstance().readGson(this, "banner_cach", AdvertisementStartPageResponse.class);
        if (mAdvertisementStartPageResponse != null) {
            try {
                if (mAdvertisementStartPageResponse.getData() != null && mAdvertisementStartPageResponse.getData().size() != 0) {
                    //取本次展示的广告
                    int startCount = mSharedFileUtils.getStartCount();
                    // The stored count is a 1-based position for this launch. With 3 ads: count 0
                    // gives 0, forced to 1 below, so index 0 shows and 2 is stored; count 2 shows
                    // index 1 and stores 3; count 3 gives remainder 0, raised to 3 by the next
                    // check, shows index 2 and stores 4; count 4 wraps to 1.
                    int showBannerNum = startCount % mAdvertisementStartPageResponse.getData().size();
                    if (startCount != 0 && showBannerNum == 0) {
                        showBannerNum = mAdvertisementStartPageResponse.getData().size();
                    }
                    // Covers a first launch with count 0 and any negative count, since Java's
                    // remainder keeps the sign of the dividend.
                    if (showBannerNum <= 0) {
                        showBannerNum = 1;
                    }
                    // 读其中一个bean
                    dataBean = mAdvertisementStartPageResponse.getData().get(showBannerNum - 1);
                    // downloadOnly fetches the image into a file in Glide's cache; onResourceReady
                    // decodes that file into a bitmap and sets it on the view.
                    Glide.with(this)
                            .downloadOnly()
                            .load(dataBean.getImageUrl())
                            .into(new SimpleTarget<File>() {
                                @Override
                                public void onResourceReady(File resource, Transition<? super File> transition) {
                                    Log.i("========", "======onResourceReady=");
                                    InputStream is = null;
                                    try {
                                        is = new FileInputStream(resource);
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    Bitmap bmp = BitmapFactory.decodeStream(is);
                                    if (is != null) {
                                        try {
                                            is.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    ivHeadViewList.setImageBitmap(bmp);
                                }

                                @Override
                                public void onLoadCleared(Drawable placeholder) {
                                    super.onLoadCleared(placeholder);
                                    Log.i("========", "======onLoadCleared=");
                                }

                                @Override
                                public void onLoadStarted(Drawable placeholder) {
                                    super.onLoadStarted(placeholder);
                                    // The bundled default banner is shown while the download runs,
                                    // and again if it fails.
                                    ivHeadViewList.setImageResource(R.drawable.banner_auto);
                                    Log.i("========", "======onLoadStarted=");
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    Log.i("========", "======onLoadFailed=");
                                    ivHeadViewList.setImageResource(R.drawable.banner_auto);
                                }
                            });
                    //下次展示的广告
                    mSharedFileUtils.setStartCount(showBannerNum + 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The countdown starts only from reSignInCheckResult, so a reply to this check is what
        // lets the screen move on.
        mvpPresenter.reSignInCheck();
    }

    @Override
    protected void onDestroy() {
        // Stops the Timer's background thread so it posts no more ticks once the activity is gone.
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
        mTimerTask = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code given to GoldStoreActivity.launch in clickSkipDetail; returning
        // from the store leaves the banner at once.
        if (requestCode == 1001) {
            isOclickBanner = true;
            setSkipActivity(switchBannerActivity);
        }
    }

    @OnClick(R.id.tvTimeBanner)
    public void clickSkipBanner() {
        isOclickBanner = true;
        setSkipActivity(switchBannerActivity);
    }

    @OnClick(R.id.ivHeadViewListBanner)
    public void clickSkipDetail() {
        isOclickBanner = true;
        if (dataBean != null && dataBean.getLink() != null) {
            // Links with the jbtshop prefix open the in-app store with the link's businessId
            // value; any other link opens in the web view titled 其他.
            if (dataBean.getLink().startsWith("jbtshop")) {
                String businessId = CommonUtils.getValueByName(dataBean.getLink(), "businessId");
                GoldStoreActivity.launch(activity, businessId, 1001);
            } else {
                BaseWebViewActivity.launch(activity, "其他", dataBean.getLink());
            }
        }
    }

    /**
     * Each branch starts the next screen and finishes this one; gotoLogin can pass on to gotoMain.
     */
    private void setSkipActivity(int skip) {
        switch (skip) {
            case 1:
                gotoLead();
                break;
            case 2:
                //根据是否获取过Token跳转
                gotoLogin();
                break;
            case 3:
                //跳主界面
                gotoMain();
                break;
        }
    }

    public void gotoLead() {
        Intent intent = new Intent();
        intent.setClass(BannerActivity.this, LeadMainActivity.class);
        startActivity(intent);
        finish();
    }

    public void gotoLogin() {
        SharedFileUtils fileUtils = SharedFileUtils.getInstance(activity);
        String userName = fileUtils.getUserName();
        // Sign-in is required when no token is stored or the stored user name equals this fixed
        // value; otherwise the user goes straight to the main screen.
        if (TextUtils.isEmpty(SharedFileUtils.getToken()) || "288320477624025094".equals(userName)) {
            Intent intent = new Intent();
            intent.setClass(BannerActivity.this, SignInActivity.class);
            startActivity(intent);
            finish();
        } else {
            gotoMain();
        }
    }

    public void gotoMain() {
        //跳主界面
        if (!android.text.TextUtils.isEmpty(awakenUrl)) {
            MainActivity.launch(activity, 1, awakenUrl);
        } else {
            MainActivity.launch(activity);
        }
        finish();
    }

    private void bannerPost() {
        // Message 1000 reaches the handler after one second and starts the countdown; message 1 is
        // used for the ticks.
        handler.sendEmptyMessageDelayed(1000, 1000);
    }

    /**
     * Created during field setup on the main thread, so its messages run there; the Timer thread
     * only posts message 1 and never touches views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Log.i("========", "======handler=" + mTimerCount);
                    // startCount sets 3 and the first tick fires at once, so the text shows 3,
                    // then 2 right away, then 1 a second later; the third tick, about two seconds
                    // after the start, brings the count to 0 and the screen moves on.
                    mTimerCount--;
                    if (mTimerCount > 0) {
                        String showCountText = getString(R.string.banner_skip_info) + mTimerCount;
                        tvTimeBanner.setText(showCountText);
                    } else {
                        // Stops further ticks once the count is used up.
                        if (mTimer != null) {
                            mTimer.cancel();
                        }
                        if (!isOclickBanner) {
                            setSkipActivity(switchBannerActivity);
                        }
                    }
                    break;
                case 1000:
                    startCount();
                    break;
                default:
                    break;
            }
        }
    };

    public void startCount() {
        mTimerCount = 3;
        tvTimeBanner.setText(getString(R.string.banner_skip_info) + mTimerCount);
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                Log.i("========", "======run=" + mTimerCount);
                handler.sendEmptyMessage(1);
            }
        };
        // Delay 0 and period 1000 ms, so the first tick comes immediately and the rest follow one
        // second apart.
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    /**
     * Because back is ignored, the screen can only be left by the countdown or a tap.
     */
    @Override
    public void onBackPressed() {
        // 这里重写回退按钮的方法，清空操作即不做任何操作
    }

    /**
     * isSign and msg are ignored: whatever the check reports, the loading layer is hidden, the
     * skip text appears and the one-second delay before the countdown begins.
     */
    @Override
    public void reSignInCheckResult(boolean isSign, String msg) {
        layoutLoading.setVisibility(View.GONE);
        tvTimeBanner.setVisibility(View.VISIBLE);
        bannerPost();
    }

    /**
     * Both license callbacks are empty, so these presenter reports have no effect on this screen.
     */
    @Override
    public void addlicenseInfosResultSuccess(AdvertisementStartPageResponse advertisementStartPageResponse, boolean isSuccess) {

    }

    @Override
    public void addlicenseInfosResultFail(String code, String mgs, boolean isSuccess) {
    }
}
