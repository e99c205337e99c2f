/*
 * Fetches the submissions made for one exercise in one class and passes them to an
 * IGetExercisesSubmissionByTeacherView. Both ids go to
 * VeDuHttpUtils.getExercisesSubmissionByTeacher, which parses the reply into a
 * GetExercisesSubmissionByTeacherBean. Its result code then decides whether the submission data
 * reaches the view, the view is asked to log in again, or the server's message is shown as a
 * toast.
 */
package com.jallalor.mds.sdk.vedu.exercises.presenter;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.exercises.bean.GetExercisesSubmissionByTeacherBean;
import com.jallalor.mds.sdk.vedu.exercises.view.IGetExercisesSubmissionByTeacherView;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;

import okhttp3.Response;

public class GetExercisesSubmissionByTeacherPresenter {
    private IGetExercisesSubmissionByTeacherView mIGetExercisesSubmissionByTeacherView;

    public GetExercisesSubmissionByTeacherPresenter(IGetExercisesSubmissionByTeacherView mIGetExercisesSubmissionByTeacherView) {
        this.mIGetExercisesSubmissionByTeacherView = mIGetExercisesSubmissionByTeacherView;
    }

    /**
     * The argument order is exercisesId, then classId. The same order is passed to VeDuHttpUtils
     * here and in AssignExercisesPresenter, so swapping the two strings at a call site would query
     * the wrong records without any error.
     */
    public void getExercisesSubmissionByTeacher(String exercisesId, String classId) {
        VeDuHttpUtils.getExercisesSubmissionByTeacher(exercisesId, classId, new DialogOkhttpCallback<GetExercisesSubmissionByTeacherBean>(mIGetExercisesSubmissionByTeacherView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, GetExercisesSubmissionByTeacherBean getExercisesSubmissionByTeacherBean) {
                super.onSuccess(response, getExercisesSubmissionByTeacherBean);
                // No parsed body means no view callback and no toast.
                if (getExercisesSubmissionByTeacherBean == null) {
                    return;
                }

                String result = getExercisesSubmissionByTeacherBean.getResult();
                if (result.equals("10000")) {
                    // Only 10000 delivers getData(). 53006 calls loginAgain, and every other code
                    // falls through to the toast below.
                    mIGetExercisesSubmissionByTeacherView.getExercisesSubmissionByTeacherSuccess(getExercisesSubmissionByTeacherBean.getData());
                } else if (result.equals("53006")) {
                    mIGetExercisesSubmissionByTeacherView.loginAgain();
                } else {
                    ToastUtils.show(mContext, getExercisesSubmissionByTeacherBean.getMessage(), 0);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
            }
        });
    }
}
