/*
 * Requests the list of class hours and, on result "10000", passes only the reply's data part to
 * the view. "53006" calls loginAgain and other codes show the server message as a toast. A null
 * body or a network error does not reach the view at all.
 */
package com.jallalor.mds.sdk.vedu.classhour.presenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.classhour.bean.LessonListBean;
import com.jallalor.mds.sdk.vedu.classhour.view.IGetClassHoursListView;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;

import okhttp3.Response;

public class GetClassHoursListPresenter {

    /**
     * Provides the activity for the callback and receives the list; set once in the constructor.
     */
    private IGetClassHoursListView mIGetClassHoursListView;

    public GetClassHoursListPresenter(IGetClassHoursListView classHoursListView) {

        this.mIGetClassHoursListView = classHoursListView;
    }

    /**
     * 获取课时列表信息
     */
    public void getClassHoursList() {

        VeDuHttpUtils.getClassHoursList(new DialogOkhttpCallback<LessonListBean>(mIGetClassHoursListView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, LessonListBean classHoursList) {
                // Base handling runs first, so it happens even when the parsed list bean is null.
                super.onSuccess(response, classHoursList);
                if (classHoursList == null) {
                    return;
                }
                String result = classHoursList.getResult();
                if (result.equals("10000")) {
                    // Only getData() is forwarded; the result code and message stay in the bean.
                    mIGetClassHoursListView.getClassHoursListSuccess(classHoursList.getData());
                } else if (result.equals("53006")) {
                    mIGetClassHoursListView.loginAgain();
                } else {
                    ToastUtils.show(mContext, classHoursList.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Failures are left to the base callback; the view gets no call.
                super.onError(response, code, e);
            }
        });
    }
}
