/*
 * Sends the current vehicle's identity to "/api/cd/obd" and reports the result through the
 * callbacks of the upload-information view. The vehicle fields come from static state in
 * OBDParametersList. Plate and fuel type fall back to other sources when the car-list bean has
 * them empty. The URL is built from separate address and port settings. Each SimpleOkHttpCallback
 * override shown ends in uploadOBDInformationSuccess or uploadOBDInformationFailure.
 */
package com.jallalor.mds.sdk.obdproject.jbtobd.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.obdproject.OBDParametersList;
import com.jallalor.mds.sdk.obdproject.anche.AnCheSingleton;
import com.jallalor.mds.sdk.obdproject.jbtobd.bean.CarListBean;
import com.jallalor.mds.sdk.obdproject.jbtobd.view.IUploadOBDInformationView;
import com.jallalor.mds.sdk.okhttp.request.BaseHttpRespond;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * FileName: QuerySuccessCasesPresenter
 * Description : 车e通OBD查询成功案例
 */
public class QuerySuccessCasesPresenter extends BasePresenter {

    private String serverAddr;
    private String serverPort;


    /**
     * This is the same view type the upload presenter uses; the query result is reported through
     * its upload success and failure methods.
     */
    private IUploadOBDInformationView mIUploadOBDInformationView;
    private SharedFileUtils mSharedFileUtils;

    public QuerySuccessCasesPresenter(IUploadOBDInformationView iUploadOBDInformationView) {
        this.mIUploadOBDInformationView = iUploadOBDInformationView;
        mContext = mIUploadOBDInformationView.getActivity();
        mSharedFileUtils = mIUploadOBDInformationView.getSharedFileUtils();
    }

    /**
     * 查询成功案例
     */
    public void querySuccessCases() {
        // Neither value is trimmed, and both must be non-empty, so a missing port stops the call
        // even when an address is set.
        serverAddr = mSharedFileUtils.getChiDaServerAdderss();
        serverPort = mSharedFileUtils.getChiDaServerPort();

        if (TextUtils.isEmpty(serverAddr) || TextUtils.isEmpty(serverPort)) {
            ToastUtils.show(mContext, "服务器地址或端口号为空，请到设置界面设置。", Toast.LENGTH_SHORT);
            return;
        }

        String mUrl = "http://" + serverAddr + ":" + serverPort + "/api/cd/obd";

        // getCarListBean must return a non-null bean, because its getters are called directly.
        CarListBean carListBean = OBDParametersList.getCarListBean();
        String plateNum;
        String fuelType;
        // The plate falls back to the vehicle data when the bean's plate is null or empty; for
        // example, a bean plate of "" uses getVehicleData().getPlateNum().
        if (!TextUtils.isEmpty(carListBean.getPlateNum())) {
            plateNum = carListBean.getPlateNum();
        } else {
            plateNum = OBDParametersList.getVehicleData().getPlateNum();
        }
        // Fuel type falls back in the same way, to the value held by AnCheSingleton.
        if (!TextUtils.isEmpty(carListBean.getFuelType())) {
            fuelType = carListBean.getFuelType();
        } else {
            fuelType = AnCheSingleton.getInstance().getFuel();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("plateNum", plateNum);
        // Vehicle type, cylsh and vin are sent straight from the bean, with no fallback.
        params.put("vehicleType", carListBean.getVehicleType());
        params.put("cylsh", carListBean.getCylsh());
        params.put("vin", carListBean.getVin());
        params.put("fuelType", fuelType);


        mOkHttpRequest.post(mUrl, params, new SimpleOkHttpCallback<BaseHttpRespond>(mContext) {

            @Override
            public void onSuccess(Response response, BaseHttpRespond respond) {
                super.onSuccess(response, respond);
                if ("10000".equals(respond.getResult())) {
                    mIUploadOBDInformationView.uploadOBDInformationSuccess();
                } else {
                    ToastUtils.show(mContext, respond.getMessage(), Toast.LENGTH_SHORT);
                    mIUploadOBDInformationView.uploadOBDInformationFailure();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
                mIUploadOBDInformationView.uploadOBDInformationFailure();
            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
                mIUploadOBDInformationView.uploadOBDInformationFailure();
            }

            // This override covers request-level failure without calling super, so the view also
            // sees a failure for transport errors.
            @Override
            public void onRequestFailure(Request request, IOException e) {
                mIUploadOBDInformationView.uploadOBDInformationFailure();
            }
        });
    }

}
