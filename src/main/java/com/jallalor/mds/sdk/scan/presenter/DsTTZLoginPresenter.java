/*
 * Runs a QR-code login against the platform. getTTZLoginQr fetches the code data to show, and
 * queryTTZLogin asks about that login and returns the login flag together with user data. Both
 * requests are tied to the lifecycle owner through RxLife.asOnMain, so results come back on the
 * main thread and stop with the owner. An unsuccessful response or a network error goes to
 * loginFailed with a fixed message.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.scan.bean.RspTTZLoginQrCode;
import com.jallalor.mds.sdk.scan.bean.RspTtzUserInfoQuery;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

public class DsTTZLoginPresenter {

    private final IDsTTZLoginCallback mCallback;
    private final LifecycleOwner mLifecycleOwner;

    public DsTTZLoginPresenter(LifecycleOwner lifecycleOwner, IDsTTZLoginCallback callback) {
        mCallback = callback;
        mLifecycleOwner = lifecycleOwner;
    }
    
    /**
     * A null or unsuccessful response and a thrown error produce two different fixed messages; the
     * second one mentions the network.
     */
    public void getTTZLoginQr(){
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.maintain.ttz.login.qr")
                .asObject(RspTTZLoginQrCode.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(rspTTZLoginQrCode -> {
                    if(rspTTZLoginQrCode != null && rspTTZLoginQrCode.isSuccess()){
                        if(mCallback != null){
                            mCallback.loginQrCode(rspTTZLoginQrCode.getData());
                        }
                    }else{
                        callbackFailed("获取登录信息失败");
                    }
                }, throwable -> {
                    callbackFailed("获取登录信息失败，请检查网络");
                });
    }

    /**
     * A success here only means the query worked; whether the user is logged in is passed
     * separately as isLogin().
     */
    public void queryTTZLogin(){
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.maintain.ttz.login.query")
                .asObject(RspTtzUserInfoQuery.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(rspTtzUserInfoQuery -> {
                    if(rspTtzUserInfoQuery != null && rspTtzUserInfoQuery.isSuccess()){
                        Log.e("TAG", "rspTtzUserInfoQuery : " + rspTtzUserInfoQuery);
                        if(mCallback != null){
                            mCallback.ttzUserInfo(rspTtzUserInfoQuery.isLogin(), rspTtzUserInfoQuery.getData());
                        }
                    }else{
                        // Unlike getTTZLoginQr, both failure paths here use the same message.
                        callbackFailed("登录失败");
                    }
                }, throwable -> {
                    callbackFailed("登录失败");
                });
    }

    private void callbackFailed(String msg){
        if(mCallback != null){
            mCallback.loginFailed(msg);
        }
    }

}
