/*
 * Asks the inspection server whether a vehicle already has a passing record and routes the answer
 * to one of three view callbacks. Each call to querySuccessStories reads the server settings,
 * turns the eight identifying arguments into a parameter bean with nulls replaced by empty
 * strings, and posts its JSON to the query endpoint with an interface code. The callback
 * URL-decodes and parses the reply into AnCheBaseBean and branches on its code string. The
 * server-error, token-error and network-failure paths also report failure, so after a request is
 * sent the view receives exactly one outcome in every case except a decode exception.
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
import com.jallalor.mds.sdk.obdproject.anche.bean.QuerySuccessStoriesParametersBean;
import com.jallalor.mds.sdk.obdproject.anche.view.IQuerySuccessStoriesView;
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
 * 查询合格记录
 */

public class QuerySuccessStoriesPresenter extends BasePresenter {
    private static final String TAG = "QuerySuccessStoriesPresenter";

    /**
     * Receives queryHaveSuccessStories, queryNoSuccessStories or querySuccessStoriesFailed, and
     * supplies the Activity and SharedFileUtils.
     */
    private IQuerySuccessStoriesView mView;
    private SharedFileUtils mSharedFileUtils;
    /**
     * Overwritten on each call from SharedFileUtils before the request is built.
     */
    private String serverAddr ;//服务器地址
    private String serverPort ;//服务器端口号
    private static final String RESPONE_STATE_SUCCESS = "1";
    public QuerySuccessStoriesPresenter(IQuerySuccessStoriesView mView) {
        this.mView = mView;
        mSharedFileUtils = mView.getSharedFileUtils();
    }

    /**
     * None of the eight vehicle arguments is required; only the server address and port are
     * checked, and null arguments are sent as empty strings.
     */
    public void querySuccessStories(String transactionSerialNumber,String carNumber, String carType, String personType,String localDate,String vin ,String producModel,String engineSerialNumber){
        serverAddr = mSharedFileUtils.getAnCheWaitCheckServerAdderss();
        serverPort = mSharedFileUtils.getAnCheWaitCheckServerPort();
        if (TextUtils.isEmpty(serverAddr)
                ||TextUtils.isEmpty(serverPort)){
            // This early return happens before any request, so no view callback fires and only the
            // toast tells the user.
            ToastUtils.show(mView.getActivity(),"待检车辆服务器地址或端口号为空，请到设置界面设置。",Toast.LENGTH_SHORT);
            return;
        }

        final QuerySuccessStoriesParametersBean data = new QuerySuccessStoriesParametersBean();
        // Each field gets "" for null, so every key is sent with a string value. For example, vin
        // == null sends an empty VIN instead of a null.
        data.setCcrq(localDate == null?"":localDate);
        data.setClsbdh(vin == null?"":vin);
        data.setCphm(carNumber == null?"":carNumber);
        data.setCpxh(producModel == null?"":producModel);
        data.setFdjxh(engineSerialNumber == null?"":engineSerialNumber);
        data.setHpzl(carType == null?"":carType);
        data.setJylsh(transactionSerialNumber == null?"":transactionSerialNumber);
        data.setRyzl(personType == null?"":personType);
        data.setNodeName("OBD");
        data.setDevicetype("03");
        String jsonDeleteWaitCheckVehicles = GsonUtils.toJsonStr(data);

        String URL = "http://"+ serverAddr +":"+ serverPort +"/jiance/workInterface/queryObjectOut";

        Map<String, Object> params = new HashMap<>();
        params.put("jkid", "S2059");//接口的编号
        params.put("jsonDoc", jsonDeleteWaitCheckVehicles);
        mOkHttpRequest.post(URL, params, new DialogOkhttpCallback<String>(mView.getActivity(),"") {
            @Override
            public void onSuccess(Response response, String result) {
                super.onSuccess(response, result);
                Log.i(TAG, "onSuccess: ");
                AnCheBaseBean base;
                try{
                    // The body is URL-decoded as UTF-8 before parsing; base is assigned only in
                    // the try, so the catch returns to keep it definitely assigned.
                    base = GsonUtils.fromJson(URLDecoder.decode(result,"UTF-8"),new TypeToken<AnCheBaseBean>(){}.getType());
                }catch (UnsupportedEncodingException e){
                    e.printStackTrace();
                    ToastUtils.show(mView.getActivity(),"异常！",Toast.LENGTH_SHORT);
                    return;
                }

                // Here code "0" means a record exists and "1" means none, so this reply is read
                // differently from the other presenters, where "1" is success.
                if ("0".equals(base.getCode())){//有合格记录
                    mView.queryHaveSuccessStories();
                }else if ("1".equals(base.getCode())){//无合格记录
                    mView.queryNoSuccessStories();
                }else if ("-1".equals(base.getCode())){//未知异常
                    mView.querySuccessStoriesFailed();
                }else {
                    ToastUtils.show(mView.getActivity(),base.getMessage(),Toast.LENGTH_SHORT);
                    mView.querySuccessStoriesFailed();
                }
            }
            @Override
            public void onError(Response response, int code, Exception e) {
                // Calls super first for the shared handling, then tells the view the query failed.
                super.onError(response, code, e);
                mView.querySuccessStoriesFailed();
            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
                mView.querySuccessStoriesFailed();
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                // Without super, this path shows the no-network toast when mContext is set, calls
                // dismissDialog, and then reports failure.
                if (mContext != null) {
                    ToastUtils.show(mContext, mContext.getResources().getString(R.string.an_che_no_network), Toast.LENGTH_SHORT);
                }
                dismissDialog();
                mView.querySuccessStoriesFailed();
            }
        });
    }
}
