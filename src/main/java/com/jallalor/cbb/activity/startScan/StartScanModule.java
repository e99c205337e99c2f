/*
 * Sends the upgrade GET and the unbind POST to endpoints under Config.URL_CBB through
 * cbbOkHttpRequest. It maps every BaseOkHttpCallback outcome onto ModelCallBack onSuccess or
 * onErrors. A connection failure gives code "1000" with a fixed connection-failure message. An
 * HTTP error gives "1000" with the status code as the message. A token error passes the status
 * code as both arguments. The two methods share the same mapping, so a change to one usually
 * belongs in both.
 */
package com.jallalor.cbb.activity.startScan;

import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import com.jallalor.mds.sdk.bid.cbbbean.CbbBindDeviceResult;
import com.jallalor.mds.sdk.bid.cbbbean.CbbGradeResult;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;

import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class StartScanModule extends BaseModel {
    public StartScanModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 获取升级信息
     */
    public void getUpgrade(Map<String,Object> params, String cacheVersions, ModelCallBack<CbbGradeResult> modelCallBack){
        // The callback's type parameter sets the class the response body is delivered as, here
        // CbbGradeResult.
        cbbOkHttpRequest.get(Config.URL_CBB + "upgrade", params,  new BaseOkHttpCallback<CbbGradeResult>() {

            @Override
            public void onRequestFailure(Request request, IOException e) {
                // The IOException is dropped; callers see only the fixed code and message.
                modelCallBack.onErrors("1000","连接服务器失败");
            }

            @Override
            public void onSuccess(Response response, CbbGradeResult cbbGradeResult) {
                modelCallBack.onSuccess(cbbGradeResult);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The HTTP status becomes the message text; for example, status 500 yields
                // onErrors("1000", "500").
                modelCallBack.onErrors("1000", code + "");
            }

            @Override
            public boolean onRequestBefore(Request request) {
                return true;
            }

            // Completion is not reported separately; callers learn the outcome only from success,
            // error, failure or token error.
            @Override
            public void onRequestComplete(Response response) {

            }

            @Override
            public void onTokenError(Response response, int code) {
                modelCallBack.onErrors(code + "", code + "");
            }
        });
    }

    /**
     * 解除与当前车的绑定
     */
    public void unBind(Map<String,Object> params, ModelCallBack<CbbBindDeviceResult> modelCallBack){
        // Unbind uses POST with params, where upgrade uses GET; the body is delivered as
        // CbbBindDeviceResult.
        cbbOkHttpRequest.post(Config.URL_CBB + "unbind", params, new BaseOkHttpCallback<CbbBindDeviceResult>(){

            @Override
            public void onRequestFailure(Request request, IOException e) {
                modelCallBack.onErrors("1000","连接服务器失败");
            }

            @Override
            public void onSuccess(Response response, CbbBindDeviceResult cbbBindDeviceResult) {
                modelCallBack.onSuccess(cbbBindDeviceResult);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Same mapping as in getUpgrade: the status code goes into the message under code
                // "1000".
                modelCallBack.onErrors("1000", code + "");
            }

            @Override
            public boolean onRequestBefore(Request request) {
                return true;
            }

            @Override
            public void onRequestComplete(Response response) {

            }

            // Token errors pass the status code as both code and message, as in getUpgrade.
            @Override
            public void onTokenError(Response response, int code) {
                modelCallBack.onErrors(code + "", code + "");
            }
        });
    }
}
