/*
 * Fetches the list of classes for the teacher and passes it to an IGetClassListByTeacherView. The
 * request takes no teacher id, only the callback. When the response comes back, the presenter
 * checks its result code and takes one of three paths: the data list goes to the view, the view is
 * asked to log in again, or the server's message is shown as a toast.
 */
package com.jallalor.mds.sdk.vedu.exercises.presenter;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.exercises.bean.GetClassListByTeacherBean;
import com.jallalor.mds.sdk.vedu.exercises.view.IGetClassListByTeacherView;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;

import okhttp3.Response;

public class GetClassListByTeacherPresenter {
    private IGetClassListByTeacherView mIGetClassListByTeacherView;

    public GetClassListByTeacherPresenter(IGetClassListByTeacherView mIGetClassListByTeacherView) {
        this.mIGetClassListByTeacherView = mIGetClassListByTeacherView;
    }

    /**
     * Returns at once. The view is called later from onSuccess, or not at all if the body is null
     * or the request fails.
     */
    public void getClassListByTeacher() {
        VeDuHttpUtils.getClassListByTeacher(new DialogOkhttpCallback<GetClassListByTeacherBean>(mIGetClassListByTeacherView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, GetClassListByTeacherBean getClassListByTeacherBean) {
                super.onSuccess(response, getClassListByTeacherBean);
                if (getClassListByTeacherBean == null) {
                    return;
                }

                String result = getClassListByTeacherBean.getResult();
                // Only 10000 forwards getData(). For example, 53006 calls loginAgain, and any
                // other value shows getMessage() without telling the view.
                if (result.equals("10000")) {
                    mIGetClassListByTeacherView.getClassListByTeacherSuccess(getClassListByTeacherBean.getData());
                } else if (result.equals("53006")) {
                    mIGetClassListByTeacherView.loginAgain();
                } else {
                    ToastUtils.show(mContext, getClassListByTeacherBean.getMessage(), 0);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Failures are left to the base callback. The view receives nothing here.
                super.onError(response, code, e);
            }
        });
    }
}
