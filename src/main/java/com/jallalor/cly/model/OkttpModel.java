/*
 * The data model for the screens, reached through one lazily created shared instance. Most methods
 * wrap a ClySDK call into a cold Observable through call(). It emits the single answer and
 * completes, or fails with the SDK's error, and each subscription sends the request again.
 * Navigation and search histories live as JSON lists in DataDb, messages in MessageDb, and typed
 * values in any BaseDb via Gson. The report-upload and diagnosis-info requests skip the SDK and
 * use a private OkHttp client with blocking calls inside fromCallable, so they must be subscribed
 * off the main thread.
 */
package com.jallalor.cly.model;

import android.content.Context;
import android.content.pm.PackageManager;
import androidx.lifecycle.LifecycleOwner;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallalor.cly.bean.BluetoothReportUploadResp;
import com.jallalor.cly.bean.GetDiagnosisInfoResp;
import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.bean.JBTMessage;
import com.jallalor.cly.bean.JBTNaviHistroy;
import com.jallalor.cly.bean.JBTSearchHistroy;
import com.jallalor.cly.bean.Position;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.db.MessageDb;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.ClySDKImp;
import com.jallalor.cly.sdk.IClySDK;
import com.jallalor.cly.sdk.bean.AllMiles;
import com.jallalor.cly.sdk.bean.AppUpdateInfo;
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
import com.jallalor.cly.sdk.bean.LoginInfo;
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
import com.jallalor.cly.sdk.bean.Track;
import com.jallalor.cly.sdk.bean.Tracks;
import com.jallalor.cly.sdk.bean.UpdateInfo;
import com.jallalor.cly.sdk.bean.UserInfo;
import com.jallalor.cly.sdk.bean.VehicleArc;
import com.jallalor.cly.sdk.bean.VerificationCode;
import com.jallalor.cly.sdk.bean.VerificationCodeCheck;
import com.jallalor.cly.sdk.bean.address.GetAddressListResponse;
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
import com.jallalor.cly.sdk.constants.Constants;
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
import com.jallalor.common.configurations.ServerAddress;
import com.jallalor.common.utils.db.BaseDb;
import com.jallalor.core.mvp.base.IBaseModel;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.functions.Action1;

/**
 * The model of the cly screens: every request goes through ClySDK (its callback turned into an
 * Observable that emits the one answer), local data through the cly databases.
 */
public class OkttpModel implements IModel {
    /**
     * These are DataDb keys; each holds a JSON array of places, newest first.
     */
    private static final String NAVI_HISTROY = "navi_histroy";
    private static final String SEARCH_HISTROY = "search_histroy";
    private static OkttpModel instance;
    /**
     * Built on first use by client() and then reused by every direct request.
     */
    private OkHttpClient client;

    /**
     * Synchronized so that concurrent first calls still share one instance.
     */
    public static synchronized OkttpModel getInstance() {
        if (instance == null) {
            instance = new OkttpModel();
        }
        return instance;
    }

    /**
     * Looked up on every call rather than cached, so each request uses whatever instance ClySDK
     * returns at that moment.
     */
    private static IClySDK sdk() {
        return ClySDK.getInstance();
    }

    /**
     * Turns the SDK's callback into Rx. The request runs only when the Observable is subscribed,
     * in the subscribing thread. A successful answer is emitted and the stream completed; an error
     * ends the stream through onError. For example, subscribing to login(phone, pwd) sends one
     * login request and then delivers the LoginInfo followed by completion.
     */
    private static <T> Observable<T> call(Class<T> type, Action1<Callback<T>> request) {
        return Observable.unsafeCreate(subscriber -> request.call(new Callback<T>(type) {
            @Override
            public void onErro(Throwable e) {
                subscriber.onError(e);
            }

            @Override
            public void onNext(T t) {
                subscriber.onNext(t);
                // Completing right after the value makes this a single-answer stream, so operators
                // such as toList or last can finish.
                subscriber.onCompleted();
            }
        }));
    }

    @Override
    public <T> T readValue(BaseDb dataBase, String key, Class<T> clazz, T defaultValue) {
        String value = dataBase.readValue(key, null);
        if (value == null) return defaultValue;
        // Skips Gson so that a plain stored string, which may not be valid JSON, comes back
        // unchanged.
        if (clazz == String.class) return clazz.cast(value);
        try {
            T t = new Gson().fromJson(value, clazz);
            return t == null ? defaultValue : t;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    @Override
    public void saveValue(BaseDb dataBase, String key, Object value) {
        dataBase.saveValue(key, value instanceof String ? (String) value : new Gson().toJson(value));
    }

    /**
     * A missing key or a JSON null gives a new empty list, which the caller may add to and save
     * back. A malformed stored value throws, and inside fromCallable that reaches the subscriber
     * as an error.
     */
    private <T> List<T> readList(String key, Type type) {
        String json = DataDb.getInstance().readValue(key, null);
        List<T> list = json == null ? null : new Gson().<List<T>>fromJson(json, type);
        return list == null ? new ArrayList<T>() : list;
    }

    /** Puts the place first in the stored list, dropping an older entry of the same place. */
    private <T extends JBTAddress> Observable<Boolean> addToList(String key, Type type, T place) {
        // The whole read, dedupe, insert and save runs on subscription; nothing in DataDb changes
        // before that.
        return Observable.fromCallable(() -> {
            List<T> list = readList(key, type);
            for (Iterator<T> it = list.iterator(); it.hasNext(); ) {
                T old = it.next();
                // A place counts as the same when lat and lng are exactly equal as doubles and the
                // names match, with String.valueOf making two null names equal. For example,
                // [A(30.1,120.2,"Mall"), B] plus a new (30.1,120.2,"Mall") becomes [new, B].
                if (old.getLat() == place.getLat() && old.getLng() == place.getLng()
                        && String.valueOf(old.getName()).equals(String.valueOf(place.getName()))) {
                    it.remove();
                }
            }
            list.add(0, place);
            // The whole list is rewritten each time, so the stored JSON grows with every distinct
            // place added.
            DataDb.getInstance().saveValue(key, new Gson().toJson(list));
            return true;
        });
    }

    private Observable<Boolean> clearList(String key) {
        return Observable.fromCallable(() -> {
            // Writes an empty JSON array, so a later readList yields an empty list without relying
            // on a missing key.
            DataDb.getInstance().saveValue(key, "[]");
            return true;
        });
    }

    @Override
    public Observable<List<JBTNaviHistroy>> getNaviHistroys() {
        // The TypeToken subclass keeps List<JBTNaviHistroy> at runtime, so Gson builds elements of
        // that class rather than maps.
        return Observable.fromCallable(() -> readList(NAVI_HISTROY, new TypeToken<List<JBTNaviHistroy>>() { }.getType()));
    }

    @Override
    public Observable<Boolean> clearNaviHistroys() {
        return clearList(NAVI_HISTROY);
    }

    @Override
    public Observable<Boolean> addNaviHistroy(JBTNaviHistroy h) {
        // Uses the same key and token shape as getNaviHistroys, so the saved list reads back with
        // the same element type.
        return addToList(NAVI_HISTROY, new TypeToken<List<JBTNaviHistroy>>() { }.getType(), h);
    }

    @Override
    public Observable<List<JBTSearchHistroy>> getSearchHistroys() {
        // Elements come back as JBTSearchHistroy, including the time field Gson saved with them.
        return Observable.fromCallable(() -> readList(SEARCH_HISTROY, new TypeToken<List<JBTSearchHistroy>>() { }.getType()));
    }

    @Override
    public Observable<Boolean> clearSearchHistroys() {
        return clearList(SEARCH_HISTROY);
    }

    @Override
    public Observable<Boolean> addSearchHistroy(JBTSearchHistroy h) {
        // Dedupe ignores time: an entry for the same place with a different time still replaces
        // the old one and moves to the front.
        return addToList(SEARCH_HISTROY, new TypeToken<List<JBTSearchHistroy>>() { }.getType(), h);
    }

    @Override
    public Observable<List<JBTMessage>> getMessages(int page, int size) {
        // Paging is handled by MessageDb, and the query runs only on subscription.
        return Observable.fromCallable(() -> MessageDb.getInstance().getMessages(page, size));
    }

    @Override
    public Observable<Boolean> insertMessages(List<JBTMessage> messages) {
        // The Boolean is whatever MessageDb.insert reports.
        return Observable.fromCallable(() -> MessageDb.getInstance().insert(messages));
    }

    @Override
    public List<JBTMessage> removeRedundanciesMessages(List<JBTMessage> messages) {
        // Runs at once on the caller's thread, unlike the message methods that return an
        // Observable.
        return MessageDb.getInstance().removeRedundanciesMessages(messages);
    }

    @Override
    public Observable<Boolean> clearMessage() {
        // Clears only MessageDb; clearPushMessage goes through the SDK instead.
        return Observable.fromCallable(() -> MessageDb.getInstance().clearMessage());
    }

    @Override
    public Observable<LoginInfo> vistorLogin() {
        // Calls the SDK's visitorLogin; the answer has the same LoginInfo type as login.
        return call(LoginInfo.class, callback -> sdk().visitorLogin(callback));
    }

    /** Asks the update servlet about the running app version. */
    @Override
    public Observable<AppUpdateInfo> checkUpdate() {
        // Requires the SDK instance to be a ClySDKImp; any other implementation makes this cast
        // throw ClassCastException.
        Context context = ((ClySDKImp) sdk()).getContext();
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package still sends the request, with VERSION set to null.
            version = null;
        }
        return update(AppUpdateInfo.class, version);
    }

    @Override
    public Observable<UpdateInfo> checkUpdate(String version) {
        // The same request as checkUpdate(), but with a version chosen by the caller and the
        // answer decoded as UpdateInfo.
        return update(UpdateInfo.class, version);
    }

    /**
     * The map, including the current user, is built when update is called. The post itself goes
     * out only on subscription, to Constants.URL_UPDATE with the SDK's context.
     */
    private <T extends BaseBean> Observable<T> update(Class<T> type, String version) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("VERSION", version);
        map.put("USER", sdk().getUser());
        ClySDKImp imp = (ClySDKImp) sdk();
        return call(type, callback -> imp.doPost(imp.getContext(), Constants.URL_UPDATE, map, callback));
    }

    @Override
    public Observable<BluetoothReportUploadResp> reportUpload(String sn, String vin, String bleMac, Position position) {
        // Every field goes through String.valueOf, so a null sn, vin or bleMac is sent as the text
        // "null". position is sent as its Gson JSON.
        return send(BluetoothReportUploadResp.class, new Request.Builder().url(ApiUrl.UPLOAD).post(new FormBody.Builder()
                .add("method", METHOD_IMS_BLUETOOTH_REPORT_UPLOAD).add("sn", String.valueOf(sn)).add("vin", String.valueOf(vin))
                .add("bleMac", String.valueOf(bleMac)).add("position", new Gson().toJson(position)).build()).build());
    }

    @Override
    public Observable<BluetoothReportUploadResp> reportUpload(String method, String userInfo, String timeConsumption, String systems, String position) {
        // Sends the five values as form fields exactly as given, with no conversion.
        return send(BluetoothReportUploadResp.class, new Request.Builder().url(ApiUrl.UPLOAD).post(new FormBody.Builder()
                .add("method", method).add("userInfo", userInfo).add("timeConsumption", timeConsumption)
                .add("systems", systems).add("position", position).build()).build());
    }

    @Override
    public Observable<GetDiagnosisInfoResp> imsBluetoothGetDiagnosisInfo(String userInfo) {
        // The base URL already carries the method query; addQueryParameter appends userInfo,
        // URL-encoded, after it.
        HttpUrl url = HttpUrl.get(ApiUrl.DIAGNOSIS_INFO).newBuilder().addQueryParameter("userInfo", userInfo).build();
        return send(GetDiagnosisInfoResp.class, new Request.Builder().url(url).get().build());
    }

    /** The endpoints of ApiService (its annotations name them). */
    private static final class ApiUrl {
        /**
         * Both requests go through client(), so they pass through the ServerAddress interceptor.
         */
        static final String UPLOAD = "https://api.vendor.example/v2/";
        static final String DIAGNOSIS_INFO = "https://api.vendor.example/v2/?method=ims.bluetooth.getDiagnosisInfo";
    }

    /**
     * This is blocking: execute() waits for the reply inside fromCallable. A non-2xx status or a
     * missing body becomes an IOException such as "HTTP 500", delivered through onError; otherwise
     * the body text is parsed with Gson into type. try-with-resources closes the response in both
     * cases.
     */
    private <T> Observable<T> send(Class<T> type, Request request) {
        return Observable.fromCallable(() -> {
            try (Response response = client().newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                return new Gson().fromJson(response.body().string(), type);
            }
        });
    }

    /**
     * A synchronized lazy build; ServerAddress.interceptor() is fetched only once, when the first
     * client is made.
     */
    private synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(ServerAddress.interceptor()).build();
        }
        return client;
    }

    @Override
    public Observable<BusinessInfoResponse> getBusinessInfo(HashMap<String, Object> map) {
        // The map is captured by reference and read by the SDK only on subscription, so changing
        // it before then changes what is sent.
        return call(BusinessInfoResponse.class, callback -> sdk().getBusinessInfo(map, callback));
    }

    @Override
    public Observable<CarParentMaintainInfo> getMaintainServiceCarnum(String sn) {
        // sn is passed to the SDK unchanged; no empty or null check happens here.
        return call(CarParentMaintainInfo.class, callback -> sdk().getMaintainServiceCarnum(sn, callback));
    }

    @Override
    public Observable<WashShopListBean> getWashServiceShops(HashMap<String, Object> map) {
        // As with the other methods that take a map, the keys and values are whatever the caller
        // put in.
        return call(WashShopListBean.class, callback -> sdk().getWashServiceShops(map, callback));
    }

    @Override
    public Observable<ModelParentResponse> getModelResponse(String carSeriesId) {
        // Models are requested by series id, series by brand id, and brands with no argument.
        return call(ModelParentResponse.class, callback -> sdk().getModelResponse(carSeriesId, callback));
    }

    @Override
    public Observable<SeriesParentResponse> getSeriesResponse(String carBrandId) {
        return call(SeriesParentResponse.class, callback -> sdk().getSeriesResponse(carBrandId, callback));
    }

    @Override
    public Observable<BrandParentResponse> getBrandResponse() {
        return call(BrandParentResponse.class, callback -> sdk().getBrandResponse(callback));
    }

    @Override
    public Observable<SetGenderResult> setGender(String sex) {
        // The sex value goes to the SDK as given; no mapping to codes happens here.
        return call(SetGenderResult.class, callback -> sdk().setGender(sex, callback));
    }

    @Override
    public Observable<SetEngResult> setEng(String exhaust) {
        // Each single-field setter from here to setName decodes into its own result class, so
        // subscribers see that type's fields.
        return call(SetEngResult.class, callback -> sdk().setEng(exhaust, callback));
    }

    @Override
    public Observable<SetVinResult> setVin(String vin) {
        return call(SetVinResult.class, callback -> sdk().setVin(vin, callback));
    }

    @Override
    public Observable<SetPlateResult> setPlate(String plate) {
        return call(SetPlateResult.class, callback -> sdk().setPlate(plate, callback));
    }

    @Override
    public Observable<SetPhoneResult> setPhone(String phone, String code) {
        // Sends the phone together with its verification code in one request.
        return call(SetPhoneResult.class, callback -> sdk().setPhone(phone, code, callback));
    }

    @Override
    public Observable<SetAddressResult> setAddress(String address) {
        return call(SetAddressResult.class, callback -> sdk().setAddress(address, callback));
    }

    @Override
    public Observable<SetNameResult> setName(String name) {
        return call(SetNameResult.class, callback -> sdk().setName(name, callback));
    }

    @Override
    public Observable<SetOilPriceResult> setOilPrice(String oilType, double price) {
        // The price goes out as a double, unformatted, next to the oil type.
        return call(SetOilPriceResult.class, callback -> sdk().setOilPrice(oilType, price, callback));
    }

    @Override
    public Observable<VerificationCodeCheck> checkVerificationCode(String phone, String code) {
        // Checking a code gives VerificationCodeCheck, a different type from the VerificationCode
        // returned when a code is requested.
        return call(VerificationCodeCheck.class, callback -> sdk().checkVerificationCode(phone, code, callback));
    }

    @Override
    public Observable<ResetPwd> resetPwdBySn(String sn, String phone, String pwd) {
        // Resets by device sn and phone; resetPwd further down uses phone and code instead.
        return call(ResetPwd.class, callback -> sdk().resetPwdBySn(sn, phone, pwd, callback));
    }

    @Override
    public Observable<VerificationCode> getVerificationCodeForget(String phone) {
        // Decodes into the same VerificationCode class as getVerificationCode but calls the SDK's
        // getVerificationCodeForget.
        return call(VerificationCode.class, callback -> sdk().getVerificationCodeForget(phone, callback));
    }

    @Override
    public Observable<CheckState> getCheckState(String sn) {
        return call(CheckState.class, callback -> sdk().getCheckState(sn, callback));
    }

    @Override
    public Observable<RequestSpeedTest> requestSpeedTest(int test_time) {
        // The int test_time is passed on unconverted.
        return call(RequestSpeedTest.class, callback -> sdk().requestSpeedTest(test_time, callback));
    }

    @Override
    public Observable<SnBind> snBind(String sn,String bind_method) {
        // sn and bind_method go to snBind; snReBind below takes the same pair.
        return call(SnBind.class, callback -> sdk().snBind(sn, bind_method, callback));
    }

    @Override
    public Observable<SnReBind> snReBind(String sn,String bind_method) {
        return call(SnReBind.class, callback -> sdk().snReBind(sn, bind_method, callback));
    }

    @Override
    public Observable<BaseBean> getSetCarVehicle(String sn) {
        // Only BaseBean's fields reach subscribers, because the callback is typed to BaseBean.
        return call(BaseBean.class, callback -> sdk().getSetCarVehicle(sn, callback));
    }

    @Override
    public Observable<SpeedTestRecord> getSpeedTestRecord(int page,int size) {
        // page and size pass through unchanged; any paging rules belong to the SDK.
        return call(SpeedTestRecord.class, callback -> sdk().getSpeedTestRecord(page, size, callback));
    }

    @Override
    public Observable<RequestCheckCustom> requestCheckCustom(List<CustomSystemList.SystemInfo> list) {
        // The list of selected systems is captured by reference, so edits made before subscription
        // are sent.
        return call(RequestCheckCustom.class, callback -> sdk().requestCheckCustom(list, callback));
    }

    @Override
    public Observable<RequestCheckAll> requestCheckAll() {
        // Sends no selection, unlike requestCheckCustom, which sends one.
        return call(RequestCheckAll.class, callback -> sdk().requestCheckAll(callback));
    }

    @Override
    public Observable<VehicleListResponse> getDefCarInfo(HashMap<String, Object> map) {
        return call(VehicleListResponse.class, callback -> sdk().getDefCarInfo(map, callback));
    }

    @Override
    public Observable<ClyUserUnReadMessageResponse> unreadCount(HashMap<String, Object> map) {
        return call(ClyUserUnReadMessageResponse.class, callback -> sdk().unreadCount(map, callback));
    }

    @Override
    public Observable<BaseBean> getAgainFreeCheck(String orderId, String vin, String userId, String shopId, String orderTime, String remark) {
        // Six strings in a fixed order that must match the SDK method's order; because all share
        // one type, a swap would not be caught.
        return call(BaseBean.class, callback -> sdk().getAgainFreeCheck(orderId, vin, userId, shopId, orderTime, remark, callback));
    }

    @Override
    public Observable<UserInfo> getUserInfo() {
        return call(UserInfo.class, callback -> sdk().getUserInfo(callback));
    }

    @Override
    public Observable<PushHistroyMessage> getPushMessage(int page, int size, String type) {
        // Uses the same PushHistroyMessage class as getHistroyPushMessage, but is paged and
        // filtered by type.
        return call(PushHistroyMessage.class, callback -> sdk().getPushMessage(page, size, type, callback));
    }

    @Override
    public Observable<ClearMessageResult> clearPushMessage() {
        // Goes through the SDK; the local MessageDb copy is cleared separately by clearMessage.
        return call(ClearMessageResult.class, callback -> sdk().clearPushMessage(callback));
    }

    @Override
    public Observable<PushHistroyMessage> getHistroyPushMessage() {
        return call(PushHistroyMessage.class, callback -> sdk().getHistroyPushMessage(callback));
    }

    @Override
    public Observable<Track> getTrack(String sn, String date) {
        // date is a string passed on as given, so its format is whatever the SDK expects.
        return call(Track.class, callback -> sdk().getTrack(sn, date, callback));
    }

    @Override
    public Observable<Tracks> getTracks(int page, String sn) {
        return call(Tracks.class, callback -> sdk().getTracks(page, sn, callback));
    }

    @Override
    public Observable<RemainFuel> getRemainFuel(String sn, String vin) {
        // As in the other reads that take sn and vin, both identifiers go on unchecked.
        return call(RemainFuel.class, callback -> sdk().getRemainFuel(sn, vin, callback));
    }

    @Override
    public Observable<Speeds> getSpeeds(String sn) {
        return call(Speeds.class, callback -> sdk().getSpeeds(sn, callback));
    }

    @Override
    public Observable<CarLocation> getCarLoaction() {
        return call(CarLocation.class, callback -> sdk().getCarLoaction(callback));
    }

    @Override
    public Observable<CarCondition> getCarCondition() {
        return call(CarCondition.class, callback -> sdk().getCarCondition(callback));
    }

    @Override
    public Observable<OIL100KM> getOIL100KM(String sn, String vin) {
        return call(OIL100KM.class, callback -> sdk().getOIL100KM(sn, vin, callback));
    }

    @Override
    public Observable<OilPrice> getOilPrice() {
        // Decodes into OilPrice, while oilPrice(owner) further down decodes into OilPriceCityBean.
        return call(OilPrice.class, callback -> sdk().getOilPrice(callback));
    }

    @Override
    public Observable<Battery> getBattery(String sn, String vin) {
        return call(Battery.class, callback -> sdk().getBattery(sn, vin, callback));
    }

    @Override
    public Observable<CheckRecords> getCheckRecord(int page, int size, String sn) {
        // Both record lists decode into CheckRecords; this one takes an sn, while
        // getFalutCheckRecord takes only page and size.
        return call(CheckRecords.class, callback -> sdk().getCheckRecord(page, size, sn, callback));
    }

    @Override
    public Observable<CheckRecords> getFalutCheckRecord(int page, int size) {
        return call(CheckRecords.class, callback -> sdk().getFalutCheckRecord(page, size, callback));
    }

    @Override
    public Observable<FalutCodeAnalysis> getFaultCodeAnalysis(CheckRecord record, String sn, String dtc) {
        // Passes the whole CheckRecord object along with sn and the code to analyse.
        return call(FalutCodeAnalysis.class, callback -> sdk().getFaultCodeAnalysis(record, sn, dtc, callback));
    }

    @Override
    public Observable<DeleteCheckRecord> deleteCheckRecord(List<CheckRecord> list) {
        // The list of records is captured by reference until subscription.
        return call(DeleteCheckRecord.class, callback -> sdk().deleteCheckRecord(list, callback));
    }

    @Override
    public Observable<DeleteRoute> deleteRouteRecord(String id) {
        return call(DeleteRoute.class, callback -> sdk().deleteRouteRecord(id, callback));
    }

    @Override
    public Observable<VerificationCode> getVerificationCode(String phone) {
        return call(VerificationCode.class, callback -> sdk().getVerificationCode(phone, callback));
    }

    @Override
    public Observable<RegeistUserResult> regeistUser(String phone, String code, String pwd) {
        return call(RegeistUserResult.class, callback -> sdk().regeistUser(phone, code, pwd, callback));
    }

    @Override
    public Observable<DeleteSpeedTestRecord> deleteSpeedTestRecord(String code) {
        return call(DeleteSpeedTestRecord.class, callback -> sdk().deleteSpeedTestRecord(code, callback));
    }

    @Override
    public Observable<CustomSystemList> getCustomSystemList() {
        return call(CustomSystemList.class, callback -> sdk().getCustomSystemList(callback));
    }

    @Override
    public Observable<MainProgram> getMainCareProgarm() {
        return call(MainProgram.class, callback -> sdk().getMainCareProgarm(callback));
    }

    @Override
    public Observable<MainCareRecord> getMainCareProgarmRecord(String sn) {
        return call(MainCareRecord.class, callback -> sdk().getMainCareProgarmRecord(sn, callback));
    }

    @Override
    public Observable<BaseBean> addProgarmRecord(String sn, String date, String today_miles, String total_miles, String factory, String shop) {
        // Adding identifies the record by sn and shop, editing by record id and task_name; both
        // pass the mileage strings unparsed.
        return call(BaseBean.class, callback -> sdk().addProgarmRecord(sn, date, today_miles, total_miles, factory, shop, callback));
    }

    @Override
    public Observable<BaseBean> editProgarmRecord(String id, String task_name, String date, String today_miles, String total_miles, String factory) {
        return call(BaseBean.class, callback -> sdk().editProgarmRecord(id, task_name, date, today_miles, total_miles, factory, callback));
    }

    @Override
    public Observable<BaseBean> deleteProgarmRecord(String id) {
        return call(BaseBean.class, callback -> sdk().deleteProgarmRecord(id, callback));
    }

    @Override
    public Observable<DTC> getRealDtc(String sn) {
        return call(DTC.class, callback -> sdk().getRealDtc(sn, callback));
    }

    @Override
    public Observable<Statistical> getStatistical(String sn, String date) {
        // Takes sn and a date string, like getTrack and getRouteRecord.
        return call(Statistical.class, callback -> sdk().getStatistical(sn, date, callback));
    }

    @Override
    public Observable<ChangePwd> changePwd(String oldPassword, String newPassword) {
        return call(ChangePwd.class, callback -> sdk().changePwd(oldPassword, newPassword, callback));
    }

    @Override
    public Observable<DrivelLogs> getRouteRecord(String sn, String date) {
        return call(DrivelLogs.class, callback -> sdk().getRouteRecord(sn, date, callback));
    }

    @Override
    public Observable<VehicleArc> getVehicleArc() {
        return call(VehicleArc.class, callback -> sdk().getVehicleArc(callback));
    }

    @Override
    public Observable<CarBrand> getCarBrand() {
        return call(CarBrand.class, callback -> sdk().getCarBrand(callback));
    }

    @Override
    public Observable<CarBrands> getCarBrands() {
        return call(CarBrands.class, callback -> sdk().getCarBrands(callback));
    }

    @Override
    public Observable<CarSeries> getCarSeries(String brandId, String type) {
        // getCarSeries takes a type as well as the brand id; getCarSerteses takes only the brand
        // id.
        return call(CarSeries.class, callback -> sdk().getCarSeries(brandId, type, callback));
    }

    @Override
    public Observable<Serteses> getCarSerteses(String brandId) {
        return call(Serteses.class, callback -> sdk().getCarSerteses(brandId, callback));
    }

    @Override
    public Observable<Models> getCarModel(String seriesId, String year) {
        return call(Models.class, callback -> sdk().getCarModel(seriesId, year, callback));
    }

    @Override
    public Observable<CarModels> getCarModels(String brandId, String seriesId, String year) {
        // getCarModels takes brand, series and year, while getCarModel takes only series and year.
        return call(CarModels.class, callback -> sdk().getCarModels(brandId, seriesId, year, callback));
    }

    @Override
    public Observable<CarModelBind> carModelBind(String sn, String brandId, String seriesId, String modelId, String vin) {
        // Binds sn to the chosen brand, series and model ids plus the VIN, all strings in one
        // fixed order.
        return call(CarModelBind.class, callback -> sdk().carModelBind(sn, brandId, seriesId, modelId, vin, callback));
    }

    @Override
    public Observable<SelfDiagnosises> getSelfDiagnosisRecord(String sn, String time) {
        return call(SelfDiagnosises.class, callback -> sdk().getSelfDiagnosisRecord(sn, time, callback));
    }

    @Override
    public Observable<DtcDetails> getDtcDetails(String sn, String dtc, String year, String month, int dtc_state) {
        // dtc_state is the only int among these arguments and is sent last, before the callback.
        return call(DtcDetails.class, callback -> sdk().getDtcDetails(sn, dtc, year, month, dtc_state, callback));
    }

    @Override
    public Observable<RouteShare> routeShare(String time_id) {
        return call(RouteShare.class, callback -> sdk().routeShare(time_id, callback));
    }

    @Override
    public Observable<FreeCheckInfoModelParent> getFreeCheckShopsInfo(String sn, String lat, String lng, String userId) {
        // Coordinates travel as strings, so any formatting is up to the caller.
        return call(FreeCheckInfoModelParent.class, callback -> sdk().getFreeCheckShopsInfo(sn, lat, lng, userId, callback));
    }

    @Override
    public Observable<LoginInfo> login(String phone, String pwd) {
        // The credentials go straight to the SDK without being changed.
        return call(LoginInfo.class, callback -> sdk().login(phone, pwd, callback));
    }

    @Override
    public Observable<SpeedTestRecordDetails> getSpeedTestDetail(String spe_id) {
        return call(SpeedTestRecordDetails.class, callback -> sdk().getSpeedTestDetail(spe_id, callback));
    }

    @Override
    public Observable<AllMiles> getAllMiles(String sn, String vin) {
        return call(AllMiles.class, callback -> sdk().getAllMiles(sn, vin, callback));
    }

    @Override
    public Observable<Monitor> getMonitor() {
        return call(Monitor.class, callback -> sdk().getMonitor(callback));
    }

    @Override
    public Observable<SetMessageSettingResult> setPushMessageSetting(MessageSetting setting) {
        // Sends the whole MessageSetting; getPushMessageSetting below returns the same type.
        return call(SetMessageSettingResult.class, callback -> sdk().setPushMessageSetting(setting, callback));
    }

    @Override
    public Observable<MessageSetting> getPushMessageSetting() {
        return call(MessageSetting.class, callback -> sdk().getPushMessageSetting(callback));
    }

    @Override
    public Observable<SpeedTestState> getSpeedTestState() {
        return call(SpeedTestState.class, callback -> sdk().getSpeedTestState(callback));
    }

    @Override
    public Observable<WeiXinPayMaintainOrderFormParent> weixinOrderForm(HashMap<String, Object> map) {
        // Both payment orders take a map, and each decodes into its own response class.
        return call(WeiXinPayMaintainOrderFormParent.class, callback -> sdk().weixinOrderForm(map, callback));
    }

    @Override
    public Observable<AliPayMaintainOrderFormParent> aliOrderForm(HashMap<String, Object> map) {
        return call(AliPayMaintainOrderFormParent.class, callback -> sdk().aliOrderForm(map, callback));
    }

    @Override
    public Observable<OrderFormListResponseParent> orderFormList(String userId, String serviceType, String pageIndex, String pageSize) {
        // Paging values arrive here as strings, unlike the int page and size of
        // getSpeedTestRecord.
        return call(OrderFormListResponseParent.class, callback -> sdk().orderFormList(userId, serviceType, pageIndex, pageSize, callback));
    }

    @Override
    public Observable<AddOrderFormResponseParent> addOrderForm(String shopID, String hopperValue, String pieValue, String orderTime, String userName, String userPhone) {
        return call(AddOrderFormResponseParent.class, callback -> sdk().addOrderForm(shopID, hopperValue, pieValue, orderTime, userName, userPhone, callback));
    }

    @Override
    public Observable<BaseBean> cancleOrderForm(String orderId, String userId) {
        // Cancel, finish, delete and again-add all end in a bare BaseBean.
        return call(BaseBean.class, callback -> sdk().cancleOrderForm(orderId, userId, callback));
    }

    @Override
    public Observable<BaseBean> finishOrderForm(String orderId, String userId) {
        return call(BaseBean.class, callback -> sdk().finishOrderForm(orderId, userId, callback));
    }

    @Override
    public Observable<BaseBean> deleteOrderForm(String orderId) {
        return call(BaseBean.class, callback -> sdk().deleteOrderForm(orderId, callback));
    }

    @Override
    public Observable<BaseBean> againAddOrderForm(String orderId, String userId) {
        return call(BaseBean.class, callback -> sdk().againAddOrderForm(orderId, userId, callback));
    }

    @Override
    public Observable<WeiXinPayRepairFormParent> payWeiXinRepairForm(String body, String order_id, String pay_price, String product_name, String pay_type) {
        // body comes first here but fourth in payAliRepairForm; each keeps the order of its own
        // SDK method.
        return call(WeiXinPayRepairFormParent.class, callback -> sdk().payWeiXinRepairForm(body, order_id, pay_price, product_name, pay_type, callback));
    }

    @Override
    public Observable<AliPayRepairFormParent> payAliRepairForm(String order_id, String pay_price, String product_name, String body, String pay_type) {
        // Takes the same five strings as the WeChat variant in a different order; because all are
        // strings, a swap would not be caught.
        return call(AliPayRepairFormParent.class, callback -> sdk().payAliRepairForm(order_id, pay_price, product_name, body, pay_type, callback));
    }

    @Override
    public Observable<WashCardOrderComfirmResponse> carWashCard(HashMap<String,Object> map) {
        return call(WashCardOrderComfirmResponse.class, callback -> sdk().carWashCard(map, callback));
    }

    @Override
    public Observable<UploadImageResp> uploadImage(HashMap<String, Object> map) {
        return call(UploadImageResp.class, callback -> sdk().uploadImage(map, callback));
    }

    @Override
    public Observable<GoldShopsModelParent> getGoldShops(String pageIndex, String pageSize, String sorType, String vin, String userId, String lat, String lng, String shopType, String serviceType, String keyword, boolean isMiles, String sn) {
        // Twelve positional arguments, eleven strings and one boolean, forwarded in the same
        // order.
        return call(GoldShopsModelParent.class, callback -> sdk().getGoldShops(pageIndex, pageSize, sorType, vin, userId, lat, lng, shopType, serviceType, keyword, isMiles, sn, callback));
    }

    @Override
    public Observable<BaseBean> goldStoreFreeChck(HashMap<String, Object> map) {
        return call(BaseBean.class, callback -> sdk().goldStoreFreeChck(map, callback));
    }

    @Override
    public Observable<BaseBean> getCancleFreeCheck(String orderId, String vin, String userId) {
        return call(BaseBean.class, callback -> sdk().getCancleFreeCheck(orderId, vin, userId, callback));
    }

    @Override
    public Observable<BaseBean> getReadResultToNetShops(String orderId, String userId) {
        return call(BaseBean.class, callback -> sdk().getReadResultToNetShops(orderId, userId, callback));
    }

    @Override
    public Observable<GetOrderResponse> getUserOrder(HashMap<String, Object> map) {
        return call(GetOrderResponse.class, callback -> sdk().getUserOrder(map, callback));
    }

    @Override
    public Observable<BaseRsp> oilPriceSet(String flag, String oilType, boolean is_auto, LifecycleOwner owner) {
        // The LifecycleOwner is handed to the SDK with the request.
        return call(BaseRsp.class, callback -> sdk().oilPriceSet(flag, oilType, is_auto, owner, callback));
    }

    @Override
    public Observable<BaseBean> getRevampVin(String vin) {
        return call(BaseBean.class, callback -> sdk().getRevampVin(vin, callback));
    }

    @Override
    public Observable<ResetPwd> resetPwd(String phone, String code, String pwd) {
        // Takes phone, code and new password; compare resetPwdBySn above.
        return call(ResetPwd.class, callback -> sdk().resetPwd(phone, code, pwd, callback));
    }

    @Override
    public Observable<RspCly4gJBTTrack> get4gTracks(String sn, String time, LifecycleOwner owner) {
        // From here to getCarConditionRecordYear4G, every read passes a LifecycleOwner and decodes
        // into a cly4g response class.
        return call(RspCly4gJBTTrack.class, callback -> sdk().get4gTracks(sn, time, owner, callback));
    }

    @Override
    public Observable<RspCarMonitor> getCly4GMonitor(String sn, LifecycleOwner owner) {
        return call(RspCarMonitor.class, callback -> sdk().getCly4GMonitor(sn, owner, callback));
    }

    @Override
    public Observable<RspMulti4gTrackNew> multi4GTracks(String sn, String vin, String time, LifecycleOwner owner) {
        return call(RspMulti4gTrackNew.class, callback -> sdk().multi4GTracks(sn, vin, time, owner, callback));
    }

    @Override
    public Observable<RspDetectLatestResult> getCly4gRealDtc(String sn, String time, String dtc, LifecycleOwner owner) {
        return call(RspDetectLatestResult.class, callback -> sdk().getCly4gRealDtc(sn, time, dtc, owner, callback));
    }

    @Override
    public Observable<RspCly4gCarCondition> getCly4gCarCondition(String sn, String vin, LifecycleOwner owner) {
        return call(RspCly4gCarCondition.class, callback -> sdk().getCly4gCarCondition(sn, vin, owner, callback));
    }

    @Override
    public Observable<RspCly4gCarSystemList> getCarSystemList(String sn, String vin, LifecycleOwner owner) {
        return call(RspCly4gCarSystemList.class, callback -> sdk().getCarSystemList(sn, vin, owner, callback));
    }

    @Override
    public Observable<RspCly4gBattery> getCly4gBattery(String sn, String vin, String time, String funcCode, LifecycleOwner owner) {
        // funcCode is forwarded as given, as it is in the remain-fuel, statistics and mileage
        // reads.
        return call(RspCly4gBattery.class, callback -> sdk().getCly4gBattery(sn, vin, time, funcCode, owner, callback));
    }

    @Override
    public Observable<RspCly4gRemainOil> getCly4gRemainFuel(String sn, String vin, String time, String funcCode, LifecycleOwner owner) {
        return call(RspCly4gRemainOil.class, callback -> sdk().getCly4gRemainFuel(sn, vin, time, funcCode, owner, callback));
    }

    @Override
    public Observable<RspTravelTrackRecordList> getTravelLog4G(String sn, String vin, String date, int page, int size, LifecycleOwner owner) {
        // page and size are ints here, while date stays a string.
        return call(RspTravelTrackRecordList.class, callback -> sdk().getTravelLog4G(sn, vin, date, page, size, owner, callback));
    }

    @Override
    public Observable<RspCly4gStatistical> getCly4gStatistical(String sn, String vin, String time, String funcCode, LifecycleOwner owner) {
        return call(RspCly4gStatistical.class, callback -> sdk().getCly4gStatistical(sn, vin, time, funcCode, owner, callback));
    }

    @Override
    public Observable<RspCly4gAllMileage> getCly4gAllMiles(String sn, String vin, String time, String date, String pageName, String pageType, String stDate, String edDate, String funcCode, LifecycleOwner owner) {
        // Ten values in a fixed order, four of them date-like strings, which must match the SDK's
        // order.
        return call(RspCly4gAllMileage.class, callback -> sdk().getCly4gAllMiles(sn, vin, time, date, pageName, pageType, stDate, edDate, funcCode, owner, callback));
    }

    @Override
    public Observable<RspTravelCycleStatistics> getRouteRecord4G(String sn, String vin, String date, LifecycleOwner owner) {
        return call(RspTravelCycleStatistics.class, callback -> sdk().getRouteRecord4G(sn, vin, date, owner, callback));
    }

    @Override
    public Observable<RspTravelCycleStatistics> getCarConditionRecordMonth4G(String sn, String date, LifecycleOwner owner) {
        // The route, month and year reads all decode into RspTravelCycleStatistics; the month and
        // year variants take no vin.
        return call(RspTravelCycleStatistics.class, callback -> sdk().getCarConditionRecordMonth4G(sn, date, owner, callback));
    }

    @Override
    public Observable<RspTravelCycleStatistics> getCarConditionRecordYear4G(String sn, String date, LifecycleOwner owner) {
        return call(RspTravelCycleStatistics.class, callback -> sdk().getCarConditionRecordYear4G(sn, date, owner, callback));
    }

    @Override
    public Observable<AdvertisementResponse> getMainBanner(HashMap<String, Object> map) {
        // Like getBusinessInfo, the methods that take a map from here on pass their HashMap by
        // reference.
        return call(AdvertisementResponse.class, callback -> sdk().getMainBanner(map, callback));
    }
    @Override
    public Observable<WashOrderCreateResponse> createOrder(HashMap<String, Object> map) {
        return call(WashOrderCreateResponse.class, callback -> sdk().createOrder(map, callback));
    }

    @Override
    public Observable<DetectPileListResponse> detectPileList(HashMap<String, Object> map) {
        return call(DetectPileListResponse.class, callback -> sdk().detectPileList(map, callback));
    }

    @Override
    public Observable<DetectPileListCollectionResponse> detectPileCollectionList(HashMap<String, Object> map) {
        return call(DetectPileListCollectionResponse.class, callback -> sdk().detectPileCollectionList(map, callback));
    }

    @Override
    public Observable<BaseBean> cancelDetect(HashMap<String, Object> map) {
        return call(BaseBean.class, callback -> sdk().cancelDetect(map, callback));
    }

    @Override
    public Observable<BaseBean> collectionPile(HashMap<String, Object> map) {
        return call(BaseBean.class, callback -> sdk().collectionPile(map, callback));
    }

    @Override
    public Observable<ProgressDetectResponse> progressDetect(HashMap<String, Object> map) {
        return call(ProgressDetectResponse.class, callback -> sdk().progressDetect(map, callback));
    }

    @Override
    public Observable<BaseBean> reschedule(HashMap<String, Object> map) {
        return call(BaseBean.class, callback -> sdk().reschedule(map, callback));
    }

    @Override
    public Observable<WashOrderListResponse> userOrder(HashMap<String, Object> map) {
        return call(WashOrderListResponse.class, callback -> sdk().userOrder(map, callback));
    }

    @Override
    public Observable<BaseBean> cancelOrder(HashMap<String, Object> map) {
        return call(BaseBean.class, callback -> sdk().cancelOrder(map, callback));
    }

    @Override
    public Observable<ReservationListResponse> reservationList(HashMap<String, Object> map) {
        return call(ReservationListResponse.class, callback -> sdk().reservationList(map, callback));
    }

    @Override
    public Observable<BaseBean> delOrderUser(HashMap<String, Object> map) {
        return call(BaseBean.class, callback -> sdk().delOrderUser(map, callback));
    }

    @Override
    public Observable<GetAddressListResponse> getAddressList(HashMap<String, Object> map) {
        return call(GetAddressListResponse.class, callback -> sdk().getAddressList(map, callback));
    }

    @Override
    public Observable<MaintianShopsDetailParent> getMaintainServiceShopsDetail(String shopId,String sn,String userLatitude,String userLongitude) {
        // Takes shop id, sn and the user's coordinates as strings, in that order.
        return call(MaintianShopsDetailParent.class, callback -> sdk().getMaintainServiceShopsDetail(shopId, sn, userLatitude, userLongitude, callback));
    }

    @Override
    public Observable<BaseBean> getMaintainServiceSaveCarinfo(String sn,String brandId,String seriesId,String modelId,String vin,String year) {
        // year comes last, after the VIN, unlike carModelBind, which has no year.
        return call(BaseBean.class, callback -> sdk().getMaintainServiceSaveCarinfo(sn, brandId, seriesId, modelId, vin, year, callback));
    }

    @Override
    public Observable<CarParentMaintainShops> getMaintainServiceShops(String sn,String shopFlag, String page,String size,String sortType, String userLatitude,String userLongitude, String serviceType,String keyword) {
        // Nine strings in order; sortType, serviceType and keyword pass through unfiltered.
        return call(CarParentMaintainShops.class, callback -> sdk().getMaintainServiceShops(sn, shopFlag, page, size, sortType, userLatitude, userLongitude, serviceType, keyword, callback));
    }

    @Override
    public Observable<OilPriceCityBean> oilPriceCity(String sn, LifecycleOwner owner) {
        // oilPriceCity takes an sn and oilPrice only the owner; both decode into OilPriceCityBean.
        return call(OilPriceCityBean.class, callback -> sdk().oilPriceCity(sn, owner, callback));
    }

    @Override
    public Observable<OilPriceCityBean> oilPrice(LifecycleOwner owner) {
        return call(OilPriceCityBean.class, callback -> sdk().oilPrice(owner, callback));
    }

    @Override
    public Observable<MainCareMiles> getMaintainCareMiles() {
        return call(MainCareMiles.class, callback -> sdk().getMaintainCareMiles(callback));
    }

    @Override
    public Observable<BaseBean> setWarnRemind(String sn,String warn_key,String warn_value) {
        // Sends one key and one value for the sn; both are strings whatever they hold.
        return call(BaseBean.class, callback -> sdk().setWarnRemind(sn, warn_key, warn_value, callback));
    }

    @Override
    public Observable<GetAutoBiddingSettingResponse> autoBidding(HashMap<String, Object> map) {
        // Like the other requests that take a map, it is sent only on subscription and decoded
        // into its own type.
        return call(GetAutoBiddingSettingResponse.class, callback -> sdk().autoBidding(map, callback));
    }
}
