/*
 * Requests a payment order for a serial number through VinUtils and turns the HTTP callback into
 * one success or failure call on IPayCreateCallback. With a platform argument, success needs an
 * order number and a QR code URL; without one, it needs an order number and a WeChat URL.
 * Transport failures, error responses and token errors each map to a failure with a fixed message.
 * onRequestBefore returns true and onRequestComplete does nothing in both overloads.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.vin.VinUtils;
import com.jallalor.mds.sdk.vin.bean.RspPayCreate;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Description:获取支付二维码，订单号
 */

public class PayCreatePresenter {
    private IPayCreateCallback mCallback;
    /**
     * WXPAY_MODE and ALIPAY_MODE are the values documented for pay_platform; they reach VinUtils
     * unchanged.
     */
    public static final String WXPAY_MODE = "wechat";
    public static final String ALIPAY_MODE = "alipay";

    public PayCreatePresenter(IPayCreateCallback callback) {
        mCallback = callback;
    }

    /**
     * @param pay_platform 支付方式 WXPAY_MODE(微信支付)  ALIPAY_MODE(支付宝支付)
     */
    public void payCreate(String serialNo, String pay_platform) {
        // pay_platform is passed on as given and is not checked against the two mode constants
        // here.
        VinUtils.payCreate(serialNo, pay_platform, new BaseOkHttpCallback<RspPayCreate>() {
            @Override
            public void onRequestFailure(Request request, IOException e) {
                mCallback.onPayCreateFailure("获取报告信息失败");
            }

            @Override
            public void onSuccess(Response response, RspPayCreate rspPayCreate) {
                LogUtil.de("TAG", "获取支付信息 ");
                LogUtil.de("TAG", "返回信息 ： getMessage:" + rspPayCreate.getMessage() + " , Result:" + rspPayCreate.getResult());

                String orderNo = rspPayCreate.getOrderNo();
                LogUtil.de("TAG", "orderNo : " + orderNo);
                // In this overload the WeChat URL is only logged and does not affect the outcome.
                String wechatUrl = rspPayCreate.getWxpay();
                LogUtil.de("TAG", "wechatUrl : " + wechatUrl);
                String qrcodeUrl = rspPayCreate.getQrcodeUrl();
                // Only null fails this check; empty strings pass. For example, an order number
                // with a null QR code URL reports failure, while the same response with any
                // non-null QR code URL reports success.
                if (orderNo != null && qrcodeUrl != null) {
                    mCallback.onPayCreateSuccess(rspPayCreate);
                } else {
                    mCallback.onPayCreateFailure("获取支付信息错误");
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                mCallback.onPayCreateFailure("获取支付信息错误");
            }

            @Override
            public void onTokenError(Response response, int errorCode) {
                mCallback.onPayCreateFailure("Token无效");
            }

            @Override
            public boolean onRequestBefore(Request request) {
                // Returns true unconditionally, with no work done before the request.
                return true;
            }

            @Override
            public void onRequestComplete(Response response) {

            }
        });
    }

    public void payCreate(String serialNo) {
        // This overload needs an order number and a WeChat URL and ignores the QR code URL. When
        // either is null, failure is reported.
        VinUtils.payCreate(serialNo, new BaseOkHttpCallback<RspPayCreate>() {
            @Override
            public void onRequestFailure(Request request, IOException e) {
                mCallback.onPayCreateFailure("获取支付信息失败");
            }

            @Override
            public void onSuccess(Response response, RspPayCreate rspPayCreate) {
                LogUtil.de("TAG", "获取支付信息 ");
                LogUtil.de("TAG", "返回信息 ： getMessage:" + rspPayCreate.getMessage() + " , Result:" + rspPayCreate.getResult());

                String orderNo = rspPayCreate.getOrderNo();
                LogUtil.de("TAG", "orderNo : " + orderNo);
                String wechatUrl = rspPayCreate.getWxpay();
                LogUtil.de("TAG", "wechatUrl : " + wechatUrl);

                // Empty strings still count as present here; only null leads to failure.
                if (orderNo != null && wechatUrl != null) {
                    mCallback.onPayCreateSuccess(rspPayCreate);
                } else {
                    mCallback.onPayCreateFailure("获取支付信息错误");
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                mCallback.onPayCreateFailure("获取支付信息错误");
            }

            @Override
            public void onTokenError(Response response, int errorCode) {
                mCallback.onPayCreateFailure("Token无效");
            }

            @Override
            public boolean onRequestBefore(Request request) {
                return true;
            }

            @Override
            public void onRequestComplete(Response response) {

            }
        });
    }

}
