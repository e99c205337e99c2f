/*
 * Drives the sign-in screen: each public method sends a request through SignInModule and turns the
 * outcome into SignInView calls. Error text is mostly taken from the Config.setNetReturnToastDtc()
 * lookup by result code, falling back to the server's message where one is given. signIn branches
 * on the returned code into the view's binding prompts, a bound-user fetch or a second token
 * request, and the two binding methods chain into getBoundUser when they get result "0". A
 * successful login or bound-user fetch copies the user profile into the ClySDK singleton and saves
 * the user info, token and token validity through SharedFileUtils, which is where the module's
 * reSignIn later reads the token. Most callbacks check mView for null before touching the view.
 */
package com.jallalor.bid.activity.sign.presenter;

import com.google.gson.Gson;
import com.jallalor.bid.activity.sign.module.SignInModule;
import com.jallalor.bid.activity.sign.view.SignInView;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.DeviceUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.sdk.bean.sign.LoginPhoneInfo;
import com.jallalor.cly.sdk.bean.sign.TokenUpdateResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.logger.JbtOkHttpLogger;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class SignInPresenter extends BasePresenter<SignInView, SignInModule> {
    public SignInPresenter(SignInView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    /**
     * Builds the module this presenter uses as mModel, bound to the same lifecycle subject.
     */
    @Override
    public SignInModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new SignInModule(lifecycleSubject);
    }

    /**
     * 账号登录获取验证码
     */
    public void getPhoneCode(WeakHashMap<String, Object> postData) {
        mModel.getPhoneCode(postData, new ModelCallBack<String>() {
            @Override
            public void onErrors(String errorCode, String errorMsg) {
                if (mView != null) {
                    String toastMessage = errorMsg;
                    // The mapped text replaces the server message only when the lookup gives a
                    // non-empty entry for this code; a code with no entry keeps errorMsg.
                    if (!TextUtils.isEmpty(Config.setNetReturnToastDtc().get(errorCode))) {
                        toastMessage = Config.setNetReturnToastDtc().get(errorCode);
                    }
                    mView.getPhoneCodeResult(false, toastMessage, errorCode);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (mView != null) {
                    // Success always shows the fixed sent-code text with code "1000"; the message
                    // string from the module is not used.
                    mView.getPhoneCodeResult(true, "验证码已发送", "1000");
                }
            }
        });
    }

    /**
     * 登录
     */
    public void signIn(WeakHashMap<String, Object> postData) {
        mModel.signIn(postData, new ModelCallBack<LoginPhoneInfo>() {
            @Override
            public void onErrors(String errorCode, String errorMsg) {
                // Code "8999" always shows a fixed status text, whatever the lookup holds for it.
                if (errorCode.equals("8999")) {
                    mView.signInResult(false, "登录状态异常", errorCode, null);
                } else {
                    String toastMessage = errorMsg;
                    if (!TextUtils.isEmpty(Config.setNetReturnToastDtc().get(errorCode))) {
                        toastMessage = Config.setNetReturnToastDtc().get(errorCode);
                    }
                    mView.signInResult(false, toastMessage, errorCode, null);
                }
            }

            @Override
            public void onSuccess(LoginPhoneInfo response) {
                // The whole response is logged as JSON before the view check, so it is logged even
                // when no view is attached.
                JbtOkHttpLogger.json(new Gson().toJson(response));
                if (mView == null)
                    return;

                // The profile is stored and success reported only when the reply is OK and carries
                // a parameter; an OK reply with no parameter is reported as a failure with a fixed
                // message.
                if (response.isOk()) {
                    if (null != response.getParameter()) {
                        ClySDK.getInstance().setUser(response.getParameter().getName());
                        ClySDK.getInstance().setName(response.getParameter().getNickname());
                        ClySDK.getInstance().setUserName(response.getParameter().getUserName());
                        ClySDK.getInstance().setGender(response.getParameter().getGender());
                        ClySDK.getInstance().setPhone(response.getParameter().getTelephone());
                        ClySDK.getInstance().setAddress(response.getParameter().getAddress());
                        ClySDK.getInstance().setRegisrationNum(response.getParameter().getRegisrationNum());
                        ClySDK.getInstance().setSn(response.getParameter().getSN());
                        ClySDK.getInstance().setCarModel(response.getParameter().getVehicle(), response.getParameter().getCarModel());
                        ClySDK.getInstance().setVin(response.getParameter().getChassisno());
                        ClySDK.getInstance().setEng(response.getParameter().getENGINENO());
                        ClySDK.getInstance().setVehicle(response.getParameter().getVehicle());
                        ClySDK.getInstance().setToken(response.getParameter().getAccesstoken());
                        SharedFileUtils.setUserInfo(response.getParameter());
                        SharedFileUtils.setToken(response.getParameter().getAccesstoken());
                        SharedFileUtils.setTokenDuration(response.getParameter().getAccesstoken_valid_time());
                        // The stored user name is written only when the view can supply a Context,
                        // while the SDK fields and the token above are saved either way.
                        if(mView.getContext() != null)
                            SharedFileUtils.getInstance(mView.getContext()).setUserName(response.getParameter().getName());
                        mView.signInResult(true, "登录成功", response.getResult(), response.getParameter());
                    } else {
                        mView.signInResult(false, "未知错误,未获取到用户信息!", response.getResult(), null);
                    }
                } else {
                    // Branching uses getRESULT while the view receives getResult; these are
                    // separate getters. "5002" asks the view to bind a user name, passing the
                    // sequence and the user list as JSON. "5004" and "5001" ask the view to bind a
                    // phone, passing the key. "5003" fetches the bound user and "8001" requests a
                    // token, both with USERINFO. "8999" shows a retry text, and any other code
                    // shows its mapped text.
                    if (response.getRESULT().equals("5002")) {
                        mView.phoneBindUserName(response.getSequence(),GsonUtils.toJsonStr(response.getUser_list()));
                    } else if (response.getRESULT().equals("5004")|| response.getRESULT().equals("5001")) {
                        mView.userNameBindPhone(response.getKey());
                    } else if (response.getRESULT().equals("5003")) {
                        getBoundUser(response.getUSERINFO());
                    } else if (response.getRESULT().equals("8001")) {
                        creatToken(response.getUSERINFO());
                    } else if (response.getRESULT().equals("8999")) {
                        mView.signInResult(false, "服务器出小差了，重试呼叫一下吧！", response.getResult(), null);
                    } else {
                        mView.signInResult(false, Config.setNetReturnToastDtc().get(response.getRESULT()), response.getResult(), null);
                    }
                }
            }
        });
    }

    /**
     * 重登录
     */
    public void reSignInCheck() {
        // Any non-null success from the module, including the ready-made response sent when no
        // refresh is needed, is reported as a success with that response's code and message.
        mModel.reSignIn(new ModelCallBack<TokenUpdateResponse>() {
            @Override
            public void onErrors(String errorCode, String errorMsg) {
                mView.reSignInCheckResult(false, errorCode, errorMsg, null);
            }

            @Override
            public void onSuccess(TokenUpdateResponse response) {
                if (response != null) {
                    mView.reSignInCheckResult(true, response.getResult_code(), response.getMessage(), response);
                } else {
                    // A null response is reported as a failure with an empty code.
                    mView.reSignInCheckResult(false, "", "重登陆失败", null);
                }
            }
        });

    }

    /**
     * Sent after signIn gets result "8001": it repeats the login request with service "8888" and
     * the USERINFO from that reply. Success needs result "0" and a non-null parameter, and only
     * the token and its validity are saved, not the other profile fields.
     */
    private void creatToken(String userInfo) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("SERVICE", "8888");
        map.put("USERINFO", userInfo);
        mModel.signIn(map, new ModelCallBack<LoginPhoneInfo>() {
            @Override
            public void onErrors(String errorCode, String errorMsg) {
                String toastMessage = errorMsg;
                if (mView != null) {
                    if (!TextUtils.isEmpty(Config.setNetReturnToastDtc().get(errorCode))) {
                        toastMessage = Config.setNetReturnToastDtc().get(errorCode);
                    }
                    mView.signInResult(false, toastMessage, errorCode, null);
                }
            }

            @Override
            public void onSuccess(LoginPhoneInfo response) {
                if (mView != null) {
                    if ("0".equals(response.getResult()) && response.getParameter() != null) {
                        ClySDK.getInstance().setToken(response.getParameter().getAccesstoken());
                        SharedFileUtils.setToken(response.getParameter().getAccesstoken());
                        SharedFileUtils.setTokenDuration(response.getParameter().getAccesstoken_valid_time());
                        // The response's data text is used as the success message here, not a
                        // fixed string.
                        mView.signInResult(true, response.getData(), response.getResult(), response.getParameter());
                    } else {
                        // The failure call passes on the response parameter, which may be
                        // non-null.
                        mView.signInResult(false, Config.setNetReturnToastDtc().get(response.getRESULT()), response.getResult(), response.getParameter());
                    }
                }
            }
        });
    }

    /**
     * A result of "0" does not end the flow: it chains into getBoundUser with the response data,
     * so completion is reported through signInResult and getBoundUserResult. Only failures reach
     * userNameBindPhoneResult.
     */
    public void userNameBindPhone(WeakHashMap<String, Object> postData) {
        mModel.userNameBindPhone(postData, new ModelCallBack<LoginPhoneInfo>() {
            @Override
            public void onErrors(String errorCode, String errorMsg) {
                String toastMessage = errorMsg;
                if (mView != null) {
                    if (!TextUtils.isEmpty(Config.setNetReturnToastDtc().get(errorCode))) {
                        toastMessage = Config.setNetReturnToastDtc().get(errorCode);
                    }
                    mView.userNameBindPhoneResult(false, toastMessage, null);
                }
            }

            @Override
            public void onSuccess(LoginPhoneInfo response) {
                if (mView != null) {
                    if ("0".equals(response.getResult())) {
                        getBoundUser(response.getData());
                    } else {
                        mView.userNameBindPhoneResult(false, Config.setNetReturnToastDtc().get(response.getRESULT()), null);
                    }
                }
            }
        });
    }


    /**
     * Mirrors userNameBindPhone: result "0" continues into getBoundUser with the response data,
     * and only failures are reported through phoneBindUserNameResult.
     */
    public void phoneBindUserName(WeakHashMap<String, Object> postData) {
        mModel.phoneBindUserName(postData, new ModelCallBack<LoginPhoneInfo>() {
            @Override
            public void onErrors(String errorCode, String errorMsg) {
                String toastMessage = errorMsg;
                if (mView != null) {
                    if (!TextUtils.isEmpty(Config.setNetReturnToastDtc().get(errorCode))) {
                        toastMessage = Config.setNetReturnToastDtc().get(errorCode);
                    }
                    mView.phoneBindUserNameResult(false, toastMessage, null);
                }
            }

            @Override
            public void onSuccess(LoginPhoneInfo response) {
                if (mView != null) {
                    if ("0".equals(response.getResult())) {
                        getBoundUser(response.getData());
                    } else {
                        mView.phoneBindUserNameResult(false, Config.setNetReturnToastDtc().get(response.getRESULT()), null);
                    }
                }
            }
        });
    }


    /**
     * Reached from signIn on code "5003" and from both binding flows. It wraps the given value as
     * PARAMETER with service "7777" and the device IMEI.
     */
    public void getBoundUser(String PARAMETER) {
        WeakHashMap<String, Object> postData = new WeakHashMap<>();
        postData.put("PARAMETER", PARAMETER);
        postData.put("SERVICE", "7777");
        postData.put("DEVICEID", DeviceUtils.getIMEI(JBT.getApplicationContext()));
        mModel.getBoundUser(postData, new ModelCallBack<LoginPhoneInfo>() {
            @Override
            public void onErrors(String errorCode, String errorMsg) {
                String toastMessage = errorMsg;
                if (!TextUtils.isEmpty(Config.setNetReturnToastDtc().get(errorCode))) {
                    toastMessage = Config.setNetReturnToastDtc().get(errorCode);
                }
                mView.getBoundUserResult(false, toastMessage, null);
            }

            @Override
            public void onSuccess(LoginPhoneInfo response) {
                // A response that is not OK reports a failure with the text mapped for its code.
                if (response.isOk()) {
                    // Starts empty; on success the view gets an empty message, and on failure it
                    // stays empty unless the lookup has text for the code.
                    final LoginInfo info = response.getParameter();
                    String toastMessage = "";
                    if (info != null) {
                        // Copies the same profile fields as signIn, except that ClySDK.setUserName
                        // is not called here.
                        ClySDK.getInstance().setUser(response.getParameter().getName());
                        ClySDK.getInstance().setName(response.getParameter().getNickname());
                        ClySDK.getInstance().setGender(response.getParameter().getGender());
                        ClySDK.getInstance().setPhone(response.getParameter().getTelephone());
                        ClySDK.getInstance().setAddress(response.getParameter().getAddress());
                        ClySDK.getInstance().setRegisrationNum(response.getParameter().getRegisrationNum());
                        ClySDK.getInstance().setSn(response.getParameter().getSN());
                        ClySDK.getInstance().setCarModel(response.getParameter().getVehicle(), response.getParameter().getCarModel());
                        ClySDK.getInstance().setVin(response.getParameter().getChassisno());
                        ClySDK.getInstance().setEng(response.getParameter().getENGINENO());
                        ClySDK.getInstance().setVehicle(response.getParameter().getVehicle());
                        ClySDK.getInstance().setToken(response.getParameter().getAccesstoken());
                        SharedFileUtils.setUserInfo(response.getParameter());
                        SharedFileUtils.setToken(response.getParameter().getAccesstoken());
                        SharedFileUtils.setTokenDuration(response.getParameter().getAccesstoken_valid_time());
                        SharedFileUtils.getInstance(mView.getContext()).setUserName(response.getParameter().getName());
                        // The view first gets a login success with the bound account, then the
                        // bound-user success with the same parameter.
                        mView.signInResult(true, "绑定账号成功", response.getResult(), response.getParameter());
                        mView.getBoundUserResult(true, toastMessage, response.getParameter());
                    } else {
                        // An OK reply without a parameter still counts as a failure, using the
                        // mapped text for its code or an empty string.
                        if (!TextUtils.isEmpty(Config.setNetReturnToastDtc().get(response.getRESULT()))) {
                            toastMessage = Config.setNetReturnToastDtc().get(response.getRESULT());
                        }
                        mView.getBoundUserResult(false, toastMessage, null);
                    }
                } else {
                    String toastMessage = "";
                    if (!TextUtils.isEmpty(Config.setNetReturnToastDtc().get(response.getRESULT()))) {
                        toastMessage = Config.setNetReturnToastDtc().get(response.getRESULT());
                    }
                    mView.getBoundUserResult(false, toastMessage, null);
                }
            }
        });
    }

    /**
     * Both outcomes call vehicleListResult with no arguments, so the view gets neither the
     * response text nor the error.
     */
    public void vehicleList(WeakHashMap<String, Object> postData) {
        mModel.vehicleList(postData, new ModelCallBack<String>() {
            @Override
            public void onErrors(String errorCode, String errorMsg) {
                if (mView != null)
                    mView.vehicleListResult();
            }

            @Override
            public void onSuccess(String response) {
                if (mView != null)
                    mView.vehicleListResult();
            }
        });
    }
}
