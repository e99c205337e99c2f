/*
 * Fetches the drop-down list of class locations and reports the outcome to the held view. On a
 * non-null reply, "10000" calls dropDownGetClassLocationView with no arguments, "53006" calls
 * loginAgain, and any other code shows the server message as a toast. Network errors stop at the
 * base callback.
 */
package com.jallalor.mds.sdk.vedu.classhour.presenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.classhour.bean.DropDownLessonBean;
import com.jallalor.mds.sdk.vedu.classhour.view.IDropDownGetClassLocationView;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;

import okhttp3.Response;

public class DropDownGetClassLocationPresenter {

    /**
     * Supplies the activity for the request's callback and receives the result; set once by the
     * constructor.
     */
    private IDropDownGetClassLocationView mIDropDownGetClassLocationView;

    public DropDownGetClassLocationPresenter(IDropDownGetClassLocationView view) {

        this.mIDropDownGetClassLocationView = view;
    }

    public void dropDownGetClassLocation() {

        VeDuHttpUtils.dropDownGetClassLocation(new DialogOkhttpCallback<DropDownLessonBean>(mIDropDownGetClassLocationView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, DropDownLessonBean dropDownLessonBean) {
                // Runs the base handling first, so it still happens when the parsed bean is null
                // and the method returns early.
                super.onSuccess(response, dropDownLessonBean);
                if (dropDownLessonBean == null) {
                    return;
                }
                String result = dropDownLessonBean.getResult();
                if (result.equals("10000")) {
                    // The parsed DropDownLessonBean is not passed here, so the view learns only
                    // that the call succeeded.
                    mIDropDownGetClassLocationView.dropDownGetClassLocationView();
                } else if (result.equals("53006")){
                    mIDropDownGetClassLocationView.loginAgain();
                } else {
                    ToastUtils.show(mContext, dropDownLessonBean.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // No view method is called on failure.
                super.onError(response, code, e);
            }
        });
    }
}
