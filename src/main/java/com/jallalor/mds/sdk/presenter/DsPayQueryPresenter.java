/*
 * Polls the platform for an order's payment status and reports each result through the supplied
 * callback. Each call to payQuery sends one request. While the status is "unpaid", the response
 * queues a message on the handler. One second later that message calls payQuery again. The
 * lifecycle owner and callback from the latest payQuery call are kept in fields, and the handler
 * reuses them for every follow-up poll. cancelQuery stops the loop by removing queued poll
 * messages.
 */
package com.jallalor.mds.sdk.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.scan.bean.RspDsPayQueryInfo;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

public class DsPayQueryPresenter {
    private Handler mHandler;
    private static final int MSG_QUERY_PAY = 0;
    /**
     * Overwritten by every payQuery call and read by the handler, so follow-up polls use the owner
     * and callback from the most recent call.
     */
    private LifecycleOwner mLifecycleOwner;
    private IDsPayQueryCallback mCallback;

    public DsPayQueryPresenter() {
        mHandler = new QueryHandler(this);
    }

    /**
     * Turns a queued MSG_QUERY_PAY message back into a payQuery call, using the order number and
     * create time from the message's bundle.
     */
    private static class QueryHandler extends BaseHandler<DsPayQueryPresenter> {
        private final DsPayQueryPresenter mRef;

        public QueryHandler(DsPayQueryPresenter ref) {
            super(ref);
            mRef = getRef();
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            Bundle bundle = msg.peekData();
            if (what == MSG_QUERY_PAY) {
                String orderNo = bundle.getString("order_no");
                long createTime = bundle.getLong("create_time");
                // Calling payQuery again here closes the polling loop: each response can schedule
                // the next request.
                mRef.payQuery(orderNo, createTime, mRef.mLifecycleOwner, mRef.mCallback);
            }
        }
    }

    /**
     * 查询支付信息
     *
     * @param orderNo        订单号
     * @param createTime     创建时间
     * @param mLifecycleOwner LifecycleOwner
     * @param mCallback      回调
     */
    public void payQuery(String orderNo, long createTime, LifecycleOwner mLifecycleOwner, IDsPayQueryCallback mCallback) {
        this.mCallback = mCallback;
        this.mLifecycleOwner = mLifecycleOwner;
        // A transport or parse error produces the failure code "111000". Responses that parse go
        // to handleSuccess.
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.pay.query")
                .add("orderNo", orderNo)
                .add("createTime", createTime)
                .asObject(RspDsPayQueryInfo.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(
                        rspDsPayQueryInfo -> handleSuccess(orderNo, createTime, mLifecycleOwner, rspDsPayQueryInfo),
                        throwable -> callbackFailed("111000")
                );
    }

    private void handleSuccess(String orderNo, long createTime, LifecycleOwner mLifecycleOwner, RspDsPayQueryInfo info) {
        if (info != null) {
            LogUtil.de("TAG", "pay payQueryInfo : " + info.toString());
            String status = info.getStatus();
            LogUtil.de("TAG", "pay status : " + status);
            // changeQrCodeState runs before the switch, so the callback sees every valid status,
            // including "unpaid" ones, before polling continues.
            if (info.isSuccess() && !TextUtils.isEmpty(status)) {
                changeQrCodeState(info);
                switch (status) {
                    case "unpaid":
                        //继续轮询
                        Message message = mHandler.obtainMessage();
                        message.what = MSG_QUERY_PAY;
                        Bundle bundle = new Bundle();
                        bundle.putString("order_no", orderNo);
                        bundle.putLong("create_time", createTime);
                        message.setData(bundle);
                        mHandler.sendMessageDelayed(message, 1000L);
                        break;
                    case "paid":
                        callbackSuccess(info);
                        break;
                    case "pay-expire":
                        callbackFailed(status);
                        break;
                    // Any status other than the three listed is reported as "111001".
                    default:
                        callbackFailed("111001");
                }
            } else {
                // Used when the response is not successful or its status is empty. The server's
                // result string is passed on unchanged.
                callbackFailed(info.getResult());
            }
        } else {
            callbackFailed("111000");
        }
    }

    private void changeQrCodeState(RspDsPayQueryInfo info) {
        // This and the next two forwarders do nothing when no callback was given.
        if (mCallback != null)
            mCallback.changeQrCodeState(info);
    }

    private void callbackSuccess(RspDsPayQueryInfo info) {
        if (mCallback != null)
            mCallback.payQuerySuccess(info);
    }

    private void callbackFailed(String code) {
        if (mCallback != null)
            mCallback.payQueryFailed(code);
    }

    /**
     * 取消轮询
     */
    public void cancelQuery() {
        if (mHandler != null) {
            // Only queued messages are removed. A request already in flight still reaches
            // handleSuccess, which queues another poll if the status is still "unpaid".
            mHandler.removeMessages(MSG_QUERY_PAY);
        }
    }
}
