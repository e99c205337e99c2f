/*
 * Submits one exercise answer over HTTP and reports the outcome to the view given at construction.
 * The presenter builds a DialogOkhttpCallback from the view's activity and passes it to
 * VeDuHttpUtils, which runs the request. onSuccess then routes the parsed ClassExercisesSubmit by
 * its result code to a success callback, a re-login prompt, or a toast.
 */
package com.jallalor.mds.sdk.vedu.classpracticesubmission.persenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.classpracticesubmission.bean.ClassExercisesSubmit;
import com.jallalor.mds.sdk.vedu.classpracticesubmission.view.IExercisesSubmitView;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;

import okhttp3.Response;

public class ExercisesSubmitPresenter {

    private IExercisesSubmitView mIExercisesSubmitView;

    public ExercisesSubmitPresenter(IExercisesSubmitView view) {
        mIExercisesSubmitView = view;
    }

    /**
     * The view must be able to supply an activity when this method is called, because the callback
     * is built from getActivity() before the request is handed off.
     */
    public void exercisesSubmit(int exercisesId, int coursewareId, String answer) {
        VeDuHttpUtils.exercisesSubmit(exercisesId, coursewareId, answer, new DialogOkhttpCallback<ClassExercisesSubmit>(mIExercisesSubmitView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, ClassExercisesSubmit exercisesSubmit) {
                // super runs first so the base callback's own success handling happens before
                // routing; a null body then stops here with no view callback.
                super.onSuccess(response, exercisesSubmit);
                if (exercisesSubmit == null)
                    return;
                String result = exercisesSubmit.getResult();
                // Code 10000 passes getData() to the view, 53006 calls loginAgain(), and any other
                // code shows getMessage() as a short toast on the callback's mContext.
                if (result.equals("10000")) {
                    mIExercisesSubmitView.exercisesSubmitSuccess(exercisesSubmit.getData());
                } else if (result.equals("53006")) {
                    mIExercisesSubmitView.loginAgain();
                } else {
                    ToastUtils.show(mContext, exercisesSubmit.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
            }
        });
    }
}
