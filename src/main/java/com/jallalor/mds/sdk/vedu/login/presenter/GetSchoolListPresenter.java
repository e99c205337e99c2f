/*
 * Fetches the schools whose name matches a search string and hands them to the view. getSchoolList
 * sends a GET with the method name and school name, and the dialog callback parses the reply into
 * a SchoolListBean. On result code "10000" its data goes to getSchoolListSuccess; on any other
 * code the server message is shown as a toast.
 */
package com.jallalor.mds.sdk.vedu.login.presenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.login.bean.SchoolListBean;
import com.jallalor.mds.sdk.vedu.login.view.IGetSchoolListView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 类描述：学校列表
 */

public class GetSchoolListPresenter extends BasePresenter {
    private IGetSchoolListView mIGetSchoolListView;
    /**
     * Server method name, sent as the "method" query parameter on every school list request.
     */
    private static final String METHOD = "zhijiao.school.selectSchoolList";

    public GetSchoolListPresenter(IGetSchoolListView iGetSchoolListView) {
        mIGetSchoolListView = iGetSchoolListView;
    }

    /**
     * 学校列表
     *
     * @param url
     * @param schoolName
     */
    public void getSchoolList(String url, String schoolName) {
        Map<String, Object> map = new HashMap<>(2);
        map.put("method", METHOD);
        map.put("schoolName", schoolName);
        mOkHttpRequest.get(url, map, new DialogOkhttpCallback<SchoolListBean>(mIGetSchoolListView.getActivity(), "") {

            @Override
            public void onSuccess(Response response, SchoolListBean schoolListBean) {
                // Only "10000" counts as success; any other code shows the server's message and
                // the view gets no callback.
                if (schoolListBean.getResult().equals("10000")) {
                    mIGetSchoolListView.getSchoolListSuccess(schoolListBean.getData());
                } else {
                    ToastUtils.show(mContext, schoolListBean.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            // Failures go to the base callback unchanged, and the view is not notified from here.
            @Override
            public void onRequestFailure(Request request, IOException e) {
                super.onRequestFailure(request, e);
            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
            }

        });

    }

}
