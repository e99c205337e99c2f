/*
 * Fetches the list of vehicles waiting for inspection from the configured server and hands the
 * parsed list to the view. The constructor keeps the view and takes its SharedFileUtils once. Each
 * call to getWaitCheckVehiclesList reads the server address and port, stops with a toast if either
 * is empty, and builds a JSON parameter bean that carries only a node name. It then posts the bean
 * to the query endpoint with an interface code. The callback URL-decodes and parses the reply into
 * AnCheGetWaitCheckListBean and passes its data to the view when the code matches the success
 * value.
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
import com.jallalor.mds.sdk.obdproject.anche.bean.AnCheGetWaitCheckListBean;
import com.jallalor.mds.sdk.obdproject.anche.bean.GetWaitCheckParametersBean;
import com.jallalor.mds.sdk.obdproject.anche.view.IGetWaitCheckVehiclesListView;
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
 * 获取待检车辆列表
 */
public class GetWaitCheckVehiclesListPresenter extends BasePresenter{
    private static final String TAG = "GetWaitCheckVehiclesListPresenter";
    /**
     * Provides the Activity and SharedFileUtils and receives GetWaitCheckVehiclesListSuccess with
     * the parsed list.
     */
    private IGetWaitCheckVehiclesListView mView;
    private SharedFileUtils mSharedFileUtils;
    /**
     * Read again from settings on every call rather than only in the constructor.
     */
    private String serverAddr ;//服务器地址
    private String serverPort ;//服务器端口号

    /**
     * The server code string treated as success; any other code, including null, leads to a toast
     * of the server message.
     */
    private static final String RESPONE_STATE_SUCCESS = "1";

    public GetWaitCheckVehiclesListPresenter(IGetWaitCheckVehiclesListView mView) {
        this.mView = mView;
        mSharedFileUtils = mView.getSharedFileUtils();

    }

    /**
     * Takes no filter arguments, so the request differs only in the saved server settings.
     */
    public void getWaitCheckVehiclesList(){
        serverAddr = mSharedFileUtils.getAnCheWaitCheckServerAdderss();
        serverPort = mSharedFileUtils.getAnCheWaitCheckServerPort();
        if (TextUtils.isEmpty(serverAddr)
                ||TextUtils.isEmpty(serverPort)){
            ToastUtils.show(mView.getActivity(),"待检车辆服务器地址或端口号为空，请到设置界面设置。",Toast.LENGTH_SHORT);
            return;
        }
        // Only the node name is set, so the other bean fields are left as the bean leaves them by
        // default.
        final GetWaitCheckParametersBean data = new GetWaitCheckParametersBean();
        data.setNodeName("obd");

        String jsonDeleteWaitCheckVehicles = GsonUtils.toJsonStr(data);

        String URL = "http://"+ serverAddr +":"+ serverPort +"/jiance/workInterface/queryObjectOut";

        Map<String, Object> params = new HashMap<>();
        // Selects the list query among the operations served by the query endpoint.
        params.put("jkid", "H2017");//接口的编号
        params.put("jsonDoc", jsonDeleteWaitCheckVehicles);
        mOkHttpRequest.post(URL, params, new DialogOkhttpCallback<String>(mView.getActivity(),"") {
            @Override
            public void onSuccess(Response response, String result) {
                super.onSuccess(response, result);
                Log.i(TAG, "onSuccess: ");
                AnCheGetWaitCheckListBean base;
                try{
                    // base is declared outside the try, so the catch must return for base to be
                    // definitely assigned at the code check below.
                    base = GsonUtils.fromJson(URLDecoder.decode(result,"UTF-8"),new TypeToken<AnCheGetWaitCheckListBean>(){}.getType());
                }catch (UnsupportedEncodingException e){
                    e.printStackTrace();
                    // Unlike the delete presenter, a decode failure here is also shown to the
                    // user.
                    ToastUtils.show(mView.getActivity(),"异常！",Toast.LENGTH_SHORT);
                    return;
                }

                if (RESPONE_STATE_SUCCESS.equals(base.getCode())){
                    // Only the data part of the reply reaches the view; the code and message stay
                    // in the presenter.
                    mView.GetWaitCheckVehiclesListSuccess(base.getData());
                }else {
                    ToastUtils.show(mView.getActivity(),base.getMessage(),Toast.LENGTH_SHORT);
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

            @Override
            public void onRequestFailure(Request request, IOException e) {
                // Does not call super, so the no-network toast, shown only when mContext is set,
                // and dismissDialog are done here.
                if (mContext != null) {
                    ToastUtils.show(mContext, mContext.getResources().getString(R.string.an_che_no_network), Toast.LENGTH_SHORT);
                }
                dismissDialog();
            }
        });
    }
}
