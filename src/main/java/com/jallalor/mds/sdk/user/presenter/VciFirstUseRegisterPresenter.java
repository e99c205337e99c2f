/*
 * Requests VCI registration info by posting the VCI number in XOR-encoded form, together with the
 * token that served as its key. An empty token is first replaced by a fixed default, so the same
 * string is both sent and used as the mask. The server's result and data go straight to the view.
 * Token errors, request failures and error callbacks are all reported as "11111" with null data.
 */
package com.jallalor.mds.sdk.user.presenter;

import android.text.TextUtils;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.httpbean.VciFirstUseRegisterResponse;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.user.view.IVciFirstUseRegisterView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.Request;
import okhttp3.Response;

public class VciFirstUseRegisterPresenter extends BasePresenter
{
    private IVciFirstUseRegisterView mView;

    public VciFirstUseRegisterPresenter(IVciFirstUseRegisterView view)
    {
        mContext = view.getActivity();
        mView = view;
    }

    public void vciFirstUseRegister(String url, String vciNo, String token)
    {
        // Covers both null and "", so Encrypt and the token parameter always receive a non-empty
        // key.
        if(TextUtils.isEmpty(token))
        {
            token = "vci_first_usr_register";
        }
        
        
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("method", "get.vci.register.info");
        params.put("vciNum", Encrypt(vciNo,token));
        params.put("token", token);
        
        
        mOkHttpRequest.post(url, params, new SimpleOkHttpCallback<VciFirstUseRegisterResponse>(mView.getActivity()) {

            @Override
            public void onSuccess(Response arg0, VciFirstUseRegisterResponse response)
            {
                String result = response.getResult();
                mView.vciFirstUseRegisterResult(result, response.getData());
            }

            @Override
            public void onTokenError(Response response, int resultCode)
            {
                super.onTokenError(response, resultCode);
                mView.vciFirstUseRegisterResult("11111", null);
            }

            @Override
            public void onRequestFailure(Request request, IOException e)
            {
                // Only the view is told here; the base class's failure handling is not invoked,
                // unlike in onTokenError.
                mView.vciFirstUseRegisterResult("11111", null);
            }

            @Override
            public void onError(Response response, int resultCode, Exception e)
            {
                mView.vciFirstUseRegisterResult("11111", null);
            }
        });
    }
    
    /**
     * VCI首次使用注册，VCI的SN码需进行加密
     * @param sn：VCI的序列号
     * @param key: 密钥
     * @return 加密后的VCI序列号
     */
    public String Encrypt(String sn,String key)
    {
        String result = "";
        
        //随机生成4位的解密key
        Random rand = new Random();
        // The decode key is the XOR of two random ints in upper-case hex, padded with "00000" and
        // cut to 4 characters; for example 0x1A gives "1A" → "1A000" → "1A00".
        int key1 = rand.nextInt();
        int key2 = rand.nextInt();
        int key3 = key1 ^ key2;
        String decodeKey = Integer.toHexString(key3).toUpperCase() + "00000";
        decodeKey = decodeKey.substring(0, 4);
        
        int snLength = sn.getBytes().length;
        int keyLength = key.getBytes().length;
        int decodeKeyLength = decodeKey.getBytes().length;
        int index1=0,index3=0,key3Oct=0;
        // Each SN byte is XORed with one token character and one decode-key character and written
        // as two upper-case hex digits. The decode key is then put in front, so an 8-byte SN
        // yields 4 + 16 = 20 characters.
        for(int i=0; i<snLength; i++)
        {
            key3Oct = sn.getBytes()[i] ^ key.codePointAt(index1) ^ decodeKey.codePointAt(index3);
            // Keeping only the last two hex digits also handles negative bytes, whose hex form
            // starts with ffffff.
            String temp = "00000" + Integer.toHexString(key3Oct).toUpperCase();
            result = result + temp.substring(temp.length()-2, temp.length());
            
            //掩码的顺序轮回
            index1++;
            index3++;
            // An index wraps when index+1 equals the length, so the last character is never
            // applied. For the four-character decode key the positions used cycle 0, 1, 2.
            if(index1+1 == keyLength)
            {
                index1=0;
            }
            if(index3+1 == decodeKeyLength)
            {
                index3=0;
            }
        }
        result = decodeKey +result;
        
    
        return result;
    }
}
