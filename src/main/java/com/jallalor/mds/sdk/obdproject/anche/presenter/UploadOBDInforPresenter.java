/*
 * Uploads OBD readings for one vehicle to the inspection server and reports success or failure to
 * the view. Each call to UploadOBDInfor reads the server address and port, stops with a toast if
 * either is empty, and fills an AnCheUploadOBDInforBean from its five arguments. It wraps that
 * bean in an AnCheUploadDataBean, serializes the wrapper, and posts it to the write endpoint with
 * an interface code. The callback URL-decodes and parses the reply into AnCheBaseBean, passes it
 * to UploadOBDInforSuccess on the success code, and sends every other code, server error, token
 * error or network failure to UploadOBDInforFail.
 */
package com.jallalor.mds.sdk.obdproject.anche.presenter;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.obdproject.anche.bean.AnCheBaseBean;
import com.jallalor.mds.sdk.obdproject.anche.bean.AnCheUploadDataBean;
import com.jallalor.mds.sdk.obdproject.anche.bean.AnCheUploadOBDInforBean;
import com.jallalor.mds.sdk.obdproject.anche.view.IUploadOBDInforView;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 上传OBD信息
 */

public class UploadOBDInforPresenter extends BasePresenter {
    private static final String TAG = "UploadOBDInforPresenter";
    /**
     * Receives UploadOBDInforSuccess with the parsed reply or UploadOBDInforFail, and supplies the
     * Activity and SharedFileUtils.
     */
    private IUploadOBDInforView mView;
    private SharedFileUtils mSharedFileUtils;
    /**
     * Reloaded from settings on every upload; also used to build the node name below.
     */
    private String serverAddr ;//服务器地址
    private String serverPort ;//服务器端口号

    /**
     * The code string that counts as an accepted upload; any other value, including null, goes to
     * the failure branch.
     */
    private static final String RESPONE_STATE_SUCCESS = "1";

    public UploadOBDInforPresenter(IUploadOBDInforView mView) {
        this.mView = mView;
        mSharedFileUtils = mView.getSharedFileUtils();

    }

    /**
     * Only the server settings are checked; the five arguments are copied into the bean as given,
     * without the empty or null checks used by the other presenters.
     */
    public void UploadOBDInfor(String carNumber, String personType,String obdStart,String obdData,String obdInfor){
        serverAddr = mSharedFileUtils.getAnCheWaitCheckServerAdderss();
        serverPort = mSharedFileUtils.getAnCheWaitCheckServerPort();
        if (TextUtils.isEmpty(serverAddr)
                ||TextUtils.isEmpty(serverPort)){
            ToastUtils.show(mView.getActivity(),"待检车辆服务器地址或端口号为空，请到设置界面设置。",Toast.LENGTH_SHORT);
            return;
        }

        final AnCheUploadDataBean deviceData = new AnCheUploadDataBean();
        final AnCheUploadOBDInforBean data = new AnCheUploadOBDInforBean();
        // The node name is the server's host and port joined by a colon, so host "h" and port
        // "8080" give "h:8080".
        data.setNodeName(serverAddr + ":" +serverPort );
        data.setHphm(carNumber);
        data.setRylx(personType);
        data.setObdstart(obdStart);
        data.setObddata(obdData);
        data.setObdinfo(obdInfor);
        // The readings are nested under the wrapper's data field, so the serialized JSON has this
        // bean as an inner object rather than at the top level.
        deviceData.setData(data);

        String jsonDeleteWaitCheckVehicles = GsonUtils.toJsonStr(deviceData);

        String URL = "http://"+ serverAddr +":"+ serverPort +"/jiance/workInterface/writeObjectOut";

        Map<String, Object> params = new HashMap<>();
        // Selects the upload operation on the same write endpoint that the delete request uses.
        params.put("jkid", "H1027");//接口的编号
        params.put("jsonDoc", jsonDeleteWaitCheckVehicles);
        mOkHttpRequest.post(URL, params, new DialogOkhttpCallback<String>(mView.getActivity(),"") {
            @Override
            public void onSuccess(Response response, String result) {
                super.onSuccess(response, result);
                Log.i(TAG, "onSuccess: ");
                AnCheBaseBean base;
                try{
                    // URL-decoded as UTF-8 before parsing; the catch returns, so base is
                    // definitely assigned at the check below.
                    base = GsonUtils.fromJson(URLDecoder.decode(result,"UTF-8"),new TypeToken<AnCheBaseBean>(){}.getType());
                }catch (UnsupportedEncodingException e){
                    e.printStackTrace();
                    // This path only toasts and returns, so neither view callback is called for a
                    // decode exception.
                    ToastUtils.show(mView.getActivity(),"异常！",Toast.LENGTH_SHORT);
                    return;
                }

                if (RESPONE_STATE_SUCCESS.equals(base.getCode())){
                    // The whole parsed reply is passed on, so the view can read the code and
                    // message itself.
                    mView.UploadOBDInforSuccess(base);
                }else {
                    ToastUtils.show(mView.getActivity(),base.getMessage(),Toast.LENGTH_SHORT);
                    mView.UploadOBDInforFail();
                }
            }
            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
                mView.UploadOBDInforFail();
            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
                mView.UploadOBDInforFail();
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                // super is not called, so this override shows the no-network toast when mContext
                // is set, calls dismissDialog, and then reports the failure.
                if (mContext != null) {
                    ToastUtils.show(mContext, mContext.getResources().getString(R.string.an_che_no_network), Toast.LENGTH_SHORT);
                }
                dismissDialog();
                mView.UploadOBDInforFail();
            }
        });
    }
}
