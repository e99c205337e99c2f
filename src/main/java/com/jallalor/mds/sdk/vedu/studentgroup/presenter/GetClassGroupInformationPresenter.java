/*
 * Loads a class's group information and hands it to an IGetClassGroupInformationView.
 * getClassGroupInformation takes no arguments, so the whole request is built by VeDuHttpUtils,
 * with a DialogOkhttpCallback created from the view's activity. onSuccess parses the reply into
 * ClassGroupInformation and routes on its result code to the success callback, loginAgain or a
 * toast. Every other hook just calls the base callback.
 */
package com.jallalor.mds.sdk.vedu.studentgroup.presenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;
import com.jallalor.mds.sdk.vedu.studentgroup.bean.ClassGroupInformation;
import com.jallalor.mds.sdk.vedu.studentgroup.view.IGetClassGroupInformationView;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public class GetClassGroupInformationPresenter extends VeDuBasePresenter {

    private IGetClassGroupInformationView mInformationView;

    public GetClassGroupInformationPresenter(IGetClassGroupInformationView mInformationView) {
        this.mInformationView = mInformationView;
    }

    public void getClassGroupInformation() {

        // The view's activity is read when the request is started, so the view must provide it at
        // this point.
        VeDuHttpUtils.getClassGroupInformation(new DialogOkhttpCallback<ClassGroupInformation>(mInformationView.getActivity(), "") {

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
            public void onSuccess(Response response, ClassGroupInformation classGroupInformation) {
                super.onSuccess(response, classGroupInformation);
                // super.onSuccess runs first; a null body then returns with no view callback at
                // all.
                if (classGroupInformation == null) {
                    return;
                }
                String result = classGroupInformation.getResult();
                // On "10000" the whole ClassGroupInformation object is passed to the view, not
                // just part of it; "53006" calls loginAgain, and any other code toasts
                // getMessage().
                if (result.equals("10000")) {
                    mInformationView.getClassGroupInformationSuccess(classGroupInformation);
                } else if (result.equals("53006")) {
                    mInformationView.loginAgain();
                } else {
                    ToastUtils.show(mContext, classGroupInformation.getMessage(), Toast.LENGTH_SHORT);
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
            }
        });
    }
}
