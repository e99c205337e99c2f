/*
 * Fetches exercise-submission details for one id and reports the result to the view given at
 * construction. A DialogOkhttpCallback built from the view's activity is passed to VeDuHttpUtils,
 * which performs the request. onSuccess routes the parsed ClassExercisesSubmit by its result code
 * in the same way as the submit presenter: to data delivery, a re-login prompt, or a toast of the
 * server message.
 */
package com.jallalor.mds.sdk.vedu.classpracticesubmission.persenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.classpracticesubmission.bean.ClassExercisesSubmit;
import com.jallalor.mds.sdk.vedu.classpracticesubmission.view.IGetExercisesSubmitDetailsByIdView;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;

import okhttp3.Response;

public class GetExercisesSubmitDetailsByIdPresenter {

    private IGetExercisesSubmitDetailsByIdView mIGetExercisesSubmitDetailsByIdView;

    public GetExercisesSubmitDetailsByIdPresenter(IGetExercisesSubmitDetailsByIdView view) {
        mIGetExercisesSubmitDetailsByIdView = view;
    }

    /**
     * userId goes to VeDuHttpUtils unchanged as the only lookup key, and the view must already be
     * able to return an activity for the callback.
     */
    public void getExercisesSubmitDetailsById(int userId) {
        VeDuHttpUtils.getExercisesSubmitDetailsById(userId, new DialogOkhttpCallback<ClassExercisesSubmit>(mIGetExercisesSubmitDetailsByIdView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, ClassExercisesSubmit getExercisesSubmit) {
                // The base class handles success first; a null parsed body then returns without
                // notifying the view.
                super.onSuccess(response, getExercisesSubmit);
                if (getExercisesSubmit == null)
                    return;
                String result = getExercisesSubmit.getResult();
                // Code 10000 passes getData() to the view, 53006 calls loginAgain(), and every
                // other code shows getMessage() as a short toast on the inherited mContext.
                if (result.equals("10000")) {
                    mIGetExercisesSubmitDetailsByIdView.getExercisesSubmitDetailsByIdSuccess(getExercisesSubmit.getData());
                } else if (result.equals("53006")) {
                    mIGetExercisesSubmitDetailsByIdView.loginAgain();
                } else {
                    ToastUtils.show(mContext, getExercisesSubmit.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
            }
        });
    }

}
