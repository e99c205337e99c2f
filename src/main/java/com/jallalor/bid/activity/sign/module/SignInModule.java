/*
 * Wraps each sign-in, account-binding, token-refresh, vehicle and report request in the inherited
 * toSubscribe call, with an anonymous network callback that passes the outcome on through a
 * ModelCallBack. A caller builds the request map, API_STORE turns it into a request, and the
 * callback forwards either onErrors or onSuccess. Some methods check isOk and send a server-side
 * rejection to onErrors. Others hand over the raw response and leave the result-code checks to the
 * caller. reSignIn is the only method here that reads and writes shared state: it takes the stored
 * token from SharedFileUtils and writes the refreshed token and its validity back there.
 */
package com.jallalor.bid.activity.sign.module;

import com.jallalor.bid.utils.DeviceUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.carinfo.PassportDefaultVehicleResponse;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.cly.sdk.bean.sign.LoginPhoneInfo;
import com.jallalor.cly.sdk.bean.sign.TokenUpdateResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.cly.sdk.retrofit.callback.SignHttpCallBack;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.logger.JbtOkHttpLogger;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class SignInModule extends BaseModel {
    /**
     * The lifecycle subject goes unchanged to BaseModel, which owns the toSubscribe used by every
     * request below.
     */
    public SignInModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }


    /**
     * 账号登录获取验证码
     */
    public void getPhoneCode(WeakHashMap<String, Object> postData, final ModelCallBack<String> modelCallBack) {
        toSubscribe(API_STORE.getPhoneCode(postData), new SignHttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String errorCode, String errorMsg) {
                modelCallBack.onErrors(errorCode, errorMsg);
            }

            @Override
            public void onResponse(BaseBean bean) {
                // A bean that is not OK goes to onErrors with its own result as the code, so the
                // caller sees a transport failure and a server rejection through the same path; on
                // success only the message text is passed on, not the bean.
                if (bean.isOk()) {
                    modelCallBack.onSuccess(bean.getMessage());
                } else {
                    modelCallBack.onErrors(bean.getResult(), bean.getMessage());
                }
            }
        });
    }


    /**
     * 登录
     */
    public void signIn(WeakHashMap<String, Object> postData, final ModelCallBack<LoginPhoneInfo> modelCallBack) {
        toSubscribe(API_STORE.signIn(postData), new SignHttpCallBack<LoginPhoneInfo>() {
            @Override
            public void onErrors(String errorCode, String errorMsg) {
                modelCallBack.onErrors(errorCode, errorMsg);
            }

            @Override
            public void onResponse(LoginPhoneInfo response) {
                // The LoginPhoneInfo is forwarded without an isOk check, because its result code
                // carries follow-up steps (binding, token creation) that the caller branches on.
                modelCallBack.onSuccess(response);
            }
        });
    }

    /**
     * 重登录
     */
    public void reSignIn(final ModelCallBack<TokenUpdateResponse> modelCallBack) {
        String token = SharedFileUtils.getToken();
        String userName = SharedFileUtils.getInstance(JBT.getApplicationContext()).getUserName();
        // With no stored token, or with a stored user name equal to this one fixed value, no
        // request is sent: the caller receives the response built by TokenUpdateResponse.buid() as
        // a success, and the stored token is left as it is.
        if (TextUtils.isEmpty(token) || "288320477624025094".equals(userName)) {
            modelCallBack.onSuccess(TokenUpdateResponse.buid());
            return;
        }
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        // The refresh request carries service code "101", the token as currently stored and the
        // device IMEI.
        map.put("SERVICE", "101");
        map.put("TOKEN", SharedFileUtils.getToken());
        map.put("DEVICEID", DeviceUtils.getIMEI(JBT.getApplicationContext()));
        toSubscribe(API_STORE.reSignIn(map), new HttpCallBack<TokenUpdateResponse>() {
            @Override
            public void onErrors(String code, String message) {
                JbtOkHttpLogger.d(getClass().getSimpleName() + ":重登录失败>>>" + message);
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(TokenUpdateResponse response) {
                if (response.isOk()) {
                    JbtOkHttpLogger.d(getClass().getSimpleName() + ":重登录成功");
                    // Only an OK reply replaces the stored token and its validity time; on any
                    // failure the old token stays, so a later call sends the same token again.
                    SharedFileUtils.setToken(response.getAccesstoken());
                    SharedFileUtils.setTokenDuration(response.getAccesstoken_valid_time());
                    modelCallBack.onSuccess(response);
                } else {
                    JbtOkHttpLogger.d(getClass().getSimpleName() + ":重登录失败>>>" + response.getMessage());
                    // This response type reports its code through getResult_code, so that value
                    // becomes the error code.
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

    /**
     * 用户名绑定手机号
     */
    public void userNameBindPhone(WeakHashMap<String, Object> postData, final ModelCallBack<LoginPhoneInfo> modelCallBack) {
        toSubscribe(API_STORE.userNameBindPhone(postData), new SignHttpCallBack<LoginPhoneInfo>() {
            @Override
            public void onErrors(String errorCode, String errorMsg) {
                modelCallBack.onErrors(errorCode, errorMsg);
            }

            @Override
            public void onResponse(LoginPhoneInfo response) {
                // Forwarded unchecked; the caller decides success by comparing the result with
                // "0".
                modelCallBack.onSuccess(response);
            }
        });
    }

    /**
     * 手机号绑定用户名
     */
    public void phoneBindUserName(WeakHashMap<String, Object> postData, final ModelCallBack<LoginPhoneInfo> modelCallBack) {
        toSubscribe(API_STORE.phoneBindUserName(postData), new SignHttpCallBack<LoginPhoneInfo>() {
            @Override
            public void onErrors(String errorCode, String errorMsg) {
                modelCallBack.onErrors(errorCode, errorMsg);
            }

            @Override
            public void onResponse(LoginPhoneInfo response) {
                // Forwarded unchecked like the other binding reply; the caller checks for result
                // "0".
                modelCallBack.onSuccess(response);
            }
        });
    }

    /**
     * 获取绑定账号
     */
    public void getBoundUser(WeakHashMap<String, Object> postData, final ModelCallBack<LoginPhoneInfo> modelCallBack) {
        toSubscribe(API_STORE.getBoundUser(postData), new SignHttpCallBack<LoginPhoneInfo>() {
            @Override
            public void onErrors(String errorCode, String errorMsg) {
                modelCallBack.onErrors(errorCode, errorMsg);
            }

            @Override
            public void onResponse(LoginPhoneInfo response) {
                // Forwarded unchecked; the caller tests isOk and whether a parameter is present.
                modelCallBack.onSuccess(response);
            }
        });
    }

    /**
     * 获取车辆列表
     */
    public void vehicleList(WeakHashMap<String, Object> postData, final ModelCallBack<String> modelCallBack) {
        toSubscribe(API_STORE.vehicleList(postData), new SignHttpCallBack<BaseBean>() {

            @Override
            public void onErrors(String errorCode, String errorMsg) {
                modelCallBack.onErrors(errorCode, errorMsg);
            }

            @Override
            public void onResponse(BaseBean bean) {
                // Only the bean's message text reaches the caller, and it is passed to onSuccess
                // whatever the bean's own result says.
                modelCallBack.onSuccess(bean.getMessage());
            }
        });
    }

    /**
     * 根据VIN获取车辆信息
     */
    public void getVehicleInfoBaseVin(WeakHashMap<String, Object> postData, final ModelCallBack<PassportDefaultVehicleResponse> modelCallBack) {
        toSubscribe(API_STORE.getVehicleInfoBaseVin(postData), new HttpCallBack<PassportDefaultVehicleResponse>() {
            @Override
            public void onErrors(String errorCode, String errorMsg) {
                modelCallBack.onErrors(errorCode, errorMsg);
            }

            @Override
            public void onResponse(PassportDefaultVehicleResponse response) {
                // A null response triggers neither onSuccess nor onErrors, so the caller receives
                // no callback for that request.
                if(null != response)
                    modelCallBack.onSuccess(response);
            }

        });
    }

    /**
     * 获取报告详情
     */
    public void getReportDetail(WeakHashMap<String, Object> postData, final ModelCallBack<GetDetailResponse> modelCallBack) {
        toSubscribe(API_STORE.getReportDetail(postData), new HttpCallBack<GetDetailResponse>() {
            @Override
            public void onErrors(String errorCode, String errorMsg) {
                modelCallBack.onErrors(errorCode, errorMsg);
            }

            @Override
            public void onResponse(GetDetailResponse response) {
                // As with the vehicle lookup, a null response ends the request without calling the
                // ModelCallBack at all.
                if(null != response)
                    modelCallBack.onSuccess(response);
            }

        });
    }

}
