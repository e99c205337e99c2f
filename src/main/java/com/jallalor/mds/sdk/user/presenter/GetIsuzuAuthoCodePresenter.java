/*
 * Fetches an authorization code from the server for a VCI serial number and client credentials,
 * and reports it to an IIsuzuAuthorCodeView. getAuthorCode sends a GET request to a fixed Config
 * base URL. It passes the parsed IsuzuAuthorCode to the view only when the result code is "10000".
 * Any other result code, and any transport, token or HTTP error, ends with the view receiving
 * null.
 */
package com.jallalor.mds.sdk.user.presenter;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.httpbean.IsuzuAuthorCode;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.user.view.IIsuzuAuthorCodeView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class GetIsuzuAuthoCodePresenter extends BasePresenter {

    private IIsuzuAuthorCodeView mView;

    /**
     * The view supplies both the Activity used by the callback and the receiver of
     * getAuthorCodeResult.
     */
    public GetIsuzuAuthoCodePresenter(IIsuzuAuthorCodeView activity) {
        this.mView = activity;
    }

    /**
     * 获取授权码，失败时回调 null
     * @param sn  vci sn
     * @param clientNum  clientnum
     * @param password   password
     */
   public void getAuthorCode(String sn,String clientNum, String password) {
       String url = Config.NEW_CLIENT_SERVER_BASE_V2;
       Map<String, Object> param = new HashMap<>(2);
       param.put("sn", sn);
       // The parameter keys are fixed: the client number is sent as "name" and the password as
       // "path", next to the "method" selector.
       param.put("name", clientNum);
       param.put("path", password);
       param.put("method", "ims.user.code");

       mOkHttpRequest.get(url, param, new SimpleOkHttpCallback<IsuzuAuthorCode>(mView.getActivity()) {
           @Override
           public void onSuccess(Response httpResponse, IsuzuAuthorCode authorCode) {
               String result = authorCode.getResult();
               // A code other than "10000" first goes to HttpRespondCode.handleRespond with the
               // activity, and then the view gets null.
               if (result.equals("10000")) {
                   mView.getAuthorCodeResult(authorCode);
               }else {
                   HttpRespondCode.handleRespond(mView.getActivity(), result);
                   mView.getAuthorCodeResult(null);
               }
           }

           @Override
           public void onError(Response httpResponse, int responseCode, Exception error) {
               // Each failure override runs the base handling first and then reports null, so
               // callers can treat a null result as the failure signal.
               super.onError(httpResponse, responseCode, error);
               mView.getAuthorCodeResult(null);
           }

           @Override
           public void onTokenError(Response httpResponse, int resultCode) {
               super.onTokenError(httpResponse, resultCode);
             mView.getAuthorCodeResult(null);
           }

           @Override
           public void onRequestFailure(Request httpRequest, IOException exception) {
               super.onRequestFailure(httpRequest, exception);
               mView.getAuthorCodeResult(null);
           }


       });
   }
}
