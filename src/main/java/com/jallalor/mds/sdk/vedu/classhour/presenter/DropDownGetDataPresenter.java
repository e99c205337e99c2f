/*
 * Loads three drop-down lists, class-hour names, class locations and class names, each through its
 * own VeDuHttpUtils call, and delivers all three to the same view method dropDownGetDataSuccess.
 * Because the bean type and the target method are shared, each method carries the caller's
 * requestCode into its callback and hands it back unchanged; that code is the only thing telling
 * the view which list arrived. "53006" leads to loginAgain, other codes besides "10000" to a toast
 * of the server message, and network errors to the base callback only.
 */
package com.jallalor.mds.sdk.vedu.classhour.presenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.classhour.bean.DropDownLessonBean;
import com.jallalor.mds.sdk.vedu.classhour.view.IDropDownGetDataView;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;

import okhttp3.Response;

public class DropDownGetDataPresenter {

    /**
     * One view serves all three requests; its activity is read each time a request is built.
     */
    private IDropDownGetDataView mIDropDownGetDataView;

    public DropDownGetDataPresenter(IDropDownGetDataView view) {

        this.mIDropDownGetDataView = view;
    }

    /**
     * 获取课时名称下拉列表数据
     * @param requestCode 请求码
     */
    public void getClassHoursList(int requestCode) {

        // requestCode is captured by the anonymous callback, which is allowed because it is never
        // reassigned; for example getClassHoursList(1) and dropDownGetClass(2) both end in
        // dropDownGetDataSuccess, carrying 1 and 2 respectively.
        VeDuHttpUtils.dropDownGetClassHours(new DialogOkhttpCallback<DropDownLessonBean>(mIDropDownGetDataView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, DropDownLessonBean dropDownLessonBean) {
                // Base handling runs before the null check, so it still happens when the body is
                // null.
                super.onSuccess(response, dropDownLessonBean);
                if (dropDownLessonBean == null) {
                    return;
                }
                String result = dropDownLessonBean.getResult();
                if (result.equals("10000")) {
                    // Passes the whole bean, not just its data, together with the code the caller
                    // chose.
                    mIDropDownGetDataView.dropDownGetDataSuccess(dropDownLessonBean, requestCode);
                } else if (result.equals("53006")) {
                    mIDropDownGetDataView.loginAgain();
                } else {
                    // mContext comes from the DialogOkhttpCallback base class.
                    ToastUtils.show(mContext, dropDownLessonBean.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
            }
        });
    }


    /**
     * 获取上课地点下拉列表数据
     * @param requestCode 请求码
     */
    public void dropDownGetClassLocation(int requestCode) {

        // Uses the same helper as DropDownGetClassLocationPresenter, but here the bean reaches the
        // view along with requestCode.
        VeDuHttpUtils.dropDownGetClassLocation(new DialogOkhttpCallback<DropDownLessonBean>(mIDropDownGetDataView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, DropDownLessonBean dropDownLessonBean) {
                super.onSuccess(response, dropDownLessonBean);
                if (dropDownLessonBean == null) {
                    return;
                }
                String result = dropDownLessonBean.getResult();
                if (result.equals("10000")) {
                    mIDropDownGetDataView.dropDownGetDataSuccess(dropDownLessonBean, requestCode);
                } else if (result.equals("53006")){
                    mIDropDownGetDataView.loginAgain();
                } else {
                    ToastUtils.show(mContext, dropDownLessonBean.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
            }
        });
    }

    /**
     * 获取班级名称下拉列表数据
     * @param requestCode 请求码
     */
    public void dropDownGetClass(int requestCode) {

        // Uses the same helper as DropDownGetClassPresenter; here the bean and requestCode are
        // passed on.
        VeDuHttpUtils.dropDownGetClass(new DialogOkhttpCallback<DropDownLessonBean>(mIDropDownGetDataView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, DropDownLessonBean dropDownLessonBean) {
                super.onSuccess(response, dropDownLessonBean);
                if (dropDownLessonBean == null) {
                    return;
                }
                String result = dropDownLessonBean.getResult();
                if (result.equals("10000")) {
                    mIDropDownGetDataView.dropDownGetDataSuccess(dropDownLessonBean, requestCode);
                } else if (result.equals("53006")) {
                    mIDropDownGetDataView.loginAgain();
                } else {
                    ToastUtils.show(mContext, dropDownLessonBean.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // No view method runs on failure, so a view waiting for a given requestCode gets
                // no call for it.
                super.onError(response, code, e);
            }
        });
    }
}
