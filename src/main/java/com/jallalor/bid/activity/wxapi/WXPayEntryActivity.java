/*
 * Receives WeChat Pay results. onCreate creates the IWXAPI and hands it the launching intent, and
 * onNewIntent does the same for a reused instance. onResp broadcasts the code for 0, -1 and -2,
 * and on 0 it also opens the pay-success screen when a repay bean is stored. It finishes the
 * activity in those three cases.
 */
package com.jallalor.bid.activity.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.jallalor.bid.activity.common.CommonPaySuccessActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity  extends AppCompatActivity implements IWXAPIEventHandler{

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 api = WXAPIFactory.createWXAPI (this, "YOUR_WX_APP_ID");
	    api.handleIntent(getIntent(), this);
		
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// setIntent runs first so getIntent() matches the intent being handled.
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}


	@Override
	public void onResp(BaseResp resp) {
		
		int errCode = resp.errCode;
		Log.i("=======", "=======errCode="+errCode);
		
		// Any other errCode sends no broadcast and leaves the activity open.
		if(errCode == 0){
			//支付成功
			SendBroadCast(errCode);
			if( SharedFileUtils.getRepayBean()!= null){
				CommonPaySuccessActivity.launch(this, SharedFileUtils.getRepayBean());
			}
			finish();
		}else if (errCode == -1) {
			//支付错误
			SendBroadCast(errCode);
			finish();
		} else if(errCode == -2) {
			//用户点击取消并返回
			SendBroadCast(errCode);
			finish();
		}
	}
	
	
	//广播通知调用方支付结果
	private void SendBroadCast(int errCode) {
		// Receivers read the result from the int extra named Code.
		Intent intent = new Intent("com.jpt.mds.fragment.RequestBroadcast");
		intent.putExtra("Code", errCode);
		sendBroadcast(intent);
	}
	
}
