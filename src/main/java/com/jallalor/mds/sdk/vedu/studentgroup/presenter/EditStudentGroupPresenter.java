/*
 * Sends an edit of a student group and reports the outcome to an IEditStudentGroupView.
 * editStudentGroup forwards the group name and the addGroupNumber string to VeDuHttpUtils with a
 * DialogOkhttpCallback bound to the view's activity. The reply is parsed as a bare
 * BaseHttpRespond, and its result code picks the success callback, loginAgain or a toast of the
 * server message. All other hooks only delegate to the base callback.
 */
package com.jallalor.mds.sdk.vedu.studentgroup.presenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.BaseHttpRespond;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;
import com.jallalor.mds.sdk.vedu.studentgroup.view.IEditStudentGroupView;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public class EditStudentGroupPresenter extends VeDuBasePresenter {

    private IEditStudentGroupView mIEditStudentGroupView;

    public EditStudentGroupPresenter(IEditStudentGroupView mIEditStudentGroupView) {
        this.mIEditStudentGroupView = mIEditStudentGroupView;
    }

    /**
     * Both strings are forwarded as given, without validation; the view's activity is read at call
     * time.
     */
    public void editStudentGroup(String groupName, String addGroupNumber) {

        VeDuHttpUtils.editStudentGroup(groupName, addGroupNumber, new DialogOkhttpCallback<BaseHttpRespond>(mIEditStudentGroupView.getActivity(), "") {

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
                // The base onSuccess runs before this null check, and a null body ends handling
                // with no view callback.
                if (baseHttpRespond == null) {
                    return;
                }
                String result = baseHttpRespond.getResult();
                // "10000" calls editStudentGroupSuccess, "53006" calls loginAgain, and anything
                // else, for example "20001", shows the message as a short toast.
                if (result.equals("10000")) {
                    mIEditStudentGroupView.editStudentGroupSuccess();
                } else if (result.equals("53006")) {
                    mIEditStudentGroupView.loginAgain();
                } else {
                    ToastUtils.show(mContext, baseHttpRespond.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
            }

            // Token errors get only the base handling here; unlike DisbandGroupPresenter, the
            // view's loginAgain is not called from this hook.
            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);

            }
        });
    }
}
