/*
 * Sends create and edit requests for a class-hour record through VeDuHttpUtils and turns each
 * reply into a call on the held view. Each request builds a DialogOkhttpCallback bound to the
 * view's activity. On a non-null reply, the result string picks one of three paths: the matching
 * success method, loginAgain for "53006", or a short toast with the server message. Network errors
 * go only to the base callback, so the view is not told of them.
 */
package com.jallalor.mds.sdk.vedu.classhour.presenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.BaseHttpRespond;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.classhour.view.IAddNewClassHoursView;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;

import okhttp3.Response;

public class AddNewClassHoursPresenter {

    /**
     * Supplies the activity for every request's callback and receives every outcome; it is set
     * once in the constructor and never replaced.
     */
    private IAddNewClassHoursView mIAddNewClassHoursView;

    public AddNewClassHoursPresenter(IAddNewClassHoursView addNewClassHoursView) {

        this.mIAddNewClassHoursView = addNewClassHoursView;
    }

    /**
     * All six values are Strings, so arguments passed in the wrong order still compile; schoolCode
     * comes last here but first in updateClassHours.
     */
    public void addNewClassHours(String lessonName, String lessonHours, String lessonLocation, String brands, String classId, String schoolCode) {

        VeDuHttpUtils.addNewClassHours(lessonName, lessonHours, lessonLocation, brands, classId, schoolCode, new DialogOkhttpCallback<BaseHttpRespond>(mIAddNewClassHoursView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, BaseHttpRespond respond) {
                // The base handling runs before the null check, so it still happens when the reply
                // body is null.
                super.onSuccess(response, respond);
                if (respond == null) {
                    return;
                }
                String result = respond.getResult();
                // Only "10000" reaches addNewClassHoursSuccess; any code other than it and "53006"
                // ends in the toast below.
                if (result.equals("10000")) {
                    mIAddNewClassHoursView.addNewClassHoursSuccess();
                }else if (result.equals("53006")) {
                    mIAddNewClassHoursView.loginAgain();
                } else {
                    ToastUtils.show(mContext, respond.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
            }
        });
    }


    /**
     * Calls the same VeDuHttpUtils.updateClassHours as UpdateClassHoursPresenter, but reports
     * success through this class's view.
     */
    public void updateClassHours(String schoolCode, String lessonId, String lessonName, String lessonHours, String lessonLocation, String brands, String classId){

        VeDuHttpUtils.updateClassHours(schoolCode, lessonId, lessonName, lessonHours, lessonLocation, brands, classId, new DialogOkhttpCallback<BaseHttpRespond>(mIAddNewClassHoursView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, BaseHttpRespond respond) {
                super.onSuccess(response, respond);
                if (respond == null) {
                    return;
                }
                String result = respond.getResult();
                if (result.equals("10000")) {
                    mIAddNewClassHoursView.updateClassHoursSuccess();
                }else if (result.equals("53006")) {
                    mIAddNewClassHoursView.loginAgain();
                } else {
                    ToastUtils.show(mContext, respond.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
            }
        });
    }
}
