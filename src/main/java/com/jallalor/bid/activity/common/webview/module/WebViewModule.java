/*
 * Gives the web view screen one model for vehicle and sign-in calls by delegating to a
 * VehicleHomeListModel and a SignInModule, both built on the same lifecycle subject. Vehicle calls
 * pass straight through, while the sign-in calls wrap the caller's callback. signIn also copies a
 * successful login's profile and token into the ClySDK singleton and into SharedFileUtils before
 * it reports success. On failure it rewrites the error message from a code table.
 */
package com.jallalor.bid.activity.common.webview.module;

import android.text.TextUtils;

import com.jallalor.bid.activity.mine.vehicle.model.VehicleHomeListModel;
import com.jallalor.bid.activity.sign.module.SignInModule;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.carinfo.DelVehicleResponse;
import com.jallalor.cly.sdk.bean.carinfo.PassportDefaultVehicleResponse;
import com.jallalor.cly.sdk.bean.carinfo.UpdateDefaultResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListResponse;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.cly.sdk.bean.sign.LoginPhoneInfo;
import com.jallalor.cly.sdk.bean.sign.TokenUpdateResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class WebViewModule extends BaseModel {

    private VehicleHomeListModel vehicleHomeListModel;
    private SignInModule mSignInModule;

    public WebViewModule(PublishSubject<ActivityLifeCycleEvent> publishSubject) {
        super(publishSubject);
        // Both delegates receive the publishSubject given to this model, so their requests follow
        // the same activity lifecycle events.
        vehicleHomeListModel = new VehicleHomeListModel(publishSubject);
        mSignInModule = new SignInModule(publishSubject);
    }

    /**
     * 获取车辆列表
     */
    public void getVehicleList(WeakHashMap<String, Object> wmap, ModelCallBack<VehicleListResponse> modelCallBack) {
        // The four vehicle methods forward their map and callback unchanged to
        // VehicleHomeListModel.
        vehicleHomeListModel.getVehicleList(wmap, modelCallBack);
    }

    /**
     * 删除车辆
     */
    public void delVehicleInfo(WeakHashMap<String, Object> wmap, ModelCallBack<DelVehicleResponse> modelCallBack) {
        vehicleHomeListModel.delVehicleInfo(wmap, modelCallBack);
    }

    /**
     * 修改默认车辆
     */
    public void updateDefaultVehicle(WeakHashMap<String, Object> map, final ModelCallBack<UpdateDefaultResponse> modelCallBack) {
        vehicleHomeListModel.updateDefaultVehicle(map, modelCallBack);
    }

    /**
     * 解绑CLY设备
     */
    public void unBoundClyDevice(WeakHashMap<String, Object> map, ModelCallBack<BaseBean> callback) {
        vehicleHomeListModel.unBoundClyDevice(map, callback);
    }

    /**
     * Delegates straight to SignInModule, without the ClySDK or SharedFileUtils updates that
     * signIn performs.
     */
    public void reSignIn(ModelCallBack<TokenUpdateResponse> modelCallBack) {
        mSignInModule.reSignIn(modelCallBack);
    }

    /**
     * Reports success only when the response is ok and carries a parameter. A response that is not
     * ok, or is ok with no parameter, goes to onErrors with its result code and message, so
     * callers never receive an ok login without user data.
     */
    public void signIn(WeakHashMap<String, Object> map, final ModelCallBack<LoginPhoneInfo> modelCallBack) {
        mSignInModule.signIn(map, new ModelCallBack<LoginPhoneInfo>() {
            @Override
            public void onSuccess(LoginPhoneInfo data) {
                if (data.isOk()) {
                    if (data.getParameter() != null) {
                        // The ClySDK singleton is filled before the callback fires, so code run
                        // from onSuccess can already read the user, vehicle and token. Both
                        // setCarModel and setVehicle take getVehicle().
                        ClySDK.getInstance().setUser(data.getParameter().getName());
                        ClySDK.getInstance().setName(data.getParameter().getNickname());
                        ClySDK.getInstance().setUserName(data.getParameter().getUserName());
                        ClySDK.getInstance().setGender(data.getParameter().getGender());
                        ClySDK.getInstance().setPhone(data.getParameter().getTelephone());
                        ClySDK.getInstance().setAddress(data.getParameter().getAddress());
                        ClySDK.getInstance().setRegisrationNum(data.getParameter().getRegisrationNum());
                        ClySDK.getInstance().setSn(data.getParameter().getSN());
                        ClySDK.getInstance().setCarModel(data.getParameter().getVehicle(), data.getParameter().getCarModel());
                        ClySDK.getInstance().setVin(data.getParameter().getChassisno());
                        ClySDK.getInstance().setEng(data.getParameter().getENGINENO());
                        ClySDK.getInstance().setVehicle(data.getParameter().getVehicle());
                        ClySDK.getInstance().setToken(data.getParameter().getAccesstoken());

                        // Persists the whole parameter plus the access token and its valid time,
                        // so the session is stored locally as well as held in the SDK.
                        SharedFileUtils.setUserInfo(data.getParameter());
                        SharedFileUtils.setToken(data.getParameter().getAccesstoken());
                        SharedFileUtils.setTokenDuration(data.getParameter().getAccesstoken_valid_time());

                        modelCallBack.onSuccess(data);
                    } else {
                        modelCallBack.onErrors(data.getResult_code(), data.getMessage());
                    }
                } else {
                    modelCallBack.onErrors(data.getResult_code(), data.getMessage());
                }
            }

            @Override
            public void onErrors(String errorCode, String errors) {
                // Code 8999 returns early with a fixed login-state message and skips the table
                // lookup below.
                if (errorCode.equals("8999")) {
                    modelCallBack.onErrors(errorCode, "登录状态异常");
                    return;
                }

                // The caller gets the server text unless Config.setNetReturnToastDtc() holds a
                // non-empty message for this code. For example, a mapped code shows its table
                // text, while an unmapped code, or one mapped to an empty string, keeps the
                // original errors text.
                String message = errors;
                if (!TextUtils.isEmpty((CharSequence) Config.setNetReturnToastDtc().get(errorCode))) {
                    message = Config.setNetReturnToastDtc().get(errorCode);
                }
                modelCallBack.onErrors(errorCode, message);
            }
        });
    }

    public void getPhoneCode(WeakHashMap<String, Object> map, final ModelCallBack<String> modelCallBack) {
        mSignInModule.getPhoneCode(map, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                // The request's returned data is dropped, and the caller always receives a fixed
                // confirmation text instead.
                modelCallBack.onSuccess("验证码已发送");
            }

            @Override
            public void onErrors(String errorCode, String errors) {
                modelCallBack.onErrors(errorCode, errors);
            }
        });
    }

    public void getReportDetail(WeakHashMap<String, Object> map, final ModelCallBack<GetDetailResponse> modelCallBack) {
        // Relays both outcomes to the caller unchanged, unlike signIn.
        mSignInModule.getReportDetail(map, new ModelCallBack<GetDetailResponse>() {
            @Override
            public void onSuccess(GetDetailResponse data) {
                modelCallBack.onSuccess(data);
            }

            @Override
            public void onErrors(String errorCode, String errors) {
                modelCallBack.onErrors(errorCode, errors);
            }
        });
    }

    public void getVehicleInfoBaseVin(WeakHashMap<String, Object> map, final ModelCallBack<PassportDefaultVehicleResponse> modelCallBack) {
        // Works the same way as getReportDetail, with no caching or rewriting of the response.
        mSignInModule.getVehicleInfoBaseVin(map, new ModelCallBack<PassportDefaultVehicleResponse>() {
            @Override
            public void onSuccess(PassportDefaultVehicleResponse data) {
                modelCallBack.onSuccess(data);
            }

            @Override
            public void onErrors(String errorCode, String errors) {
                modelCallBack.onErrors(errorCode, errors);
            }
        });
    }
}
