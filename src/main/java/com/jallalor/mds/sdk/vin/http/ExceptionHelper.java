/*
 * Maps a request failure to display text: three network exception types get fixed messages, and
 * any other throwable gets its own message.
 */
package com.jallalor.mds.sdk.vin.http;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/** The message shown for a failed request. */
public class ExceptionHelper {

    public static String handleNetworkException(Throwable throwable) {
        if (throwable instanceof UnknownHostException) return "网络不可用，请检查网络";
        if (throwable instanceof SocketTimeoutException) return "连接超时，请稍后再试";
        if (throwable instanceof ConnectException) return "无法连接服务器，请稍后再试";
        // A null throwable fails every instanceof test and lands here; a null or empty message
        // falls back to the generic text.
        String msg = throwable == null ? null : throwable.getMessage();
        return msg == null || msg.isEmpty() ? "请求失败，请稍后再试" : msg;
    }
}
