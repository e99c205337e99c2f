/*
 * Fetches the drop-down list of class names and reports the outcome to the held view. On a
 * non-null reply, "10000" calls dropDownGetClassView with no arguments, "53006" calls loginAgain,
 * and any other code shows the server message as a toast. Network errors reach only the base
 * callback.
 */
package com.jallalor.mds.sdk.vedu.classhour.presenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.classhour.bean.DropDownLessonBean;
import com.jallalor.mds.sdk.vedu.classhour.view.IDropDownGetClassView;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;

import okhttp3.Response;

public class DropDownGetClassPresenter {

    /**
     * Provides the activity read when the request is built and receives every result; set once in
     * the constructor.
     */
    private IDropDownGetClassView mIDropDownGetClassView;

    public DropDownGetClassPresenter(IDropDownGetClassView dropDownGetClassView) {

        this.mIDropDownGetClassView = dropDownGetClassView;
    }

    public void dropDownGetClass() {

        VeDuHttpUtils.dropDownGetClass(new DialogOkhttpCallback<DropDownLessonBean>(mIDropDownGetClassView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, DropDownLessonBean dropDownLessonBean) {
                // Base handling runs before the null check, so it happens even for a null bean.
                super.onSuccess(response, dropDownLessonBean);
                if (dropDownLessonBean == null) {
                    return;
                }
                String result = dropDownLessonBean.getResult();
                if (result.equals("10000")) {
                    // The bean's contents are not handed to the view; only the fact of success is.
                    mIDropDownGetClassView.dropDownGetClassView();
                } else if (result.equals("53006")) {
                    mIDropDownGetClassView.loginAgain();
                } else {
                    // mContext is inherited from DialogOkhttpCallback.
                    ToastUtils.show(mContext, dropDownLessonBean.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
            }
        });
    }
}
