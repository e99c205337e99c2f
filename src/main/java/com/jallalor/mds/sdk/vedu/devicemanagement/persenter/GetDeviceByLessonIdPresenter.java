/*
 * Queries the devices tied to a lesson and hands the returned data to IGetDeviceByLessonIdView.
 * The view's activity backs the DialogOkhttpCallback. The reply's result string decides whether
 * the data reaches the view, loginAgain is called, or the server message is toasted.
 */
package com.jallalor.mds.sdk.vedu.devicemanagement.persenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.devicemanagement.bean.ShelfAndDeviceBean;
import com.jallalor.mds.sdk.vedu.devicemanagement.view.IGetDeviceByLessonIdView;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;

import okhttp3.Response;

public class GetDeviceByLessonIdPresenter {
    /**
     * Set in the constructor. It provides the activity and receives the data or the re-login
     * request.
     */
    private IGetDeviceByLessonIdView mIGetDeviceByLessonIdView;

    public GetDeviceByLessonIdPresenter(IGetDeviceByLessonIdView iGetDeviceByLessonIdView) {
        mIGetDeviceByLessonIdView = iGetDeviceByLessonIdView;
    }

    /***
     * 根据课程id查询对应的设备信息
     * @param lessonId
     * @param status
     */
    public void getDeviceByLessonId(int lessonId,String status){
        // The status is passed as a String here, not as an int as in the add and delete requests.
        VeDuHttpUtils.getDeviceByLessonId(lessonId, status, new DialogOkhttpCallback<ShelfAndDeviceBean>(mIGetDeviceByLessonIdView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, ShelfAndDeviceBean shelfAndDeviceBean) {
                super.onSuccess(response, shelfAndDeviceBean);
                // With a null bean the view gets nothing, not even an empty list.
                if (shelfAndDeviceBean == null) {
                    return;
                }
                String result = shelfAndDeviceBean.getResult();
                if (result.equals("10000")){
                    // getData() is forwarded as is, and only on "10000"; other codes never expose
                    // the data to the view.
                    mIGetDeviceByLessonIdView.getDeviceByLessonIdSuccess(shelfAndDeviceBean.getData());
                }else if (result.equals("53006")){
                    mIGetDeviceByLessonIdView.loginAgain();
                }else {
                    // All remaining codes show the server message briefly and give the view no
                    // callback.
                    ToastUtils.show(mContext,shelfAndDeviceBean.getMessage(),Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Only the base class handles errors.
                super.onError(response, code, e);
            }
        });
    }
}
