/*
 * Shows, as one chained call, the RxHttp request options: form or JSON body, full-URL override,
 * cache policy, extra params and files, local headers, IO-thread subscription and lifecycle-bound
 * delivery on the main thread.
 */
package com.jallalor.mds.sdk.vin.http;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

import okhttp3.CacheControl;

import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.param.RxHttp;

public class TestRxHttp {

    /**
     * setUrl replaces the path given to postForm, and setAssemblyEnabled(false) keeps the global
     * base URL from being prepended. Both the success and error handlers ignore what they receive.
     */
    public void rxDownload(LifecycleOwner owner) {
        RxHttp.postForm("/service/getIpInfo.php") //传入url
                .tag("RxHttp.get") //添加tag, cancel时使用
                .setUrl("http://...") //动态设置整个Url
                .setJsonParams("{\"versionName\":\" 1.0 .0 \"}") //传入整个json数据
                .setAssemblyEnabled(false) //是否依附全局baseUrl
                .cacheControl(CacheControl.FORCE_NETWORK) //指定缓存策略
                .setParam(Param.postForm("http://..."))
                .add(new HashMap<>())
                .add("key", "value")
                .addFile("file1", new File("xxx/1.png")) //添加文件
                .addHeader("headerKey1", "headerValue1") //设置局部header
                .subscribeOn(Schedulers.io()) //切换线程
                .asString()
                .as(RxLife.asOnMain(owner)) //感知生命周期
                .subscribe(s -> {
                }, throwable -> {
                });
    }
}
