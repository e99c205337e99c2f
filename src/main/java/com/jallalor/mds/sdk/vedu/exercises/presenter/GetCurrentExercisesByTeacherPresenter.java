/*
 * Loads a teacher's current exercises and delivers them to an IGetExercisesByTeacherView. It makes
 * the same VeDuHttpUtils.getExercisesByTeacher call with the same teacherId argument as
 * GetExercisesByTeacherPresenter. It reports through the same view method,
 * getExercisesByTeacherSuccess, so a view serving both presenters cannot tell from the callback
 * which one answered. The result code picks between success, a new login, or a toast.
 */
package com.jallalor.mds.sdk.vedu.exercises.presenter;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.exercises.bean.GetExercisesByTeacherBean;
import com.jallalor.mds.sdk.vedu.exercises.view.IGetExercisesByTeacherView;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;

import okhttp3.Response;

// 获取老师的当前练习
public class GetCurrentExercisesByTeacherPresenter {
    private IGetExercisesByTeacherView mIGetCurrentExercisesByTeacherView;

    public GetCurrentExercisesByTeacherPresenter(IGetExercisesByTeacherView mIGetCurrentExercisesByTeacherView) {
        this.mIGetCurrentExercisesByTeacherView = mIGetCurrentExercisesByTeacherView;
    }

    /**
     * teacherId is passed to the HTTP layer unchanged, and the answer arrives asynchronously
     * through the callback.
     */
    public void getCurrentExercisesByTeacher(String teacherId) {
        VeDuHttpUtils.getExercisesByTeacher(teacherId, new DialogOkhttpCallback<GetExercisesByTeacherBean>(mIGetCurrentExercisesByTeacherView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, GetExercisesByTeacherBean getExercisesByTeacherBean) {
                super.onSuccess(response, getExercisesByTeacherBean);
                // With no parsed body the method stops, so neither the view nor a toast is
                // triggered.
                if (getExercisesByTeacherBean == null) {
                    return;
                }

                String result = getExercisesByTeacherBean.getResult();
                // Code 10000 passes the bean's data to the view and 53006 asks for a new login.
                // Other codes only toast the message.
                if (result.equals("10000")) {
                    mIGetCurrentExercisesByTeacherView.getExercisesByTeacherSuccess(getExercisesByTeacherBean.getData());
                } else if (result.equals("53006")) {
                    mIGetCurrentExercisesByTeacherView.loginAgain();
                } else {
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
