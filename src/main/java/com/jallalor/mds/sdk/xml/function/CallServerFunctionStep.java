/*
 * Builds a query map from the step's ParamInfo list, sends it as JSON through CallServiceUtil, and
 * returns 0 before the answer comes. The callback writes the shared static strServerResult and
 * then sends handler message 18 in every outcome, so the waiting analysis loop is resumed whether
 * the call works or not.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;

import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;
import com.jallalor.mds.sdk.xml.model.ParamInfo;
import com.jallalor.mds.sdk.xml.model.callServiceUtils.CallServiceUtil;
import com.jallalor.mds.sdk.xml.model.callServiceUtils.bean.CallServiceBean;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Calls the platform method named by function with the step's parameters (name to value, as JSON query). The
 * answer's data is kept in strServerResult for later protocol steps (parameter type 38); handler message 18
 * then lets the analysis loop go on.
 */
public class CallServerFunctionStep extends StepInfo implements FunctionStep {
    /**
     * Static, so one value is shared by every instance, and each new call overwrites the last
     * answer.
     */
    public static String strServerResult = "";
    private String function;
    private List<ParamInfo> paramInfo;

    @Override
    public int process(final Handler handler, UIReturnDataQueue dataQueue, Context context) {
        Map<String, String> query = new LinkedHashMap<>();
        if (paramInfo != null) {
            // A parameter with no name uses its label as the key. When two parameters share a key,
            // the map keeps the first one's position but holds the later value.
            for (ParamInfo p : paramInfo) query.put(p.getStrName() != null ? p.getStrName() : p.getLabel(), p.getValue());
        }
        // Cleared before the request so that the error, failure and token callbacks, which leave
        // it alone, end with "" rather than an earlier call's data.
        strServerResult = "";
        CallServiceUtil.getInstance().loadCallService(function, GsonUtils.toJsonStr(query), new BaseOkHttpCallback<CallServiceBean>() {
            @Override
            public void onSuccess(Response response, CallServiceBean bean) {
                // A missing bean or null data is stored as "".
                strServerResult = bean == null || bean.getData() == null ? "" : bean.getData();
                handler.sendEmptyMessage(18);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                handler.sendEmptyMessage(18);
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                handler.sendEmptyMessage(18);
            }

            @Override
            public void onTokenError(Response response, int errorCode) {
                handler.sendEmptyMessage(18);
            }
        });
        return 0;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public List<ParamInfo> getParamInfo() {
        return paramInfo;
    }

    public void setParamInfo(List<ParamInfo> paramInfo) {
        this.paramInfo = paramInfo;
    }
}
