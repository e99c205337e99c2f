/*
 * Fetches the current student's group and reports the result to an
 * IGetStudentGroupInformationView. getCurrentGroupInformation starts the request through
 * VeDuHttpUtils with a DialogOkhttpCallback built from the view's activity. onSuccess reads the
 * StudentGroupInformation result code and chooses among four outcomes: full data to the view, an
 * ungrouped callback, loginAgain, or a toast of the server message. The other hooks only pass
 * through to the base callback.
 */
package com.jallalor.mds.sdk.vedu.studentgroup.presenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;
import com.jallalor.mds.sdk.vedu.studentgroup.bean.StudentGroupInformation;
import com.jallalor.mds.sdk.vedu.studentgroup.view.IGetStudentGroupInformationView;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public class GetCurrentGroupInformationPresenter extends VeDuBasePresenter {

    private static final String METHOD = "zhijiao.group.getCurrentGroup";
    private IGetStudentGroupInformationView mInformationView;

    public GetCurrentGroupInformationPresenter(IGetStudentGroupInformationView mInformationView) {
        this.mInformationView = mInformationView;
    }

    public void getCurrentGroupInformation() {
        // The view's activity is read when the request is issued, not when the reply arrives.
        VeDuHttpUtils.getCurrentGroupInformation(new DialogOkhttpCallback<StudentGroupInformation>(mInformationView.getActivity(), "") {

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
            public void onSuccess(Response response, StudentGroupInformation information) {
                super.onSuccess(response, information);
                // The base handler always runs first; a null body then ends handling without
                // notifying the view.
                if (information == null) {
                    return;
                }
                String result = information.getResult();
                // "10000" passes the full StudentGroupInformation object to the view.
                if (result.equals("10000")) {
                    mInformationView.getStudentGroupInformationSuccess(information);
                } else if (result.equals("33003")) {
                    mInformationView.studentGroupInformationUngrouped();
                } else if (result.equals("53006")) {
                    mInformationView.loginAgain();
                } else {
                    ToastUtils.show(mContext, information.getMessage(), Toast.LENGTH_SHORT);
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
