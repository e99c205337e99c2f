/*
 * Sends an add-device request for a student through VeDuHttpUtils and reports the outcome to
 * IAddStudentDeviceView. The view's activity is handed to the DialogOkhttpCallback. When a reply
 * arrives, its result string picks one of three paths: addStudentDeviceSuccess, loginAgain, or a
 * short toast of the server's message.
 */
package com.jallalor.mds.sdk.vedu.devicemanagement.persenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.devicemanagement.bean.AddDeviceBean;
import com.jallalor.mds.sdk.vedu.devicemanagement.view.IAddStudentDeviceView;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;

import okhttp3.Response;

public class AddStudentDevicePresenter {
    /**
     * Set once by the constructor. It supplies the activity for each request and receives every
     * outcome.
     */
    private IAddStudentDeviceView mIAddStudentDeviceView;

    public AddStudentDevicePresenter(IAddStudentDeviceView iAddStudentDeviceView) {
        mIAddStudentDeviceView = iAddStudentDeviceView;
    }

    /***
     * 添加学生设备接口
     * @param studentId 学生id
     * @param deviceCode 设备code
     * @param status 学生课前状态
     */
    public void addStudentDevice(int studentId,String deviceCode,int status){
        VeDuHttpUtils.addStudentDevice(studentId, deviceCode, status, new DialogOkhttpCallback<AddDeviceBean>(mIAddStudentDeviceView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, AddDeviceBean addDeviceBean) {
                // The base class handles the reply first, even when the bean turns out to be null
                // below.
                super.onSuccess(response, addDeviceBean);
                // A null bean ends handling without any call to the view.
                if (addDeviceBean == null) {
                    return;
                }
                String result = addDeviceBean.getResult();
                if (result.equals("10000")){
                    mIAddStudentDeviceView.addStudentDeviceSuccess();
                }else if (result.equals("53006")){
                    mIAddStudentDeviceView.loginAgain();
                }else {
                    // Any code other than "10000" or "53006" lands here. The view gets no
                    // callback, and the user sees only the message text.
                    ToastUtils.show(mContext,addDeviceBean.getMessage(),Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Errors are left to the base callback, and no view method is called from here.
                super.onError(response, code, e);
            }
        });
    }
}
