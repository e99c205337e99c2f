/*
 * Asks the server to make a given student the group leader and reports the outcome to an
 * IChangeGroupLeaderView. changeGroupLeader passes the student id to VeDuHttpUtils together with a
 * DialogOkhttpCallback tied to the view's activity. The reply is parsed as
 * StudentGroupInformation, and onSuccess dispatches on its result code. Only onSuccess adds
 * behaviour; the remaining hooks call straight through to the base callback.
 */
package com.jallalor.mds.sdk.vedu.studentgroup.presenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;
import com.jallalor.mds.sdk.vedu.studentgroup.bean.StudentGroupInformation;
import com.jallalor.mds.sdk.vedu.studentgroup.view.IChangeGroupLeaderView;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public class ChangeGroupLeaderPresenter extends VeDuBasePresenter {

    private IChangeGroupLeaderView mIChangeGroupLeaderView;

    public ChangeGroupLeaderPresenter(IChangeGroupLeaderView mIChangeGroupLeaderView) {
        this.mIChangeGroupLeaderView = mIChangeGroupLeaderView;
    }

    public void changeGroupLeader(String studentId) {

        // The view's activity is fetched here, when the request is issued, so the view must be
        // able to supply it at call time.
        VeDuHttpUtils.changeGroupLeader(studentId, new DialogOkhttpCallback<StudentGroupInformation>(mIChangeGroupLeaderView.getActivity(), "") {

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
            public void onSuccess(Response response, StudentGroupInformation studentGroupInformation) {
                super.onSuccess(response, studentGroupInformation);
                // The base handler runs first; a null body then returns without telling the view
                // anything.
                if (studentGroupInformation == null) {
                    return;
                }
                String result = studentGroupInformation.getResult();
                if (result.equals("10000")) {
                    // On "10000" the view receives only the members taken from the response data,
                    // not the whole StudentGroupInformation object.
                    mIChangeGroupLeaderView.changeGroupLeaderSuccess(studentGroupInformation.getData().getMembers());
                } else if (result.equals("53006")) {
                    mIChangeGroupLeaderView.loginAgain();
                } else {
                    ToastUtils.show(mContext, studentGroupInformation.getMessage(), Toast.LENGTH_SHORT);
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
