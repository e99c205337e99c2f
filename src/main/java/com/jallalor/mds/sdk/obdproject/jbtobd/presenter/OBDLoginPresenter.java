/*
 * Logs a user into the OBD service. It validates the input, attaches the serial number of the
 * default bound VCI device, posts the credentials and, on success, stores the login name and
 * password in preferences before telling the view. The server address and the bound-device list
 * are read again from SharedFileUtils on each call, while vciSn and defaultDevice keep their
 * values in fields between calls. Each callback shown ends in obdLoginSuccess or obdLoginFail.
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
import com.jallalor.mds.sdk.obdproject.jbtobd.bean.JBTOBDLoginBean;
import com.jallalor.mds.sdk.obdproject.jbtobd.view.IOBDLoginView;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * FileName: OBDLoginPresenter
 * Description : 车e通OBD登录
 */
public class OBDLoginPresenter extends BasePresenter {

    private String serverAddr;
    private String serverPort;
    private String bandVciStr;
    /**
     * Starts empty, so the login is sent with "" when no bound device supplies a serial; once set,
     * the value stays for later calls on this instance.
     */
    private String vciSn = "";

    private VciDevice defaultDevice;

    private IOBDLoginView mIOBDLoginView;
    private SharedFileUtils mSharedFileUtils;

    public OBDLoginPresenter(IOBDLoginView iobdLoginView) {
        this.mIOBDLoginView = iobdLoginView;
        mContext = mIOBDLoginView.getActivity();
        mSharedFileUtils = mIOBDLoginView.getSharedFileUtils();
    }

    /**
     * 车e通OBD登录
     * @param loginName 账号
     * @param password  密码
     */
    public void obdLogin(String loginName,final String password) {

        serverAddr = mSharedFileUtils.getChiDaServerAdderss().trim();
        bandVciStr = mSharedFileUtils.getUserBandVciList();

        // The checks run in the order address, name, password; the first one that fails shows its
        // toast and ends the call without a view callback.
        if (TextUtils.isEmpty(serverAddr)) {
            ToastUtils.show(mContext, "服务器地址为空，请到设置界面设置。", Toast.LENGTH_SHORT);
            return;
        }

        if (TextUtils.isEmpty(loginName)) {
            ToastUtils.show(mContext,"账号为空!", Toast.LENGTH_SHORT);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(mContext, "密码为空!", Toast.LENGTH_SHORT);
            return;
        }


        // The bound-device list is stored as JSON and parsed only when present; an empty list
        // leaves vciSn as it was.
        if (!TextUtils.isEmpty(bandVciStr)) {
            ArrayList<VciDevice> devices = GsonUtils.fromJson(bandVciStr, new TypeToken<List<VciDevice>>() {}.getType());
            defaultDevice = GetDefaultDevcie.getDefualtDevice(devices);
            // These two null checks cover the case of no default device and the case of a device
            // without a serial.
            if (defaultDevice != null) {
                if (defaultDevice.getVcisn() != null)
                    vciSn = defaultDevice.getVcisn();
            }
        }

        String mUrl = serverAddr + "/OBDLogin";

        Map<String, Object> params = new HashMap<>();
        params.put("userName", loginName);
        params.put("password", password);
        params.put("vciSn", vciSn);


        mOkHttpRequest.post(mUrl, params, new DialogOkhttpCallback<JBTOBDLoginBean>(mContext,"") {

            @Override
            public void onSuccess(Response response, JBTOBDLoginBean respond) {
                super.onSuccess(response, respond);
                if ("10000".equals(respond.getResult())) {
                    if (respond.getData() != null) {
                        // The name saved is the one the server returns, not loginName as typed;
                        // both values are written only when data is present.
                        mSharedFileUtils.saveJbtOBDLoginName(respond.getData().getUserName());
                        mSharedFileUtils.saveJbtOBDLoginPassword(password);
                    }

                    // obdLoginSuccess is called even when getData() is null, so the view must
                    // handle a null result.
                    mIOBDLoginView.obdLoginSuccess(respond.getData());
                } else {
                    ToastUtils.show(mContext, respond.getMessage(), Toast.LENGTH_SHORT);
                    mIOBDLoginView.obdLoginFail();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
                mIOBDLoginView.obdLoginFail();
            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
                mIOBDLoginView.obdLoginFail();
            }
        });
    }
}
