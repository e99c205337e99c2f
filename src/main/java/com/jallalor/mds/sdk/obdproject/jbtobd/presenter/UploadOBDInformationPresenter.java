/*
 * Uploads OBD diagnostic results together with the current vehicle's identity to "/uploadOBDInfor"
 * and reports the outcome to the view. Each call reads the server address and the bound-device
 * list again and picks the default device's serial. It then merges vehicle fields from
 * OBDParametersList, with plate and fuel fallbacks, and posts eleven parameters. Each callback
 * override shown ends in uploadOBDInformationSuccess or uploadOBDInformationFailure. An empty
 * server address returns after a toast and calls neither.
 */
package com.jallalor.mds.sdk.obdproject.jbtobd.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.device.utils.GetDefaultDevcie;
import com.jallalor.mds.sdk.httpbean.VciDevice;
import com.jallalor.mds.sdk.obdproject.OBDParametersList;
import com.jallalor.mds.sdk.obdproject.anche.AnCheSingleton;
import com.jallalor.mds.sdk.obdproject.jbtobd.bean.CarListBean;
import com.jallalor.mds.sdk.obdproject.jbtobd.view.IUploadOBDInformationView;
import com.jallalor.mds.sdk.okhttp.request.BaseHttpRespond;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * FileName: UploadOBDInformationPresenter
 * Description : 车e通OBD上传诊断数据
 */
public class UploadOBDInformationPresenter extends BasePresenter {

    private String serverAddr;
    private String serverPort;
    private String bandVciStr;
    /**
     * Starts as "" and is replaced only by a non-null serial; because it is a field, it keeps its
     * value across calls.
     */
    private String vciSn = "";

    private VciDevice defaultDevice;

    private IUploadOBDInformationView mIUploadOBDInformationView;
    private SharedFileUtils mSharedFileUtils;

    public UploadOBDInformationPresenter(IUploadOBDInformationView iUploadOBDInformationView) {
        this.mIUploadOBDInformationView = iUploadOBDInformationView;
        mContext = mIUploadOBDInformationView.getActivity();
        mSharedFileUtils = mIUploadOBDInformationView.getSharedFileUtils();
    }

    /**
     * 上传车e通OBD诊断数据
     * @param flag  标识
     */
    public void uploadOBDInformation(String obdData, String flag, String diagnosticVersion,
                                     String appVersion, String startTime, String endTime) {

        // The address is read untrimmed, and TextUtils.isEmpty rejects only null or zero length,
        // so a value of " " passes and becomes the URL prefix.
        serverAddr = mSharedFileUtils.getChiDaServerAdderss();
        bandVciStr = mSharedFileUtils.getUserBandVciList();

        if (TextUtils.isEmpty(serverAddr)) {
            ToastUtils.show(mContext, "服务器地址为空，请到设置界面设置。", Toast.LENGTH_SHORT);
            return;
        }

        // Parsing runs only when the stored list is non-empty; otherwise defaultDevice and vciSn
        // keep whatever earlier calls set.
        if (!TextUtils.isEmpty(bandVciStr)) {
            ArrayList<VciDevice> devices = GsonUtils.fromJson(bandVciStr, new TypeToken<List<VciDevice>>() {}.getType());
            defaultDevice = GetDefaultDevcie.getDefualtDevice(devices);
            if (defaultDevice != null) {
                if (defaultDevice.getVcisn() != null)
                    vciSn = defaultDevice.getVcisn();
            }
        }

        String mUrl = serverAddr + "/uploadOBDInfor";

        CarListBean carListBean = OBDParametersList.getCarListBean();
        String plateNum;
        String fuelType;
        // An empty bean plate uses the vehicle data plate, and an empty bean fuel type uses the
        // AnCheSingleton value.
        if (!TextUtils.isEmpty(carListBean.getPlateNum())) {
            plateNum = carListBean.getPlateNum();
        } else {
            plateNum = OBDParametersList.getVehicleData().getPlateNum();
        }
        if (!TextUtils.isEmpty(carListBean.getFuelType())) {
            fuelType = carListBean.getFuelType();
        } else {
            fuelType = AnCheSingleton.getInstance().getFuel();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("plateNum", plateNum);
        params.put("vehicleType", carListBean.getVehicleType());
        params.put("cylsh", carListBean.getCylsh());
        params.put("vin", carListBean.getVin());
        params.put("fuelType", fuelType);
        // The diagnostic payload, versions and time range are sent after the vehicle fields in the
        // same flat map.
        params.put("obdData", obdData);
        params.put("flag", flag);
        params.put("diagnosticVersion", diagnosticVersion);
        params.put("appVersion", appVersion);
        params.put("startTime", startTime);
        params.put("endTime", endTime);


        mOkHttpRequest.post(mUrl, params, new SimpleOkHttpCallback<BaseHttpRespond>(mContext) {

            @Override
            public void onSuccess(Response response, BaseHttpRespond respond) {
                super.onSuccess(response, respond);
                // Only "10000" counts as success; any other result shows the server's message and
                // reports failure.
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

            @Override
            public void onRequestFailure(Request request, IOException e) {
                // Request-level failures also reach the view as failure, without calling super.
                mIUploadOBDInformationView.uploadOBDInformationFailure();
            }
        });
    }

}
