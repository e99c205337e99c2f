package com.jallalor.cly.sdk;

import com.jallalor.cly.sdk.constants.Constants;

import java.util.HashMap;

/**
 * Messages for the failure codes of the cly server (codes from Constants). Success and codes
 * without a message give null, so no toast is shown for them.
 */
public final class ResultCode {
    private static final HashMap<String, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put(Constants.RESULT_FAILURE_USER, "账号错误");
        MESSAGES.put(Constants.RESULT_FAILURE_PASSWORD, "密码错误");
        MESSAGES.put(Constants.RESULT_FAILURE_USER2, "发送失败，用户名有误");
        MESSAGES.put(Constants.RESULT_LOGIN_BOUND_PHONE, "手机号未绑定");
        MESSAGES.put(Constants.RESULT_FAIL_NO_GPS_DATA, "没有上传过GPS数据");
        MESSAGES.put(Constants.RESULT_NODATA, "暂无数据");
        MESSAGES.put(Constants.RESULT_TIME_REPEAT, "时间重复");
        MESSAGES.put(Constants.RESULT_FAIL_OTHER, "服务器出小差了，请稍后重试");
        MESSAGES.put(Constants.TOKEN_ERROR_1111, "登录已失效，请重新登录");
        MESSAGES.put(Constants.TOKEN_ERROR_2222, "登录已失效，请重新登录");
        MESSAGES.put(Constants.TOKEN_ERROR_8002, "签名无效");
        MESSAGES.put(Constants.TOKEN_ERROR_8003, "签名认证错误");
        MESSAGES.put(Constants.TOKEN_FAIL_8999, "版本过期，请更新");
        MESSAGES.put(Constants.RESULT_LOGIN_PHONE_TOKEN_FAIL, "登录已失效，请重新登录");
    }

    private ResultCode() {
    }

    public static String getMessage(String result) {
        return result == null ? null : MESSAGES.get(result);
    }
}
