/*
 * Loads a teacher's exercises by teacher id and hands them to an IGetExercisesByTeacherView. The
 * request goes through VeDuHttpUtils.getExercisesByTeacher with a DialogOkhttpCallback tied to the
 * view's activity. Once the response is parsed into a GetExercisesByTeacherBean, its result string
 * routes to one of three outcomes: the success callback, loginAgain, or a toast of the server
 * message.
 */
package com.jallalor.mds.sdk.vedu.exercises.presenter;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.exercises.bean.GetExercisesByTeacherBean;
import com.jallalor.mds.sdk.vedu.exercises.view.IGetExercisesByTeacherView;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;

import okhttp3.Response;

// 获取老师的练习
public class GetExercisesByTeacherPresenter {
    private IGetExercisesByTeacherView mIGetExercisesByTeacherView;

    public GetExercisesByTeacherPresenter(IGetExercisesByTeacherView mIGetExercisesByTeacherView) {
        this.mIGetExercisesByTeacherView = mIGetExercisesByTeacherView;
    }

    /**
     * Non-blocking. The view hears back only through onSuccess, and only when the body is not
     * null.
     */
    public void getExercisesByTeacher(String teacherId) {
        VeDuHttpUtils.getExercisesByTeacher(teacherId, new DialogOkhttpCallback<GetExercisesByTeacherBean>(mIGetExercisesByTeacherView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, GetExercisesByTeacherBean getExercisesByTeacherBean) {
                super.onSuccess(response, getExercisesByTeacherBean);
                // A null bean returns early, skipping every branch below.
                if (getExercisesByTeacherBean == null) {
                    return;
                }

                String result = getExercisesByTeacherBean.getResult();
                if (result.equals("10000")) {
                    mIGetExercisesByTeacherView.getExercisesByTeacherSuccess(getExercisesByTeacherBean.getData());
                } else if (result.equals("53006")) {
                    mIGetExercisesByTeacherView.loginAgain();
                } else {
                    // Codes other than 10000 and 53006 reach only the user as a toast. The view is
                    // not called.
                    ToastUtils.show(mContext, getExercisesByTeacherBean.getMessage(), 0);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
            }
        });
    }
}
