/*
 * Fetches a student's past exercises and reports them to an IGetHistoryExercisesByStudentView. The
 * request takes no ids, only a callback bound to the view's activity. The reply is parsed into a
 * GetExercisesByStudentBean, and its result code decides whether the data goes to the view,
 * loginAgain is called, or the server's message is shown as a toast.
 */
package com.jallalor.mds.sdk.vedu.exercises.presenter;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.exercises.bean.GetExercisesByStudentBean;
import com.jallalor.mds.sdk.vedu.exercises.view.IGetHistoryExercisesByStudentView;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;

import okhttp3.Response;

public class GetHistoryExercisesByStudentPresenter {
    private IGetHistoryExercisesByStudentView mIGetHistoryExercisesByStudentView;

    public GetHistoryExercisesByStudentPresenter(IGetHistoryExercisesByStudentView mIGetHistoryExercisesByStudentView) {
        this.mIGetHistoryExercisesByStudentView = mIGetHistoryExercisesByStudentView;
    }

    /**
     * No parameters, so the request carries nothing from the caller besides the callback.
     */
    public void getHistoryExercisesByStudent() {
        VeDuHttpUtils.getHistoryExercisesByStudent(new DialogOkhttpCallback<GetExercisesByStudentBean>(mIGetHistoryExercisesByStudentView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, GetExercisesByStudentBean getExercisesByStudentBean) {
                super.onSuccess(response, getExercisesByStudentBean);
                // Stops quietly when no body was parsed.
                if (getExercisesByStudentBean == null) {
                    return;
                }

                String result = getExercisesByStudentBean.getResult();
                if (result.equals("10000")) {
                    // Code 10000 forwards getData() to the view as is, 53006 requests a new login,
                    // and any other code only shows getMessage().
                    mIGetHistoryExercisesByStudentView.getHistoryExercisesByStudentSuccess(getExercisesByStudentBean.getData());
                } else if (result.equals("53006")) {
                    mIGetHistoryExercisesByStudentView.loginAgain();
                } else {
                    ToastUtils.show(mContext, getExercisesByStudentBean.getMessage(), 0);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
            }
        });
    }
}
