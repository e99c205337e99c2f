/*
 * Receives WeChat login, share and mini-program callbacks on top of Umeng's WXCallbackActivity.
 * onResp sends a successful login's auth code over EventBus and passes successful shares and user
 * cancels to the Umeng parent. It closes the activity after every response.
 */
package com.jallalor.bid.activity.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.jallalor.common.evenbus.EvenTag;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WXCallbackActivity {
    /**
     * Compared against baseResp.getType() in onResp to tell login responses from share responses.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.i("===", "=======onReq========");

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() pointing at the newest callback when this
        // activity is reused.
        setIntent(intent);
    }

    @Override
    protected void handleIntent(Intent data) {
        super.handleIntent(data);

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.i("===", "=======resp========");
        int type = baseResp.getType();
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (type == RETURN_MSG_TYPE_LOGIN) {
                    //授权返回的code，通过EventBus发出
                    String code = ((SendAuth.Resp) baseResp).code;
                    if (!TextUtils.isEmpty(code)) {
                        // Posted under the tag weixinOpenId. An empty or null code sends no event.
                        EventBus.getDefault().post(EvenTag.build("weixinOpenId", code));
                    }

                } else if (type == RETURN_MSG_TYPE_SHARE) {
                    //分享成功后调用友盟的回调
                    super.onResp(baseResp);
                } else if (type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
                    //小程序返回的信息
                    String extMsg = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;
                }
                break;
            // 取消
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                super.onResp(baseResp);
                break;
            // Other error codes are neither delegated nor posted, and the activity still finishes
            // below.
            default:
                break;
        }
        finish();

    }
}
