/*
 * Base Rx subscriber that ties a network request's lifecycle to an IBaseView. onStart may show a
 * progress dialog, and onNext, onError and onCompleted dismiss it. onError turns known network
 * exceptions into toasts. onNext stores the response, broadcasts token errors over EventBus and
 * optionally toasts the message for the result code. The showProgress flag makes dismissal act
 * only after a dialog was actually shown.
 */
package com.jallalor.cly.subscriber;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.ResultCode;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.constants.Constants;
import com.jallalor.cly.sdk.exception.NetworkErrorException;
import com.jallalor.cly.sdk.exception.PermissionException;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.mvp.base.IBaseView;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public abstract class HttpSubscriber<T> extends Subscriber<T> {
    private T result;
    private IBaseView view;
    private String message = null;
    private String title = null;
    private boolean showProgress = false;
    //判断是否显示土司 为了兼容老版本 老板本不显示toor
    private boolean isShowToast;
    //code老码1表示老请求
    private int oldCodeFrom;

    /**
     * Full constructor. The shorter ones default title to null, isShowToast to true and
     * oldCodeFrom to -1, so only an explicit 1 selects the first-version message handling.
     */
    public HttpSubscriber(IBaseView view, String title, String message, boolean isShowToast, int oldCodeFrom) {

        this.view = view;
        this.title = title;
        this.message = message;
        this.isShowToast = isShowToast;
        this.oldCodeFrom = oldCodeFrom;
    }

    public HttpSubscriber(IBaseView view, String message) {
        this(view, null, message, true, -1);
    }

    public HttpSubscriber(IBaseView view, String message, boolean isShowToast) {
        this(view, null, message, isShowToast, -1);
    }

    public HttpSubscriber(IBaseView view, String message, boolean isShowToast, int oldCodeFrom) {
        this(view, null, message, isShowToast, oldCodeFrom);
    }


    public HttpSubscriber(IBaseView view) {
        this(view, null, null, true, -1);

    }

    @Override
    public void onStart() {
        super.onStart();
        // A dialog appears only when both view and message are set, so constructors without a
        // message give a request with no dialog.
        showProgress();
    }

    @Override
    public void onCompleted() {
        System.out.println("#####onCompleted()");
        dismissProgress();
    }

    @Override
    public void onError(Throwable e) {
        // The whole handler is wrapped so that a failing toast, for example with a null view,
        // cannot throw out of onError. Exception types not listed below only get their stack trace
        // printed.
        try {
            dismissProgress();
            if (e != null) {
                e.printStackTrace();
                // Timeouts use a string resource, connect and unknown-host errors share one fixed
                // text, NetworkErrorException shows its own message, and PermissionException shows
                // a fixed guest-mode text.
                if (e instanceof SocketTimeoutException) {
                    view.showToast(view.getContext().getResources().getString(R.string.net_noresponse));
                } else if (e instanceof ConnectException) {
                    view.showToast("连接服务器失败，请稍后重试");
                } else if (e instanceof UnknownHostException) {
                    view.showToast("连接服务器失败，请稍后重试");
                } else if (e instanceof NetworkErrorException) {
                    view.showToast(e.getMessage());
                } else if (e instanceof PermissionException) {
                    view.showToast("游客登录状态不支持修改");
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onNext(T t) {
        dismissProgress();
        // Only BaseBean responses are stored and inspected; other types just close the dialog.
        if (t != null && t instanceof BaseBean) {
            setResponceResult(t);
            BaseBean bean = (BaseBean) t;
            // Either token error code posts a "tokenError" event carrying the code, whatever
            // isShowToast is.
            if (Constants.TOKEN_ERROR_1111.equals(bean.getResult()) || Constants.TOKEN_ERROR_2222.equals(bean.getResult())) {
                EventBus.getDefault().post(EvenTag.build("tokenError", bean.getResult()));
            }
            // The toast uses getRESULT, a different getter from the getResult value checked for
            // token errors above.
            String result = bean.getRESULT();
            if (isShowToast)
                showResultToast(result);
        }
    }

    /**
     * With oldCodeFrom 1, RESULT_FAIL_OTHER maps to a fixed retry message instead of the table
     * lookup. In every branch, a null from ResultCode.getMessage means no toast.
     */
    public void showResultToast(String result) {
        //第一版
        if (oldCodeFrom == 1) {
            if (result.equals(Constants.RESULT_FAIL_OTHER)) {
                view.showToast("服务器出小差了，重试呼叫一下吧！");
            } else {
                String s = ResultCode.getMessage(result);
                if (s != null)
                    view.showToast(s);
            }
        } else {
            String s = ResultCode.getMessage(result);
            if (s != null)
                view.showToast(s);
        }
    }

    /**
     * Static variant for callers without a subscriber. It always uses the table lookup and does
     * nothing when the view is null.
     */
    public static void showResultToast(IBaseView view, String result) {
        String s = ResultCode.getMessage(result);
        if (s != null && view != null)
            view.showToast(s);
    }


    public T getResponceResult() {
        return result;
    }

    public void setResponceResult(T result) {
        this.result = result;
    }

    public IBaseView getView() {
        return view;
    }

    public void setView(IBaseView view) {
        this.view = view;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void showProgress() {
        if (view != null && message != null) {
            view.showProgressDialog(null, message);
            showProgress = true;
        }
    }

    public void dismissProgress() {
        // The flag ensures dismissProgressDialog runs at most once per dialog shown by
        // showProgress, and never for a request started without a message.
        if (view != null && showProgress) {
            view.dismissProgressDialog();
            showProgress = false;
        }
    }

}
