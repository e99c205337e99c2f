/*
 * Requests a service token as soon as a subclass is constructed: the constructor builds the query
 * parameters, issues one GET to the token service, and reports the outcome through the two
 * abstract callbacks. The parameters are a RequestTokenParamBean serialized to JSON, whose
 * metadata is itself a JSON string, then URL-encoded under "parameter". On success the reply's
 * data string is parsed with Gson into a TokenInfoBean for applyTokenSuccess; empty data, a
 * rejected request, a request failure or an error response each end in appleTokenFailure.
 */
package com.jallalor.mds.sdk.token;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.DeviceUtils;
import com.jallalor.mds.sdk.okhttp.request.OkHttpRequest;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.utils.RandomCodeUtil;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 申请token.
 */
abstract class ApplyToken {
    private HashMap<String, Object> mRequestParams;

    private Context mContext;
    private final Gson mGson;

    ApplyToken(Context context) {
        mContext = context;
        mGson = new Gson();
        // Parameters are built before applyToken because applyToken reads mRequestParams; both run
        // inside the constructor, so the request starts as soon as a subclass instance is created.
        preparedRequestParam();
        applyToken();
    }

    abstract void applyTokenSuccess(TokenInfoBean tokenInfoBean);

    abstract void appleTokenFailure();

    private void applyToken() {
        // A null parameter map is reported as failure without sending anything.
        if (mRequestParams == null) {
            appleTokenFailure();
            return;
        }

        OkHttpRequest.getInstance().get("http://token-api.example:28080/api/v1/service", mRequestParams,
                new SimpleOkHttpCallback<ServiceResponseBean>(mContext) {

                    @Override
                    public boolean onRequestBefore(Request request) {
                        // When the base check rejects the request, failure is reported here and
                        // false is returned to the caller of onRequestBefore.
                        if (!super.onRequestBefore(request)) {
                            // 申请token失败.
                            appleTokenFailure();
                            return false;
                        }
                        return true;
                    }

                    @Override
                    public void onSuccess(Response response, ServiceResponseBean serviceResponseBean) {
                        // onSuccess does not call super; a reply whose data is empty or null
                        // counts as failure instead of being parsed.
                        if (TextUtils.isEmpty(serviceResponseBean.getData())) {
                            appleTokenFailure();
                            return;
                        }
                        handleResult(serviceResponseBean);
                    }

                    @Override
                    public void onRequestFailure(Request request, IOException e) {
                        appleTokenFailure();
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        appleTokenFailure();
                    }
                });
    }

    /**
     * 处理请求返回结果.
     *
     * @param responseBean response.
     */
    private void handleResult(ServiceResponseBean responseBean) {
        String dataResult = responseBean.getData();
        // The data field is itself JSON text, decoded here into TokenInfoBean; a malformed string
        // makes Gson throw inside onSuccess instead of reaching appleTokenFailure.
        applyTokenSuccess(mGson.fromJson(dataResult, TokenInfoBean.class));
    }

    private void preparedRequestParam() {
        RequestTokenParamBean paramBean = new RequestTokenParamBean();
        paramBean.setAccessName("MDS_SCAN");
        paramBean.setPlatformCode("6665001");
        paramBean.setServiceId("6665001001");
        // A new random string from RandomCodeUtil is drawn for each instance, so each construction
        // builds its own request body.
        paramBean.setRandomStr(RandomCodeUtil.getRandomCode());

        Map<String, String> metaData = new HashMap<>();
        // Under the IMS_SCAN build flavor the device serial code is sent as "sn"; any other flavor
        // sends the device id under the same key.
        metaData.put("sn", "IMS_SCAN".equals(Config.buildFlavor) ? DeviceUtils.getDeviceSnCode() : DeviceUtils.getDeviceId());
        // The metadata map is serialized to a JSON string first, so in the final JSON it appears
        // as an escaped string value, not a nested object.
        paramBean.setMetadata(mGson.toJson(metaData));

        String paramJsonStr = mGson.toJson(paramBean);

        mRequestParams = new HashMap<>();
        // serviceId is sent both inside the encoded JSON and as its own query parameter.
        mRequestParams.put("serviceId", "6665001001");
        try {
            // The JSON is URL-encoded as UTF-8 before being stored; if encoding throws, the map
            // keeps only serviceId and applyToken still sends the request.
            mRequestParams.put("parameter",
                    URLEncoder.encode(paramJsonStr, "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
