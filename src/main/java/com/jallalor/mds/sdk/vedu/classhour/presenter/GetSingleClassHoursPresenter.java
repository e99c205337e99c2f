/*
 * Fetches one class-hour record by lessonId and gives its data to the view on result "10000".
 * "53006" calls loginAgain, other codes show the server message as a toast, and a null body or a
 * network error produces no view call.
 */
package com.jallalor.mds.sdk.vedu.classhour.presenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.classhour.bean.SingleLessonBean;
import com.jallalor.mds.sdk.vedu.classhour.view.IGetSingleClassHoursView;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;

import okhttp3.Response;

public class GetSingleClassHoursPresenter {

    /**
     * Supplies the activity for the callback and receives the record; set once in the constructor.
     */
    private IGetSingleClassHoursView mIGetSingleClassHoursView;

    public GetSingleClassHoursPresenter(IGetSingleClassHoursView singleClassHoursView) {

        this.mIGetSingleClassHoursView = singleClassHoursView;
    }

    public void getSingleClassHours(String lessonId) {

        // lessonId is forwarded unchanged to the request helper.
        VeDuHttpUtils.getSingleClassHours(lessonId, new DialogOkhttpCallback<SingleLessonBean>(mIGetSingleClassHoursView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, SingleLessonBean singleLessonBean) {
                // Base handling runs first, even when the parsed bean is null.
                super.onSuccess(response, singleLessonBean);
                if (singleLessonBean == null) {
                    return;
                }
                String result = singleLessonBean.getResult();
                if (result.equals("10000")) {
                    // Forwards getData() only, not the whole SingleLessonBean.
                    mIGetSingleClassHoursView.getSingleClassHoursSuccess(singleLessonBean.getData());
                } else if (result.equals("53006")) {
                    mIGetSingleClassHoursView.loginAgain();
                } else {
                    ToastUtils.show(mContext, singleLessonBean.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
            }
        });
    }
}
