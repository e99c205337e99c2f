/*
 * Fetches a teacher's past exercises through VeDuHttpUtils.getHistoryExercisesByTeacher and
 * reports them to an IGetHistoryExercisesByTeacherView. The reply is parsed into
 * GetExercisesByTeacherBean, the same type the two current-exercise presenters use. Here, though,
 * the data goes to getHistoryExercisesByTeacherSuccess. The result code then chooses between that
 * callback, loginAgain, or a toast.
 */
package com.jallalor.mds.sdk.vedu.exercises.presenter;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.exercises.bean.GetExercisesByTeacherBean;
import com.jallalor.mds.sdk.vedu.exercises.view.IGetHistoryExercisesByTeacherView;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;

import okhttp3.Response;

public class GetHistoryExercisesByTeacherPresenter {
    private IGetHistoryExercisesByTeacherView mIGetHistoryExercisesByTeacherView;

    public GetHistoryExercisesByTeacherPresenter(IGetHistoryExercisesByTeacherView mIGetHistoryExercisesByTeacherView) {
        this.mIGetHistoryExercisesByTeacherView = mIGetHistoryExercisesByTeacherView;
    }

    /**
     * teacherId is passed through unchanged, and the outcome arrives later through the callback.
     */
    public void getHistoryExercisesByTeacher(String teacherId) {
        VeDuHttpUtils.getHistoryExercisesByTeacher(teacherId, new DialogOkhttpCallback<GetExercisesByTeacherBean>(mIGetHistoryExercisesByTeacherView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, GetExercisesByTeacherBean getExercisesByTeacherBean) {
                super.onSuccess(response, getExercisesByTeacherBean);
                // A null bean returns before any result code is read.
                if (getExercisesByTeacherBean == null) {
                    return;
                }

                String result = getExercisesByTeacherBean.getResult();
                if (result.equals("10000")) {
                    mIGetHistoryExercisesByTeacherView.getHistoryExercisesByTeacherSuccess(getExercisesByTeacherBean.getData());
                } else if (result.equals("53006")) {
                    mIGetHistoryExercisesByTeacherView.loginAgain();
                } else {
                    // Other codes only show the server's message on mContext, and the view gets no
                    // callback.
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
