/*
 * Reports the push token to the platform URL at most until one send succeeds: the shared
 * Config.umengTokenRefreshed flag makes later calls return at once, and it turns true only for a
 * non-null response that reports success.
 */
package com.jallalor.mds.sdk.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.vin.bean.BaseRsp;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

public class UmengTokenUpdatePresenter {

    /**
     * 刷新友盟token到服务端
     */
    public void refreshUmengToken(String mUmengToken, LifecycleOwner lifecycleOwner) {
        if (Config.umengTokenRefreshed) return;
        // An error leaves the flag unset, so the next call sends the token again.
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.maintain.umengToken.update")
                .add("umengToken", mUmengToken)
                .asObject(BaseRsp.class)
                .as(RxLife.asOnMain(lifecycleOwner))
                .subscribe(
                        baseRsp -> Config.umengTokenRefreshed = baseRsp != null && baseRsp.isSuccess()
                        , throwable -> {

                        }
                );
    }

}
