/*
 * Implements IClySDK as a session holder plus a set of remote calls for a vehicle service. Account
 * and car fields live in memory: init restores them from the stored login info, login refreshes
 * them, successful edit calls update them, and logout wipes them. Each network method fills a
 * HashMap of parameters and hands it to doPost, doGet or doPost4G, either directly or through
 * another method here. doPost and doGet check connectivity, send through the shared OkHttpRequest
 * and parse the body with Gson into the callback's type, while doPost4G uses RxHttp bound to a
 * LifecycleOwner. The context must be set, by init or setContext, before any request, because
 * every request passes getContext() on.
 */
package com.jallalor.cly.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.jallalor.cly.sdk.bean.AllMiles;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.Battery;
import com.jallalor.cly.sdk.bean.CarBrand;
import com.jallalor.cly.sdk.bean.CarBrands;
import com.jallalor.cly.sdk.bean.CarCondition;
import com.jallalor.cly.sdk.bean.CarLocation;
import com.jallalor.cly.sdk.bean.CarModelBind;
import com.jallalor.cly.sdk.bean.CarModels;
import com.jallalor.cly.sdk.bean.CarSeries;
import com.jallalor.cly.sdk.bean.ChangePwd;
import com.jallalor.cly.sdk.bean.CheckState;
import com.jallalor.cly.sdk.bean.ClearMessageResult;
import com.jallalor.cly.sdk.bean.CustomSystemList;
import com.jallalor.cly.sdk.bean.DTC;
import com.jallalor.cly.sdk.bean.DeleteCheckRecord;
import com.jallalor.cly.sdk.bean.DeleteRoute;
import com.jallalor.cly.sdk.bean.DeleteSpeedTestRecord;
import com.jallalor.cly.sdk.bean.DrivelLogs;
import com.jallalor.cly.sdk.bean.DtcDetails;
import com.jallalor.cly.sdk.bean.FalutCodeAnalysis;
import com.jallalor.cly.sdk.bean.FaultcodeTranslation;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.sdk.bean.LoginInfoCookie;
import com.jallalor.cly.sdk.bean.MainCareMiles;
import com.jallalor.cly.sdk.bean.MainCareRecord;
import com.jallalor.cly.sdk.bean.MainProgram;
import com.jallalor.cly.sdk.bean.MessageSetting;
import com.jallalor.cly.sdk.bean.Models;
import com.jallalor.cly.sdk.bean.Monitor;
import com.jallalor.cly.sdk.bean.OIL100KM;
import com.jallalor.cly.sdk.bean.OilPrice;
import com.jallalor.cly.sdk.bean.PushHistroyMessage;
import com.jallalor.cly.sdk.bean.RegeistUserResult;
import com.jallalor.cly.sdk.bean.RemainFuel;
import com.jallalor.cly.sdk.bean.RequestCheckAll;
import com.jallalor.cly.sdk.bean.RequestCheckCustom;
import com.jallalor.cly.sdk.bean.RequestSpeedTest;
import com.jallalor.cly.sdk.bean.ResetPwd;
import com.jallalor.cly.sdk.bean.RouteShare;
import com.jallalor.cly.sdk.bean.SelfDiagnosises;
import com.jallalor.cly.sdk.bean.Serteses;
import com.jallalor.cly.sdk.bean.SetAddressResult;
import com.jallalor.cly.sdk.bean.SetEngResult;
import com.jallalor.cly.sdk.bean.SetGenderResult;
import com.jallalor.cly.sdk.bean.SetMessageSettingResult;
import com.jallalor.cly.sdk.bean.SetNameResult;
import com.jallalor.cly.sdk.bean.SetOilPriceResult;
import com.jallalor.cly.sdk.bean.SetPhoneResult;
import com.jallalor.cly.sdk.bean.SetPlateResult;
import com.jallalor.cly.sdk.bean.SetVinResult;
import com.jallalor.cly.sdk.bean.SnBind;
import com.jallalor.cly.sdk.bean.SnReBind;
import com.jallalor.cly.sdk.bean.SpeedTestRecord;
import com.jallalor.cly.sdk.bean.SpeedTestRecordDetails;
import com.jallalor.cly.sdk.bean.SpeedTestState;
import com.jallalor.cly.sdk.bean.Speeds;
import com.jallalor.cly.sdk.bean.Statistical;
import com.jallalor.cly.sdk.bean.SystemBean;
import com.jallalor.cly.sdk.bean.Track;
import com.jallalor.cly.sdk.bean.Tracks;
import com.jallalor.cly.sdk.bean.UserInfo;
import com.jallalor.cly.sdk.bean.VehicleArc;
import com.jallalor.cly.sdk.bean.VerificationCode;
import com.jallalor.cly.sdk.bean.VerificationCodeCheck;
import com.jallalor.cly.sdk.bean.address.GetAddressListResponse;
import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.carinfo.GetVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListResponse;
import com.jallalor.cly.sdk.bean.cly.OilPriceCityBean;
import com.jallalor.cly.sdk.bean.detection.DetectPileListCollectionResponse;
import com.jallalor.cly.sdk.bean.detection.DetectPileListResponse;
import com.jallalor.cly.sdk.bean.detection.ProgressDetectResponse;
import com.jallalor.cly.sdk.bean.detection.ReservationListResponse;
import com.jallalor.cly.sdk.bean.image.UploadImageResp;
import com.jallalor.cly.sdk.bean.main.AdvertisementResponse;
import com.jallalor.cly.sdk.bean.maintain.detail.MaintianShopsDetailParent;
import com.jallalor.cly.sdk.bean.maintain.order.AddOrderFormResponseParent;
import com.jallalor.cly.sdk.bean.maintain.order.OrderFormListResponseParent;
import com.jallalor.cly.sdk.bean.maintain.service.CarParentMaintainInfo;
import com.jallalor.cly.sdk.bean.maintain.service.CarParentMaintainShops;
import com.jallalor.cly.sdk.bean.message.ClyUserUnReadMessageResponse;
import com.jallalor.cly.sdk.bean.pay.AliPayMaintainOrderFormParent;
import com.jallalor.cly.sdk.bean.pay.WeiXinPayMaintainOrderFormParent;
import com.jallalor.cly.sdk.bean.pay.repair.AliPayRepairFormParent;
import com.jallalor.cly.sdk.bean.pay.repair.WeiXinPayRepairFormParent;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.report.CheckRecords;
import com.jallalor.cly.sdk.bean.service.FreeCheckInfoModelParent;
import com.jallalor.cly.sdk.bean.service.GoldShopsModelParent;
import com.jallalor.cly.sdk.bean.set.GetAutoBiddingSettingResponse;
import com.jallalor.cly.sdk.bean.vehicle.BrandParentResponse;
import com.jallalor.cly.sdk.bean.vehicle.ModelParentResponse;
import com.jallalor.cly.sdk.bean.vehicle.SeriesParentResponse;
import com.jallalor.cly.sdk.bean.wash.BusinessInfoResponse;
import com.jallalor.cly.sdk.bean.wash.GetOrderResponse;
import com.jallalor.cly.sdk.bean.wash.WashCardOrderComfirmResponse;
import com.jallalor.cly.sdk.bean.wash.WashOrderCreateResponse;
import com.jallalor.cly.sdk.bean.wash.WashOrderListResponse;
import com.jallalor.cly.sdk.bean.wash.WashShopListBean;
import com.jallalor.cly.sdk.callback.Callback;
import com.jallalor.cly.sdk.callback.ProxyCallback;
import com.jallalor.cly.sdk.constants.Constants;
import com.jallalor.cly.sdk.exception.NetworkErrorException;
import com.jallalor.cly.sdk.exception.PermissionException;
import com.jallalor.cly.sdk.utils.ClySharePrefreshUtils;
import com.jallalor.cly.sdk.utils.CollectionUtils;
import com.jallalor.cly.sdk.utils.MD5Utils;
import com.jallalor.cly.sdk.utils.NetWorkUtils;
import com.jallalor.cly4g.bean.BaseRsp;
import com.jallalor.cly4g.bean.RspCarMonitor;
import com.jallalor.cly4g.bean.RspCly4gAllMileage;
import com.jallalor.cly4g.bean.RspCly4gBattery;
import com.jallalor.cly4g.bean.RspCly4gCarCondition;
import com.jallalor.cly4g.bean.RspCly4gCarSystemList;
import com.jallalor.cly4g.bean.RspCly4gJBTTrack;
import com.jallalor.cly4g.bean.RspCly4gRemainOil;
import com.jallalor.cly4g.bean.RspCly4gStatistical;
import com.jallalor.cly4g.bean.RspDetectLatestResult;
import com.jallalor.cly4g.bean.RspMulti4gTrackNew;
import com.jallalor.cly4g.bean.RspTravelCycleStatistics;
import com.jallalor.cly4g.bean.RspTravelTrackRecordList;
import com.jallalor.common.logger.JbtOkHttpLogger;
import com.jallalor.okhttp.HttpConfig;
import com.jallalor.okhttp.request.BaseOkHttpCallback;
import com.jallalor.okhttp.request.OkHttpRequest;
import com.nordavo.standard.cryptography.Encryptor;
import com.rxjava.rxlife.RxLife;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public final class ClySDKImp implements IClySDK {
    public static String TAG = "ClySDKImp";
    /**
     * Account name sent as USER by most SERVICE-coded requests. A successful login sets it and
     * logout clears it; isVisitor compares it with the fixed visitor account.
     */
    private String user;
    /**
     * Password exactly as given to login or changePwd. MD5 or encryption is applied only while a
     * request map is built, so this field and the stored cookie keep the unhashed value.
     */
    private String pwd;
    /**
     * Device serial. It is sent as USERNAME to the push endpoint and as OLDSN by snReBind, and it
     * is replaced only after an ok reply to snBind or snReBind.
     */
    private String mSn;
    /**
     * Model id sent as CARMODELID to the fault-code servlet by getDtcDetails and
     * getFalutCodeDetail. setCarModel writes it together with mCarModel.
     */
    private String mCarModelId;
    /**
     * Display text for the model. carModelBind builds it from brand, series and model, and
     * getVehicleArc replaces it with the server's MODELS while keeping the id.
     */
    private String mCarModel;
    /**
     * Plate number. setRegisrationNum writes it along with regisrationNum, while setCarPlate and
     * setPlate change only this field.
     */
    private String mCarPlate;
    /**
     * VIN, engine number, gender, phone, name and address are filled from the plain login reply,
     * from getUserInfo, from getVehicleArc, and from the matching set calls after an ok reply.
     */
    private String mVin;
    private String mEng;
    private String mGender;
    /**
     * Besides display, changePwd reads this as TELPHONE when HttpConfig.isSign is true, so it must
     * be loaded before that call.
     */
    private String mPhone;
    private String mName;
    private String mAddress;
    /**
     * Registration number from the login info. setRegisrationNum copies it into mCarPlate as well.
     */
    private String regisrationNum;
    /**
     * Vehicle text from the login reply. init and login also pass it to setCarModel as the model
     * display name.
     */
    private String vehicle;
    /**
     * Kept in memory only through setToken and getToken. No request built in this class reads it.
     */
    private String mToken;
    private String mUserName;


    /**
     * Ends the session by dropping the login flag and the account, serial, car and profile fields,
     * then clearing the stored login info that init reads back. The context and isInit are kept,
     * so requests can still be built afterwards.
     */
    @Override
    public void logout() {
        isLogin = false;
        user = null;
        pwd = null;
        mSn = null;
        mCarModelId = null;
        mCarModel = null;
        mCarPlate = null;
        mVin = null;
        mEng = null;
        mGender = null;
        mAddress = null;
        mPhone = null;
        mName = null;
        mUserName = null;
        ClySharePrefreshUtils.getInstance(context).clear();
    }

    /**
     * Uses the account-name login path with the fixed visitor account. isVisitor later recognises
     * the session by comparing getUser() with the same account string, and assertVisitor uses that
     * check to refuse edits.
     */
    @Override
    public void visitorLogin(Callback<LoginInfo> callback) {
        login("100000000000000001", "<VISITOR_PASSWORD>", callback);
    }

    @Override
    public String getUser() {
        return user;
    }

    @Override
    public void setUser(String user) {
        this.user = user;
    }

    @Override
    public String getSn() {
        return mSn;
    }

    /**
     * Changes only the in-memory serial. The stored login info keeps its value until the next
     * successful login writes a new cookie.
     */
    @Override
    public void setSn(String sn) {
        mSn = sn;
    }

    /**
     * Context that every request passes to the connectivity check and the request helpers. It is
     * null until init or setContext sets it, and null again after unInit.
     */
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Set by init and setContext and cleared by unInit. The login success handlers also pass it to
     * ClySharePrefreshUtils.
     */
    private Context context;
    /**
     * Set by init and cleared by unInit. Within this class only isInited reads it.
     */
    private boolean isInit = false;
    /**
     * Restored from the stored cookie by init, set true by a successful login, and cleared by
     * logout and unInit.
     */
    private boolean isLogin = false;

    @Override
    public boolean isInited() {
        return this.isInit;
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    @Override
    public boolean isLogin() {
        return this.isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    @Override
    public String getPwd() {
        return pwd;
    }

    @Override
    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    @Override
    public String getCarModelId() {
        return mCarModelId;
    }

    /**
     * Sets only the id and leaves the display text. setCarModel sets both at once.
     */
    public void setCarModelId(String carModelId) {
        mCarModelId = carModelId;
    }

    @Override
    public String getCarModel() {
        return mCarModel;
    }

    /**
     * Writes the display text and the id together. Callers that know only the text pass
     * getCarModelId() to keep the current id, as getVehicleArc does.
     */
    @Override
    public void setCarModel(String carModel, String carModelId) {
        mCarModel = carModel;
        mCarModelId = carModelId;
    }

    @Override
    public String getCarPlate() {
        return mCarPlate;
    }

    /**
     * Writes only mCarPlate. Use setRegisrationNum to keep regisrationNum in step.
     */
    public void setCarPlate(String carPlate) {
        mCarPlate = carPlate;
    }

    @Override
    public String getVin() {
        return mVin;
    }

    /**
     * Changes memory only. setVin(String, Callback) sends the change to the server first and calls
     * this after an ok reply.
     */
    @Override
    public void setVin(String vin) {
        mVin = vin;
    }

    @Override
    public String getEng() {
        return mEng;
    }

    /**
     * Changes memory only. The callback overload calls this after the server accepts the engine
     * number.
     */
    @Override
    public void setEng(String eng) {
        mEng = eng;
    }

    @Override
    public String getGender() {
        return mGender;
    }

    /**
     * Changes memory only. getUserInfo, the plain login and setGender(String, Callback) call it
     * with server-confirmed values.
     */
    @Override
    public void setGender(String gender) {
        mGender = gender;
    }

    @Override
    public String getPhone() {
        return mPhone;
    }

    /**
     * Changes memory only. setPhone(String, String, Callback) calls it after an ok reply, and
     * changePwd later reads the value.
     */
    @Override
    public void setPhone(String phone) {
        mPhone = phone;
    }

    @Override
    public String getName() {
        return mName;
    }

    /**
     * Changes memory only. It is filled from the login reply, getUserInfo and setName(String,
     * Callback).
     */
    @Override
    public void setName(String name) {
        mName = name;
    }

    @Override
    public String getAddress() {
        return mAddress;
    }

    @Override
    public String getToken() {
        return mToken;
    }

    /**
     * Changes memory only. It is filled from the stored cookie in the plain login, from
     * getUserInfo and from setAddress(String, Callback).
     */
    @Override
    public void setAddress(String address) {
        mAddress = address;
    }

    /**
     * Token kept for callers. Nothing here sends it with a request.
     */
    @Override
    public void setToken(String token) {
        mToken = token;
    }

    @Override
    public String getRegisrationNum() {
        return regisrationNum;
    }

    /**
     * Also overwrites mCarPlate. Because init and both login paths call it, the plate seen through
     * getCarPlate follows the stored registration number.
     */
    @Override
    public void setRegisrationNum(String registrationNum) {
        mCarPlate = registrationNum;
        regisrationNum = registrationNum;
    }

    @Override
    public String getVehicle() {
        return vehicle;
    }

    @Override
    public String getUserName() {
        return mUserName;
    }

    @Override
    public void setUserName(String mUserName) {
        this.mUserName = mUserName;
    }


    /**
     * Vehicle text. init and login feed the same value to setCarModel as the display name.
     */
    @Override
    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }


    /**
     * post请求
     *
     * @param context  上下文
     * @param url      请求地址
     * @param map      参数{@see HashMap<String,Object></>}
     * @param callback 回调，泛型必须要实现Bean接口，用来解析Gson
     * @param <T>      要请求网络，反馈的泛型，使用javabean可以封装各种结果方便进行解析。
     */
    public <T extends BaseBean> void doPost(Context context, String url, HashMap<String, Object> map, Callback<T> callback) {
        // Passes checkToken as true. Calls made around registration, password reset, login and the
        // car catalogue use the five-argument form with false instead.
        doPost(context, url, map, callback, true);
    }

    /**
     * Logs the URL and the parameters as JSON. Without a connection it reports a
     * NetworkErrorException at once. Otherwise it posts the map through the shared OkHttpRequest
     * instance and maps each hook of the anonymous BaseOkHttpCallback onto the matching Callback
     * method.
     */
    public <T extends BaseBean> void doPost(Context context, String url, HashMap<String, Object> map, Callback<T> callback, final boolean checkToken) {
        JbtOkHttpLogger.d(url);
        JbtOkHttpLogger.json(new Gson().toJson(map));
        if (NetWorkUtils.isHasNetWork(context)) {
            OkHttpRequest.getInstance().post(url, map, new BaseOkHttpCallback<String>() {

                // Start time in milliseconds. It is set in onRequestBefore and subtracted in
                // onSuccess to print how long the request took.
                long start;

                // The timestamp is taken before onStart runs, so the printed duration also
                // includes the caller's onStart work. Returning true is what OkHttpRequest
                // receives from this hook.
                @Override
                public boolean onRequestBefore(Request request) {
                    start = System.currentTimeMillis();
                    callback.onStart();
                    return true;
                }

                @Override
                public void onRequestFailure(Request request, IOException e) {
                    if (callback != null) {
                        callback.onErro(e);
                    }
                }

                @Override
                public void onRequestComplete(Response response) {
                    if (callback != null) {
                        callback.onComplete();
                    }
                }

                // Parses the raw body with a new Gson into the class returned by
                // getTypeArgumentClass, so that class must match T. A body that cannot be read as
                // that class makes fromJson throw here instead of reaching onErro.
                @Override
                public void onSuccess(Response response, String s) {
                    System.out.println("###请求结束耗时：" + (System.currentTimeMillis() - start));
                    JbtOkHttpLogger.json(s);
                    if (callback != null) {
                        T bean = new Gson().fromJson(s, callback.getTypeArgumentClass());
                        callback.onNext(bean);
                    }
                }

                @Override
                public void onError(Response response, int i, Exception e) {
                    if (callback != null) {
                        JbtOkHttpLogger.d(e == null ? "未知错误" : "" + e.getMessage());
                        callback.onErro(e);
                    }
                }

                @Override
                public void onTokenError(Response response, int i) {
                    JbtOkHttpLogger.d("TokenError");
                    if (callback != null) {
                        callback.onErro(new Exception("TokenError"));
                    }
                }
            });
        } else {
            // With no connection nothing is sent and neither onStart nor onComplete fires. The
            // caller gets only onErro with a NetworkErrorException.
            if (callback != null) {
                callback.onErro(new NetworkErrorException("请检查您的网络是否连接"));
            }
        }
    }

    /**
     * Sends the map as a form post with RxHttp and parses the result straight into the callback's
     * type. The subscription is bound to lifecycleOwner through RxLife.asOnMain. There is no
     * onStart and no token hook: the three subscribe handlers map to onNext, onErro and
     * onComplete.
     */
    public <T extends BaseRsp> void doPost4G(Context context, String url, HashMap<String, Object> map, LifecycleOwner lifecycleOwner, Callback<T> callback) {
        Log.e("TAG", "请求地址：" + url + " \n请求参数:" + map.toString());
        if (NetWorkUtils.isHasNetWork(context)) {
            // callback must be non-null here, because its getTypeArgumentClass() decides the parse
            // target passed to asObject before any null check runs.
            RxHttp.postForm(url)
                    .add(map)
                    .asObject(callback.getTypeArgumentClass())
                    .as(RxLife.asOnMain(lifecycleOwner))
                    .subscribe(result -> {
                                if (callback != null) {
                                    callback.onNext(result);
                                }
                            },
                            error -> {
                                // A null error is replaced by a generic Exception, so onErro
                                // always receives a non-null value on this path.
                                if (callback != null) {
                                    if (error != null) {
                                        callback.onErro(error);
                                    } else {
                                        callback.onErro(new Exception("请求错误，请检查您的网络是否连接"));
                                    }
                                }
                            },
                            () -> {
                                if (callback != null) {
                                    callback.onComplete();
                                }
                            });
        } else {
            // Same no-connection handling as doPost: only onErro fires, with a
            // NetworkErrorException.
            if (callback != null) {
                callback.onErro(new NetworkErrorException("请检查您的网络是否连接"));
            }
        }
    }

    /**
     * get请求
     *
     * @param context  上下文
     * @param url      请求地址
     * @param map      参数{@see HashMap<String,Object></>}
     * @param callback 回调，泛型必须要实现Bean接口，用来解析Gson
     * @param <T>      要请求网络，反馈的泛型，使用javabean可以封装各种结果方便进行解析。
     */
    public <T extends BaseBean> void doGet(Context context, String url, HashMap<String, Object> map, Callback<T> callback) {
        // Does not use its context argument. It passes getContext() to the five-argument form,
        // with checkToken true.
        doGet(getContext(), url, map, callback, true);
    }

    /**
     * Same flow as the five-argument doPost but sent as a GET through OkHttpRequest. It records no
     * timing, and its error hook forwards without logging.
     */
    public <T extends BaseBean> void doGet(Context context, String url, HashMap<String, Object> map, Callback<T> callback, final boolean checkToken) {
        JbtOkHttpLogger.d("" + url);
        JbtOkHttpLogger.json(new Gson().toJson(map));
        if (NetWorkUtils.isHasNetWork(context)) {
            OkHttpRequest.getInstance().get(url, map, new BaseOkHttpCallback<String>() {

                @Override
                public boolean onRequestBefore(Request request) {
                    callback.onStart();
                    return true;
                }

                @Override
                public void onRequestFailure(Request request, IOException e) {
                    if (callback != null) {
                        callback.onErro(e);
                    }
                }

                @Override
                public void onRequestComplete(Response response) {
                    if (callback != null) {
                        callback.onComplete();
                    }
                }

                // Logs and parses the body only when a callback is present. The parse follows the
                // same rule as doPost's onSuccess: the body must fit getTypeArgumentClass().
                @Override
                public void onSuccess(Response response, String s) {
                    if (callback != null) {
                        JbtOkHttpLogger.json(s);
                        T bean = new Gson().fromJson(s, callback.getTypeArgumentClass());
                        callback.onNext(bean);
                    }
                }

                @Override
                public void onError(Response response, int i, Exception e) {
                    if (callback != null) {
                        callback.onErro(e);
                    }
                }

                @Override
                public void onTokenError(Response response, int i) {
                    if (callback != null) {
                        callback.onErro(new Exception("TokenError"));
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onErro(new NetworkErrorException("请检查您的网络是否连接"));
            }
        }
    }

    /**
     * Restores the session from the stored LoginInfoCookie. It marks the SDK initialised, then
     * copies the login flag, account, password, serial, model and plate into memory. The stored
     * vehicle text becomes the model display name, and setCarPlate writes the registration number
     * a second time after setRegisrationNum. VIN, engine number and profile fields are not touched
     * and keep whatever they held.
     */
    @Override
    public void init(Context context) {
        setContext(context);
        // Read before setInit so that every setter below runs against a context already set by
        // setContext.
        LoginInfoCookie loginInfo = ClySharePrefreshUtils.getInstance(context).getLoginInfo();
        setInit(true);
        setLogin(loginInfo.isLogin());
        setUser(loginInfo.getUser());
        setPwd(loginInfo.getPwd());
        setSn(loginInfo.getSN());
        setCarModelId(loginInfo.getCarModelId());
        setCarModel(loginInfo.getVehicle(), loginInfo.getCarModelId());
        setVehicle(loginInfo.getVehicle());
        setRegisrationNum(loginInfo.getRegisrationNum());
        setCarPlate(loginInfo.getRegisrationNum());
    }

    /**
     * Signs in by phone number or by account name, with the same SERVICE value on both paths. The
     * phone path sends TELPHONE and an encrypted AUTHCODE; the name path sends USER and an MD5
     * password. On an ok reply it stores a cookie, reloads memory through init and refreshes the
     * profile in the background. On the phone path the phone number itself is stored as the user.
     */
    public void login(String user, String pwd, boolean isPhone, Callback<LoginInfo> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "97");
        if (isPhone) {
            map.put("TELPHONE", user);
            // phone login sends the password AES-encrypted instead of MD5-hashed
            String enc_key = "<AES_KEY>";
            String appKey = "<APP_KEY>";
            String Salt = "<SALT>";
            // The key, app key and salt above, together with the last numeric argument, are passed
            // to Encryptor.AES.encrypt exactly as written. The resulting text is sent as AUTHCODE.
            String enc2 = Encryptor.AES.encrypt(pwd, enc_key, appKey, Salt, 20202);
            map.put("AUTHCODE", enc2);
        } else {
            map.put("USER", user);
            map.put("PWD", MD5Utils.encryptionMD5(pwd));
        }
        // checkToken is false because no session exists yet.
        doPost(this.getContext(), Constants.URL_SERVER, map, new Callback<LoginInfo>() {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onErro(Throwable e) {
                if (callback != null) {
                    callback.onErro(e);
                }
            }

            @Override
            public void onNext(LoginInfo loginInfo) {
                // Only an ok reply is persisted. Every parsed reply still reaches the caller
                // through onNext below, so callers must check isOk themselves.
                if (loginInfo.isOk()) {
                    LoginInfoCookie cookie = new LoginInfoCookie();
                    cookie.setLogin(true);
                    cookie.setUser(user);
                    cookie.setPwd(pwd);
                    // The reply's CarModel value is stored as the model id, while its Vehicle
                    // value serves as both model name and vehicle text.
                    cookie.setSN(loginInfo.getSN());
                    cookie.setCarModelId(loginInfo.getCarModel());
                    cookie.setCarModel(loginInfo.getVehicle());
                    cookie.setVehicle(loginInfo.getVehicle());
                    cookie.setRegisrationNum(loginInfo.getRegisrationNum());
                    ClySharePrefreshUtils.getInstance(context).putLoginInfo(cookie);
                    // Reloading through init makes memory match exactly what was just stored,
                    // instead of calling each setter as the plain login does.
                    init(context);
                    // Passes a null callback. The name, address, phone and gender are filled in by
                    // getUserInfo's own onNext when its reply is ok.
                    getUserInfo(null);
                }
                // The caller's onNext runs first, then the base Callback onNext.
                callback.onNext(loginInfo);
                super.onNext(loginInfo);
            }
        }, false);
    }

    /**
     * Account-name login with an MD5-hashed password. An ok reply is stored as a LoginInfoCookie
     * and then copied into memory field by field. It also takes the VIN, engine number, name,
     * phone and gender straight from the reply, which the isPhone variant does not set at this
     * point.
     */
    @Override
    public void login(String user, String pwd, Callback<LoginInfo> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "1");
        map.put("USER", user);
        map.put("PWD", MD5Utils.encryptionMD5(pwd));
        doPost(this.getContext(), Constants.URL_SERVER, map, new Callback<LoginInfo>() {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onErro(Throwable e) {
                if (callback != null) {
                    callback.onErro(e);
                }
            }

            @Override
            public void onNext(LoginInfo loginInfo) {
                // Failed replies are neither stored nor applied, but they still reach the caller's
                // onNext.
                if (loginInfo.isOk()) {
                    LoginInfoCookie cookie = new LoginInfoCookie();
                    cookie.setLogin(true);
                    cookie.setUser(user);
                    cookie.setPwd(pwd);
                    // Telephone and address go into the cookie here, unlike the isPhone variant,
                    // so a later init-based path still has them stored.
                    cookie.setTelephone(loginInfo.getTelephone());
                    cookie.setAddress(loginInfo.getAddress());
                    cookie.setSN(loginInfo.getSN());
                    cookie.setCarModelId(loginInfo.getCarModel());
                    cookie.setCarModel(loginInfo.getVehicle());
                    cookie.setVehicle(loginInfo.getVehicle());
                    cookie.setRegisrationNum(loginInfo.getRegisrationNum());
                    ClySharePrefreshUtils.getInstance(context).putLoginInfo(cookie);
                    // Values are read back from the cookie just built, so memory and storage hold
                    // the same login flag, account, serial and model.
                    setLogin(cookie.isLogin());
                    setUser(cookie.getUser());
                    setPwd(cookie.getPwd());
                    setSn(cookie.getSN());
                    setCarModelId(cookie.getCarModelId());
                    setCarModel(cookie.getVehicle(), cookie.getCarModelId());
                    setVehicle(cookie.getVehicle());
                    setRegisrationNum(cookie.getRegisrationNum());
                    setCarPlate(loginInfo.getRegisrationNum());
                    setVin(loginInfo.getCHASSISNO());
                    setEng(loginInfo.getENGINENO());
                    setName(loginInfo.getName());
                    setPhone(loginInfo.getTelephone());
                    setGender(loginInfo.getGender());
                    setAddress(cookie.getAddress());
                    // Background refresh with a null callback. It may overwrite name, phone,
                    // gender and address again once its reply arrives.
                    getUserInfo(null);
                }
                callback.onNext(loginInfo);
                super.onNext(loginInfo);
            }
        }, false);
    }

    /**
     * Drops the account name, the context and both flags, but leaves the other fields and the
     * stored login info untouched, so a later init restores the session from storage. Requests
     * made after this receive a null context.
     */
    @Override
    public void unInit() {
        this.user = null;
        this.context = null;
        this.isInit = false;
        this.isLogin = false;
    }

    /**
     * True only while the account name equals the fixed visitor account used by visitorLogin.
     * assertVisitor relies on it to refuse edits.
     */
    @Override
    public boolean isVisitor() {
        return "100000000000000001".equals(getUser());
    }

    /**
     * Location query for the session account. Apart from the callback it takes nothing and reads
     * USER from getUser().
     */
    @Override
    public void getCarLoaction(Callback<CarLocation> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "19");
        map.put("USER", getUser());
        doPost(getContext(), Constants.URL_SERVER, map, callback);
    }

    /**
     * Goes to the push endpoint instead of URL_SERVER and identifies the user by device serial
     * rather than account name.
     */
    @Override
    public void getHistroyPushMessage(Callback<PushHistroyMessage> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "4");
        map.put("USERNAME", getSn());
        doPost(getContext(), "http://push-server.example:5567", map, callback);
    }

    /**
     * Current car condition for the session account, sent to URL_SERVER with checkToken true.
     */
    @Override
    public void getCarCondition(Callback<CarCondition> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "25");
        map.put("USER", getUser());
        doPost(getContext(), Constants.URL_SERVER, map, callback);
    }

    /**
     * 4G variant: device and car come from the arguments rather than the session fields, and the
     * reply is tied to lifecycleOwner through doPost4G.
     */
    @Override
    public void getCly4gCarCondition(String deviceId, String carSequence, LifecycleOwner lifecycleOwner, Callback<RspCly4gCarCondition> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "car.state.latest");
        map.put("deviceId", deviceId);
        map.put("carSequence", carSequence);
        doPost4G(getContext(), "http://gateway-4g.example/v1", map, lifecycleOwner, callback);
    }

    /**
     * Widens two day strings to whole days. For date D1 and date2 D2 the server gets STARTTIME "D1
     * 00:00:00" and ENDTIME "D2 23:59:59", so both end days are included; the arguments must
     * therefore carry no time part.
     */
    @Override
    public void getBattery(String date, String date2, Callback<Battery> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "38");
        map.put("USER", getUser());
        map.put("STARTTIME", date + " 00:00:00");
        map.put("ENDTIME", date2 + " 23:59:59");
        doPost(getContext(), Constants.URL_SERVER, map, callback);
    }

    /**
     * Unlike getBattery, beginTime and endTime are sent exactly as passed, with no time of day
     * appended.
     */
    @Override
    public void getCly4gBattery(String deviceId, String carSequence, String beginTime, String endTime, LifecycleOwner lifecycleOwner, Callback<RspCly4gBattery> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "car.voltage.period.query");
        map.put("deviceId", deviceId);
        map.put("carSequence", carSequence);
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        doPost4G(getContext(), "http://gateway-4g.example/v1", map, lifecycleOwner, callback);
    }

    /**
     * Same whole-day widening as getBattery: date gets " 00:00:00" and date2 gets " 23:59:59".
     */
    @Override
    public void getRemainFuel(String date, String date2, Callback<RemainFuel> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "39");
        map.put("USER", getUser());
        map.put("STARTTIME", date + " 00:00:00");
        map.put("ENDTIME", date2 + " 23:59:59");
        doPost(getContext(), Constants.URL_SERVER, map, callback);
    }

    /**
     * Times are sent unchanged, so the caller supplies whatever precision the gateway expects.
     */
    @Override
    public void getCly4gRemainFuel(String deviceId, String carSequence, String beginTime, String endTime, LifecycleOwner lifecycleOwner, Callback<RspCly4gRemainOil> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "car.oil.remain.period.query");
        map.put("deviceId", deviceId);
        map.put("carSequence", carSequence);
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        doPost4G(getContext(), "http://gateway-4g.example/v1", map, lifecycleOwner, callback);
    }

    /**
     * DATE and TYPE are passed through as given, so their format is the caller's responsibility.
     */
    @Override
    public void getAllMiles(String date, String type, Callback<AllMiles> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "29");
        map.put("USER", getUser());
        map.put("DATE", date);
        map.put("TYPE", type);
        doPost(getContext(), Constants.URL_SERVER, map, callback);
    }


    /**
     * The gateway method name comes from the caller, so this one signature serves any mileage
     * query that method names. The range goes out as six separate year, month and day strings.
     */
    @Override
    public void getCly4gAllMiles(String method, String deviceId, String carSequence, String startYear, String startMonth, String startDay, String endYear,
                                 String endMonth, String endDay, LifecycleOwner lifecycleOwner, Callback<RspCly4gAllMileage> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", method);
        map.put("deviceId", deviceId);
        map.put("carSequence", carSequence);
        map.put("startYear", startYear);
        map.put("startMonth", startMonth);
        map.put("startDay", startDay);
        map.put("endYear", endYear);
        map.put("endMonth", endMonth);
        map.put("endDay", endDay);
        doPost4G(getContext(), "http://gateway-4g.example/v1", map, lifecycleOwner, callback);
    }

    /**
     * Same parameters as getAllMiles, with a different SERVICE value and parsed as OIL100KM.
     */
    @Override
    public void getOIL100KM(String date, String type, Callback<OIL100KM> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "30");
        map.put("USER", getUser());
        map.put("DATE", date);
        map.put("TYPE", type);
        doPost(getContext(), Constants.URL_SERVER, map, callback);
    }

    /**
     * A single DATE parameter, passed unchanged.
     */
    @Override
    public void getSpeeds(String date, Callback<Speeds> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "18");
        map.put("USER", getUser());
        map.put("DATE", date);
        doPost(getContext(), Constants.URL_SERVER, map, callback);
    }

    /**
     * Same whole-day widening as getBattery, applied to the statistics query.
     */
    @Override
    public void getStatistical(String date, String date2, Callback<Statistical> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "37");
        map.put("USER", getUser());
        map.put("STARTTIME", date + " 00:00:00");
        map.put("ENDTIME", date2 + " 23:59:59");
        doPost(getContext(), Constants.URL_SERVER, map, callback);
    }

    /**
     * startDate and endDate are sent unchanged under those keys, with no padding.
     */
    @Override
    public void getCly4gStatistical(String deviceId, String carSequence, String startDate, String endDate, LifecycleOwner lifecycleOwner, Callback<RspCly4gStatistical> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "car.generalStatistics.period.query");
        map.put("deviceId", deviceId);
        map.put("carSequence", carSequence);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        doPost4G(getContext(), "http://gateway-4g.example/v1", map, lifecycleOwner, callback);
    }

    /**
     * Fault codes for one day, with DATE passed as given.
     */
    @Override
    public void getRealDtc(String date, Callback<DTC> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "49");
        map.put("USER", getUser());
        map.put("DATE", date);
        doPost(getContext(), Constants.URL_SERVER, map, callback);
    }

    /**
     * Latest detection result. dayPeriod is forwarded without checking.
     */
    @Override
    public void getCly4gRealDtc(String deviceId, String carSequence, String dayPeriod, LifecycleOwner lifecycleOwner, Callback<RspDetectLatestResult> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "detect.latest.result");
        map.put("deviceId", deviceId);
        map.put("carSequence", carSequence);
        map.put("dayPeriod", dayPeriod);
        doPost4G(getContext(), "http://gateway-4g.example/v1", map, lifecycleOwner, callback);
    }

    /**
     * Whole-day range as in getBattery, so startDate "D1" and endDate "D2" cover D1 midnight
     * through the last second of D2.
     */
    @Override
    public void getRouteRecord(String startDate, String endDate, Callback<DrivelLogs> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "41");
        map.put("USER", getUser());
        map.put("STARTTIME", startDate + " 00:00:00");
        map.put("ENDTIME", endDate + " 23:59:59");
        doPost(getContext(), Constants.URL_SERVER, map, callback);
    }

    /**
     * Takes no city and sends only the method name, yet parses the reply as OilPriceCityBean like
     * oilPriceCity does.
     */
    @Override
    public void oilPrice(LifecycleOwner lifecycleOwner,
                         Callback<OilPriceCityBean> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "misc.customOilPrice.get");
        doPost4G(getContext(), "http://gateway-4g.example/v1", map, lifecycleOwner, callback);
    }

    /**
     * City-based price lookup. cityCode is sent unchanged.
     */
    @Override
    public void oilPriceCity(String cityCode, LifecycleOwner lifecycleOwner,
                             Callback<OilPriceCityBean> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "misc.oilPrice.get");
        map.put("cityCode", cityCode);
        doPost4G(getContext(), "http://gateway-4g.example/v1", map, lifecycleOwner, callback);
    }

    /**
     * number goes out under the key grade, and the boolean onOff goes in as a Boolean under isUse.
     */
    @Override
    public void oilPriceSet(String number, String price, boolean onOff, LifecycleOwner lifecycleOwner, Callback<BaseRsp> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "misc.customOilPrice.submit");
        map.put("grade", number);
        map.put("price", price);
        map.put("isUse", onOff);
        doPost4G(getContext(), "http://gateway-4g.example/v1", map, lifecycleOwner, callback);
    }

    /**
     * Keyed by deviceId only, with no carSequence.
     */
    @Override
    public void getRouteRecord4G(String deviceId, String beginTime, String endTime, LifecycleOwner lifecycleOwner,
                                 Callback<RspTravelCycleStatistics> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "car.travel.cycle.statistics");
        map.put("deviceId", deviceId);
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        doPost4G(getContext(), "http://gateway-4g.example/v1", map, lifecycleOwner, callback);
    }

    /**
     * Keyed by carSequence without deviceId. The reply shares the RspTravelCycleStatistics type
     * with the month and route queries.
     */
    @Override
    public void getCarConditionRecordYear4G(String carSequence, String year, LifecycleOwner lifecycleOwner,
                                            Callback<RspTravelCycleStatistics> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "statistic.year.get");
        map.put("carSequence", carSequence);
        map.put("year", year);
        doPost4G(getContext(), "http://gateway-4g.example/v1", map, lifecycleOwner, callback);
    }

    /**
     * Month counterpart of the year query, with the same type and the same carSequence keying.
     */
    @Override
    public void getCarConditionRecordMonth4G(String carSequence, String month, LifecycleOwner lifecycleOwner,
                                             Callback<RspTravelCycleStatistics> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "statistic.month.get");
        map.put("carSequence", carSequence);
        map.put("month", month);
        doPost4G(getContext(), "http://gateway-4g.example/v1", map, lifecycleOwner, callback);
    }

    /**
     * pageIndex and pageSize go into the map as Integer values; the other parameters are strings.
     */
    @Override
    public void getTravelLog4G(String deviceId, String beginTime, String endTime, int pageIndex,
                               int pageSize, LifecycleOwner lifecycleOwner, Callback<RspTravelTrackRecordList> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "car.travel.record.list");
        map.put("deviceId", deviceId);
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        doPost4G(getContext(), "http://gateway-4g.example/v1", map, lifecycleOwner, callback);
    }

    /**
     * IDARRAY is sent as the caller formatted it; nothing here builds or checks it.
     */
    @Override
    public void deleteRouteRecord(String idArray, Callback<DeleteRoute> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "82");
        map.put("USER", getUser());
        map.put("IDARRAY", idArray);
        doPost(getContext(), Constants.URL_SERVER, map, callback);
    }


    /**
     * Uses the lowercase keys user and timeArry on a separate share endpoint, not the
     * SERVICE-coded form.
     */
    @Override
    public void routeShare(String timeArray, Callback<RouteShare> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user", getUser());
        map.put("timeArry", timeArray);
        doPost(getContext(), "http://route-share.example:8080/4s_web/GetKeyServlet/", map, callback);
    }

    /**
     * Sends checkToken false, like the other calls used during registration and password reset.
     */
    @Override
    public void getVerificationCode(String telephone, Callback<VerificationCode> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "61");
        map.put("TELEPHONE", telephone);
        doPost(getContext(), Constants.URL_SERVER, map, callback, false);
    }

    /**
     * Separate SERVICE value for the forgot-password flow. Only the phone number is sent.
     */
    @Override
    public void getVerificationCodeForget(String telephone, Callback<VerificationCode> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "70");
        map.put("TELEPHONE", telephone);
        doPost(getContext(), Constants.URL_SERVER, map, callback, false);
    }

    /**
     * Checks a received code for a phone number, with checkToken false.
     */
    @Override
    public void checkVerificationCode(String telephone, String verificationCode, Callback<VerificationCodeCheck> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "62");
        map.put("TELEPHONE", telephone);
        map.put("VERIFICATIONCODE", verificationCode);
        doPost(getContext(), Constants.URL_SERVER, map, callback, false);
    }

    /**
     * The password goes out MD5-hashed. Registering does not sign in or store anything in this
     * class.
     */
    @Override
    public void regeistUser(String telephone, String user, String pwd, Callback<RegeistUserResult> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "63");
        map.put("TEL", telephone);
        map.put("PWD", MD5Utils.encryptionMD5(pwd));
        map.put("USER", user);
        doPost(getContext(), Constants.URL_SERVER, map, callback, false);
    }


    /**
     * STARTTIME and ENDTIME are sent without the whole-day padding that getRouteRecord adds, so
     * any time part must already be in the arguments.
     */
    @Override
    public void getTrack(String startDate, String endDate, Callback<Track> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "14");
        map.put("USER", getUser());
        map.put("STARTTIME", startDate);
        map.put("ENDTIME", endDate);
        doPost(getContext(), Constants.URL_SERVER, map, callback);
    }

    /**
     * COUNT goes in as an Integer and TIMES as the given string.
     */
    @Override
    public void getTracks(int count, String endTimes, Callback<Tracks> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "80");
        map.put("USER", getUser());
        map.put("COUNT", count);
        map.put("TIMES", endTimes);
        doPost(getContext(), Constants.URL_SERVER, map, callback);
    }

    /**
     * Replays one trip, identified by travelId together with deviceId.
     */
    @Override
    public void get4gTracks(String travelId, String deviceId, LifecycleOwner lifecycleOwner,
                            Callback<RspCly4gJBTTrack> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "car.travel.backtrack");
        map.put("travelId", travelId);
        map.put("deviceId", deviceId);
        doPost4G(getContext(), "http://gateway-4g.example/v1", map, lifecycleOwner, callback);
    }

    /**
     * travelIds is sent as one string, in whatever list format the gateway expects.
     */
    @Override
    public void multi4GTracks(String travelIds, String deviceId, String carSequence,
                              LifecycleOwner lifecycleOwner, Callback<RspMulti4gTrackNew> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "car.travel.multi.query");
        map.put("deviceId", deviceId);
        map.put("carSequence", carSequence);
        map.put("travelIds", travelIds);
        doPost4G(getContext(), "http://gateway-4g.example/v1", map, lifecycleOwner, callback);
    }

    /**
     * Reset by phone number and PIN, with the new password MD5-hashed. The in-memory pwd is not
     * updated, unlike changePwd.
     */
    @Override
    public void resetPwd(String telephone, String password, String verificationCode, Callback<ResetPwd> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "67");
        map.put("TEL", telephone);
        map.put("NEWPASSWORD", MD5Utils.encryptionMD5(password));
        map.put("PIN", verificationCode);
        doPost(getContext(), Constants.URL_SERVER, map, callback, false);
    }

    /**
     * Same reset as resetPwd, but the account is named by device serial.
     */
    @Override
    public void resetPwdBySn(final String sn, String password, String verificationCode, Callback<ResetPwd> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "64");
        map.put("SN", sn);
        map.put("NEWPASSWORD", MD5Utils.encryptionMD5(password));
        map.put("PIN", verificationCode);
        doPost(getContext(), Constants.URL_SERVER, map, callback, false);
    }

    /**
     * Refused for the visitor account: assertVisitor has already reported a PermissionException to
     * the callback. After an ok reply the new serial replaces mSn in memory only.
     */
    @Override
    public void snBind(final String sn, String pin, Callback<SnBind> callback) {
        if (!assertVisitor(callback)) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "68");
        map.put("USER", getUser());
        map.put("SN", sn);
        map.put("PIN", pin);
        doPost(getContext(), Constants.URL_SERVER, map, new ProxyCallback<SnBind>(callback) {
            @Override
            public void onNext(SnBind snBind) {
                if (snBind.isOk()) {
                    setSn(sn);
                }
                super.onNext(snBind);
            }
        });

    }

    /**
     * Sends the current serial as OLDSN, so the session serial must be loaded first. mSn switches
     * to newSn only after an ok reply.
     */
    @Override
    public void snReBind(final String newSn, String pin, Callback<SnReBind> callback) {
        if (!assertVisitor(callback)) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "65");
        map.put("USER", getUser());
        map.put("OLDSN", getSn());
        map.put("NEWSN", newSn);
        map.put("NEWPIN", pin);
        doPost(getContext(), Constants.URL_SERVER, map, new ProxyCallback<SnReBind>(callback) {
            @Override
            public void onNext(SnReBind snReBind) {
                if (snReBind.isOk()) {
                    setSn(newSn);
                }
                super.onNext(snReBind);
            }
        });
    }

    /**
     * Brand catalogue with checkToken false, so it can run before login.
     */
    @Override
    public void getCarBrands(Callback<CarBrands> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "4");
        doPost(getContext(), Constants.URL_SERVER, map, callback, false);
    }

    /**
     * HttpConfig.isSign decides how the brand is named. When true, BRAND_ID carries brandId;
     * otherwise BRAND carries the brand name. The other argument is not sent.
     */
    @Override
    public void getCarSeries(String brand, String brandId, Callback<CarSeries> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "5");
        if (HttpConfig.isSign)
            map.put("BRAND_ID", brandId);
        else map.put("BRAND", brand);

        doPost(getContext(), Constants.URL_SERVER, map, callback, false);
    }

    /**
     * Same switch as getCarSeries. When HttpConfig.isSign is true only seriesId goes out, as
     * VEHICLE_NUMBER; otherwise brand and series names go out and seriesId is ignored.
     */
    @Override
    public void getCarModels(String brand, String series, String seriesId, Callback<CarModels> callback) {
        HashMap<String, Object> map = new HashMap<>();
        if (HttpConfig.isSign) {
            map.put("SERVICE", "6");
            map.put("VEHICLE_NUMBER", seriesId);
        } else {
            map.put("SERVICE", "6");
            map.put("BRAND", brand);
            map.put("SERIES", series);
        }
        doPost(getContext(), Constants.URL_SERVER, map, callback, false);
    }

    /**
     * Binds a model to the account, refused for the visitor. When HttpConfig.isSign is true
     * VEHICLENUM carries vehicleNum, otherwise modelId. After an ok reply the display text becomes
     * brand, series and model joined as in "A-B- C", with a space after the second dash, and the
     * id becomes modelId.
     */
    @Override
    public void carModelBind(final String brand, final String series, final String model, final String modelId, final String vehicleNum, Callback<CarModelBind> callback) {
        if (!assertVisitor(callback)) return;
        HashMap<String, Object> map = new HashMap<>();
        if (HttpConfig.isSign) {
            map.put("SERVICE", "44");
            map.put("VEHICLENUM", vehicleNum);
            map.put("USER", getUser());
        } else {

            map.put("SERVICE", "44");
            map.put("VEHICLENUM", modelId);
            map.put("USER", getUser());
        }

        doPost(getContext(), Constants.URL_SERVER, map, new ProxyCallback<CarModelBind>(callback) {
            @Override
            public void onNext(CarModelBind carModelBind) {
                if (carModelBind.isOk()) {
                    setCarModel(brand + "-" + series + "- " + model, modelId);
                    setCarModelId(modelId);
                }
                super.onNext(carModelBind);
            }
        });
    }

    /**
     * The username argument is not sent; USERNAME is the device serial. msgid and count are turned
     * into strings before they go in the map.
     */
    @Override
    public void getPushMessage(int msgid, int count, String username, Callback<PushHistroyMessage> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "7");
        map.put("USERNAME", getSn());
        map.put("MSGID", "" + msgid);
        map.put("COUNT", "" + count);
        doPost(getContext(), "http://push-server.example:5567", map, callback);
    }

    /**
     * Unlike the history and clear calls, USERNAME here is the account name, not the serial.
     */
    @Override
    public void getPushMessageSetting(Callback<MessageSetting> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "6");
        map.put("USERNAME", getUser());
        doPost(getContext(), "http://push-server.example:5567", map, callback);
    }

    /**
     * Copies the seven switch and level values from setting into the map. The fire-down value is
     * read through getFIREDOWNSWICH.
     */
    @Override
    public void setPushMessageSetting(MessageSetting setting, Callback<SetMessageSettingResult> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "5");
        map.put("USERNAME", getUser());
        map.put("TRUBOSWITCH", setting.getTRUBOSWITCH());
        map.put("FIREUPSWITCH", setting.getFIREUPSWITCH());
        map.put("FIREDOWNSWITCH", setting.getFIREDOWNSWICH());
        map.put("ACCIDENTSWITCH", setting.getACCIDENTSWITCH());
        map.put("TRANSSWITCH", setting.getTRANSSWITCH());
        map.put("VIBRATIONSWITCH", setting.getVIBRATIONSWITCH());
        map.put("VIBRATIONLEVEL", setting.getVIBRATIONLEVEL());
        doPost(getContext(), "http://push-server.example:5567", map, callback);
    }

    /**
     * Clears pushed messages for the device serial on the push endpoint.
     */
    @Override
    public void clearPushMessage(Callback<ClearMessageResult> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "3");
        map.put("USERNAME", getSn());
        doPost(getContext(), "http://push-server.example:5567", map, callback);
    }

    /**
     * Oil price for the session account from URL_SERVER.
     */
    @Override
    public void getOilPrice(Callback<OilPrice> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "50");
        map.put("USER", getUser());
        doPost(getContext(), Constants.URL_SERVER, map, callback);
    }

    /**
     * oilType is sent under the key DATE, and price goes in as a Double under PRICES.
     */
    @Override
    public void setOilPrice(String oilType, double price, Callback<SetOilPriceResult> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "51");
        map.put("USER", getUser());
        map.put("PRICES", price);
        map.put("DATE", oilType);
        doPost(getContext(), Constants.URL_SERVER, map, callback);
    }

    /**
     * On an ok reply copies the model text, plate, engine number and VIN into memory, keeping the
     * current model id. Its onComplete calls the base onComplete and then, separately, the
     * caller's onComplete.
     */
    @Override
    public void getVehicleArc(Callback<VehicleArc> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "32");
        map.put("USER", getUser());
        doPost(getContext(), Constants.URL_SERVER, map, new ProxyCallback<VehicleArc>(callback) {
            @Override
            public void onNext(VehicleArc arc) {
                if (arc.isOk()) {
                    setCarModel(arc.getMODELS(), getCarModelId());
                    setCarPlate(arc.getLICENSEPLATENO());
                    setEng(arc.getENGINENO());
                    setVin(arc.getCHASSISNO());
                }
                super.onNext(arc);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * Refused for the visitor. After an ok reply the one-argument setVin brings memory in line
     * with the server.
     */
    @Override
    public void setVin(final String n, Callback<SetVinResult> callback) {
        if (!assertVisitor(callback)) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "69");
        map.put("USER", getUser());
        map.put("CHASSISNO", n);
        doPost(getContext(), Constants.URL_SERVER, map, new ProxyCallback<SetVinResult>(callback) {
            @Override
            public void onNext(SetVinResult setVinResult) {
                if (setVinResult.isOk()) {
                    setVin(n);
                }
                super.onNext(setVinResult);
            }
        });
    }

    /**
     * After an ok reply only mCarPlate changes; regisrationNum keeps its earlier value.
     */
    @Override
    public void setPlate(final String n, Callback<SetPlateResult> callback) {
        if (!assertVisitor(callback)) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "43");
        map.put("USER", getUser());
        map.put("LICENSEPLATENO", n);
        doPost(getContext(), Constants.URL_SERVER, map, new ProxyCallback<SetPlateResult>(callback) {
            @Override
            public void onNext(SetPlateResult setPlateResult) {
                if (setPlateResult.isOk()) {
                    setCarPlate(n);
                }
                super.onNext(setPlateResult);
            }
        });
    }

    /**
     * Refused for the visitor. ENGINENO is updated in memory only after the server accepts it.
     */
    @Override
    public void setEng(final String n, Callback<SetEngResult> callback) {
        if (!assertVisitor(callback)) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "42");
        map.put("USER", getUser());
        map.put("ENGINENO", n);
        doPost(getContext(), Constants.URL_SERVER, map, new ProxyCallback<SetEngResult>(callback) {
            @Override
            public void onNext(SetEngResult setEngResult) {
                if (setEngResult.isOk()) {
                    setEng(n);
                }
                super.onNext(setEngResult);
            }
        });
    }

    /**
     * For the visitor account it reports a PermissionException through callback.onErro and returns
     * false, and every caller returns at once on false. callback must be non-null when the visitor
     * is signed in.
     */
    private boolean assertVisitor(Callback<? extends BaseBean> callback) {
        if (isVisitor()) callback.onErro(new PermissionException("游客没有权限修改信息"));
        return !isVisitor();
    }

    /**
     * Refreshes name, address, phone and gender from an ok reply. Both login paths call it with a
     * null callback right after the session is stored.
     */
    @Override
    public void getUserInfo(Callback<UserInfo> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "34");
        map.put("USER", getUser());
        doPost(getContext(), Constants.URL_SERVER, map, new ProxyCallback<UserInfo>(callback) {
            @Override
            public void onNext(UserInfo userInfo) {
                if (userInfo.isOk()) {
                    setName(userInfo.getNAME());
                    setAddress(userInfo.getADDRESS());
                    setPhone(userInfo.getPHONE());
                    setGender(userInfo.getGENDER());
                }
                super.onNext(userInfo);
            }
        });
    }

    /**
     * Refused for the visitor. The in-memory gender changes only after the server accepts it.
     */
    @Override
    public void setGender(final String n, Callback<SetGenderResult> callback) {
        if (!assertVisitor(callback)) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "52");
        map.put("USER", getUser());
        map.put("GENDER", n);
        doPost(getContext(), Constants.URL_SERVER, map, new ProxyCallback<SetGenderResult>(callback) {
            @Override
            public void onNext(SetGenderResult setGenderResult) {
                if (setGenderResult.isOk()) {
                    setGender(n);
                }
                super.onNext(setGenderResult);
            }
        });
    }

    /**
     * The name is sent under the key REALNAME and stored locally after an ok reply.
     */
    @Override
    public void setName(final String n, Callback<SetNameResult> callback) {
        if (!assertVisitor(callback)) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "46");
        map.put("USER", getUser());
        map.put("REALNAME", n);
        doPost(getContext(), Constants.URL_SERVER, map, new ProxyCallback<SetNameResult>(callback) {
            @Override
            public void onNext(SetNameResult setNameResult) {
                if (setNameResult.isOk()) {
                    setName(n);
                }
                super.onNext(setNameResult);
            }
        });
    }

    /**
     * Same guard and update-after-ok pattern as the other profile setters, applied to ADDRESS.
     */
    @Override
    public void setAddress(final String n, Callback<SetAddressResult> callback) {
        if (!assertVisitor(callback)) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "48");
        map.put("USER", getUser());
        map.put("ADDRESS", n);
        doPost(getContext(), Constants.URL_SERVER, map, new ProxyCallback<SetAddressResult>(callback) {
            @Override
            public void onNext(SetAddressResult setAddressResult) {
                if (setAddressResult.isOk()) {
                    setAddress(n);
                }
                super.onNext(setAddressResult);
            }
        });
    }

    /**
     * Sends the new number with its PIN. After an ok reply the number becomes mPhone, which
     * changePwd reads when HttpConfig.isSign is true.
     */
    @Override
    public void setPhone(final String n, String verificationCode, Callback<SetPhoneResult> callback) {
        if (!assertVisitor(callback)) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "66");
        map.put("USER", getUser());
        map.put("NEWTEL", n);
        map.put("NEWPIN", verificationCode);
        doPost(getContext(), Constants.URL_SERVER, map, new ProxyCallback<SetPhoneResult>(callback) {
            @Override
            public void onNext(SetPhoneResult setPhoneResult) {
                if (setPhoneResult.isOk()) {
                    setPhone(n);
                }
                super.onNext(setPhoneResult);
            }
        });
    }

    /**
     * When HttpConfig.isSign is true, the account is named by the stored phone number and only the
     * hashed new password is sent, so oldPwd is unused. Otherwise it sends the account name with
     * both old and new hashes. After an ok reply the unhashed new password replaces pwd in memory,
     * while the stored login info keeps the old one.
     */
    @Override
    public void changePwd(String oldPwd, final String newPwd, Callback<ChangePwd> callback) {
        if (!assertVisitor(callback)) return;
        HashMap<String, Object> map = new HashMap<>();
        if (HttpConfig.isSign) {
            map.put("SERVICE", "98");
            map.put("TELPHONE", getPhone());

            map.put("PASSWORD", MD5Utils.encryptionMD5(newPwd));
        } else {
            map.put("SERVICE", "36");
            map.put("USER", getUser());
            map.put("OLDPASSWORD", MD5Utils.encryptionMD5(oldPwd));
            map.put("NEWPASSWORD", MD5Utils.encryptionMD5(newPwd));
        }
        doPost(getContext(), Constants.URL_SERVER, map, new ProxyCallback<ChangePwd>(callback) {
            @Override
            public void onNext(ChangePwd changePwd) {
                if (changePwd.isOk()) {
                    setPwd(newPwd);
                }
                super.onNext(changePwd);
            }
        });
    }

    /**
     * PARAM goes in as an Integer with no range check here.
     */
    @Override
    public void requestSpeedTest(int n, Callback<RequestSpeedTest> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "75");
        map.put("USER", getUser());
        map.put("PARAM", n);
        doPost(getContext(), Constants.URL_SERVER, map, callback);
    }

    /**
     * Polls the speed-test state for the session account.
     */
    @Override
    public void getSpeedTestState(Callback<SpeedTestState> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "81");
        map.put("USER", getUser());
        doPost(getContext(), Constants.URL_SERVER, map, callback);
    }

    /**
     * Pages records: ID and COUNT are sent as Integer values, presumably the cursor and page size
     * the server uses.
     */
    @Override
    public void getSpeedTestRecord(int id, int n, Callback<SpeedTestRecord> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "76");
        map.put("USER", getUser());
        map.put("ID", id);
        map.put("COUNT", n);
        doPost(getContext(), Constants.URL_SERVER, map, callback);
    }

    /**
     * IDARRAY is sent as given, with no JSON building as in deleteCheckRecord.
     */
    @Override
    public void deleteSpeedTestRecord(String idArray, Callback<DeleteSpeedTestRecord> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "84");
        map.put("USER", getUser());
        map.put("IDARRAY", idArray);
        doPost(getContext(), Constants.URL_SERVER, map, callback);
    }

    /**
     * Detail for one speed-test record, with the id passed as a string.
     */
    @Override
    public void getSpeedTestDetail(String id, Callback<SpeedTestRecordDetails> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "78");
        map.put("USER", getUser());
        map.put("ID", id);
        doPost(getContext(), Constants.URL_SERVER, map, callback);
    }

    /**
     * Live monitor data for the session account from URL_SERVER.
     */
    @Override
    public void getMonitor(Callback<Monitor> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "23");
        map.put("USER", getUser());
        doPost(getContext(), Constants.URL_SERVER, map, callback);
    }

    /**
     * 4G monitor keyed only by deviceId.
     */
    @Override
    public void getCly4GMonitor(String deviceId, LifecycleOwner lifecycleOwner, Callback<RspCarMonitor> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "car.monitor");
        map.put("deviceId", deviceId);
        doPost4G(getContext(), "http://gateway-4g.example/v1", map, lifecycleOwner, callback);
    }

    /**
     * totalNumber picks the backend. A nonzero value queries the fault platform with SYSTEMID and
     * FAULTCODE; zero queries the fault-code servlet with SYSTEM, DTC and the session model id.
     * Either way the caller's systemName and time are written onto the reply's data before it is
     * passed on.
     */
    @Override
    public void getDtcDetails(final String dtcList, String dtc_system, final String systemName, final String time, int totalNumber,
                              Callback<DtcDetails> callback) {
        String url = "";
        HashMap<String, Object> map = new HashMap<>();
        if (totalNumber != 0) {
            map.put("SERVICE", "111");
            map.put("USER", getUser());
            map.put("SYSTEMID", dtc_system);
            map.put("FAULTCODE", dtcList);
            url = "https://fault-platform.example/";
            doPost(getContext(), url, map, new ProxyCallback<DtcDetails>(callback) {
                @Override
                public void onNext(DtcDetails dtcDetails) {
                    // Labels the data object the reply already has, and leaves the reply unchanged
                    // when getData is null.
                    if (dtcDetails.getData() != null) {
                        dtcDetails.getData().setSYSTEM_NAME(systemName);
                        dtcDetails.getData().setTIME(time);
                    }
                    super.onNext(dtcDetails);
                }
            });
        } else {
            map.put("SERVICE", "3");
            map.put("USER", getUser());
            map.put("SYSTEM", dtc_system);
            map.put("DTC", dtcList);
            map.put("CARMODELID", getCarModelId());/**需要车型编号*/
            url = "http://fault-code.example:8080/codeweb/MessageServlet";
            doPost(getContext(), url, map, new ProxyCallback<DtcDetails>(callback) {
                @Override
                public void onNext(DtcDetails dtcDetails) {
                    // Builds a new data object that replaces whatever getData held. Its VALUE list
                    // comes from the reply when non-empty; otherwise there is one placeholder per
                    // comma-separated code, with the fixed text 查询失败. For dtcList "P1,P2" and an
                    // empty VALUE, that gives two entries whose check code and fault code are P1
                    // and P2.
                    if (dtcDetails != null) {
                        DtcDetails.DataBean dataBean = new DtcDetails.DataBean();
                        dataBean.setSYSTEM_NAME(systemName);
                        dataBean.setTIME(time);
                        if (dtcDetails.getVALUE() != null && dtcDetails.getVALUE().size() != 0) {
                            dataBean.setVALUE(dtcDetails.getVALUE());
                        } else {
                            List<FaultcodeTranslation> faultcodeTranslations = new ArrayList<>();
                            String[] faultCodes = dtcList.split(",");
                            for (String faultCode :
                                    faultCodes) {
                                FaultcodeTranslation faultcodeTranslation = new FaultcodeTranslation();
                                faultcodeTranslation.setCHECKCODE(faultCode);
                                faultcodeTranslation.setFAULTCODE(faultCode);
                                faultcodeTranslation.setTEXT("查询失败");
                                faultcodeTranslations.add(faultcodeTranslation);
                            }
                            dataBean.setVALUE(faultcodeTranslations);
                        }
                        dtcDetails.setData(dataBean);
                    }
                    super.onNext(dtcDetails);
                }
            });
        }

    }

    /**
     * Status of one check, identified by the string id.
     */
    @Override
    public void getCheckState(String id, Callback<CheckState> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "71");
        map.put("USER", getUser());
        map.put("ID", id);
        doPost(getContext(), Constants.URL_SERVER, map, callback);
    }

    /**
     * Cleans the reply before the caller sees it. Duplicates are removed from each record's
     * systems and from each system's codes, then every record is stamped with the cmdType that was
     * requested.
     */
    @Override
    public void getCheckRecord(int id, int count, final String cmdType, Callback<CheckRecords> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "74");
        map.put("USER", getUser());
        map.put("ID", id);
        map.put("COUNT", count);
        map.put("CMDTYPE", cmdType);
        doPost(getContext(), Constants.URL_SERVER, map, new ProxyCallback<CheckRecords>(callback) {
            @Override
            public void onNext(CheckRecords checkRecords) {
                distinctCheckRecord(checkRecords);
                fixCmdType(checkRecords, cmdType);
                super.onNext(checkRecords);
            }
        });
    }

    /**
     * Does nothing for a null or failed reply or a missing result list. Otherwise every record
     * gets the same cmdType, overwriting whatever the server sent.
     */
    private void fixCmdType(CheckRecords checkRecords, String cmdType) {
        if (checkRecords == null || !checkRecords.isOk()) return;
        List<CheckRecord> results = checkRecords.getRESULTS();
        if (results != null) {
            for (CheckRecord c :
                    results) {
                c.setCmdType(cmdType);
            }
        }
    }

    /**
     * The return value of CollectionUtils.distinct is not used. The lists passed to it are the
     * ones written back, with setDTC storing each system's cleaned code list. A null or failed
     * reply, and null result or system lists, are skipped.
     */
    private void distinctCheckRecord(CheckRecords checkRecords) {
        if (checkRecords == null || !checkRecords.isOk()) return;
        List<CheckRecord> results = checkRecords.getRESULTS();
        if (results != null) {
            for (CheckRecord c :
                    results) {
                List<SystemBean> srecs = c.getSYSTEMS();
                if (srecs != null) {
                    CollectionUtils.distinct(srecs);
                    for (SystemBean s :
                            srecs) {
                        List<String> dtcs = s.getDtcList();
                        CollectionUtils.distinct(dtcs);
                        s.setDTC(dtcs);
                    }
                }
            }
        }
    }

    /**
     * Builds IDARRAY as JSON array text of each record's getID() in list order. An empty list
     * sends "[]".
     */
    @Override
    public void deleteCheckRecord(List<CheckRecord> checkRecords, Callback<DeleteCheckRecord> callback) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < checkRecords.size(); i++) {
            jsonArray.put(checkRecords.get(i).getID());
        }
        String idArray = jsonArray.toString();
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "83");
        map.put("USER", getUser());
        map.put("IDARRAY", idArray);
        doPost(getContext(), Constants.URL_SERVER, map, callback);
    }

    /**
     * Sends caller-built JSON array text, with the session model id, to the fault-code servlet.
     * getFaultCodeAnalysis builds that array, one object per fault system.
     */
    @Override
    public void getFalutCodeDetail(String jsonArray, Callback<FalutCodeAnalysis> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "4");
        map.put("USER", getUser());
        map.put("CARMODELID", getCarModelId());
        map.put("JSONARRAY", jsonArray);
        doPost(getContext(), "http://fault-code.example:8080/codeweb/MessageServlet", map, callback);
    }

    /**
     * Newer lookup by date on the fault platform. It needs no model id or code list.
     */
    @Override
    public void getFalutCodeDetailNew(String date, Callback<FalutCodeAnalysis> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "112");
        map.put("USER", getUser());
        map.put("DATE", date);
        String url = "https://fault-platform.example/";
        doPost(getContext(), url, map, callback);
    }

    /**
     * offMaintainVer selects the lookup. A non-empty value other than "1" sends each fault
     * system's codes through getFalutCodeDetail; an empty value or "1" asks getFalutCodeDetailNew
     * by date. Both paths then give each fault system one translation per comma-separated code,
     * using a 未定义 placeholder where no match is found, and mark the record analysed. A
     * JSONException while building the array is only printed, and the callback is never invoked.
     */
    @Override
    public void getFaultCodeAnalysis(final CheckRecord record, String offMaintainVer, final String date, final Callback<FalutCodeAnalysis> callback) {
        try {
            if (!TextUtils.isEmpty(offMaintainVer) && !offMaintainVer.equals("1")) {
                // Captured once and reused in the reply handler, so the systems sent and the
                // systems annotated are the same list.
                final List<SystemBean> datas = record.getFaultSystems();
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < datas.size(); i++) {
                    final SystemBean data = datas.get(i);
                    JSONObject o = new JSONObject();
                    o.put("SYSTEM", data.getSYSTEMID());
                    // DTC is the system's comma-separated code string as stored; the reply handler
                    // splits the same string.
                    o.put("DTC", data.getDTC());
                    jsonArray.put(o);
                }
                getFalutCodeDetail(jsonArray.toString(), new ProxyCallback<FalutCodeAnalysis>(callback) {
                    @Override
                    public void onNext(FalutCodeAnalysis analysis) {
                        // A failed reply leaves the record unanalysed and its systems untouched,
                        // but it is still passed on.
                        if (analysis.isOk()) {

                            List<FalutCodeAnalysis.VALUEBean> value = analysis.getVALUE();
                            for (SystemBean d : datas) {
                                ArrayList<FaultcodeTranslation> faultcodeTranslations = new ArrayList<>();
                                // Systems with no codes are skipped and keep their previous
                                // translation list.
                                if (d.getDTC() == null) continue;
                                String[] split = d.getDTC().split(",");
                                if (split != null) {
                                    for (String s : split) {
                                        // Matches on both system id and code, so the same code in
                                        // two systems can get different texts.
                                        FaultcodeTranslation falutcodeTranslation = findFalutcodeTranslation(d.getSYSTEMID(), s, value);
                                        if (falutcodeTranslation == null) {
                                            falutcodeTranslation = new FaultcodeTranslation();
                                            falutcodeTranslation.setCHECKCODE(s);
                                            falutcodeTranslation.setFAULTCODE(s);
                                            falutcodeTranslation.setTEXT("未定义");
                                        }
                                        faultcodeTranslations.add(falutcodeTranslation);
                                    }
                                }
                                d.setFalutcodeTranslations(faultcodeTranslations);
                            }
                            record.setAnalysed(true);
                        }
                        super.onNext(analysis);
                    }
                });
            } else {
                // The fault systems are read only when the reply arrives, so later changes to
                // record before then are included.
                getFalutCodeDetailNew(date, new ProxyCallback<FalutCodeAnalysis>(callback) {
                    @Override
                    public void onNext(FalutCodeAnalysis analysis) {
                        if (analysis.isOk()) {

                            List<SystemBean> datas = record.getFaultSystems();
                            List<FalutCodeAnalysis.VALUEBean> value = analysis.getVALUE();
                            for (SystemBean d : datas) {
                                ArrayList<FaultcodeTranslation> faultcodeTranslations = new ArrayList<>();
                                if (d.getDTC() == null) continue;
                                String[] split = d.getDTC().split(",");
                                if (split != null) {
                                    for (String s : split) {
                                        FaultcodeTranslation falutcodeTranslation = findFalutcodeTranslation(d.getSYSTEMID(), s, value);
                                        if (falutcodeTranslation == null) {
                                            falutcodeTranslation = new FaultcodeTranslation();
                                            falutcodeTranslation.setCHECKCODE(s);
                                            falutcodeTranslation.setFAULTCODE(s);
                                            falutcodeTranslation.setTEXT("未定义");
                                        }
                                        faultcodeTranslations.add(falutcodeTranslation);
                                    }
                                }
                                d.setFalutcodeTranslations(faultcodeTranslations);
                            }
                            record.setAnalysed(true);
                        }
                        super.onNext(analysis);
                    }
                });
            }
        } catch (JSONException e) {
            // Only printed; the caller gets neither onNext nor onErro on this path.
            e.printStackTrace();
        }
    }

    /**
     * Linear search: it scans each entry whose SYSTEM equals systemId, in order, and returns the
     * first translation whose CHECKCODE equals s. A null or empty value list, or no match, returns
     * null. For entries S1 with codes C1 and C2, the lookup (S1, C2) returns the C2 entry and (S2,
     * C1) returns null. systemId and each entry's translation list must be non-null.
     */
    private FaultcodeTranslation findFalutcodeTranslation(String systemId, String s, List<FalutCodeAnalysis.VALUEBean> value) {
        if (value == null || value.size() == 0) return null;
        for (FalutCodeAnalysis.VALUEBean v : value) {
            if (systemId.equals(v.getSYSTEM())) {
                List<FaultcodeTranslation> translation = v.getTRANSLATION();
                for (FaultcodeTranslation f : translation) {
                    if (s.equals(f.getCHECKCODE())) {
                        return f;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Starts a full check for the session account.
     */
    @Override
    public void requestCheckAll(Callback<RequestCheckAll> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "72");
        map.put("USER", getUser());
        doPost(getContext(), Constants.URL_SERVER, map, callback);
    }

    /**
     * Lists the systems a custom check can include.
     */
    @Override
    public void getCustomSystemList(Callback<CustomSystemList> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "27");
        map.put("USER", getUser());
        doPost(getContext(), Constants.URL_SERVER, map, callback);
    }

    /**
     * SYSTEMARRAY is sent as the given text; the list overload below builds that text.
     */
    @Override
    public void requestCheckCustom(String systems, Callback<RequestCheckCustom> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "73");
        map.put("USER", getUser());
        map.put("SYSTEMARRAY", systems);
        doPost(getContext(), Constants.URL_SERVER, map, callback);
    }

    /**
     * Joins the SYSTEMID values with commas and no trailing comma, so ids A, B and C give "A,B,C".
     * An empty list sends an empty string.
     */
    @Override
    public void requestCheckCustom(List<CustomSystemList.SystemInfo> systems, Callback<RequestCheckCustom> callback) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < systems.size(); i++) {
            CustomSystemList.SystemInfo s = systems.get(i);
            stringBuilder.append(s.getSYSTEMID());
            if (i != systems.size() - 1) stringBuilder.append(",");
        }
        requestCheckCustom(stringBuilder.toString(), callback);
    }

    /**
     * 4G list of systems available for a custom check, keyed by deviceId and carSequence.
     */
    @Override
    public void getCarSystemList(String deviceId, String carSequence,
                                 LifecycleOwner lifecycleOwner,
                                 Callback<RspCly4gCarSystemList> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "car.custom.detect.system.list");
        map.put("deviceId", deviceId);
        map.put("carSequence", carSequence);
        doPost4G(getContext(), "http://gateway-4g.example/v1", map, lifecycleOwner, callback);
    }

    /**
     * Uses the maintenance endpoint's method-name form with a lowercase username key, not the
     * SERVICE-coded form.
     */
    @Override
    public void getMaintainCareMiles(Callback<MainCareMiles> callback) {
        HashMap<String, Object> map = new HashMap<>();

        map.put("method", "ims.bid.clock.maintainClockInfo");
        map.put("username", getUser());
        String url = "https://maintain-care.example/v1/";
        doPost(getContext(), url, map, callback);
    }

    /**
     * Sends only the method name; the program list is not tied to the account.
     */
    @Override
    public void getMainCareProgarm(Callback<MainProgram> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "ims.bid.clock.maintainClockProgram");
        String url = "https://maintain-care.example/v1/";
        doPost(getContext(), url, map, callback);
    }

    /**
     * page is passed through and pageSize is fixed at "10".
     */
    @Override
    public void getMainCareProgarmRecord(String page, Callback<MainCareRecord> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "ims.bid.clock.maintainRecord");
        map.put("username", getUser());
        map.put("page", page);
        map.put("pageSize", "10");
        String url = "https://maintain-care.example/v1/";
        doPost(getContext(), url, map, callback);
    }

    /**
     * carSequence is added only when non-empty. maintain_store goes out as maintainStore.
     */
    @Override
    public void addProgarmRecord(String mileage, String time, String maintain_store,
                                 String spend, String program, String carSequence, Callback<BaseBean> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "ims.bid.clock.addMaintainRecord");
        map.put("username", getUser());
        map.put("mileage", mileage);
        map.put("time", time);
        map.put("maintainStore", maintain_store);
        map.put("spend", spend);
        map.put("program", program);
        if (!TextUtils.isEmpty(carSequence)) {
            map.put("carSequence", carSequence);
        }
        String url = "https://maintain-care.example/v1/";
        doPost(getContext(), url, map, callback);
    }

    /**
     * Identifies the record by id and resends every field, with none of them optional.
     */
    @Override
    public void editProgarmRecord(String mileage, String time, String maintain_store, String spend,
                                  String program, String id, Callback<BaseBean> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "ims.bid.clock.maintainRecordUpdate");
        map.put("username", getUser());
        map.put("mileage", mileage);
        map.put("time", time);
        map.put("maintainStore", maintain_store);
        map.put("spend", spend);
        map.put("program", program);
        map.put("id", id);
        String url = "https://maintain-care.example/v1/";
        doPost(getContext(), url, map, callback);
    }

    /**
     * Deletes one record by id for the session account.
     */
    @Override
    public void deleteProgarmRecord(String id, Callback<BaseBean> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "ims.bid.clock.maintainRecordDelete");
        map.put("username", getUser());
        map.put("id", id);
        String url = "https://maintain-care.example/v1/";
        doPost(getContext(), url, map, callback);
    }

    /**
     * All three reminder values are sent as given, with no empty-value filtering.
     */
    @Override
    public void setWarnRemind(String alarmStatus, String nextMileage, String nextTime, Callback<BaseBean> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "ims.bid.clock.maintainClockUpdate");
        map.put("username", getUser());
        map.put("alarmStatus", alarmStatus);
        map.put("nextMileage", nextMileage);
        map.put("nextTime", nextTime);
        String url = "https://maintain-care.example/v1/";
        doPost(getContext(), url, map, callback);
    }

    /**
     * Same SERVICE value as getCarBrands, but sent with checkToken true and parsed as CarBrand.
     */
    @Override
    public void getCarBrand(Callback<CarBrand> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "4");
        doPost(getContext(), Constants.URL_SERVER, map, callback);
    }

    /**
     * Always names the brand, whatever HttpConfig.isSign says, unlike getCarSeries.
     */
    @Override
    public void getCarSerteses(String brand, Callback<Serteses> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "5");
        map.put("BRAND", brand);
        doPost(getContext(), Constants.URL_SERVER, map, callback);
    }

    /**
     * Always sends brand and series names, ignoring HttpConfig.isSign, unlike getCarModels.
     */
    @Override
    public void getCarModel(String brand, String series, Callback<Models> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "6");
        map.put("BRAND", brand);
        map.put("SERIES", series);
        doPost(getContext(), Constants.URL_SERVER, map, callback);
    }

    /**
     * Same request as the model bind in carModelBind, but without the visitor check and without
     * updating the in-memory model.
     */
    @Override
    public void getSetCarVehicle(String vehicle, Callback<BaseBean> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "44");
        map.put("USER", getUser());
        map.put("VEHICLENUM", vehicle);
        doPost(getContext(), Constants.URL_SERVER, map, callback);
    }

    /**
     * Same request as setVin(String, Callback), but without the visitor check, and the in-memory
     * VIN is left unchanged.
     */
    @Override
    public void getRevampVin(String VIN, Callback<BaseBean> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "69");
        map.put("USER", getUser());
        map.put("CHASSISNO", VIN);
        doPost(getContext(), Constants.URL_SERVER, map, callback);
    }

    /**
     * Sent as a GET, with pageSize fixed at "10" and pageNumber passed through.
     */
    @Override
    public void getSelfDiagnosisRecord(String vin, String pageNumber, Callback<SelfDiagnosises> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "ims.document.report.list.get");
        map.put("pageNumber", pageNumber);
        map.put("pageSize", "10");
        map.put("vin", vin);
        doGet(getContext(), "http://vehicle-service.example/v2/", map, callback);
    }

    /**
     * Takes the username as an argument rather than reading getUser().
     */
    @Override
    public void getMaintainServiceCarnum(String username, Callback<CarParentMaintainInfo> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "ims.bid.upkeep.vehicle.get");
        map.put("username", username);
        doGet(getContext(), "http://vehicle-service.example/v2/", map, callback);
    }

    /**
     * Adds the method key to the caller's own map, so that map is changed and any method entry it
     * already had is overwritten.
     */
    @Override
    public void goldStoreFreeChck(HashMap<String, Object> map, Callback<BaseBean> callback) {
        map.put("method", "ims.bid.detect.reservationDetect");
        doPost(getContext(), "http://vehicle-service.example/v2/", map, callback);
    }

    /**
     * Adds no method key, so everything the server needs must already be in the caller's map.
     */
    @Override
    public void detectPileList(HashMap<String, Object> map, Callback<DetectPileListResponse> callback) {
        doGet(getContext(), "https://maintain-care.example/v1/", map, callback);
    }

    /**
     * Pass-through GET with the caller's map, like detectPileList.
     */
    @Override
    public void detectPileCollectionList(HashMap<String, Object> map, Callback<DetectPileListCollectionResponse> callback) {
        doGet(getContext(), "https://maintain-care.example/v1/", map, callback);
    }

    /**
     * Pass-through GET, parsed only as a BaseBean.
     */
    @Override
    public void collectionPile(HashMap<String, Object> map, Callback<BaseBean> callback) {
        doGet(getContext(), "https://maintain-care.example/v1/", map, callback);
    }

    /**
     * modelNum, city and status are always put in, even when null or empty. The other filters are
     * added only when non-empty, so an empty region sends no region key at all.
     */
    @Override
    public void getMaintainServiceShops(String modelNum, String city, String region, String gps,
                                        String category, String ordering, String level,
                                        String certified_state, String status,
                                        Callback<CarParentMaintainShops> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "ims.bid.upkeep.business.get");
        map.put("modelNum", modelNum);
        map.put("city", city);
        if (!TextUtils.isEmpty(region)) {
            map.put("region", region);
        }
        if (!TextUtils.isEmpty(gps)) {
            map.put("gps", gps);
        }
        if (!TextUtils.isEmpty(category)) {
            map.put("category", category);
        }

        if (!TextUtils.isEmpty(ordering)) {
            map.put("ordering", ordering);
        }
        if (!TextUtils.isEmpty(level)) {
            map.put("level", level);
        }

        if (!TextUtils.isEmpty(certified_state)) {
            map.put("certified_state", certified_state);
        }

        map.put("status", status);
        doGet(getContext(), "https://maintain-care.example/v1/", map, callback);
    }

    /**
     * Saves through doGet. Every field except username is left out when empty.
     */
    @Override
    public void getMaintainServiceSaveCarinfo(String username, String
            modelName, String modelNum, String vehicleNum, String mileage, String buyingTime,
                                              Callback<BaseBean> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "ims.bid.upkeep.vehicle.save");
        map.put("username", username);
        if (!TextUtils.isEmpty(modelName)) {
            map.put("modelName", modelName);
        }
        if (!TextUtils.isEmpty(modelNum)) {
            map.put("modelNum", modelNum);
        }
        if (!TextUtils.isEmpty(vehicleNum)) {
            map.put("vehicleNum", vehicleNum);
        }
        if (!TextUtils.isEmpty(mileage)) {
            map.put("mileage", mileage);
        }
        if (!TextUtils.isEmpty(buyingTime)) {
            map.put("buyingTime", buyingTime);
        }
        doGet(getContext(), "http://vehicle-service.example/v2/", map, callback);
    }

    /**
     * Every parameter is optional: an empty one is simply not sent, so an all-empty call sends
     * only the method name.
     */
    @Override
    public void getMaintainServiceShopsDetail(String shopId, String schemeNumber,
                                              String mileage, String buyingTime, Callback<MaintianShopsDetailParent> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "ims.bid.upkeep.business.info.get");
        if (!TextUtils.isEmpty(shopId)) {
            map.put("shopId", shopId);
        }
        if (!TextUtils.isEmpty(schemeNumber)) {
            map.put("schemeNumber", schemeNumber);
        }
        if (!TextUtils.isEmpty(mileage)) {
            map.put("mileage", mileage);
        }
        if (!TextUtils.isEmpty(buyingTime)) {
            map.put("buyingTime", buyingTime);
        }
        doGet(getContext(), "http://vehicle-service.example/v2/", map, callback);
    }

    /**
     * Brand catalogue from the vehicle service, unlike the SERVICE-coded getCarBrands.
     */
    @Override
    public void getBrandResponse(Callback<BrandParentResponse> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "ims.vehicle.brand.get");
        doPost(getContext(), "http://vehicle-service.example/v2/", map, callback);
    }

    /**
     * number identifies the brand whose series are wanted.
     */
    @Override
    public void getSeriesResponse(String number, Callback<SeriesParentResponse> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "ims.vehicle.series.get");
        map.put("number", number);
        doPost(getContext(), "http://vehicle-service.example/v2/", map, callback);
    }

    /**
     * number identifies the series whose models are wanted.
     */
    @Override
    public void getModelResponse(String number, Callback<ModelParentResponse> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "ims.vehicle.model.get");
        map.put("number", number);
        doPost(getContext(), "http://vehicle-service.example/v2/", map, callback);
    }

    /**
     * All six fields are sent as given, with no empty-value filtering.
     */
    @Override
    public void addOrderForm(String userName, String itemIds, String businessId, String vehicleInfo,
                             String arriveTime, String schemeNumber, Callback<AddOrderFormResponseParent> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "ims.maintain.addOrder");
        map.put("userName", userName);
        map.put("itemIds", itemIds);
        map.put("businessId", businessId);
        map.put("vehicleInfo", vehicleInfo);
        map.put("arriveTime", arriveTime);
        map.put("schemeNumber", schemeNumber);
        doPost(getContext(), "http://vehicle-service.example/v2/", map, callback);
    }

    /**
     * page, pageSize and state are all caller strings; nothing is fixed here.
     */
    @Override
    public void orderFormList(String userName, String page, String pageSize,
                              String state, Callback<OrderFormListResponseParent> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "ims.maintain.listOrder");
        map.put("userName", userName);
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("state", state);
        doPost(getContext(), "http://vehicle-service.example/v2/", map, callback);
    }

    /**
     * Deletes an order by oid.
     */
    @Override
    public void deleteOrderForm(String oid, Callback<BaseBean> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "ims.maintain.deleteOrder");
        map.put("oid", oid);
        doPost(getContext(), "http://vehicle-service.example/v2/", map, callback);
    }

    /**
     * knotCode is sent with the oid to complete the order.
     */
    @Override
    public void finishOrderForm(String oid, String knotCode, Callback<BaseBean> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "ims.maintain.completeOrder");
        map.put("oid", oid);
        map.put("knotCode", knotCode);
        doPost(getContext(), "http://vehicle-service.example/v2/", map, callback);
    }

    /**
     * Sends the oid and the reason text.
     */
    @Override
    public void cancleOrderForm(String oid, String reason, Callback<BaseBean> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "ims.maintain.cancelOrder");
        map.put("oid", oid);
        map.put("reason", reason);
        doPost(getContext(), "http://vehicle-service.example/v2/", map, callback);
    }

    /**
     * The caller's map is posted as given, with no method key added.
     */
    @Override
    public void weixinOrderForm(HashMap<String, Object> map, Callback<WeiXinPayMaintainOrderFormParent> callback) {
        doPost(getContext(), "http://vehicle-service.example/v2/", map, callback);
    }

    /**
     * Pass-through post of the caller's map, parsed into the pay response type.
     */
    @Override
    public void aliOrderForm(HashMap<String, Object> map, Callback<AliPayMaintainOrderFormParent> callback) {
        doPost(getContext(), "http://vehicle-service.example/v2/", map, callback);
    }

    /**
     * Moves an existing order to newTime.
     */
    @Override
    public void againAddOrderForm(String oid, String newTime, Callback<BaseBean> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "ims.maintain.rescheduleOrder");
        map.put("oid", oid);
        map.put("newTime", newTime);
        doPost(getContext(), "http://vehicle-service.example/v2/", map, callback);
    }

    /**
     * Adds the method key to the caller's map, overwriting any present, and sends it as a GET.
     */
    @Override
    public void getWashServiceShops(HashMap<String, Object> map, Callback<WashShopListBean> callback) {
        map.put("method", "ims.bid.carwash.getCarwashBusiness");
        doGet(getContext(), "http://vehicle-service.example/v2/", map, callback);
    }

    /**
     * Sets the method key on the caller's map and posts it.
     */
    @Override
    public void getBusinessInfo(HashMap<String, Object> map, Callback<BusinessInfoResponse> callback) {

        map.put("method", "ims.bid.getBusinessInfo");
        doPost(getContext(), "http://vehicle-service.example/v2/", map, callback);
    }

    /**
     * Same pattern: the method key is written into the caller's map before posting.
     */
    @Override
    public void carWashCard(HashMap<String, Object> map, Callback<WashCardOrderComfirmResponse> callback) {

        map.put("method", "ims.bid.carwash.carWashCard");
        doPost(getContext(), "http://vehicle-service.example/v2/", map, callback);
    }

    /**
     * Order creation; the caller's map is changed by the added method key.
     */
    @Override
    public void createOrder(HashMap<String, Object> map, Callback<WashOrderCreateResponse> callback) {

        map.put("method", "ims.bid.carwash.createOrder");
        doPost(getContext(), "http://vehicle-service.example/v2/", map, callback);
    }

    /**
     * Lists the user's orders, with paging and filters left entirely to the caller's map.
     */
    @Override
    public void userOrder(HashMap<String, Object> map, Callback<WashOrderListResponse> callback) {

        map.put("method", "ims.bid.carwash.userOrder");
        doPost(getContext(), "http://vehicle-service.example/v2/", map, callback);
    }

    /**
     * Unlike the neighbouring car-wash calls, this adds no method key, so the map must carry it.
     */
    @Override
    public void cancelOrder(HashMap<String, Object> map, Callback<BaseBean> callback) {

        doPost(getContext(), "http://vehicle-service.example/v2/", map, callback);
    }

    /**
     * Writes the method key into the caller's map and posts it.
     */
    @Override
    public void delOrderUser(HashMap<String, Object> map, Callback<BaseBean> callback) {

        map.put("method", "ims.bid.carwash.delOrderUser");
        doPost(getContext(), "http://vehicle-service.example/v2/", map, callback);
    }

    /**
     * Writes the method key into the caller's map and posts it.
     */
    @Override
    public void getUserOrder(HashMap<String, Object> map, Callback<GetOrderResponse> callback) {
        map.put("method", "ims.bid.carwash.getUserOrder");
        doPost(getContext(), "http://vehicle-service.example/v2/", map, callback);
    }

    /**
     * Repair-service calls use a lowercase serviceno key and take guid and username as arguments
     * instead of reading the session.
     */
    @Override
    public void payAliRepairForm(String guid, String username, String orderNum, String bidId, String customerNo, Callback<AliPayRepairFormParent> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("serviceno", "32");
        map.put("customerno", customerNo);
        map.put("guid", guid);
        map.put("username", username);
        map.put("order_num", orderNum);
        map.put("bid_id", bidId);
        doPost(getContext(), "http://repair-service.example:8080/bid/Service/", map, callback);
    }

    /**
     * Same parameters as payAliRepairForm with a different serviceno, parsed into its own response
     * type.
     */
    @Override
    public void payWeiXinRepairForm(String guid, String username, String orderNum, String bidId, String customerNo, Callback<WeiXinPayRepairFormParent> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("serviceno", "34");
        map.put("guid", guid);
        map.put("username", username);
        map.put("order_num", orderNum);
        map.put("bid_id", bidId);
        map.put("customerno", customerNo);
        doPost(getContext(), "http://repair-service.example:8080/bid/Service/", map, callback);
    }

    /**
     * Every optional filter is always sent, as an empty string when null or empty, unlike
     * getMaintainServiceShops, which leaves such filters out. Some keys change name: keyWord to
     * keyword, repair_mode to repairMode, certified_state to certifiedState, bidBrand to brand.
     * cooperation becomes "1" or "0", and pageSize is fixed at "10".
     */
    @Override
    public void getGoldShops(String city, String keyWord, String region, String ordering,
                             String gps, String level, String category, String repair_mode,
                             String certified_state, String bidBrand, boolean cooperation, String page,
                             Callback<GoldShopsModelParent> callback) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "ims.bid.businessList");
        map.put("city", city);

        if (!TextUtils.isEmpty(keyWord)) {
            map.put("keyword", keyWord);
        } else {
            map.put("keyword", "");
        }

        if (!TextUtils.isEmpty(region)) {
            map.put("region", region);
        } else {
            map.put("region", "");
        }

        if (!TextUtils.isEmpty(ordering)) {
            map.put("ordering", ordering);
        } else {
            map.put("ordering", "");
        }

        if (!TextUtils.isEmpty(gps)) {
            map.put("gps", gps);
        } else {
            map.put("gps", "");
        }

        if (!TextUtils.isEmpty(level)) {
            map.put("level", level);
        } else {
            map.put("level", "");
        }
        if (!TextUtils.isEmpty(category)) {
            map.put("category", category);
        } else {
            map.put("category", "");
        }
        if (!TextUtils.isEmpty(repair_mode)) {
            map.put("repairMode", repair_mode);
        } else {
            map.put("repairMode", "");
        }
        if (!TextUtils.isEmpty(certified_state)) {
            map.put("certifiedState", certified_state);
        } else {
            map.put("certifiedState", "");
        }
        if (!TextUtils.isEmpty(bidBrand)) {
            map.put("brand", bidBrand);
        } else {
            map.put("brand", "");
        }
        if (cooperation) {
            map.put("cooperation", "1");
        } else {
            map.put("cooperation", "0");
        }
        map.put("page", page);
        map.put("pageSize", "10");
        doPost(getContext(), "https://maintain-care.example/v1/", map, callback);
    }


    /**
     * All four values are sent as given on the repair service.
     */
    @Override
    public void getFreeCheckShopsInfo(String guid, String username, String fault_id, String
            gps, Callback<FreeCheckInfoModelParent> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("serviceno", "49");
        map.put("guid", guid);
        map.put("username", username);
        map.put("fault_id", fault_id);
        map.put("gps", gps);
        doPost(getContext(), "http://repair-service.example:8080/bid/Service/", map, callback);
    }

    /**
     * Cancels by id, with guid and username from the caller.
     */
    @Override
    public void getCancleFreeCheck(String guid, String username, String id, Callback<BaseBean> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("serviceno", "56");
        map.put("guid", guid);
        map.put("username", username);
        map.put("id", id);
        doPost(getContext(), "http://repair-service.example:8080/bid/Service/", map, callback);
    }

    /**
     * Sends both the old and the new business id along with the new appointment time.
     */
    @Override
    public void getAgainFreeCheck(String guid, String username, String fault_id, String old_business_id,
                                  String new_business_id, String appointment_time, Callback<BaseBean> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("serviceno", "50");
        map.put("guid", guid);
        map.put("username", username);
        map.put("fault_id", fault_id);
        map.put("old_business_id", old_business_id);
        map.put("new_business_id", new_business_id);
        map.put("appointment_time", appointment_time);
        doPost(getContext(), "http://repair-service.example:8080/bid/Service/", map, callback);
    }

    /**
     * Pass-through post; the caller's map must carry every parameter, including the method.
     */
    @Override
    public void reservationList(HashMap<String, Object> map, Callback<ReservationListResponse> callback) {
        doPost(getContext(), "https://maintain-care.example/v1/", map, callback);
    }

    /**
     * Pass-through post to the maintenance endpoint.
     */
    @Override
    public void progressDetect(HashMap<String, Object> map, Callback<ProgressDetectResponse> callback) {
        doPost(getContext(), "https://maintain-care.example/v1/", map, callback);
    }

    /**
     * Pass-through post, parsed only as a BaseBean.
     */
    @Override
    public void cancelDetect(HashMap<String, Object> map, Callback<BaseBean> callback) {
        doPost(getContext(), "https://maintain-care.example/v1/", map, callback);
    }

    /**
     * Pass-through post; the new time and ids come from the caller's map.
     */
    @Override
    public void reschedule(HashMap<String, Object> map, Callback<BaseBean> callback) {
        doPost(getContext(), "https://maintain-care.example/v1/", map, callback);
    }

    /**
     * Marks a result read for one bid, identified by guid and bidId.
     */
    @Override
    public void getReadResultToNetShops(String guid, String bidId, Callback<BaseBean> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("serviceno", "57");
        map.put("guid", guid);
        map.put("bid_id", bidId);
        doPost(getContext(), "http://repair-service.example:8080/bid/Service/", map, callback);
    }

    /**
     * Removes duplicates in the same way as getCheckRecord but does not stamp a command type, so
     * each record keeps the cmdType the server sent.
     */
    @Override
    public void getFalutCheckRecord(int id, int count, Callback<CheckRecords> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SERVICE", "93");
        map.put("USER", getUser());
        map.put("ID", id);
        map.put("COUNT", count);
        doPost(getContext(), Constants.URL_SERVER, map, new ProxyCallback<CheckRecords>(callback) {
            @Override
            public void onNext(CheckRecords checkRecords) {
                distinctCheckRecord(checkRecords);
                super.onNext(checkRecords);
            }
        });
    }

    /**
     * The override only calls the base onNext, so it adds nothing to what ProxyCallback does with
     * the reply.
     */
    @Override
    public void getMainBanner(HashMap<String, Object> map, Callback<AdvertisementResponse> callback) {
        doPost(getContext(), "https://maintain-care.example/v1/", map, new ProxyCallback<AdvertisementResponse>(callback) {
            @Override
            public void onNext(AdvertisementResponse advertisementResponse) {
                super.onNext(advertisementResponse);
            }
        });
    }

    /**
     * The override only forwards to the base onNext, adding nothing to ProxyCallback's handling.
     */
    @Override
    public void getDefCarInfo(HashMap<String, Object> map, Callback<VehicleListResponse> callback) {
        doPost(getContext(), "https://maintain-care.example/v1/", map, new ProxyCallback<VehicleListResponse>(callback) {
            @Override
            public void onNext(VehicleListResponse vehicleListResponse) {
                super.onNext(vehicleListResponse);
            }
        });
    }

    /**
     * The override only forwards to the base onNext.
     */
    @Override
    public void getAddressList(HashMap<String, Object> map, Callback<GetAddressListResponse> callback) {
        doPost(getContext(), "https://maintain-care.example/v1/", map, new ProxyCallback<GetAddressListResponse>(callback) {
            @Override
            public void onNext(GetAddressListResponse addressListResponse) {
                super.onNext(addressListResponse);
            }
        });
    }

    /**
     * Posts to the vehicle service rather than the maintenance endpoint; the override only
     * forwards to the base onNext.
     */
    @Override
    public void autoBidding(HashMap<String, Object> map, Callback<GetAutoBiddingSettingResponse> callback) {
        doPost(getContext(), "http://vehicle-service.example/v2/", map, new ProxyCallback<GetAutoBiddingSettingResponse>(callback) {
            @Override
            public void onNext(GetAutoBiddingSettingResponse getAutoBiddingSettingResponse) {
                super.onNext(getAutoBiddingSettingResponse);
            }
        });
    }


    /**
     * The image data and parameters come entirely from the caller's map; the override only
     * forwards the parsed reply.
     */
    @Override
    public void uploadImage(HashMap<String, Object> map, Callback<UploadImageResp> callback) {
        doPost(getContext(), "https://maintain-care.example/v1/", map, new ProxyCallback<UploadImageResp>(callback) {
            @Override
            public void onNext(UploadImageResp uploadImageResp) {
                super.onNext(uploadImageResp);
            }
        });
    }

    /**
     * The override only forwards to the base onNext.
     */
    @Override
    public void getVehicleInfo(HashMap<String, Object> map, Callback<GetVehicleInfoResponse> callback) {
        doPost(getContext(), "https://maintain-care.example/v1/", map, new ProxyCallback<GetVehicleInfoResponse>(callback) {
            @Override
            public void onNext(GetVehicleInfoResponse getVehicleInfoResponse) {
                super.onNext(getVehicleInfoResponse);
            }
        });
    }

    /**
     * The override only forwards to the base onNext.
     */
    @Override
    public void unreadCount(HashMap<String, Object> map, Callback<ClyUserUnReadMessageResponse> callback) {
        doPost(getContext(), "https://maintain-care.example/v1/", map, new ProxyCallback<ClyUserUnReadMessageResponse>(callback) {
            @Override
            public void onNext(ClyUserUnReadMessageResponse clyUserUnReadMessageResponse) {
                super.onNext(clyUserUnReadMessageResponse);
            }
        });
    }

    /**
     * The override only forwards to the base onNext.
     */
    @Override
    public void getBulletinBoard(HashMap<String, Object> map, Callback<GetBulletinBoardResponse> callback) {
        doPost(getContext(), "https://maintain-care.example/v1/", map, new ProxyCallback<GetBulletinBoardResponse>(callback) {
            @Override
            public void onNext(GetBulletinBoardResponse getBulletinBoardResponse) {
                super.onNext(getBulletinBoardResponse);
            }
        });
    }

}
