/*
 * Asks the server to disband a group and reports the outcome to an IDisbandGroupGroupView.
 * disbandGroup starts the request through VeDuHttpUtils with a DialogOkhttpCallback built from the
 * view's activity. The reply is read as a plain BaseHttpRespond, and its result code chooses
 * between the success callback, loginAgain and a toast. A token error also leads to loginAgain.
 */
package com.jallalor.mds.sdk.vedu.studentgroup.presenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.BaseHttpRespond;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;
import com.jallalor.mds.sdk.vedu.studentgroup.view.IDisbandGroupGroupView;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public class DisbandGroupPresenter extends VeDuBasePresenter {

    private IDisbandGroupGroupView mIDisbandGroupGroupView;

    public DisbandGroupPresenter(IDisbandGroupGroupView mIDisbandGroupGroupView) {
        this.mIDisbandGroupGroupView = mIDisbandGroupGroupView;
    }

    /**
     * No group id is passed in; the request is built entirely by VeDuHttpUtils.disbandGroup.
     */
    public void disbandGroup() {

        VeDuHttpUtils.disbandGroup(new DialogOkhttpCallback<BaseHttpRespond>(mIDisbandGroupGroupView.getActivity(), "") {

            @Override
            public boolean onRequestBefore(Request request) {
                return super.onRequestBefore(request);
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                super.onRequestFailure(request, e);

            }

            @Override
            public void onRequestComplete(Response response) {
                super.onRequestComplete(response);
            }

            @Override
            public void onSuccess(Response response, BaseHttpRespond baseHttpRespond) {
                super.onSuccess(response, baseHttpRespond);
                // super.onSuccess always runs first, and a null body leaves the view without a
                // callback.
                if (baseHttpRespond == null) {
                    return;
                }
                String result = baseHttpRespond.getResult();
                // Exact string match: "10000" calls disbandGroupGroupSuccess, "53006" calls
                // loginAgain, and any other code toasts getMessage() through mContext.
                if (result.equals("10000")) {
                    mIDisbandGroupGroupView.disbandGroupGroupSuccess();
                } else if (result.equals("53006")) {
                    mIDisbandGroupGroupView.loginAgain();
                } else {
                    ToastUtils.show(mContext, baseHttpRespond.getMessage(), Toast.LENGTH_SHORT);
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);

                // After the base token-error handling, the view is also sent to loginAgain, so
                // loginAgain can be reached both from here and from a "53006" result code; none of
                // the other group presenters here does this.
                mIDisbandGroupGroupView.loginAgain();
            }
        });
    }
}
