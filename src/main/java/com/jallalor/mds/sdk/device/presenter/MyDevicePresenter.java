/*
 * Sends the device-management requests for the user's VCIs: listing them, deleting one and making
 * one the default. Each call sends the guid and the service number as GET parameters through a
 * DialogOkhttpCallback; the per-device calls also send the customer number and the device serial.
 * A result code of "0000" counts as success, and any other code goes to HttpRespondCode. A token
 * error makes the view ask the user to log in again.
 */
package com.jallalor.mds.sdk.device.presenter;

import com.jallalor.mds.sdk.device.views.IMyDeviceView;
import com.jallalor.mds.sdk.httpbean.MyDeviceBeen;
import com.jallalor.mds.sdk.httpbean.VciDevice;
import com.jallalor.mds.sdk.okhttp.request.BaseHttpRespond;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class MyDevicePresenter extends BaseDevicePresenter{

    private IMyDeviceView mView;

    /**
     * The activity is both passed to the base presenter and kept as mContext, which the callbacks
     * use for HttpRespondCode.
     */
    public MyDevicePresenter(IMyDeviceView view) {
        super(view.getActivity());
        this.mView = view;
        this.mContext = view.getActivity();
    }


    public void getMyDevice(String url, int serviceNo, String guid) {
        Map<String, Object> map = new HashMap<>(2);
        map.put("guid", guid);
        map.put("serviceno", serviceNo);

        mOkHttpRequest.get(url, map, new DialogOkhttpCallback<MyDeviceBeen>(mView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, MyDeviceBeen myDeviceBeen) {
                String returnCode = myDeviceBeen.getResultcode();
                // On "0000" this callback does nothing further; only failures are reported.
                if (!returnCode.equals("0000")) {
                    HttpRespondCode.handleRespond(mContext, returnCode);
                }
            }

            @Override
            public void onTokenError(Response response, int errorResult) {
                super.onTokenError(response, errorResult);
                mView.loginAgain();
            }
        });

    }

    /**
     * vciDevice is final so that the anonymous callback can hand the same object back to
     * delectSuccess after the server confirms.
     */
    public void delectDevice(String url, String userNo, int serviceNo, String guid, final VciDevice vciDevice) {
        Map<String, Object> map = new HashMap<>(2);
        map.put("guid", guid);
        map.put("customerno", userNo);
        map.put("serviceno", serviceNo);
        map.put("vcisn", vciDevice.getVcisn());

        mOkHttpRequest.get(url, map, new DialogOkhttpCallback<BaseHttpRespond>(mView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, BaseHttpRespond baseHttpRespond) {
                String returnCode = baseHttpRespond.getResultcode();
                if (returnCode.equals("0000")) {
                    mView.delectSuccess(vciDevice);
                } else {
                    HttpRespondCode.handleRespond(mContext, returnCode);
                }
            }

            @Override
            public void onTokenError(Response response, int errorResult) {
                super.onTokenError(response, errorResult);
                mView.loginAgain();
            }
        });

    }

    public void changeDeviceStatus(String url, String userNo, int serviceNo, String guid, final VciDevice vciDevice) {
        Map<String, Object> map = new HashMap<>(2);
        map.put("guid", guid);
        map.put("customerno", userNo);
        map.put("serviceno", serviceNo);
        map.put("vcisn", vciDevice.getVcisn());

        mOkHttpRequest.get(url, map, new DialogOkhttpCallback<BaseHttpRespond>(mView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, BaseHttpRespond baseHttpRespond) {
                String returnCode = baseHttpRespond.getResultcode();
                if (returnCode.equals("0000")) {
                    // The view learns which device became the default only after the server
                    // returns "0000".
                    mView.setDefaultSuccess(vciDevice);
                } else {
                    HttpRespondCode.handleRespond(mView.getActivity(),returnCode);
                }
            }

            @Override
            public void onTokenError(Response response, int errorResult) {
                super.onTokenError(response, errorResult);
                mView.loginAgain();
            }
        });

    }
}
