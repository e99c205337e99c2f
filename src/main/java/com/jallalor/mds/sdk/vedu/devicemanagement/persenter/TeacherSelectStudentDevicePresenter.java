/*
 * Lets a teacher pick a device for a student by sending school, class, student, device, shelf and
 * lesson details through VeDuHttpUtils. The outcome goes to an IStudentGetDeviceView. The reply is
 * a plain BaseHttpRespond, and its result string selects studentGetDeviceSuccess, loginAgain, or a
 * short toast of the server's message.
 */
package com.jallalor.mds.sdk.vedu.devicemanagement.persenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.BaseHttpRespond;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.devicemanagement.view.IStudentGetDeviceView;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;

import okhttp3.Response;

public class TeacherSelectStudentDevicePresenter {
    /**
     * The view type is IStudentGetDeviceView, so success is reported through
     * studentGetDeviceSuccess. The field is set once in the constructor.
     */
    private IStudentGetDeviceView mIStudentGetDeviceView;

    public TeacherSelectStudentDevicePresenter(IStudentGetDeviceView iStudentGetDeviceView) {
        mIStudentGetDeviceView = iStudentGetDeviceView;
    }

    /***
     * 教师为已绑定设备的学生选择设备
     * @param schoolid 学校id
     * @param classId 班级id
     * @param studentId
     * @param deviceCode 设备id
     * @param shelfId 书架id
     * @param lessonId 课程id
     * @param studentName
     * @param status
     */
    public void teacherSelectStudentDevice(int schoolid,int classId,int studentId,String deviceCode,String shelfId,String lessonId,String studentName,int status){
        // All eight arguments go through in order. shelfId and lessonId are passed as Strings,
        // unlike the long ids StudentSetDevicePresenter sends.
        VeDuHttpUtils.teacherSelectStudentDevice(schoolid, classId, studentId, deviceCode, shelfId, lessonId, studentName, status, new DialogOkhttpCallback<BaseHttpRespond>(mIStudentGetDeviceView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, BaseHttpRespond baseHttpRespond) {
                super.onSuccess(response, baseHttpRespond);
                // A null bean is dropped silently after the base onSuccess has run.
                if (baseHttpRespond == null) {
                    return;
                }

                String result = baseHttpRespond.getResult();
                if (result.equals("10000")){
                    // No data is returned to the view; it only learns that the request succeeded.
                    mIStudentGetDeviceView.studentGetDeviceSuccess();
                }else if (result.equals("53006")){
                    mIStudentGetDeviceView.loginAgain();
                }else {
                    // Any code besides "10000" and "53006" ends in this toast, with no view
                    // callback.
                    ToastUtils.show(mContext,baseHttpRespond.getMessage(),Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Error handling is left to the base callback alone.
                super.onError(response, code, e);
            }
        });
    }
}
