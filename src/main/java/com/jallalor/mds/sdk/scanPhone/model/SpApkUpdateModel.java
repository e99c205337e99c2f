/*
 * Wraps three APK upgrade calls to the platform: a query by verifyValue and version, a query that
 * sends a single info value instead, and a confirm call. Both queries parse into
 * RspDsMaintainApkQuery and hand the result to the caller's consumers on the main thread. RxLife
 * binds each call to the owner's lifecycle.
 */
package com.jallalor.mds.sdk.scanPhone.model;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.vin.bean.BaseRsp;
import com.jallalor.mds.sdk.vin.bean.RspDsMaintainApkQuery;
import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;

/**
 * <p>SpApkUpdateModel</p>
 * <p>升级apk数据仓库实现</p>
 */
public class SpApkUpdateModel extends ScanBaseModel {
    public SpApkUpdateModel(LifecycleOwner owner) {
        super(owner);
    }

    //【升级】在线更新
    public void checkUpdateOnline(String verifyValue, String version, Consumer<RspDsMaintainApkQuery> onSuccess, Consumer<Throwable> onError) {
        // This is a GET, so method, verifyValue and version travel as query parameters rather than
        // in a form body.
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.maintain.apk.query")
                .add("verifyValue", verifyValue)
                .add("version",version)
                .asObject(RspDsMaintainApkQuery.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(onSuccess, onError);
    }

    //【升级】在线更新 加密
    public void checkUpdateOnlineEncrypt(String info, Consumer<RspDsMaintainApkQuery> onSuccess, Consumer<Throwable> onError) {
        // Differs from checkUpdateOnline only in its method name and in sending one info parameter
        // in place of verifyValue and version; the caller builds info before this call.
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.maintain.new.apk.query")
                .add("info", info)
                .asObject(RspDsMaintainApkQuery.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(onSuccess, onError);
    }

    //【升级】确认更新
    public void confirmApkUpdate(String verifyValue) {
        // Takes no caller consumers: both consumers below have empty bodies, so whoever calls this
        // gets no reply and no error from it.
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.maintain.apk.confirm")
                .add("verifyValue", verifyValue)
                .asObject(BaseRsp.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(new Consumer<BaseRsp>() {
                    @Override
                    public void accept(BaseRsp rsp) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }
}
