package com.jallalor.cly.base;

import android.app.Application;
import android.content.Context;

import com.baidu.mapapi.SDKInitializer;
import com.jallalor.bid.http.interceptors.TokenInterceptor;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.mds.sdk.obd.JbtOBDSDK;
import com.tencent.mmkv.MMKV;
import com.jallalor.cly.sdk.rxhttp.RxHttpCreator;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.configurations.ServerAddress;
import com.jallalor.common.db.DatabaseHelper;
import com.jallalor.jpush.util.JPushUtils;
import com.jallalor.mds.sdk.datatransfer.DataTransferService;
import com.jallalor.mds.sdk.feedback.FeedbackService;
import com.jallalor.okhttp.JbtOkHttp;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * The app: sets up the HTTP stacks, the database and the SDK session at start; the SDKs that need
 * the user's consent start in delayInitSdk (at once when consent was given before, else when
 * StartActivity gets it). Also holds the bound diagnosis services for the screens.
 */
public class JBTApplication extends Application {
    private static JBTApplication instance;
    private DataTransferService dataTransferService;
    private FeedbackService feedbackService;
    private boolean sdkInited;

    public static JBTApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        JBT.init(this)
                .withInterceptor(new TokenInterceptor())
                .withWeChatAppId("YOUR_WECHAT_APP_ID")
                .withWeChatAppSecret("YOUR_WECHAT_APP_SECRET")
                .withORCAK("YOUR_ORC_AK", "YOUR_ORC_SK")
                .configure();
        // the server switch of HttpURLConfigActivity: 3 = the address typed there
        if (SharedFileUtils.getHttpURLConfig() == 3) {
            ServerAddress.set(SharedFileUtils.getHttpURLAddress());
        }
        JbtOkHttp.getInstance().init(this);
        DatabaseHelper.initDatabase(this);
        RxHttpCreator.init();
        ClySDK.getInstance().init(this);
        MMKV.initialize(this);
        FileDownloader.setup(this); // the update download (VersionUpdate)
        if (SharedFileUtils.getInstance(this).getAgreeUserAndPolicy()) {
            delayInitSdk();
        }
    }

    /** Starts the SDKs that may run only after the user accepted the privacy policy. */
    public void delayInitSdk() {
        if (sdkInited) return;
        sdkInited = true;
        SDKInitializer.initialize(this);
        JbtOBDSDK.getInstance().init(this, "IMS_BID");
        // push targets the signed-in user (alias) and the bound device (tag)
        if (ClySDK.getInstance().isLogin()) {
            JPushUtils.initMessageTagAndAlias(this, ClySDK.getInstance().getUser(), ClySDK.getInstance().getSn());
        }
    }

    public DataTransferService getDataTransferService() {
        return dataTransferService;
    }

    public void setDataTransferService(DataTransferService dataTransferService) {
        this.dataTransferService = dataTransferService;
    }

    public FeedbackService getFeedbackService() {
        return feedbackService;
    }

    public void setFeedbackService(FeedbackService feedbackService) {
        this.feedbackService = feedbackService;
    }
}
