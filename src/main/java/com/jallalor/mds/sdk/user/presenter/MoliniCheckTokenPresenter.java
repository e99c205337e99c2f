/*
 * Posts a login token to the server with method "user.check.token" and reports a result code to
 * the view. On result "10000" the returned data is saved as the user token through the view's
 * shared-file helper, and only then is the code reported; any other code is passed on unchanged. A
 * request failure is reported as "53001" and a token error as "53005", each after the base
 * callback's own handling has run.
 */
package com.jallalor.mds.sdk.user.presenter;

import android.content.Context;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.httpbean.MoliniCheckToken;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.user.view.ICheckTokenView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class MoliniCheckTokenPresenter extends BasePresenter
{
    /**
     * Receives every result code and also supplies the helper that stores the new token.
     */
    private ICheckTokenView checkTokenView;

    public MoliniCheckTokenPresenter(Context mContext, ICheckTokenView checkTokenView)
    {
        this.mContext = mContext;
        this.checkTokenView = checkTokenView;
    }

    public void checkToken(String url, String loginToken) {
        Map<String, Object> params = new HashMap<>();
        params.put("method", "user.check.token");
        params.put("loginToken", loginToken);

        mOkHttpRequest.post(url, params, new SimpleOkHttpCallback<MoliniCheckToken>()
        {
            @Override
            public void onSuccess(Response arg0, MoliniCheckToken checkToken)
            {
                String result = checkToken.getResult();
                if (result.equals("10000"))
                {
                    // The token is stored before checkTokenResult runs, so the view finds it
                    // already saved when it reacts to "10000".
                    String userToken = checkToken.getData();
                    checkTokenView.getSharedFileUtils().saveToken(userToken);
                }
                checkTokenView.checkTokenResult(result);
            }

            @Override
            public void onRequestFailure(Request request, IOException e)
            {
                super.onRequestFailure(request, e);
                checkTokenView.checkTokenResult("53001");
            }

            @Override
            public void onTokenError(Response response, int resultCode) {
                super.onTokenError(response, resultCode);
                checkTokenView.checkTokenResult("53005");
            }
        });
    }
}
