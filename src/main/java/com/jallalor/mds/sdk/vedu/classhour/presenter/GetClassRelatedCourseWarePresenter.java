/*
 * Fetches the courseware linked to one class hour, chosen by lessonId, and hands the reply's data
 * to the view when the result is "10000". "53006" calls loginAgain, other codes show the server
 * message as a toast, and a null body or a network error ends without any view call.
 */
package com.jallalor.mds.sdk.vedu.classhour.presenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.classhour.bean.ClassRelatedCourseWareBean;
import com.jallalor.mds.sdk.vedu.classhour.view.IGetClassRelatedCourseWareView;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;

import okhttp3.Response;

public class GetClassRelatedCourseWarePresenter{

    /**
     * Supplies the activity used by the callback and receives the courseware data; set once in the
     * constructor.
     */
    private IGetClassRelatedCourseWareView mIGetClassRelatedCourseWareView;

    public GetClassRelatedCourseWarePresenter(IGetClassRelatedCourseWareView classRelatedCourseWareView) {

        this.mIGetClassRelatedCourseWareView = classRelatedCourseWareView;
    }

    /**
     * lessonId is passed to VeDuHttpUtils unchanged; this method does not check it.
     */
    public void getClassRelatedCourseWare(String lessonId) {

        VeDuHttpUtils.getClassRelatedCourseWare(lessonId, new DialogOkhttpCallback<ClassRelatedCourseWareBean>(mIGetClassRelatedCourseWareView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, ClassRelatedCourseWareBean classRelatedCourseWareBean) {
                // Base handling runs before the null check, so it still happens for a null bean.
                super.onSuccess(response, classRelatedCourseWareBean);
                if (classRelatedCourseWareBean == null) {
                    return;
                }
                String result = classRelatedCourseWareBean.getResult();
                if (result.equals("10000")) {
                    // Only the data part of ClassRelatedCourseWareBean reaches the view.
                    mIGetClassRelatedCourseWareView.getClassRelatedCourseWareSuccess(classRelatedCourseWareBean.getData());
                } else if (result.equals("53006")) {
                    mIGetClassRelatedCourseWareView.loginAgain();
                } else {
                    ToastUtils.show(mContext, classRelatedCourseWareBean.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Errors reach only the base callback.
                super.onError(response, code, e);
            }
        });
    }
}
