/*
 * Declares the single data-access contract for the app's model layer. It merges IBaseModel and
 * ApiService and adds request methods that hand back RxJava 1 Observables of response beans. These
 * cover the account, vehicle, diagnostics, trip, order, payment and 4G device features. A few
 * members instead deal with local storage: readValue and saveValue over a BaseDb, plus the
 * message, navigation and search history calls. All but three methods return an Observable;
 * readValue, saveValue and removeRedundanciesMessages return a value, nothing, or a list directly.
 */
package com.jallalor.cly.model;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.bean.BluetoothReportUploadResp;
import com.jallalor.cly.bean.JBTMessage;
import com.jallalor.cly.bean.JBTNaviHistroy;
import com.jallalor.cly.bean.JBTSearchHistroy;
import com.jallalor.cly.bean.Position;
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
import com.jallalor.common.utils.db.BaseDb;
import com.jallalor.core.mvp.base.IBaseModel;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

/**
 * An implementation must supply the abstract methods of IBaseModel and ApiService as well as every
 * method declared here. Callers holding an IModel can reach all three sets through one reference.
 */
public interface IModel extends IBaseModel, ApiService {

    /**
     * Sends the device serial, the VIN, the Bluetooth MAC and a Position in one call. The result
     * type comes from the app's own bean package rather than the SDK beans most other calls use.
     */
    Observable<BluetoothReportUploadResp> reportUpload(String sn, String vin, String bleMac, Position position);

    <T> T readValue(BaseDb dataBase, String key, Class<T> clazz, T defaultValue);

    /**
     * The value is typed as Object, so the compiler cannot check it against the Class a later
     * readValue call passes for the same key. Keeping those types consistent is up to the callers.
     */
    void saveValue(BaseDb dataBase, String key, Object value);

    /**
     * Many calls take an untyped HashMap<String, Object>. Key names and value types are not
     * checked at compile time, so a misspelt key still compiles.
     */
    Observable<BusinessInfoResponse> getBusinessInfo(HashMap<String, Object> map);

    Observable<CarParentMaintainInfo> getMaintainServiceCarnum(String sn);

    Observable<WashShopListBean> getWashServiceShops(HashMap<String, Object> map);

    /**
     * The three vehicle-catalogue calls form a chain. getBrandResponse needs no input,
     * getSeriesResponse takes a brand id, and this call takes a series id.
     */
    Observable<ModelParentResponse> getModelResponse(String carSeriesId);

    Observable<SeriesParentResponse> getSeriesResponse(String carBrandId);

    Observable<BrandParentResponse> getBrandResponse();

    Observable<SetGenderResult> setGender(String sex);

    Observable<SetEngResult> setEng(String exhaust);

    Observable<SetVinResult> setVin(String vin);

    Observable<SetPlateResult> setPlate(String plate);

    Observable<SetPhoneResult> setPhone(String phone, String code);

    Observable<SetAddressResult> setAddress(String address);

    Observable<SetNameResult> setName(String name);

    /**
     * Unlike most setters here, the price is passed as a double rather than a String.
     */
    Observable<SetOilPriceResult> setOilPrice(String oilType, double price);

    Observable<VerificationCodeCheck> checkVerificationCode(String phone, String code);

    /**
     * One of two password-reset paths returning ResetPwd. This one is keyed by device serial; the
     * one taking a verification code instead is declared further down.
     */
    Observable<ResetPwd> resetPwdBySn(String sn, String phone, String pwd);

    Observable<VerificationCode> getVerificationCodeForget(String phone);

    Observable<CheckState> getCheckState(String sn);

    Observable<RequestSpeedTest> requestSpeedTest(int test_time);

    /**
     * snBind and snReBind share an identical parameter shape. Only the method name selects between
     * a first binding and a rebinding.
     */
    Observable<SnBind> snBind(String sn,String bind_method);

    Observable<SnReBind> snReBind(String sn,String bind_method);

    Observable<BaseBean> getSetCarVehicle(String sn);

    /**
     * The page and size arguments are ints here, while several later paged calls take them as
     * Strings.
     */
    Observable<SpeedTestRecord> getSpeedTestRecord(int page,int size);

    /**
     * The list element type is the nested SystemInfo of CustomSystemList, which
     * getCustomSystemList returns. A selection can therefore be built straight from that result.
     */
    Observable<RequestCheckCustom> requestCheckCustom(List<CustomSystemList.SystemInfo> list);

    Observable<RequestCheckAll> requestCheckAll();

    Observable<VehicleListResponse> getDefCarInfo(HashMap<String, Object> map);

    Observable<ClyUserUnReadMessageResponse> unreadCount(HashMap<String, Object> map);

    Observable<BaseBean> getAgainFreeCheck(String orderId, String vin, String userId, String shopId,
                                           String orderTime, String remark);

    Observable<AppUpdateInfo> checkUpdate();

    Observable<UserInfo> getUserInfo();

    /**
     * Local message list handling: getMessages pages by page and size, insertMessages reports
     * success as a Boolean, and clearMessage empties the store.
     */
    Observable<List<JBTMessage>> getMessages(int page, int size);

    Observable<Boolean> insertMessages(List<JBTMessage> messages);

    /**
     * Returns its list synchronously rather than through an Observable, so the result is ready as
     * soon as the call returns.
     */
    List<JBTMessage> removeRedundanciesMessages(List<JBTMessage> messages);

    Observable<Boolean> clearMessage();

    Observable<PushHistroyMessage> getPushMessage(int page, int size, String type);

    /**
     * 清除消息
     */
    Observable<ClearMessageResult> clearPushMessage();

    Observable<PushHistroyMessage> getHistroyPushMessage();


    /**
     * Two track lookups: this one selects by a date string for one device, while getTracks selects
     * by page number.
     */
    Observable<Track> getTrack(String sn, String date);

    Observable<Tracks> getTracks(int page, String sn);

    Observable<RemainFuel> getRemainFuel(String sn, String vin);

    Observable<Speeds> getSpeeds(String sn);

    Observable<CarLocation> getCarLoaction();

    Observable<CarCondition> getCarCondition();

    Observable<OIL100KM> getOIL100KM(String sn, String vin);

    Observable<OilPrice> getOilPrice();

    Observable<Battery> getBattery(String sn, String vin);

    Observable<CheckRecords> getCheckRecord(int page, int size, String sn);

    /**
     * Same result type as getCheckRecord but without a device serial argument.
     */
    Observable<CheckRecords> getFalutCheckRecord(int page, int size);

    /**
     * Takes a whole CheckRecord together with the serial and a fault code, not just an id.
     */
    Observable<FalutCodeAnalysis> getFaultCodeAnalysis(CheckRecord record, String sn, String dtc);

    Observable<DeleteCheckRecord> deleteCheckRecord(List<CheckRecord> list);

    Observable<DeleteRoute> deleteRouteRecord(String id);

    Observable<VerificationCode> getVerificationCode(String phone);

    Observable<RegeistUserResult> regeistUser(String phone, String code, String pwd);

    Observable<DeleteSpeedTestRecord> deleteSpeedTestRecord(String code);

    Observable<CustomSystemList> getCustomSystemList();

    Observable<MainProgram> getMainCareProgarm();

    Observable<MainCareRecord> getMainCareProgarmRecord(String sn);

    /**
     * Adding a maintenance record takes the device serial and a shop. Editing takes the record id
     * and a task name but no shop. All mileage and date values are passed as Strings.
     */
    Observable<BaseBean> addProgarmRecord(String sn, String date, String today_miles, String total_miles, String factory, String shop);

    Observable<BaseBean> editProgarmRecord(String id, String task_name, String date, String today_miles, String total_miles, String factory);

    Observable<BaseBean> deleteProgarmRecord(String id);

    Observable<DTC> getRealDtc(String sn);

    Observable<Statistical> getStatistical(String sn, String date);

    Observable<ChangePwd> changePwd(String oldPassword, String newPassword);

    Observable<DrivelLogs> getRouteRecord(String sn, String date);

    /**
     * Overloads the no-argument checkUpdate, which returns AppUpdateInfo. Passing a version string
     * selects this overload instead, which returns UpdateInfo.
     */
    Observable<UpdateInfo> checkUpdate(String version);

    Observable<VehicleArc> getVehicleArc();

    Observable<CarBrand> getCarBrand();

    Observable<CarBrands> getCarBrands();

    /**
     * An older catalogue chain. Series come from a brand id plus a type, and models from a series
     * id plus a year. carModelBind then joins serial, brand, series, model and VIN.
     */
    Observable<CarSeries> getCarSeries(String brandId, String type);

    Observable<Serteses> getCarSerteses(String brandId);

    Observable<Models> getCarModel(String seriesId, String year);

    Observable<CarModels> getCarModels(String brandId, String seriesId, String year);

    Observable<CarModelBind> carModelBind(String sn, String brandId, String seriesId, String modelId, String vin);

    Observable<SelfDiagnosises> getSelfDiagnosisRecord(String sn, String time);

    /**
     * Year and month are passed as separate Strings, while the fault state is an int.
     */
    Observable<DtcDetails> getDtcDetails(String sn, String dtc, String year, String month, int dtc_state);

    Observable<RouteShare> routeShare(String time_id);

    Observable<FreeCheckInfoModelParent> getFreeCheckShopsInfo(String sn,
                                                               String lat, String lng, String userId);

    Observable<LoginInfo> login(String phone, String pwd);

    /**
     * Returns the same LoginInfo type as login, so callers can treat both sign-in paths alike.
     */
    Observable<LoginInfo> vistorLogin();

    Observable<SpeedTestRecordDetails> getSpeedTestDetail(String spe_id);

    Observable<AllMiles> getAllMiles(String sn, String vin);

    Observable<Monitor> getMonitor();


    /**
     * The setter and getter share the MessageSetting type. A setting fetched with
     * getPushMessageSetting can be changed and sent back.
     */
    Observable<SetMessageSettingResult> setPushMessageSetting(MessageSetting setting);

    Observable<MessageSetting> getPushMessageSetting();

    Observable<SpeedTestState> getSpeedTestState();

    Observable<WeiXinPayMaintainOrderFormParent> weixinOrderForm(HashMap<String, Object> map);

    Observable<AliPayMaintainOrderFormParent> aliOrderForm(HashMap<String, Object> map);

    Observable<OrderFormListResponseParent> orderFormList(String userId, String serviceType, String pageIndex, String pageSize);

    /**
     * Six positional String parameters. Swapping any two still compiles, so argument order must be
     * checked by hand.
     */
    Observable<AddOrderFormResponseParent> addOrderForm(String shopID, String hopperValue,
                                                        String pieValue, String orderTime,
                                                        String userName, String userPhone);

    Observable<BaseBean> cancleOrderForm(String orderId, String userId);

    Observable<BaseBean> finishOrderForm(String orderId, String userId);

    Observable<BaseBean> deleteOrderForm(String orderId);

    Observable<BaseBean> againAddOrderForm(String orderId, String userId);

    /**
     * The WeiXin and Ali repair payment calls take the same five Strings in different orders. Here
     * body comes first; in payAliRepairForm body is fourth. Copying an argument list from one call
     * to the other would compile but misplace values.
     */
    Observable<WeiXinPayRepairFormParent> payWeiXinRepairForm(String body, String order_id, String pay_price, String product_name, String pay_type);

    Observable<AliPayRepairFormParent> payAliRepairForm(String order_id, String pay_price, String product_name, String body, String pay_type);

    Observable<WashCardOrderComfirmResponse> carWashCard(HashMap<String,Object> map);

    Observable<UploadImageResp> uploadImage(HashMap<String, Object> map);

    Observable<WashOrderCreateResponse>createOrder(HashMap<String, Object> map);

    Observable<DetectPileListResponse>detectPileList(HashMap<String, Object> map);

    Observable<DetectPileListCollectionResponse>detectPileCollectionList(HashMap<String, Object> map);

    Observable<BaseBean>cancelDetect(HashMap<String, Object> map);

    Observable<BaseBean>collectionPile(HashMap<String, Object> map);

    Observable<ProgressDetectResponse>progressDetect(HashMap<String, Object> map);

    Observable<BaseBean>reschedule(HashMap<String, Object> map);

    /**
     * Twelve positional parameters, mostly Strings, with one boolean and the device serial at the
     * end.
     */
    Observable<GoldShopsModelParent> getGoldShops(String pageIndex, String pageSize, String sorType, String vin, String userId,
                                                  String lat, String lng, String shopType, String serviceType, String keyword,
                                                  boolean isMiles, String sn);

    Observable<BaseBean> goldStoreFreeChck(HashMap<String, Object> map);

    Observable<BaseBean> getCancleFreeCheck(String orderId, String vin, String userId);

    Observable<BaseBean> getReadResultToNetShops(String orderId, String userId);

    Observable<WashOrderListResponse>userOrder(HashMap<String, Object> map);

    Observable<GetOrderResponse> getUserOrder(HashMap<String, Object> map);

    Observable<BaseBean>cancelOrder(HashMap<String, Object> map);

    Observable<ReservationListResponse>reservationList(HashMap<String, Object> map);

    Observable<BaseBean>delOrderUser(HashMap<String, Object> map);

    Observable<GetAddressListResponse>getAddressList(HashMap<String, Object> map);

    Observable<MaintianShopsDetailParent>getMaintainServiceShopsDetail(String shopId,String sn,String userLatitude,String userLongitude);

    Observable<BaseBean>getMaintainServiceSaveCarinfo(String sn,String brandId,String seriesId,String modelId,String vin,String year);

    /**
     * Paging, sorting and coordinates are all passed as Strings.
     */
    Observable<CarParentMaintainShops>getMaintainServiceShops(String sn,String shopFlag,
                                                                     String page,String size,String sortType,
                                                              String userLatitude,String userLongitude,
                                                              String serviceType,String keyword);

    /**
     * The oil-price group takes the caller's androidx LifecycleOwner as its last argument, as do
     * the 4G device calls further down.
     */
    Observable<OilPriceCityBean>oilPriceCity(String sn, LifecycleOwner owner);

    Observable<OilPriceCityBean>oilPrice( LifecycleOwner owner);

    /**
     * Returns BaseRsp from the 4G bean package rather than the BaseBean used by the older setters.
     */
    Observable<BaseRsp> oilPriceSet(String flag, String oilType, boolean is_auto, LifecycleOwner owner);

    Observable<BaseBean> getRevampVin(String vin);

    /**
     * Navigation and search history come in matching get, clear and add triples. Clear and add
     * each report their outcome as an Observable of Boolean.
     */
    Observable<List<JBTNaviHistroy>> getNaviHistroys();

    Observable<Boolean> clearNaviHistroys();

    Observable<Boolean> addNaviHistroy(JBTNaviHistroy h);

    Observable<List<JBTSearchHistroy>> getSearchHistroys();

    Observable<Boolean> clearSearchHistroys();

    Observable<Boolean> addSearchHistroy(JBTSearchHistroy h);

    Observable<MainCareMiles>getMaintainCareMiles();

    Observable<BaseBean>setWarnRemind(String sn,String warn_key,String warn_value);

    Observable<GetAutoBiddingSettingResponse>autoBidding(HashMap<String, Object> map);

    /**
     * Resets the password by phone and verification code, in contrast to the serial-keyed
     * resetPwdBySn.
     */
    Observable<ResetPwd> resetPwd(String phone, String code, String pwd);

    /**
     * The 4G calls all end with a LifecycleOwner and return response types from the 4G bean
     * package rather than the SDK beans.
     */
    Observable<RspCly4gJBTTrack> get4gTracks(String sn, String time, LifecycleOwner owner);

    Observable<RspCarMonitor> getCly4GMonitor(String sn, LifecycleOwner owner);

    Observable<RspMulti4gTrackNew> multi4GTracks(String sn, String vin, String time, LifecycleOwner owner);

    Observable<RspDetectLatestResult> getCly4gRealDtc(String sn, String time, String dtc, LifecycleOwner owner);

    Observable<RspCly4gCarCondition> getCly4gCarCondition(String sn, String vin, LifecycleOwner owner);

    Observable<RspCly4gCarSystemList> getCarSystemList(String sn, String vin, LifecycleOwner owner);

    /**
     * The battery, remaining-fuel, statistics and all-mileage calls also take a funcCode String
     * placed just before the owner.
     */
    Observable<RspCly4gBattery> getCly4gBattery(String sn, String vin, String time, String funcCode, LifecycleOwner owner);

    Observable<RspCly4gRemainOil> getCly4gRemainFuel(String sn, String vin, String time, String funcCode, LifecycleOwner owner);

    Observable<RspTravelTrackRecordList> getTravelLog4G(String sn, String vin, String date, int page, int size, LifecycleOwner owner);

    Observable<RspCly4gStatistical> getCly4gStatistical(String sn, String vin, String time, String funcCode, LifecycleOwner owner);

    /**
     * Ten parameters, eight of them Strings before funcCode and the owner. Date ranges use the
     * separate stDate and edDate arguments.
     */
    Observable<RspCly4gAllMileage> getCly4gAllMiles(String sn, String vin, String time, String date, String pageName, String pageType, String stDate, String edDate, String funcCode, LifecycleOwner owner);

    /**
     * The route-record call and the month and year condition-record calls share
     * RspTravelCycleStatistics as their result type. The month and year variants differ only in
     * method name and take no VIN.
     */
    Observable<RspTravelCycleStatistics> getRouteRecord4G(String sn, String vin, String date, LifecycleOwner owner);

    Observable<RspTravelCycleStatistics> getCarConditionRecordMonth4G(String sn, String date, LifecycleOwner owner);

    Observable<RspTravelCycleStatistics> getCarConditionRecordYear4G(String sn, String date, LifecycleOwner owner);

    /**
     * Banner data is requested through the same untyped map style as the other map-based calls.
     */
    Observable<AdvertisementResponse> getMainBanner(HashMap<String, Object> map);

}
