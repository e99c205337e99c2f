/*
 * Sends a request to remove a device, named by its code, from a student, and passes the outcome to
 * IDeleteStudentDeviceView. The view's activity backs the DialogOkhttpCallback. On success, the
 * reply's result string selects deleteStudentDeviceSuccess, loginAgain, or a short toast of the
 * message.
 */
package com.jallalor.mds.sdk.vedu.devicemanagement.persenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.devicemanagement.bean.DeleteDeviceBean;
import com.jallalor.mds.sdk.vedu.devicemanagement.view.IDeleteStudentDeviceView;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;

import okhttp3.Response;

public class DeleteStudentDevicePresenter {
    /**
     * Held from construction. It is the only link between this presenter and the screen, both for
     * the activity and for the callbacks.
     */
    private IDeleteStudentDeviceView mIDeleteStudentDeviceView;

    public DeleteStudentDevicePresenter(IDeleteStudentDeviceView iDeleteStudentDeviceView) {
        mIDeleteStudentDeviceView = iDeleteStudentDeviceView;
    }

    /***
     * 删除设备接口
     * @param studentId 学生id
     * @param deviceCode 设备code
     * @param status 状态
     */
    public void deleteStudentDevice(int studentId,String deviceCode,int status){
        // The arguments go through unchanged, in the same order as the add request, including the
        // int status.
        VeDuHttpUtils.deleteStudentDevice(studentId, deviceCode, status, new DialogOkhttpCallback<DeleteDeviceBean>(mIDeleteStudentDeviceView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, DeleteDeviceBean deleteDeviceBean) {
                super.onSuccess(response, deleteDeviceBean);
                // A null reply bean is ignored after the base class has processed it.
                if (deleteDeviceBean == null) {
                    return;
                }
                String result = deleteDeviceBean.getResult();
                if (result.equals("10000")){
                    mIDeleteStudentDeviceView.deleteStudentDeviceSuccess();
                }else if (result.equals("53006")){
                    mIDeleteStudentDeviceView.loginAgain();
                }else {
                    // Unknown result codes produce only this toast. No view method runs, so the
                    // screen keeps its state.
                    ToastUtils.show(mContext,deleteDeviceBean.getMessage(),Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Errors are handled wholly by the base callback.
                super.onError(response, code, e);
            }
        });
    }
}
