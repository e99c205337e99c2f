/*
 * Static helpers that carry the default accept logic of OnError, with the receiver passed as an
 * explicit first parameter so the interface's default behaviour can be called as a plain static
 * method.
 */
package com.jallalor.mds.sdk.vin.http;

import android.text.TextUtils;

import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.exception.ParseException;

/**
 * description：错误处理
 */
public final class OnError$_CC {
    /**
     * This overload is for untyped callers. It casts the argument to Throwable, which throws
     * ClassCastException for any other type, then dispatches to the receiver's own accept.
     */
    public static void $default$accept(OnError onError, Object object) throws Exception {
        onError.accept((Throwable)object);
    }

    /**
     * Message selection matches OnError.accept: a parse error replaces the generic network
     * message, an HTTP 416 gets a fixed range text, and the result goes to the receiver's onError.
     */
    public static void $default$accept(OnError $this, Throwable throwable) throws Exception {
        String sErrorMsg = ExceptionHelper.handleNetworkException(throwable);
        if (throwable instanceof ParseException) {
            sErrorMsg = throwable.getLocalizedMessage();
            if ("-1".equals(sErrorMsg)) {
                sErrorMsg = "数据解析失败,请稍后再试";
            } else {
                String errorMessage = throwable.getMessage();
                if (!TextUtils.isEmpty(errorMessage)) {
                    sErrorMsg = errorMessage;
                }
            }
        } else if (throwable instanceof HttpStatusCodeException) {
            String errorMessage = throwable.getLocalizedMessage();
            if ("416".equals(errorMessage)) {
                sErrorMsg = "请求范围不符合要求";
            }
        }
        if (!$this.onError(throwable, sErrorMsg)) {
            if (!TextUtils.isEmpty(sErrorMsg)) {
            }
        }
    }
}
