/*
 * Sends the device bind, bind-info, unbind and system-report requests through the cbbOkHttpRequest
 * inherited from BaseModel, building each URL by appending a path to Config.URL_CBB. bindDeviceSn
 * and unBind hand results to a ModelCallBack: the parsed result on success, or an error code with
 * a message. They use "1000" for connection and server failures and "1002" for token errors.
 * getBindDeviceSn and getSystem leave success and error handling to the defaults in
 * SimpleOkHttpCallback.
 */
package com.jallalor.cbb.module;

import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import com.jallalor.mds.sdk.bid.cbbbean.CbbBindDeviceResult;
import com.jallalor.mds.sdk.bid.cbbbean.CbbDeviceInfoResult;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;

import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class BindDeviceModule extends BaseModel {
    public BindDeviceModule(PublishSubject<ActivityLifeCycleEvent> lifeSubject) {
        super(lifeSubject);
    }

    /**
     * Posts params to the bind endpoint; every failure path reaches the caller through onErrors,
     * while onRequestComplete does nothing.
     */
    public void bindDeviceSn(Map<String, Object> params, final ModelCallBack<CbbBindDeviceResult> modelCallBack) {
        String url = Config.URL_CBB + "bind";
        cbbOkHttpRequest.post(url, params, new BaseOkHttpCallback<CbbBindDeviceResult>() {
            @Override
            public void onSuccess(Response response, CbbBindDeviceResult cbbBindDeviceResult) {
                modelCallBack.onSuccess(cbbBindDeviceResult);
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                // No response reached the client, so this reports code "1000" with a fixed "failed
                // to connect to server" message.
                modelCallBack.onErrors("1000", "连接服务器失败");
            }

            @Override
            public void onRequestComplete(Response response) {

            }

            @Override
            public void onTokenError(Response response, int errorCode) {
                // Token problems get their own code "1002", so callers can tell them apart from
                // network errors.
                modelCallBack.onErrors("1002", "token异常");
            }

            @Override
            public void onError(Response response, int errorCode, Exception extra) {
                // Server-side errors share code "1000" with connection failures, and the numeric
                // errorCode is dropped.
                modelCallBack.onErrors("1000", "服务器异常");
            }

            @Override
            public boolean onRequestBefore(Request request) {
                return true;
            }
        });
    }


    public void getBindDeviceSn(String sn, final ModelCallBack<CbbDeviceInfoResult> modelCallBack) {
        // The serial number is a path segment, so sn "A1" gives the URL base followed by
        // "bindInfo/A1".
        String url = Config.URL_CBB +"bindInfo/" + sn;
        cbbOkHttpRequest.get(url, new SimpleOkHttpCallback<CbbDeviceInfoResult>() {
            @Override
            public void onSuccess(Response response, CbbDeviceInfoResult cbbDeviceInfoResult) {
                super.onSuccess(response, cbbDeviceInfoResult);
            }

            @Override
            public void onError(Response response, int errorCode, Exception extra) {
                super.onError(response, errorCode, extra);
            }
        });
    }


    /**
     * Follows the same flow as bindDeviceSn against the unbind endpoint, except for how server
     * errors are reported.
     */
    public void unBind(Map<String, Object> params, final ModelCallBack<CbbBindDeviceResult> modelCallBack) {
        String url = Config.URL_CBB+ "unbind";
        cbbOkHttpRequest.post(url, params, new BaseOkHttpCallback<CbbBindDeviceResult>() {
            @Override
            public void onSuccess(Response response, CbbBindDeviceResult cbbBindDeviceResult) {
                modelCallBack.onSuccess(cbbBindDeviceResult);
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                modelCallBack.onErrors("1000", "连接服务器失败");
            }

            @Override
            public void onRequestComplete(Response response) {

            }

            @Override
            public void onTokenError(Response response, int errorCode) {
                modelCallBack.onErrors("1002", "token异常");
            }

            @Override
            public void onError(Response response, int errorCode, Exception extra) {
                // Here the message is the numeric errorCode as text, so 500 becomes "500" instead
                // of bindDeviceSn's fixed text.
                modelCallBack.onErrors("1000", errorCode + "");
            }

            @Override
            public boolean onRequestBefore(Request request) {
                return true;
            }
        });
    }

    /**
     * Issues a GET for the system report and leaves the response to the defaults in
     * SimpleOkHttpCallback.
     */
    public void getSystem(String sn, String vin)
    {
        String url = Config.URL_CBB+ "report/query/system/LZWADAGA9GB727209";
        cbbOkHttpRequest.get(url, new SimpleOkHttpCallback<String>() {
            @Override
            public void onSuccess(Response response, String o) {
                super.onSuccess(response, o);
            }

            @Override
            public void onError(Response response, int errorCode, Exception extra) {
                super.onError(response, errorCode, extra);
            }
        });
    }
}
