/*
 * Keeps one shared OkHttpClient for the library, built once in the private constructor with
 * 60-second timeouts and the ServerAddress interceptor, together with the Application and a
 * Handler on the main looper. getInstance() creates the single instance on first use. init(app)
 * should follow in the application so that getContext() has a value; it also prepares the download
 * database.
 */
package com.jallalor.okhttp;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jallalor.common.configurations.ServerAddress;
import com.jallalor.okhttp.db.OkHttpDownloadDB;
import com.jallalor.okhttp.utils.HttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 简单封装的OkHttp网络请求框架，单例类
 */
public class JbtOkHttp {
    private Application context;//全局Context，必须第一时间初始化
    private Handler mMainLooperHandler;

    private OkHttpClient mOkHttpClient;

    /**
     * Read only by the constructor, so it must be set before the first getInstance() call to add
     * body logging; changing it later does not touch the built client.
     */
    public static boolean DEBUG = false;

    /**
     * Used for read, write and connect timeouts alike, and read only once, when the client is
     * built.
     */
    public static long DEFAULT_TIMEOUT_SECONDS = 60;
    public static long REFRESH_TIME = 300;

    private static JbtOkHttp mJbtOkHttp;

    public static JbtOkHttp getInstance() {
        if (mJbtOkHttp == null) {
            mJbtOkHttp = new JbtOkHttp();
        }
        return mJbtOkHttp;
    }

    private JbtOkHttp() {
        mMainLooperHandler = new Handler(Looper.getMainLooper());

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Added before the logging interceptor, so the logger sees each request as this
        // interceptor passes it on.
        builder.addInterceptor(ServerAddress.interceptor());
        builder.readTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.connectTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        if (DEBUG) {//debug状态下打印请求日志
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }
        mOkHttpClient = builder.build();
    }

    /** 全局参数的初始化 */
    public JbtOkHttp init(Application app) {
        this.context = app;
        // DownloadTask reads and writes OkHttpDownloadDB, so init should run before any task is
        // built.
        OkHttpDownloadDB.getInstance().init();//初始化数据库
        return this;
    }

    //返回Context
    public Context getContext() {
        // Throws with this message until init() has stored the Application.
        HttpUtils.checkNotNull(context, "please call JbtOkHttp.getInstance().init() first in application!");
        return context;
    }

    //返回主线程Handler
    public Handler getMainLooperHandler() {
        return mMainLooperHandler;
    }

    //获取OkHttpClient
    public OkHttpClient getOkHttpClient() {
        HttpUtils.checkNotNull(mOkHttpClient, "please call JbtOkHttp.getInstance().setOkHttpClient() first in application!");
        return mOkHttpClient;
    }

}
