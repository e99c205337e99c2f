/*
 * Binds or unbinds a student and a device, as set by status, and reports to IStudentSetDeviceView.
 * The reply is read as a plain BaseHttpRespond, so only its result and message are used. The
 * result string then selects studentSetDeviceSuccess, loginAgain, or a short toast of the server's
 * message.
 */
package com.jallalor.mds.sdk.vedu.devicemanagement.persenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.BaseHttpRespond;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.devicemanagement.view.IStudentSetDeviceView;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;

import okhttp3.Response;

public class StudentSetDevicePresenter {
    /**
     * Assigned by the constructor. It supplies the activity for the DialogOkhttpCallback and
     * receives each result.
     */
    private IStudentSetDeviceView mIStudentSetDeviceView;

    public StudentSetDevicePresenter(IStudentSetDeviceView iStudentSetDeviceView) {
        mIStudentSetDeviceView = iStudentSetDeviceView;
    }

    /***
     * 学生绑定或解绑设备
     * @param id
     * @param eduSn 设备code
     * @param shelfId 书架id
     * @param lessonId 课程id
     * @param studentId
     * @param name
     * @param status
     */
    public void studentSetDevice(long id,String eduSn,long shelfId,long lessonId,long studentId,String name,int status){
        // All seven arguments pass through unchanged and in order; the ids go as longs.
        VeDuHttpUtils.studentSetDevice(id, eduSn, shelfId, lessonId, studentId, name, status, new DialogOkhttpCallback<BaseHttpRespond>(mIStudentSetDeviceView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, BaseHttpRespond baseHttpRespond) {
                super.onSuccess(response, baseHttpRespond);
                // A null reply ends handling with no view call.
                if (baseHttpRespond == null) {
                    return;
                }
                String result = baseHttpRespond.getResult();
                if (result.equals("10000")){
                    // The success callback carries no data, because the reply type holds none
                    // beyond result and message.
                    mIStudentSetDeviceView.studentSetDeviceSuccess();
                }else if (result.equals("53006")){
                    mIStudentSetDeviceView.loginAgain();
                }else {
                    // Every other code only shows the message, so the view learns nothing of the
                    // failure.
                    ToastUtils.show(mContext,baseHttpRespond.getMessage(),Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Errors rely entirely on the base callback.
                super.onError(response, code, e);
            }
        });
    }
}
