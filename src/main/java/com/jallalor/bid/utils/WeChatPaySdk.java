/*
 * Wraps the WeChat open SDK in a lazily created singleton. The app id is registered once, with the
 * application context, when the instance is built. A payment request copies server-provided order
 * fields into a PayReq and sends it, or shows a toast when WeChat is not installed.
 */
package com.jallalor.bid.utils;

import android.widget.Toast;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.JBTApplication;
import com.jallalor.cly.sdk.bean.pay.WeiXinPayMaintainOrderFormParent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付SDK接入
 */
public class WeChatPaySdk {
	
	/**
	 * Set once in the constructor through RegisterWX and used by payRequest.
	 */
	private IWXAPI   api;
	/**
	 * 需改为自己的appid
	 */
	private WeChatPaySdk() {	
		RegisterWX("YOUR_WECHAT_APP_ID");
	}

	/**
	 * The JVM builds INSTANCE on the first getInstance call, and class initialisation makes that
	 * thread-safe.
	 */
	private static class WeChatPayHolder {
		static final WeChatPaySdk INSTANCE = new WeChatPaySdk();
	}
	public static WeChatPaySdk	getInstance() {
		return WeChatPayHolder.INSTANCE;
	}
	private void RegisterWX(String oppen_ID) {
		// The same id is used to create the API and to register the app.
		api = WXAPIFactory.createWXAPI(JBTApplication.getAppContext(), oppen_ID,false);
		api.registerApp(oppen_ID);
	}

	public void payRequest(WeiXinPayMaintainOrderFormParent parent) {
		// Every field comes from parent.getData(), so a null parent or null data throws a
		// NullPointerException.
		if (api.isWXAppInstalled()) {
			PayReq request = new PayReq();
			request.appId = parent.getData().getAppid();
			request.partnerId = parent.getData().getPartnerid();
			request.prepayId = parent.getData().getPrepayid();
			request.nonceStr = parent.getData().getNoncestr();
			request.timeStamp = parent.getData().getTimestamp();
			request.packageValue = parent.getData().getAppPackage();
			request.sign = parent.getData().getSign();
			api.sendReq(request);
		} else {
			Toast.makeText(JBTApplication.getAppContext(),
					JBTApplication.getAppContext().getString(R.string.weixin_unexit),
					Toast.LENGTH_SHORT).show();
		}
	}


}
