/*
 * Loads the exercise list for a teacher id and reports it to a view. VeDuHttpUtils runs the
 * request with a DialogOkhttpCallback tied to the view's activity. The reply's result code then
 * passes the data to the view, asks it to log in again, or shows the server message, while errors
 * go only to the base callback.
 */
package com.jallalor.mds.sdk.vedu.exercisemodule.persenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.exercisemodule.bean.ExercisesDetailsListBean;
import com.jallalor.mds.sdk.vedu.exercisemodule.view.IGetExercisesDetailsByTeacherIdView;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;

import okhttp3.Response;

/**
 * 根据老师ID获取练习显示数组
 */
public class GetExercisesDetailsByTeacherIdPresenter {

    private IGetExercisesDetailsByTeacherIdView mIGetExercisesDetailsByTeacherIdView;

    public GetExercisesDetailsByTeacherIdPresenter(IGetExercisesDetailsByTeacherIdView iGetExercisesDetailsByTeacherIdView) {
        this.mIGetExercisesDetailsByTeacherIdView = iGetExercisesDetailsByTeacherIdView;
    }

    public void getExercisesDetailsByTeacherId(String teacherId) {
        VeDuHttpUtils.getExercisesDetailsByTeacherId(teacherId, new DialogOkhttpCallback<ExercisesDetailsListBean>(mIGetExercisesDetailsByTeacherIdView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, ExercisesDetailsListBean detailsListBean) {
                super.onSuccess(response, detailsListBean);
                // Checked after super.onSuccess, so the base handling still runs when the body is
                // null; nothing reaches the view then.
                if (detailsListBean == null) {
                    return;
                }
                String result = detailsListBean.getResult();
                // Compared as strings: only "10000" hands the list to
                // getExercisesByTeacherIdSuccess, and "53006" calls loginAgain.
                if (result.equals("10000")) {
                    mIGetExercisesDetailsByTeacherIdView.getExercisesByTeacherIdSuccess(detailsListBean.getData());
                } else if (result.equals("53006")) {
                    mIGetExercisesDetailsByTeacherIdView.loginAgain();
                } else {
                    // mContext is inherited through DialogOkhttpCallback, not a field of this
                    // presenter.
                    ToastUtils.show(mContext, detailsListBean.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
            }
        });
    }
}
