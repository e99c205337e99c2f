/*
 * Holds one process-wide OkHttpClient and a main-thread Handler for the SDK's networking code.
 * init must run first, usually from the Application; it builds the client from the static timeout
 * fields and opens the three download and update databases. getContext and getOkHttpClient pass
 * their fields to HttpUtils.checkNotNull before returning them, while getMainLooperHandler returns
 * null until init has run.
 */
package com.jallalor.mds.sdk.okhttp;

import com.jallalor.common.configurations.ServerAddress;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.utils.HttpUtils;
import com.jallalor.mds.sdk.okhttp.utils.HttpsUtils;
import com.jallalor.mds.sdk.vin.http.utils.VinHttpsUtils;
import com.jallalor.mds.sdk.vin.update.okhttp.db.ActivePathUpdateDB;
import com.jallalor.mds.sdk.vin.update.okhttp.db.ApkUpdateDB;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class JbtOkHttp {

    /**
     * Read only when init builds the client, so changing these timeouts afterwards has no effect
     * on a client that already exists.
     */
    public static long CONNECT_TIMEOUT_SECONDS = 10;
    public static long READ_TIMEOUT_SECONDS = 10;
    public static long WRITE_TIMEOUT_SECONDS = 10;
    public static long DEFAULT_TIMEOUT_SECONDS = 10;
    private static JbtOkHttp mJbtOkHttp;
    private Application context;
    private Handler mMainLooperHandler;
    //自动刷新时间
    public static long REFRESH_TIME = 300;

    private OkHttpClient mOkHttpClient;

    /**
     * Lazily creates the single instance; the second null check inside the lock keeps two threads
     * that both saw null from building two instances.
     */
    public static JbtOkHttp getInstance() {
        if (mJbtOkHttp == null) {
            synchronized (JbtOkHttp.class) {
                if (mJbtOkHttp == null) {
                    mJbtOkHttp = new JbtOkHttp();
                }
            }
        }
        return mJbtOkHttp;
    }

    private JbtOkHttp() {
    }


    public JbtOkHttp init(Application context) {
        init(context, false);
        return this;
    }

    /**
     * Calling init again replaces the client and handler and runs each database init once more.
     */
    public JbtOkHttp init(Application context, boolean debug) {
        this.context = context;
        //=============================OkHttp配置==========================//
        mMainLooperHandler = new Handler(Looper.getMainLooper());
        //以下设置的所有参数是全局参数
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(ServerAddress.interceptor());
        builder.readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        // The SSL socket factory and trust manager are built from the application context, which
        // is why the context must be stored above before this call.
        final VinHttpsUtils.SSLParams sslParams = VinHttpsUtils.buildSSLParams(this.context);
        builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
        // Lets OkHttp retry a request after a connection failure instead of failing it at once.
        builder.retryOnConnectionFailure(true);
        mOkHttpClient = builder.build();

        //数据库
        OkHttpDownloadDB.getInstance().init();
        ActivePathUpdateDB.getInstance().init();
        ApkUpdateDB.getInstance().init();
        return this;
    }

    public Context getContext() {
        HttpUtils.checkNotNull(context, "please call JbtOkHttp.getInstance().startTransferData() first in application!");
        return context;
    }

    public Handler getMainLooperHandler() {
        return mMainLooperHandler;
    }

    public OkHttpClient getOkHttpClient() {
        HttpUtils.checkNotNull(mOkHttpClient, "please call JbtOkHttp.getInstance().startTransferData() first in application!");
        return mOkHttpClient;
    }

}
