/*
 * Builds the JSON strings the app sends back to the H5 page. Most methods fill a payload bean,
 * wrap it in JsInteractiveData whose link URL is the response URL of the matching JsLinkUrlParams
 * entry, and serialize it with GsonUtils, so the page can route each reply by its link. Token
 * values are read from SharedFileUtils at call time. jbtreport stands apart: it rewrites two
 * custom URL schemes into pay page addresses. All methods are static and keep no state.
 */
package com.jallalor.bid.activity.common.webview;

import android.app.Activity;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.DeviceUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.js.JsInteractiveData;
import com.jallalor.bid.utils.js.JsLinkUrlParams;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.h5data.AppDataInfo;
import com.jallalor.cly.sdk.bean.h5data.CarDataInfo;
import com.jallalor.cly.sdk.bean.h5data.LoginCodeAppToH5;
import com.jallalor.cly.sdk.bean.h5data.PhoneCodeAppToH5;
import com.jallalor.cly.sdk.bean.h5data.TokenDataInfo;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.utils.GsonUtils;

import java.util.List;

/**
 * <b>Function:</b> js交互回调方法类<br>
 */

public class JSDataBuilder {
    /**
     * 获取app相关信息
     *
     * @param activity
     * @return
     */
    public static String appInfoJson(Activity activity) {
        JsInteractiveData jsInteractiveData = new JsInteractiveData();
        jsInteractiveData.setLinkUrl(JsLinkUrlParams.JS_APP_INFO.getResponseUrl());
        AppDataInfo appDataInfo = new AppDataInfo();
        // Name, package and device id come from the application context; the activity is used only
        // to read the stored user name.
        appDataInfo.setApp_name(JBT.getApplicationContext().getString(R.string.app_name));
        appDataInfo.setDeviceid(DeviceUtils.getIMEI(JBT.getApplicationContext()));
        appDataInfo.setType("Android");
        appDataInfo.setPackage_name(JBT.getApplicationContext().getPackageName());
        // When the stored user name equals this fixed id, an empty token is sent in place of the
        // stored one.
        if (SharedFileUtils.getInstance(activity).getUserName().equals("100000000000000001"))
            appDataInfo.setToken("");
        else
            appDataInfo.setToken(SharedFileUtils.getToken());
        jsInteractiveData.setParams(appDataInfo);
        return GsonUtils.toJsonStr(jsInteractiveData);
    }

    /**
     * Same payload as appInfoJson, plus the message 关闭登录窗口 ("close login window").
     */
    public static String appInfoJson2(Activity activity) {
        JsInteractiveData jsInteractiveData = new JsInteractiveData();
        jsInteractiveData.setLinkUrl(JsLinkUrlParams.JS_APP_INFO.getResponseUrl());
        AppDataInfo appDataInfo = new AppDataInfo();
        appDataInfo.setApp_name(JBT.getApplicationContext().getString(R.string.app_name));
        appDataInfo.setDeviceid(DeviceUtils.getIMEI(JBT.getApplicationContext()));
        appDataInfo.setType("Android");
        appDataInfo.setPackage_name(JBT.getApplicationContext().getPackageName());
        if (SharedFileUtils.getInstance(activity).getUserName().equals("100000000000000001"))
            appDataInfo.setToken("");
        else
            appDataInfo.setToken(SharedFileUtils.getToken());
        appDataInfo.setMsg("关闭登录窗口");
        jsInteractiveData.setParams(appDataInfo);
        return GsonUtils.toJsonStr(jsInteractiveData);
    }

    public static String jsToken2(Activity activity) {
        JsInteractiveData jsInteractiveData = new JsInteractiveData();
        // Answers the login link rather than the app info link, with the fixed return code 9999
        // and the same token rule as appInfoJson.
        jsInteractiveData.setLinkUrl(JsLinkUrlParams.JS_APP_LOGIN.getResponseUrl());
        LoginCodeAppToH5 loginInfo = new LoginCodeAppToH5();
        loginInfo.setRetcode("9999");
        loginInfo.setMsg("关闭登录窗口");
        if (SharedFileUtils.getInstance(activity).getUserName().equals("100000000000000001"))
            loginInfo.setToken("");
        else
            loginInfo.setToken(SharedFileUtils.getToken());
        loginInfo.setMsg("关闭登录窗口");
        jsInteractiveData.setParams(loginInfo);
        return GsonUtils.toJsonStr(jsInteractiveData);
    }

    /**
     * 获取微信openId
     *
     * @param openId
     * @return
     */
    public static String weiXinOpenIdJson(String openId) {
        JsInteractiveData jsInteractiveData = new JsInteractiveData();
        // Only the openid field is set here; the other AppDataInfo fields are not filled.
        jsInteractiveData.setLinkUrl(JsLinkUrlParams.JS_WX_OpenID.getResponseUrl());
        AppDataInfo appDataInfo = new AppDataInfo();
        appDataInfo.setWxopenid(openId);
        jsInteractiveData.setParams(appDataInfo);
        return GsonUtils.toJsonStr(jsInteractiveData);
    }

    /**
     * 登录信息json
     *
     * @param retCode
     * @param msg
     * @return
     */
    public static String loginAgainRespJson(String retCode, String msg) {
        TokenDataInfo tokenDataInfo = new TokenDataInfo();
        tokenDataInfo.setRetcode(retCode);
        // The token is read when the reply is built, so it reflects any login that finished before
        // this call.
        tokenDataInfo.setToken(SharedFileUtils.getToken());
        tokenDataInfo.setMsg(msg);
        JsInteractiveData jsInteractiveData = new JsInteractiveData();
        jsInteractiveData.setLinkUrl(JsLinkUrlParams.JS_LOGIN_AGAIN.getResponseUrl());
        jsInteractiveData.setParams(tokenDataInfo);
        return GsonUtils.toJsonStr(jsInteractiveData);
    }

    /**
     * 获取验证码信息json
     *
     * @param retCode
     * @param msg
     * @return
     */
    public static String getVeryCodeRespJson(String retCode, String msg) {
        // Returns the bare bean with no JsInteractiveData envelope or link URL, unlike
        // getVeryCodeRespJsonNew.
        PhoneCodeAppToH5 phoneCodeAppToH5 = new PhoneCodeAppToH5();
        phoneCodeAppToH5.setRetcode(retCode);
        phoneCodeAppToH5.setMsg(msg);
        return GsonUtils.toJsonStr(phoneCodeAppToH5);
    }

    /**
     * 获取验证码信息json
     *
     * @param retCode
     * @param msg
     * @return
     */
    public static String getVeryCodeRespJsonNew(String retCode, String msg) {
        // Same code and message as getVeryCodeRespJson, but wrapped with the JS_SEND_VERY_CODE
        // response link.
        JsInteractiveData jsInteractiveData = new JsInteractiveData();
        jsInteractiveData.setLinkUrl(JsLinkUrlParams.JS_SEND_VERY_CODE.getResponseUrl());
        PhoneCodeAppToH5 phoneCodeAppToH5 = new PhoneCodeAppToH5();
        phoneCodeAppToH5.setRetcode(retCode);
        phoneCodeAppToH5.setMsg(msg);
        jsInteractiveData.setParams(phoneCodeAppToH5);
        return GsonUtils.toJsonStr(jsInteractiveData);
    }

    /**
     * 车辆列表json
     *
     * @param carlist
     * @return
     */
    public static String getVechicleListRespJson(List<VehicleListBean> carlist) {
        //车辆列表转json
        String carListJson = GsonUtils.toJsonStr(carlist);
        // The list is serialized twice: first to a JSON string stored in carListData, then again
        // inside the envelope. The page therefore sees the list as an escaped string and must
        // parse it a second time.
        JsInteractiveData jsInteractiveData = new JsInteractiveData();
        CarDataInfo carDataInfo = new CarDataInfo();
        carDataInfo.setCarListData(carListJson);
        jsInteractiveData.setParams(carDataInfo);
        jsInteractiveData.setLinkUrl(JsLinkUrlParams.JS_LOAD_CARL.getResponseUrl());
        return GsonUtils.toJsonStr(jsInteractiveData);
    }

    /**
     * 重写urlstr的方法
     *
     * @param urlStr
     * @return
     */
    public static String jbtreport(String urlStr) {
        if (urlStr.startsWith("jbtreport://")) {
            return "https://pay.example/report/pay?report=" + urlStr.substring(12) + "&token=" + SharedFileUtils.getToken() + "&app_name=汽修竞价&package_name=" + JBT.getApplicationContext().getPackageName() + "&type=Android";
        } else if (urlStr.startsWith("jbtvip://")) {
            return "https://pay.example/vip/pay?vip=" + urlStr.substring(9) + "&token=" + SharedFileUtils.getToken() + "&app_name=汽修竞价&package_name=" + JBT.getApplicationContext().getPackageName() + "&type=Android";
        } else
            return urlStr;
    }
}
