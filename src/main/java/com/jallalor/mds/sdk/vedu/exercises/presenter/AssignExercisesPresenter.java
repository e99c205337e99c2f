/*
 * Asks the server to assign an exercise to a class and reports the outcome to an
 * IAssignExercisesView. assignExercises gives VeDuHttpUtils a DialogOkhttpCallback built from the
 * view's activity. When the response arrives, its result code decides the outcome: the view hears
 * of success, the view is asked to log in again, or the server's message is shown as a toast.
 */
package com.jallalor.mds.sdk.vedu.exercises.presenter;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.BaseHttpRespond;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.exercises.view.IAssignExercisesView;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;

import okhttp3.Response;

public class AssignExercisesPresenter {
    /**
     * Set once in the constructor. The callback reads it only when the response arrives, after
     * assignExercises has already returned.
     */
    private IAssignExercisesView mIAssignExercisesView;

    public AssignExercisesPresenter(IAssignExercisesView mIAssignExercisesView) {
        this.mIAssignExercisesView = mIAssignExercisesView;
    }

    public void assignExercises(String exercisesId, String classId) {
        VeDuHttpUtils.assignExercises(exercisesId, classId, new DialogOkhttpCallback<BaseHttpRespond>(mIAssignExercisesView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, BaseHttpRespond baseHttpRespond) {
                super.onSuccess(response, baseHttpRespond);
                // A null body ends handling with no view callback and no toast.
                if (baseHttpRespond == null) {
                    return;
                }

                String result = baseHttpRespond.getResult();
                if (result.equals("10000")) {
                    mIAssignExercisesView.assignExercisesSuccess();
                } else if (result.equals("53006")) {
                    mIAssignExercisesView.loginAgain();
                } else {
                    // Any code other than the two above only shows the server's message on the
                    // callback's mContext. The view is not told.
                    ToastUtils.show(mContext, baseHttpRespond.getMessage(), 0);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Errors go only to the base class. The view gets no callback from this presenter.
                super.onError(response, code, e);
            }
        });
    }
}
