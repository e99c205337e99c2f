/*
 * Asks the server to swap a student's device from an old device id to a new one, then reports back
 * to IChangeStudentDeviceView. The view supplies the activity for the DialogOkhttpCallback. On a
 * reply, the result string chooses between ChangeStudentDeviceSuccess, loginAgain, and a short
 * toast of the server's message.
 */
package com.jallalor.mds.sdk.vedu.devicemanagement.persenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.devicemanagement.bean.ChangeDeviceBean;
import com.jallalor.mds.sdk.vedu.devicemanagement.view.IChangeStudentDeviceView;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;

import okhttp3.Response;

public class ChangeStudentDevicePresenter {
    /**
     * Assigned only in the constructor. It is used both to build the callback and to receive the
     * result.
     */
    private IChangeStudentDeviceView mIChangeStudentDeviceView;

    public ChangeStudentDevicePresenter(IChangeStudentDeviceView iChangeStudentDeviceView) {
        mIChangeStudentDeviceView = iChangeStudentDeviceView;
    }

    /***
     * 更换设备接口
     * @param studentId 学生id
     * @param oldDeviceId 老设备id
     * @param newDeviceID 新设备id
     */
    public void changeStudentDevice(int studentId,int oldDeviceId,int newDeviceID){
        // Both device ids are passed as ints, unlike the add and delete calls, which identify the
        // device by a code string.
        VeDuHttpUtils.changeStudentDevice(studentId, oldDeviceId, newDeviceID, new DialogOkhttpCallback<ChangeDeviceBean>(mIChangeStudentDeviceView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, ChangeDeviceBean changeDeviceBean) {
                super.onSuccess(response, changeDeviceBean);
                // Stops silently when the reply bean is null, after the base onSuccess has already
                // run.
                if (changeDeviceBean == null) {
                    return;
                }
                String result = changeDeviceBean.getResult();
                if (result.equals("10000")){
                    mIChangeStudentDeviceView.ChangeStudentDeviceSuccess();
                }else if (result.equals("53006")){
                    mIChangeStudentDeviceView.loginAgain();//需要重新登陆
                }else {
                    // Every code except "10000" and "53006" ends here, so the view is not told and
                    // only the message is shown.
                    ToastUtils.show(mContext,changeDeviceBean.getMessage(),Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Failures go only to the base callback. The view gets no notice on error.
                super.onError(response, code, e);
            }
        });
    }
}
