/*
 * Sends an edit of an existing class-hour record, chosen by lessonId, and reports the reply to the
 * held view. "10000" calls updateClassHoursSuccess, "53006" calls loginAgain, and other codes show
 * the server message as a toast. Network errors and a null body end without any view call.
 */
package com.jallalor.mds.sdk.vedu.classhour.presenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.BaseHttpRespond;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.classhour.view.IUpdateClassHoursView;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;

import okhttp3.Response;

public class UpdateClassHoursPresenter {

    /**
     * Supplies the activity for the callback and receives the outcome; set once in the
     * constructor.
     */
    private IUpdateClassHoursView mIUpdateClassHoursView;

    public UpdateClassHoursPresenter(IUpdateClassHoursView updateClassHoursView) {

        this.mIUpdateClassHoursView = updateClassHoursView;
    }

    /**
     * All seven values are Strings in a fixed order starting with schoolCode and lessonId, so
     * swapped arguments still compile.
     */
    public void updateClassHours(String schoolCode, String lessonId, String lessonName, String lessonHours, String lessonLocation, String brands, String classId){

        VeDuHttpUtils.updateClassHours(schoolCode, lessonId, lessonName, lessonHours, lessonLocation, brands, classId, new DialogOkhttpCallback<BaseHttpRespond>(mIUpdateClassHoursView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, BaseHttpRespond respond) {
                // Base handling runs before the null check, so it still happens when the reply
                // body is null.
                super.onSuccess(response, respond);
                if (respond == null) {
                    return;
                }
                String result = respond.getResult();
                if (result.equals("10000")) {
                    // No data comes back to the view; success is only signalled.
                    mIUpdateClassHoursView.updateClassHoursSuccess();
                }else if (result.equals("53006")) {
                    mIUpdateClassHoursView.loginAgain();
                } else {
                    ToastUtils.show(mContext, respond.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Failures are left to the base callback.
                super.onError(response, code, e);
            }
        });
    }
}
