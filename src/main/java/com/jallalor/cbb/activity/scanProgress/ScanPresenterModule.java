/*
 * Sends report-related requests to the server and turns each outcome into a ModelCallBack call.
 * createReport and updateAttachment post form maps through cbbOkHttpRequest to paths built from
 * Config.URL_CBB, while updateVehicleVin goes through the inherited toSubscribe with API_STORE.
 * Every failure path ends in onErrors. In the two OkHttp calls, token errors pass the numeric code
 * as both the error number and the message.
 */
package com.jallalor.cbb.activity.scanProgress;

import android.content.Context;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import com.jallalor.mds.sdk.bid.cbbbean.CbbReportResult;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.vin.network.interceptor.LogToFile;

import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Request;
import okhttp3.Response;

public class ScanPresenterModule extends BaseModel {


    /**
     * The lifecycle event stream is passed to BaseModel unchanged.
     */
    public ScanPresenterModule(PublishSubject<ActivityLifeCycleEvent> event) {
        super(event);
    }

    /**
     * Example: type 2 posts to Config.URL_CBB + "report/create/2" with the report JSON as the
     * single form field "info". The URL is written to the log file before sending.
     */
    public void createReport(Context context,String json, int type, final ModelCallBack<CbbReportResult> modelCallBack) {
        String url = Config.URL_CBB + "report/create/" + type;
        Map<String, Object> requestMap = new HashMap<>();
        LogToFile.saveLogFile(context, "创建检测报告url  :", url);
        requestMap.put("info", json);
        cbbOkHttpRequest.post(url, requestMap, new BaseOkHttpCallback<CbbReportResult>() {
            @Override
            public void onSuccess(Response response, CbbReportResult cbbReportResult) {
                // A response whose data is null still counts as a failure and is reported with
                // code 10001, so onSuccess only ever gets a result with non-null data.
                LogToFile.saveLogFile(context, "服务器返回:", cbbReportResult.toString());
                if (cbbReportResult.getData() != null) {
                    modelCallBack.onSuccess(cbbReportResult);
                } else {
                    modelCallBack.onErrors("10001",
                            "上传报告失败");
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // HTTP errors and transport failures share code 10001 and the same message, so
                // callers cannot tell them apart.
                modelCallBack.onErrors("10001",
                        "连接服务器失败");
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                modelCallBack.onErrors("10001",
                        "连接服务器失败");
            }

            @Override
            public void onRequestComplete(Response response) {

            }

            @Override
            public boolean onRequestBefore(Request request) {
                return true;
            }

            @Override
            public void onTokenError(Response response, int errorCode) {
                // The numeric code is turned into a string and used for both the error number and
                // the message.
                modelCallBack.onErrors(errorCode + "", errorCode + "");
            }
        });
    }

    public void updateAttachment(String sn, Map<String, Object> params, final ModelCallBack<String> modelCallBack){

        // The report's sn picks the target report in the path, and params are posted as given.
        final String url = Config.URL_CBB + "report/update/attachment/" + sn;

        cbbOkHttpRequest.post(url, params, new BaseOkHttpCallback<String>() {

            @Override
            public void onSuccess(Response response, String s) {
                // The raw response string is forwarded without checking its content.
                modelCallBack.onSuccess(s);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // HTTP errors carry the status code as the error number, while transport failures
                // below use an empty one.
                modelCallBack.onErrors(""+errorCode, "服务器错误");
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                modelCallBack.onErrors("", "服务器错误");
            }

            @Override
            public void onRequestComplete(Response response) {

            }

            @Override
            public boolean onRequestBefore(Request request) {
                return true;
            }

            @Override
            public void onTokenError(Response response, int errorCode) {
                modelCallBack.onErrors(errorCode + "", errorCode + "");
            }
        });
    }

    public void updateVehicleVin(WeakHashMap<String, Object> map, final ModelCallBack<BaseBean> modelCallBack) {
        // onResponse is empty, so modelCallBack is called only from onErrors, which passes the
        // error number and message through unchanged.
        toSubscribe(API_STORE.updateVehicleVin(map), new HttpCallBack<BaseBean>() {
            @Override
            public void onResponse(BaseBean res) {

            }

            @Override
            public void onErrors(String errorNum, String errorMsg) {
                modelCallBack.onErrors(errorNum, errorMsg);
            }
        });
    }
}
