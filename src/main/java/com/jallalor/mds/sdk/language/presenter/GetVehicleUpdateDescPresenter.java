/*
 * Requests a vehicle's update description for a given language and version and passes it to a
 * view. getUpdateDesc sends method, vehicleCode, language and versionNum as GET parameters. The
 * callback routes a parsed response to getResult; a token error runs the default handling, then
 * asks the view to log in again. getResult treats result 10000 as success and otherwise shows the
 * server message before reporting failure. Both branches pass the data on.
 */
package com.jallalor.mds.sdk.language.presenter;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.language.bean.VehicleUpdateDesc;
import com.jallalor.mds.sdk.language.view.IGetVehicleUpdateDescView;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class GetVehicleUpdateDescPresenter extends BasePresenter {
    private IGetVehicleUpdateDescView mView;

    public GetVehicleUpdateDescPresenter(IGetVehicleUpdateDescView view) {
        mView = view;
    }

    public void getUpdateDesc(String url, String vehicleCode, int languageType, String versionNum) {
        Map<String, Object> map = new HashMap<>(2);
        map.put("method", "ims.old.diagnosis.desc.language.get");
        map.put("vehicleCode", vehicleCode);
        map.put("language", languageType);
        map.put("versionNum", versionNum);
        mOkHttpRequest.get(url, map, new DialogOkhttpCallback<VehicleUpdateDesc>(mView.getActivity(),
                mView.getHttpRequestProgress()) {
            @Override
            public void onSuccess(Response response, VehicleUpdateDesc vehicleUpdateDesc) {
                getResult(vehicleUpdateDesc);
            }

            @Override
            public void onTokenError(Response response, int errorCode) {
                // The callback's default token-error handling runs first, then the view is asked
                // to log in again.
                super.onTokenError(response, errorCode);
                mView.loginAgain();
            }
        });
    }

    private void getResult(VehicleUpdateDesc vehicleUpdateDesc) {
        // The result code is compared as the string 10000, so it must arrive as text to match.
        if (vehicleUpdateDesc.getResult().equals("10000")) {
            mView.getVehicleUpdateDescResult(true, vehicleUpdateDesc.getData());
        } else {
            HttpRespondCode.showResponseMsg(mView.getActivity(), vehicleUpdateDesc.getMessage());
            mView.getVehicleUpdateDescResult(false, vehicleUpdateDesc.getData());
        }
    }
}
