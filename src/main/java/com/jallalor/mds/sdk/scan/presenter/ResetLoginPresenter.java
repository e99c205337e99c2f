/*
 * Re-authenticates a user against the client server and, when the result code is "0000", writes
 * the returned session data and bound devices into local storage and the Bluetooth connector.
 * login builds the form parameters and posts them. The success branch runs loginSuccess before
 * callback.loginSuccess. Other result codes, network failures and token errors end in
 * callback.loginFailure. loginSuccess stores the guid, cipher code, serialized login bean,
 * credentials and VCI count, and rebuilds the vehicle-authorization table when devices are bound.
 * setConnectDefaultDevice then hands the device list to the BluetoothConnect singleton and may
 * start a delayed auto-connect.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.bluetooth.pojo.BandVci;
import com.jallalor.mds.sdk.bluetooth.utils.BluetoothUtils;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.device.utils.GetDefaultDevcie;
import com.jallalor.mds.sdk.httpbean.LoginBean;
import com.jallalor.mds.sdk.httpbean.VciDevice;
import com.jallalor.mds.sdk.httpbean.VciVehicleAuthorBean;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.vcivehicleauthordb.DBVciVehicleAuthorManager;
import com.jallalor.mds.sdk.vcivehicleauthordb.model.VciVehicleAuthorData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Description: 重新登录
 */
public class ResetLoginPresenter extends BasePresenter {
    /**
     * Store written by loginSuccess; it is supplied by the caller, not created here.
     */
    private SharedFileUtils mSharedFileUtils;


    /**
     * mContext is inherited from BasePresenter and is what HttpRespondCode receives when the
     * server returns a non-success code.
     */
    public ResetLoginPresenter(Context mContext, SharedFileUtils sharedFileUtils) {
        this.mContext = mContext;
        mSharedFileUtils = sharedFileUtils;
    }

    public void login(String customerNumber, String deviceCode, String userName, String password,final IResetLoginCallback callback) {
        Map<String, Object> params = new HashMap<String, Object>(2);

        params.put("customerno", customerNumber);
        params.put("username", userName);
        params.put("password", password);
        params.put("serviceno", Config.MDS_SM_LOGIN_NEW);

        // hardwarecode is sent only when deviceCode is non-empty; both null and "" omit the key
        // entirely.
        if (!TextUtils.isEmpty(deviceCode)) {

            params.put("hardwarecode", deviceCode);
        }

        mOkHttpRequest.post(Config.CLIENT_SERVER_URL_New, params, new SimpleOkHttpCallback<LoginBean>() {
            @Override
            public void onSuccess(Response response, LoginBean baseResObj) {
                String code = baseResObj.getResultcode();
                // Only "0000" reaches loginSuccess; any other code is passed to HttpRespondCode
                // first, then the caller is told it failed.
                if (code.equals("0000")) {
                    // Local state is written before the caller is notified, so code run from
                    // callback.loginSuccess already sees the new stored values.
                    loginSuccess(baseResObj);
                    callback.loginSuccess();
                } else {
                    HttpRespondCode.handleRespond(mContext, code);
                    callback.loginFailure();
                }
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                // The base class handling runs first, then the caller gets the failure.
                super.onRequestFailure(request, e);
                callback.loginFailure();
            }


            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
                callback.loginFailure();
            }
        });

    }

    /**
     * 重新登录成功，apk内部参数赋值
     */
    private void loginSuccess(LoginBean mLoginBean) {

        mSharedFileUtils.setGuid(mLoginBean.getGuid());
        mSharedFileUtils.setCipherCode(mLoginBean.getCiphercode());
        mSharedFileUtils.saveLoginUser(GsonUtils.toJsonStr(mLoginBean));

        mSharedFileUtils.setLoginUserName(mLoginBean.getUsername());
        mSharedFileUtils.setLoginPassword(mLoginBean.getPassword());
        mSharedFileUtils.setRememberPasswordStatus(true);


        mSharedFileUtils.setVciCount(mLoginBean.getVcicount());

        // Both checks must pass: for example a count of 2 with an empty list goes to the else
        // branch and stores an empty device list.
        if (mLoginBean.getVcilist().size() != 0 && mLoginBean.getVcicount() != 0) {
            mSharedFileUtils.saveUserBandVciList(GsonUtils.toJsonStr(mLoginBean.getVcilist()));

            //维修权限信息保存
            DBVciVehicleAuthorManager.getInstance().deleteVciVehicleAuthorData();
            // Existing authorization rows were deleted just above, so the table holds only this
            // login's data. Each bean's content is flattened into one row per pair: sn A with
            // content [x, y] gives rows (A, x) and (A, y).
            List<VciVehicleAuthorData> vciVehicleAuthorDataList = new ArrayList<>();
            for (VciVehicleAuthorBean vciVehicleAuthorBean : mLoginBean.getData()) {
                String vciSn = vciVehicleAuthorBean.getVcisn();
                for (String vehicleAuthorNumber : vciVehicleAuthorBean.getContent()) {
                    VciVehicleAuthorData vciVehicleAuthorData = new VciVehicleAuthorData();
                    vciVehicleAuthorData.setVciSn(vciSn);
                    vciVehicleAuthorData.setVehicleAuthorNumber(vehicleAuthorNumber);
                    vciVehicleAuthorDataList.add(vciVehicleAuthorData);
                }
            }
            DBVciVehicleAuthorManager.getInstance().insertVciVehicleAuthorListData(vciVehicleAuthorDataList);

        } else {
            // An empty string stands for "no bound devices" in the stored list.
            mSharedFileUtils.saveUserBandVciList("");
        }


        // Runs in both branches; with an empty device list no BandVci is built.
        setConnectDefaultDevice(mLoginBean.getVcilist());

    }


    private void setConnectDefaultDevice(List<VciDevice> vciList) {
        // Copies bluetooth address, default flag, serial number and pairing password of every
        // device, not only the default one.
        List<BandVci> bandVciList = new ArrayList<>();

        for (VciDevice band : vciList) {

            BandVci bandVci = new BandVci();
            bandVci.setBluetoothadd(band.getBluetoothadd());
            bandVci.setIsdefault(band.getIsdefault());
            bandVci.setVcisn(band.getVcisn());
            bandVci.setPairingpwd(band.getPairingpwd());

            bandVciList.add(bandVci);
        }

        // Auto-connect is configured only when a default device is found; otherwise
        // BluetoothConnect is left untouched.
        VciDevice vciDevice = GetDefaultDevcie.getDefualtDevice(vciList);

        if (vciDevice != null) {
            BluetoothConnect bluetoothConnect = BluetoothConnect.getInstance();
            bluetoothConnect.setDefaultAddr(BluetoothUtils.strToBluetoothAddr(vciDevice.getBluetoothadd()))
                    .setDefaultPIN(vciDevice.getPairingpwd())
                    .setDefaultSN(vciDevice.getVcisn())
                    .setBandDevices(bandVciList);

            // When a link is already up, the connector's default values and device list are
            // updated but no new auto-connect is started.
            if (!bluetoothConnect.isBluetoothConnecte()) {
                bluetoothConnect.setAutoConnect(true);
                bluetoothConnect.autoConnectDelayed();
            }

        }


    }

}
