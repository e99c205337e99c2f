/*
 * Asks VeDuHttpUtils for one courseware by its id and routes the reply to the view. A result of
 * "10000" hands the data to getCourseWareByIdSuccess, and "53006" calls loginAgain. Any other
 * result shows the server's message as a toast.
 */
package com.jallalor.mds.sdk.vedu.coursewaremanagement.presenter;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.CoursewareBean;
import com.jallalor.mds.sdk.vedu.coursewaremanagement.view.IGetCourseWareByIdView;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;

import okhttp3.Response;

public class GetCourseWareByIdPresenter {
    private IGetCourseWareByIdView mIGetCourseWareByIdView;

    public GetCourseWareByIdPresenter(IGetCourseWareByIdView view) {
        mIGetCourseWareByIdView = view;
    }

    public void getCourseWareById(String courseWareId) {
        // The callback takes the view's activity and an empty string, so the view must be attached
        // to an activity when the request starts.
        VeDuHttpUtils.getCourseWareByIdPresenter(courseWareId, new DialogOkhttpCallback<CoursewareBean>(mIGetCourseWareByIdView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, CoursewareBean info) {
                // The superclass handler runs first, before the null check, so its work happens
                // even when the body is null.
                super.onSuccess(response, info);
                // A null body ends here without notifying the view.
                if (info == null) {
                    return;
                }
                String result = info.getResult();
                // "10000": success, "53006": login expired
                if (result.equals("10000")) {
                    mIGetCourseWareByIdView.getCourseWareByIdSuccess(info.getData());
                } else if (result.equals("53006")) {
                    mIGetCourseWareByIdView.loginAgain();
                } else {
                    // mContext is inherited from the callback superclass, not the view.
                    ToastUtils.show(mContext, info.getMessage(), 0);
                }
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {
                // Only delegates to the superclass, so the view gets no callback on a failed
                // request.
                super.onError(response, errCode, e);
            }
        });
    }
}
