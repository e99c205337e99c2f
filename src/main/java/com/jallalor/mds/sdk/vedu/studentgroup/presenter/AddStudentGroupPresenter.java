/*
 * Sends a request that adds students to a group and turns the reply into a call on an
 * IAddStudentToGroupView. addStudentToGroup passes both ids to VeDuHttpUtils along with a
 * DialogOkhttpCallback built from the view's activity. When a parsed AddStudentGroup comes back,
 * onSuccess branches on its result code to notify the view, ask it to log in again, or toast the
 * server's message. The other callback hooks only defer to the base callback.
 */
package com.jallalor.mds.sdk.vedu.studentgroup.presenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;
import com.jallalor.mds.sdk.vedu.studentgroup.bean.AddStudentGroup;
import com.jallalor.mds.sdk.vedu.studentgroup.view.IAddStudentToGroupView;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public class AddStudentGroupPresenter extends VeDuBasePresenter {

    private IAddStudentToGroupView mIAddStudentToGroupView;

    private IBaseView mIBaseView;

    public AddStudentGroupPresenter(IAddStudentToGroupView mIAddStudentToGroupView) {
        this.mIAddStudentToGroupView = mIAddStudentToGroupView;
    }

    /**
     * Both arguments are handed to VeDuHttpUtils unchanged, with no checks here; the view's
     * activity is read when the request starts, not when the reply arrives.
     */
    public void addStudentToGroup(String groupId, String studentIds) {

        VeDuHttpUtils.addStudentToGroup(groupId, studentIds, new DialogOkhttpCallback<AddStudentGroup>(mIAddStudentToGroupView.getActivity(), "") {

            // This hook and the failure, complete, error and token-error overrides only call
            // super, so those cases get whatever DialogOkhttpCallback does by default and the view
            // is not told.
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
            public void onSuccess(Response response, AddStudentGroup addStudentGroup) {
                super.onSuccess(response, addStudentGroup);
                // super.onSuccess runs before this check, and a null body ends handling silently
                // with no view callback.
                if (addStudentGroup == null) {
                    return;
                }

                String result = addStudentGroup.getResult();
                // The result code is matched exactly as a string: "10000" calls
                // addStudentToGroupSuccess, "53006" calls loginAgain, and any other code, such as
                // "20001", shows getMessage() as a short toast through mContext.
                if (result.equals("10000")) {
                    mIAddStudentToGroupView.addStudentToGroupSuccess();
                } else if (result.equals("53006")) {
                    mIAddStudentToGroupView.loginAgain();
                } else {
                    ToastUtils.show(mContext, addStudentGroup.getMessage(), Toast.LENGTH_SHORT);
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
