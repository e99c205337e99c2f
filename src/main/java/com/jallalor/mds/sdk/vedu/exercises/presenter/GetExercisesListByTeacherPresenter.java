/*
 * Loads the exercise list on the teacher side and hands it to an IGetExercisesListByTeacherView.
 * Unlike the student-side presenter, its request takes no class id. It parses the reply into the
 * same ExercisesListBean type. The result code routes the reply to the success callback, to
 * loginAgain, or to a toast built from the server's message.
 */
package com.jallalor.mds.sdk.vedu.exercises.presenter;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.exercises.bean.ExercisesListBean;
import com.jallalor.mds.sdk.vedu.exercises.view.IGetExercisesListByTeacherView;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;

import okhttp3.Response;

public class GetExercisesListByTeacherPresenter {
    private IGetExercisesListByTeacherView mIGetClassExercisesListView;

    public GetExercisesListByTeacherPresenter(IGetExercisesListByTeacherView mIGetClassExercisesListView) {
        this.mIGetClassExercisesListView = mIGetClassExercisesListView;
    }

    /**
     * Takes no arguments, so the request carries only the callback built from the view's activity.
     */
    public void getClassExercisesList() {
        VeDuHttpUtils.getClassExercisesList(new DialogOkhttpCallback<ExercisesListBean>(mIGetClassExercisesListView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, ExercisesListBean exercisesListBean) {
                super.onSuccess(response, exercisesListBean);
                // A null body ends processing before the result code is read.
                if (exercisesListBean == null) {
                    return;
                }
                String result = exercisesListBean.getResult();
                if (result.equals("10000")) {
                    // Code 10000 forwards getData() unchanged. Code 53006 triggers loginAgain, and
                    // anything else only toasts the message.
                    mIGetClassExercisesListView.getExercisesListByTeacherSuccess(exercisesListBean.getData());
                } else if (result.equals("53006")) {
                    mIGetClassExercisesListView.loginAgain();
                } else {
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
