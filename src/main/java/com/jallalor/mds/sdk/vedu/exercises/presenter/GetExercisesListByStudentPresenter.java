/*
 * Requests the exercise list for a class on behalf of a student and passes the data to an
 * IGetClassExercisesListByStudentView. The classId goes to
 * VeDuHttpUtils.getExercisesListByStudent. The reply is parsed into the same ExercisesListBean
 * that the teacher-side list presenter uses. Its result code then decides whether the list reaches
 * the view, the view is asked to log in again, or the message is shown as a toast.
 */
package com.jallalor.mds.sdk.vedu.exercises.presenter;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.exercises.bean.ExercisesListBean;
import com.jallalor.mds.sdk.vedu.exercises.view.IGetClassExercisesListByStudentView;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;

import okhttp3.Response;

public class GetExercisesListByStudentPresenter {
    private IGetClassExercisesListByStudentView mIGetClassExercisesListByStudentView;

    public GetExercisesListByStudentPresenter(IGetClassExercisesListByStudentView mIGetClassExercisesListByStudentView) {
        this.mIGetClassExercisesListByStudentView = mIGetClassExercisesListByStudentView;
    }

    /**
     * classId is forwarded without checks, and the result is delivered later through the callback.
     */
    public void getExercisesListByStudent(String classId) {
        VeDuHttpUtils.getExercisesListByStudent(classId, new DialogOkhttpCallback<ExercisesListBean>(mIGetClassExercisesListByStudentView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, ExercisesListBean exercisesListBean) {
                super.onSuccess(response, exercisesListBean);
                // Stops quietly when no body was parsed.
                if (exercisesListBean == null) {
                    return;
                }

                String result = exercisesListBean.getResult();
                if (result.equals("10000")) {
                    // getData() is handed over as is, without a null or empty check, so the view
                    // must handle whatever the server returned.
                    mIGetClassExercisesListByStudentView.getClassExercisesListByStudentSuccess(exercisesListBean.getData());
                } else if (result.equals("53006")) {
                    mIGetClassExercisesListByStudentView.loginAgain();
                } else {
                    // Unmatched codes show getMessage() as a toast, and the view is not notified.
                    ToastUtils.show(mContext, exercisesListBean.getMessage(), 0);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
            }
        });
    }
}
