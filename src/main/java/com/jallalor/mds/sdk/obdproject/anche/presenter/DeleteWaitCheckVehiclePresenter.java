/*
 * Sends a request to delete one waiting-inspection vehicle from the configured inspection server
 * and tells the view when the server reports success. The constructor keeps the view and takes its
 * SharedFileUtils once. Each call to deleteWaitCheckVehicle reads the server address and port
 * fresh, checks them and the two plate fields, and serializes a request bean to JSON. It then
 * posts that JSON with an interface code through the inherited mOkHttpRequest. A
 * DialogOkhttpCallback receives the reply, decodes and parses it into AnCheBaseBean, and either
 * calls the view or shows the server's message as a toast.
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
import com.jallalor.mds.sdk.obdproject.anche.bean.DeleteWaitCheckVehicleBean;
import com.jallalor.mds.sdk.obdproject.anche.view.IDeleteWaitCheckVehicleView;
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
 * 删除待检信息
 */
public class DeleteWaitCheckVehiclePresenter extends BasePresenter {
    private static final String TAG = "DeleteWaitCheckVehiclePresenter";
    /**
     * Supplies the Activity used for toasts and callbacks and the SharedFileUtils, and receives
     * deleteWaitCheckVehicleView on success.
     */
    private IDeleteWaitCheckVehicleView mView;
    private SharedFileUtils mSharedFileUtils;
    /**
     * Reloaded from settings at the start of every request, so a changed address or port is used
     * on the next call without recreating the presenter.
     */
    private String serverAddr ;//服务器地址
    private String serverPort ;//服务器端口号

    /**
     * Compared with equals on the constant, so a null code in the reply goes to the toast branch
     * instead of throwing.
     */
    private static final String RESPONE_STATE_SUCCESS = "1";
    public DeleteWaitCheckVehiclePresenter(IDeleteWaitCheckVehicleView mView) {
        this.mView = mView;
        // Fetched only here, so the view must already return a usable SharedFileUtils when the
        // presenter is constructed.
        mSharedFileUtils = mView.getSharedFileUtils();
    }

    /**
     * Each check toasts and returns before any request is built, in order: server settings, then
     * plate number, then plate type.
     */
    public void deleteWaitCheckVehicle(String carNumber, String carType){
        serverAddr = mSharedFileUtils.getAnCheWaitCheckServerAdderss();
        serverPort = mSharedFileUtils.getAnCheWaitCheckServerPort();
        // TextUtils.isEmpty counts both null and "" as empty.
        if (TextUtils.isEmpty(serverAddr)
                ||TextUtils.isEmpty(serverPort)){
            ToastUtils.show(mView.getActivity(),"待检车辆服务器地址或端口号为空，请到设置界面设置。",Toast.LENGTH_SHORT);
            return;
        }
        if(TextUtils.isEmpty(carNumber)){
            ToastUtils.show(mView.getActivity(),"号牌号码为空!",Toast.LENGTH_SHORT);
            return;
        }
        if(TextUtils.isEmpty(carType)){
            ToastUtils.show(mView.getActivity(),"号牌种类为空!",Toast.LENGTH_SHORT);
            return;
        }

        final DeleteWaitCheckVehicleBean data = new DeleteWaitCheckVehicleBean();
        data.setNodeName("obd");
        data.setCphm(carNumber);
        data.setHpzl(carType);

        String jsonDeleteWaitCheckVehicles = GsonUtils.toJsonStr(data);

        // The path is appended to the saved host and port, so the settings must hold a bare host
        // and a port with no scheme.
        String URL = "http://"+ serverAddr +":"+ serverPort +"/jiance/workInterface/writeObjectOut";

        Map<String, Object> params = new HashMap<>();
        // The same endpoint serves several operations, and this code selects the one the server
        // runs.
        params.put("jkid", "S1047");//接口的编号
        params.put("jsonDoc", jsonDeleteWaitCheckVehicles);
        mOkHttpRequest.post(URL, params, new DialogOkhttpCallback<String>(mView.getActivity(),"") {
            @Override
            public void onSuccess(Response response, String result) {
                super.onSuccess(response, result);
                Log.i(TAG, "onSuccess: ");
                try{
                    // The body is URL-decoded as UTF-8 before JSON parsing, so percent-escapes
                    // become characters and '+' becomes a space, for example "a+b" turns into "a
                    // b".
                    AnCheBaseBean base = GsonUtils.fromJson(URLDecoder.decode(result,"UTF-8"),new TypeToken<AnCheBaseBean>(){}.getType());
                    if (RESPONE_STATE_SUCCESS.equals(base.getCode())){
                        mView.deleteWaitCheckVehicleView();
                    }else {
                        ToastUtils.show(mView.getActivity(),base.getMessage(),Toast.LENGTH_SHORT);
                    }
                }catch (UnsupportedEncodingException e){
                    // UTF-8 is a charset every Java platform must support, so this branch is not
                    // expected to run.
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);

            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);

            }

            // This override does not call super, so it shows the no-network message itself, but
            // only when mContext is set, and then calls dismissDialog.
            @Override
            public void onRequestFailure(Request request, IOException e) {
                if (mContext != null) {
                    ToastUtils.show(mContext, mContext.getResources().getString(R.string.an_che_no_network), Toast.LENGTH_SHORT);
                }
                dismissDialog();
            }
        });
    }
}
