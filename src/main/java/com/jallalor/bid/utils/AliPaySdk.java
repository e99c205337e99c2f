/*
 * Wraps Alipay's PayTask. payRequest runs the blocking payV2 call on a new thread and posts the
 * result map to a Handler. The Handler calls the success callback when the status is "9000" and
 * the failure callback for any other status. Instances come only from Builder, and either callback
 * may be left null, in which case it is skipped. The Handler is made with the no-argument
 * constructor, so it binds to the looper of the thread that creates the AliPaySdk, and the
 * callbacks run on that thread.
 */
package com.jallalor.bid.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.jallalor.bid.model.PayResult;

import java.util.Map;

public class AliPaySdk {
    private Success SUCCESS;
    private Failed FAILED;


    private static final int SDK_PAY_FLAG = 1;

    /**
     * Must be created on a thread that has a Looper, such as the main thread. Otherwise
     * constructing the instance throws.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by payV2 and is cast without a check.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        if (SUCCESS != null) SUCCESS.success();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (FAILED != null) FAILED.failed();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Private, so instances can only be made through Builder.
     */
    private AliPaySdk(Success success, Failed failed) {
        SUCCESS = success;
        FAILED = failed;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void payRequest(final Activity activity, final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment flow ends, which is why this runs off the calling
                // thread.
                Map<String, String> result = alipay.payV2(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // Each call starts its own thread.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public static class Builder {
        private Success mSuccess;
        private Failed mFailed;

        public Builder success(Success success) {
            mSuccess = success;
            return this;
        }

        public Builder failed(Failed failed) {
            mFailed = failed;
            return this;
        }

        /**
         * Callbacks that were never set are passed as null, and the handler tolerates that.
         */
        public AliPaySdk build() {
            return new AliPaySdk(mSuccess, mFailed);
        }
    }

    public interface Success {
        void success();
    }

    public interface Failed {
        void failed();
    }
}
