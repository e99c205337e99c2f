/*
 * Fetches one exercise's details by id and routes the reply to a view. VeDuHttpUtils makes the
 * request with a DialogOkhttpCallback bound to the view's activity, the reply's result code picks
 * the view callback or a toast, and errors go only to the base callback.
 */
package com.jallalor.mds.sdk.vedu.exercisemodule.persenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.exercisemodule.bean.ExercisesDetailsBean;
import com.jallalor.mds.sdk.vedu.exercisemodule.view.IGetExercisesDetailsByIdView;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;

import okhttp3.Response;

/**
 * 获取练习详情presenter
 */
public class GetExercisesDetailsByIdPresenter {
    private IGetExercisesDetailsByIdView mIGetExercisesByIdView;

    public GetExercisesDetailsByIdPresenter(IGetExercisesDetailsByIdView iGetExercisesByTeacherIdView) {
        this.mIGetExercisesByIdView = iGetExercisesByTeacherIdView;
    }

    public void getExercisesDetailsById(String exercisesId) {
        VeDuHttpUtils.getExercisesDetailsById(exercisesId, new DialogOkhttpCallback<ExercisesDetailsBean>(mIGetExercisesByIdView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, ExercisesDetailsBean detailsBean) {
                super.onSuccess(response, detailsBean);
                // A null body stops here, after the base handling has run, without notifying the
                // view.
                if (detailsBean == null) {
                    return;
                }
                String result = detailsBean.getResult();
                // "10000" passes the data to the view, "53006" calls loginAgain, and any other
                // code toasts the server message.
                if (result.equals("10000")) {
                    mIGetExercisesByIdView.getExercisesByIdSuccess(detailsBean.getData());
                } else if (result.equals("53006")) {
                    mIGetExercisesByIdView.loginAgain();
                } else {
                    // mContext is not declared in this presenter; it is inherited through
                    // DialogOkhttpCallback.
                    ToastUtils.show(mContext, detailsBean.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
            }
        });
    }
}
