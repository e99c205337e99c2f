package com.jallalor.mds.sdk.user.presenter;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.okhttp.request.BaseHttpRespond;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;
import com.jallalor.mds.sdk.user.view.IChangePersonalInforView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Sends profile changes and phone unbinding as GET requests. Views are notified on success, and
 * other result codes go to HttpRespondCode.
 */
public class ChangePersonalInforPresenter extends BasePresenter implements IChangePersonalInforPresenter {
    private IChangePersonalInforView mView;

    public ChangePersonalInforPresenter(IChangePersonalInforView view) {
        this.mView = view;
    }

    @Override
    public void changePersonalInfor(String url, String customerno, String guid, int serviceno, String telno, String company, String email, String address, String code) {
        // Every field is sent on each call, whether or not the user changed it.
        Map<String, Object> map = new HashMap<>(2);
        map.put("customerno", customerno);
        map.put("guid", guid);
        map.put("serviceno", serviceno);
        map.put("telno", telno);
        map.put("company", company);
        map.put("email", email);
        map.put("address", address);
        map.put("code", code);
        // The log includes the URL and every field except code.
        LogUtil.dd("==changePersonalInfor==",url+"customerno:"+customerno+"guid:"+guid+"serviceno:"+serviceno+"telno:"
        +telno+"company:"+company+"email:"+email+"address:"+address);

        mOkHttpRequest.get(url, map, new DialogOkhttpCallback<BaseHttpRespond>(mView.getActivity(), mView.getHttpRequestProgress()) {

            @Override
            public void onSuccess(Response response,BaseHttpRespond rsp) {
                super.onSuccess(response, rsp);
                String resultcode = rsp.getResultcode();
                if (resultcode.equals("0000")) {
                    mView.changePersonalInforResult();
                } else if(resultcode.equals("0053")){
                    mView.newPhoneHaveUser();
                }else {
                    HttpRespondCode.handleRespond(mView.getActivity(), resultcode);
                }
            }

            @Override
            public void onTokenError(Response response, int errorCode) {
                super.onTokenError(response, errorCode);
                mView.loginAgain();
            }
        });
    }

    @Override
    public void unBindPhone(String url, String guid) {
        Map<String, Object> map = new HashMap<>(2);
        map.put("method", "ims.update.tel");
        map.put("guid", guid);
        map.put("newTel", "");
        map.put("checkCode", "");
        mOkHttpRequest.get(url, map, new DialogOkhttpCallback<BaseHttpRespond>(mView.getActivity(), mView.getHttpRequestProgress()) {

            @Override
            public void onSuccess(Response response,BaseHttpRespond baseHttpRespond) {
                super.onSuccess(response, baseHttpRespond);
                // This call reads getResult and expects "10000". The other calls in this class
                // read getResultcode and expect "0000".
                String result = baseHttpRespond.getResult();
                if (result.equals("10000")) {
                    mView.unBindPhoneResult();
                } else {
                    HttpRespondCode.handleRespond(mView.getActivity(), result);
                }
            }

            // Here a token error only runs the base handling. Unlike changePersonalInfor,
            // loginAgain is not called; changeUserName and changeEmail behave the same way.
            @Override
            public void onTokenError(Response response, int errorCode) {
                super.onTokenError(response, errorCode);
            }
        });

    }

    @Override
    public void changeUserName(String url, String customerno,int serviceno, String username, String oldusername, String telno, String code) {
        Map<String, Object> map = new HashMap<>(2);
        map.put("serviceno", serviceno);
        map.put("customerno", customerno);
        map.put("username", username);
        map.put("oldusername", oldusername);
        map.put("telno", telno);
        map.put("code", code);

        mOkHttpRequest.get(url, map, new DialogOkhttpCallback<BaseHttpRespond>(mView.getActivity(),mView.getHttpRequestProgress()) {

            @Override
            public void onSuccess(Response response,BaseHttpRespond baseHttpRespond) {
                super.onSuccess(response, baseHttpRespond);
                String resultcode = baseHttpRespond.getResultcode();
                if (resultcode.equals("0000")) {
                    mView.changeUserNameSuccess();
                } else {
                    HttpRespondCode.handleRespond(mView.getActivity(), resultcode);
                }
            }

            @Override
            public void onTokenError(Response response, int errorCode) {
                super.onTokenError(response, errorCode);
            }


        });

    }

    /**
     * Success is reported through changeUserNameSuccess, the same view callback that
     * changeUserName uses.
     */
    public void changeEmail(String url, String customerno, String guid, int serviceno, String email, String code){
        Map<String, Object> map = new HashMap<>(2);
        map.put("serviceno", serviceno);
        map.put("customerno", customerno);
        map.put("guid", guid);
        map.put("email", email);
        map.put("code", code);
        mOkHttpRequest.get(url, map, new DialogOkhttpCallback<BaseHttpRespond>(mView.getActivity(), mView.getHttpRequestProgress()) {

            @Override
            public void onSuccess(Response response,BaseHttpRespond baseHttpRespond) {
                super.onSuccess(response, baseHttpRespond);
                String resultcode = baseHttpRespond.getResultcode();
                if (resultcode.equals("0000")) {
                    mView.changeUserNameSuccess();
                } else {
                    HttpRespondCode.handleRespond(mView.getActivity(), resultcode);
                }
            }

            @Override
            public void onTokenError(Response response, int errorCode) {
                super.onTokenError(response, errorCode);
            }


        });
    }

}
