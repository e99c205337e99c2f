/*
 * Acts as a presenter while extending BaseModel, so it posts the unbind request itself through the
 * inherited cbbOkHttpRequest and reports each outcome to the stored ICbbDeviceView.
 */
package com.jallalor.cbb.presenter;

import android.content.Context;

import com.jallalor.cbb.IView.ICbbDeviceView;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import com.jallalor.mds.sdk.bid.cbbbean.CbbBindDeviceResult;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;

import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class CbbDevicePresenter extends BaseModel {
    private ICbbDeviceView mView;
    private Context mContext;

    public CbbDevicePresenter(PublishSubject<ActivityLifeCycleEvent> lifeSubject, ICbbDeviceView view, Context context) {
        super(lifeSubject);
        this.mView = view;
        this.mContext = context;
    }

    public void getBindCbbDeviceSn(String deviceSn) {

    }

    /**
     * position and countDiagnostic are not sent; they are captured and handed back unchanged to
     * the view on success.
     */
    public void unBindCbbDevice(Map<String, Object> params, final int position, final int countDiagnostic) {
        String url = Config.URL_CBB+ "unbind";
        // The callback is built with mContext, unlike the context-free callbacks in
        // BindDeviceModule.
        cbbOkHttpRequest.post(url, params, new SimpleOkHttpCallback<CbbBindDeviceResult>(mContext) {
            @Override
            public void onSuccess(Response response, CbbBindDeviceResult cbbBindDeviceResult) {
                // A false result and a server error both lead to the same unCbbBindDeviceFail
                // call.
                if (cbbBindDeviceResult.isResult()) {
                    mView.unCbbBindDeviceSuccess(position, countDiagnostic);
                } else {
                    mView.unCbbBindDeviceFail();
                }
            }


            @Override
            public void onError(Response response, int errorCode, Exception extra) {
                mView.unCbbBindDeviceFail();
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                // A network failure is left to the default handling in SimpleOkHttpCallback and
                // does not call the view here.
                super.onRequestFailure(request, e);
            }
        });
    }
}
