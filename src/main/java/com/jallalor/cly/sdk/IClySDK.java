package com.jallalor.cly.sdk;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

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

import java.util.HashMap;
import java.util.List;

/**
 * SDK facade contract. Every network call returns void and delivers its result only through a
 * Callback typed to the response bean, so nothing can be read from a return value. Most calls that
 * also take a LifecycleOwner answer with beans from the cly4g package rather than the sdk bean
 * package, so the two families of results are not interchangeable.
 */
public interface IClySDK {

    /**
     * Init needs an Android Context. Keep it paired with unInit, and use isInited to query the
     * current state instead of tracking it outside.
     */
    void init(Context context);
    void unInit();
    /**
     * This reports the state that init and unInit control.
     */
    boolean isInited();

    /**
     * Visitor state and login state are two separate flags with no stated relation between them.
     * Check both where the difference matters rather than deriving one from the other.
     */
    boolean isVisitor();

    /**
     * This is queried separately from isVisitor. Whether a visitorLogin session makes this true is
     * not fixed by the contract.
     */
    boolean isLogin();

    /**
     * No result reaches the caller through this overload. Use the form with a callback when
     * success or failure matters.
     */
    void setGender(String gender);

    /**
     * This form reports the outcome as a SetGenderResult.
     */
    void setGender(String gender, Callback<SetGenderResult> callback);

    /**
     * Name and user name are separate values with their own getters, getName and getUserName.
     * Setting one does not set the other.
     */
    void setName(String name);

    /**
     * This is read back through getUserName, not getName.
     */
    void setUserName(String userName);

    /**
     * This is the callback form of setName and reports a SetNameResult. It has no counterpart for
     * setUserName.
     */
    void setName(String name, Callback<SetNameResult> callback);

    /**
     * There is only a callback form for the plate and no one-argument setter. The nearest getter
     * is getCarPlate.
     */
    void setPlate(String plate, Callback<SetPlateResult> callback);

    /**
     * This one-argument form takes no roleId and gives no result to the caller.
     */
    void setPhone(String phone);

    /**
     * Unlike the one-argument setPhone, this form takes a roleId before the mobile number. Both
     * are Strings, so swapping them compiles without any warning.
     */
    void setPhone(String roleId, String mobile, Callback<SetPhoneResult> callback);

    /**
     * No result reaches the caller through this overload. The callback form reports a
     * SetEngResult.
     */
    void setEng(String eng);

    void setEng(String eng, Callback<SetEngResult> callback);

    /**
     * No result reaches the caller through this overload. The callback form reports a
     * SetVinResult.
     */
    void setVin(String vin);

    void setVin(String vin, Callback<SetVinResult> callback);

    /**
     * The password is passed as a plain String and is read back as one through getPwd.
     */
    void setPwd(String pwd);

    String getToken();

    /**
     * The token is a plain String, and the contract sets no format or length for it.
     */
    void setToken(String token);

    String getSn();

    /**
     * Many data calls below take vin and sn as explicit arguments. Passing values that differ from
     * these stored ones is not prevented by their signatures.
     */
    void setSn(String sn);

    String getPhone();

    String getUser();

    /**
     * The user is a String with its own getter. It is separate from name and user name.
     */
    void setUser(String user);
    String getName();
    String getUserName();
    String getGender();

    /**
     * The method name keeps this spelling, and callers must match it exactly.
     */
    String getRegisrationNum();
    void setRegisrationNum(String regisrationNum);

    String getVin();
    String getEng();
    String getCarModel();
    String getCarModelId();
    /**
     * The car model is set from a brandId and a seriesId, not from a model string. What
     * getCarModel and getCarModelId return afterwards cannot be read from this contract. Both ids
     * are Strings and brand comes first, so a swapped pair still compiles.
     */
    void setCarModel(String brandId, String seriesId);
    String getCarPlate();
    /**
     * The vehicle is a String value, distinct from the car model and carId strings used elsewhere.
     */
    String getVehicle();

    void setVehicle(String vehicle);

    /**
     * This overload gives no result to the caller. setAddress with a callback reports a
     * SetAddressResult.
     */
    void setAddress(String address);
    String getAddress();
    String getPwd();

    /**
     * 退出登录
     */
    void logout();
    /**
     *   游客登录
     * @param callback
     */
    void visitorLogin(Callback<LoginInfo> callback);


    /**
     *
     *  用户注册
     * @param mobile
     * @param pwd
     * @param verifyCode
     * @param callback
     */
    void regeistUser(String mobile, String pwd, String verifyCode, Callback<RegeistUserResult> callback);

    /**
     *
     * 修改密码
     *
     * @param oldPwd
     * @param newPwd
     * @param callback
     */
    void changePwd(String oldPwd, String newPwd, Callback<ChangePwd> callback);

    /**
     * 获取用户信息
     *
     * @param callback
     */
    void getUserInfo(Callback<UserInfo> callback);

    /**
     * 登录
     *
     * @param phone
     * @param pwd
     * @param callback
     */
    void login(String phone, String pwd, Callback<LoginInfo> callback);
    /**
     *  设备绑定
     * @param sn
     * @param cp
     * @param callback
     */
    void snBind(String sn, String cp,Callback<SnBind> callback);
    /**
     *  设备重新绑定
     * @param sn
     * @param cp
     * @param callback
     */
    void snReBind(String sn, String cp,Callback<SnReBind> callback);
    /**
     * 设置车型匹配系统
     * @param carId
     * @param callback
     */
    void getSetCarVehicle(String carId ,Callback<BaseBean> callback);
    /**
     * 读码后重新匹配
     * @param vin
     * @param callback
     */
    void  getRevampVin(String vin ,Callback<BaseBean> callback);
    /**
     * 设置预警
     * @param vehicleId
     * @param type
     * @param speed
     * @param callback
     */
    void  setWarnRemind(String vehicleId,String type,String speed ,Callback<BaseBean> callback);

    /**
     * 获取消息
     *
     * @param pageNumber
     * @param pageSize
     * @param type
     * @param callback
     */
    void getPushMessage(int pageNumber, int pageSize,String type, Callback<PushHistroyMessage> callback);

    /**
     * 获取历史推送消息
     *
     * @param callback
     */
    void getHistroyPushMessage(Callback<PushHistroyMessage> callback);

    /**
     * 清除推送消息
     *
     * @param callback
     */
    void clearPushMessage(Callback<ClearMessageResult> callback);

    /**
     * 设置推送消息
     *
     * @param messageSetting
     * @param callback
     */
    void setPushMessageSetting(MessageSetting messageSetting, Callback<SetMessageSettingResult> callback);

    /**
     * 获取消息设置
     *
     * @param callback
     */
    void getPushMessageSetting(Callback<MessageSetting> callback);

    /**
     * 获取车辆位置
     *
     * @param callback
     */
    void getCarLoaction(Callback<CarLocation> callback);

    /**
     * 获取车辆档案
     *
     * @param callback
     */
    void getVehicleArc(Callback<VehicleArc> callback);
    /**
     * 获取用户车信息
     *
     * @param map
     * @param callback
     */
    void getDefCarInfo(HashMap<String, Object> map,Callback<VehicleListResponse> callback);

    /**
     * 获取车辆品牌
     *
     * @param callback
     */
    void getCarBrand(Callback<CarBrand> callback);

    /**
     * 获取品牌列表
     *
     * @param callback
     */
    void getCarBrands(Callback<CarBrands> callback);

    /**
     * 获取车系信息
     *
     * @param brandId
     * @param year
     * @param callback
     */
    void getCarSeries(String brandId,String year, Callback<CarSeries> callback);

    /**
     * 获取车型信息
     *
     * @param seriesId
     * @param callback
     */
    void getCarSerteses(String seriesId, Callback<Serteses> callback);

    /**
     * 获取可供匹配的车型
     *
     * @param vehicleId
     * @param year
     * @param callback
     */
    void getCarModel(String vehicleId,String year, Callback<Models> callback);

    /**
     * 获取车型列表
     *
     * @param brandId
     * @param seriesId
     * @param year
     * @param callback
     */
    void getCarModels(String brandId, String seriesId, String year, Callback<CarModels> callback);

    /**
     * 绑定车型
     *
     * @param vehicleId
     * @param carId
     * @param callNumber
     * @param vin
     * @param year
     * @param callback
     */
    void carModelBind(String vehicleId,String carId,String callNumber,String vin,String year, Callback<CarModelBind> callback);


    /**
     * 车辆实时监测
     * @param callback
     */
    void getMonitor(Callback<Monitor> callback);

    /**
     * 获取车辆历史轨迹
     *
     * @param pageNumber
     * @param vin
     * @param callback
     */
    void getTracks(int pageNumber, String vin, Callback<Tracks> callback);

    /**
     * 获取车辆历史轨迹
     *
     * @param vin
     * @param date
     * @param callback
     */
    void getTrack(String vin, String date, Callback<Track> callback);

    /**
     * 获取车辆实时油耗数据
     *
     * @param vin
     * @param sn
     * @param callback
     */
    void getRemainFuel(String vin, String sn, Callback<RemainFuel> callback);

    /**
     * 获取车辆实时车速数据
     *
     * @param vin
     * @param callback
     */
    void getSpeeds(String vin, Callback<Speeds> callback);

    /**
     * 获取车辆实时电池电压
     *
     * @param vin
     * @param sn
     * @param callback
     */
    void getBattery(String vin, String sn, Callback<Battery> callback);
    /**
     * 获取车辆里程数据
     *
     * @param vin
     * @param sn
     * @param callback
     */
    void getAllMiles(String vin, String sn, Callback<AllMiles> callback);

    /**
     * 获取车辆每七日统计
     *
     * @param vin
     * @param sn
     * @param callback
     */
    void getStatistical(String vin, String sn, Callback<Statistical> callback);
    /**
     * 获取车辆百公里油耗
     *
     * @param vin
     * @param sn
     * @param callback
     */
    void getOIL100KM(String vin, String sn, Callback<OIL100KM> callback);

    /**
     * 获取车辆状况
     *
     * @param callback
     */
    void getCarCondition(Callback<CarCondition> callback);
    /**
     * 获取故障码解析
     *
     * @param callback
     */
    void getFalutCodeDetail(String dtcCode,Callback<FalutCodeAnalysis> callback);
    /**
     * 获取故障码解析
     *
     * @param callback
     */
    void getFalutCodeDetailNew(String dtcCode,Callback<FalutCodeAnalysis> callback);
    /**
     * 根据检查记录获取故障码解析
     *
     * @param checkRecord
     * @param vin
     * @param sn
     * @param callback
     */
    void getFaultCodeAnalysis(CheckRecord checkRecord, String vin, String sn, Callback<FalutCodeAnalysis> callback);
    /**
     * 获取实时故障码
     *
     * @param vin
     * @param callback
     */
    void getRealDtc(String vin,Callback<DTC> callback);
    /**
     * 获取自由自定义检测是否有设备
     * @param vin
     * @param callback
     */
    void getCheckState(String vin, Callback<CheckState> callback);

    /**
     * 获取自定义检测报告（根据vin码请求==》多4g检测获取最新的检测结果）
     * @param vin
     * @param sn
     * @param callback
     */
    void getSelfDiagnosisRecord(String vin, String sn,Callback<SelfDiagnosises> callback);
    /**
     * 获取检查报告
     * @param pageNum
     * @param pageSize
     * @param type
     * @param callback
     */
    void getCheckRecord(int pageNum,int pageSize, String type, Callback<CheckRecords> callback);

    /**
     * 获取我的故障码
     * @param pageNum
     * @param pageSize
     * @param callback
     */
    void getFalutCheckRecord(int pageNum,int pageSize, Callback<CheckRecords> callback);
    /**
     * 删除检查记录
     * @param checkRecords
     * @param callback
     */
    void deleteCheckRecord(List<CheckRecord> checkRecords, Callback<DeleteCheckRecord> callback);
    /**
     * 获取行程记录
     * @param vin
     * @param date
     * @param callback
     */
    void getRouteRecord(String vin, String date, Callback<DrivelLogs> callback);
    /**
     * 删除行程记录
     * @param routeIds
     * @param callback
     */
    void deleteRouteRecord(String routeIds, Callback<DeleteRoute> callback);

    /**
     * 获取系统列表
     * @param callback
     */
    void getCustomSystemList(Callback<CustomSystemList>callback);
    /**
     * 多4g请求自定义检测，请求的是多个系统！
     * @param callback
     */
    void requestCheckCustom(List<CustomSystemList.SystemInfo>systems, Callback<RequestCheckCustom>callback);

    /**
     * 多4g请求自定义检测，请求的是用户一键设定的系统！
     * @param callback
     */
    void requestCheckCustom(String vin,Callback<RequestCheckCustom>callback);

    /**
     * 获取检测系统体检信息
     *
     * @param callback
     */
    void requestCheckAll(Callback<RequestCheckAll> callback);

    /**
     * 获取速度测试
     *
     * @param callback
     */
    void requestSpeedTest(int step, Callback<RequestSpeedTest> callback);

    /**
     * 获取测试状态
     *
     * @param callback
     */
    void getSpeedTestState(Callback<SpeedTestState> callback);

    /**
     * 获取速度测试历史记录
     *
     * @param pageNumber
     * @param pageSize
     * @param callback
     */
    void getSpeedTestRecord(int pageNumber, int pageSize, Callback<SpeedTestRecord> callback);

    /**
     * 获取速度测试记录详情
     *
     * @param historyId
     * @param callback
     */
    void getSpeedTestDetail(String historyId, Callback<SpeedTestRecordDetails> callback);

    /**
     * 删除速度测试记录
     *
     * @param callback
     */
    void deleteSpeedTestRecord(String historyId, Callback<DeleteSpeedTestRecord> callback);
    /**
     * 检测行程分享
     * @param logId
     * @param callback
     */
    void routeShare(String logId,Callback<RouteShare>callback);

    /**
     * 获取周边洗车店
     */
    void getWashServiceShops(HashMap<String, Object> map, Callback<WashShopListBean> callback);
    /**
     * 获取订单
     */
    void getUserOrder(HashMap<String, Object> map, Callback<GetOrderResponse> callback);

    /**
     * 下单
     * @param callback
     */
    void createOrder(HashMap<String, Object> map, Callback<WashOrderCreateResponse> callback );

    /**
     * 请求发起洗车
     * @param callback
     */
    void carWashCard(HashMap<String, Object> map, Callback<WashCardOrderComfirmResponse> callback );

    /**
     * 获取用户订单
     * @param map
     * @param callback
     */
    void userOrder(HashMap<String, Object> map, Callback<WashOrderListResponse> callback );

    /**
     * 获取日常保养产品接口
     * @param callback
     */
    void getMainCareProgarm( Callback<MainProgram> callback );

    /**
     * 保养爱车
     * @param callback
     */
    void getMaintainCareMiles( Callback<MainCareMiles> callback );
    /**
     * 保养服务汽车
     * @param vehicleId
     * @param callback
     */
    void getMaintainServiceCarnum( String vehicleId,Callback<CarParentMaintainInfo> callback );

    /**
     * 保养服务汽车
     * @param vehicleId 车辆ID
     * @param name 车主名称
     * @param phone 车主手机号
     * @param vinCode 车架号
     * @param plateNo 车牌号
     * @param brand 汽车品牌
     * @param callback
     */
    void getMaintainServiceSaveCarinfo(String vehicleId,String name,String phone,String vinCode, String plateNo, String brand, Callback<BaseBean> callback );

    /**
     * 保养服务商户
     * @param vehicleId 车辆ID
     * @param lng 经度
     * @param lat 纬度
     * @param callback
     */
    void getMaintainServiceShops(String vehicleId,String lng,String lat,String city,String area,String maintainItem, String maxDistance,String sortType,String sortValue, Callback<CarParentMaintainShops> callback );

    /**
     * 保养服务汽车
     * @param id 商户ID
     * @param vehicleId 车辆ID
     * @param lng 经度
     * @param lat 纬度
     * @param callback
     */
    void getMaintainServiceShopsDetail(String id, String vehicleId, String lng, String lat, Callback<MaintianShopsDetailParent> callback );
    /**
     * 商户预约检测上报结果
     * @param vehicleId 车辆ID
     * @param vinCode 车架号
     * @param callback
     */
    void getReadResultToNetShops(String vehicleId, String vinCode, Callback<BaseBean> callback );
    /**
     * 商户预约检测
     * @param vehicleId 车辆ID
     * @param shopId 商户ID
     * @param name 车主姓名
     * @param phone 联系方式
     * @param scheduledTime 上门时间
     * @param remark 备注内容
     * @param callback
     */
    void getAgainFreeCheck(String vehicleId, String shopId, String name, String phone,String scheduledTime,String remark, Callback<BaseBean> callback );

    /**
     * 取消预约检测
     * @param vehicleId 车辆ID
     * @param shopId 商户ID
     * @param userId
     * @param callback
     */
    void getCancleFreeCheck(String vehicleId, String shopId,String userId,  Callback<BaseBean> callback );

    /**
     * 保养日常统计产品
     * @param id 车辆ID
     * @param callback
     */
    void getMainCareProgarmRecord(String id, Callback<MainCareRecord> callback );

    /**
     * 添加日常保养事项
     * @param id 车辆ID
     * @param type 事项类型
     * @param remark 备注
     * @param performDate
     * @param mileage 里程
     * @param billUrl
     * @param callback
     */
    void addProgarmRecord(String id, String type, String remark, String performDate, String mileage,String billUrl, Callback<BaseBean> callback );
    /**
     * 删除日常保养记录
     * @param id
     * @param callback
     */
    void deleteProgarmRecord(String id, Callback<BaseBean> callback );
    /**
     * 编辑日常保养记录
     * @param id 车辆ID
     * @param eventId 事件id
     * @param type 事项类型
     * @param remark 备注
     * @param performDate
     * @param mileage 里程
     * @param callback
     */
    void editProgarmRecord(String id, String eventId, String type, String remark, String performDate, String mileage, Callback<BaseBean> callback );

    /**
     * 获取公告栏
     * @param map
     * @param callback
     */
    void getBulletinBoard(HashMap<String, Object> map, Callback<GetBulletinBoardResponse> callback );

    /**
     * 获取广告
     * @param map
     * @param callback
     */
    void getMainBanner(HashMap<String, Object> map, Callback<AdvertisementResponse> callback );

    /**
     * 获取验证码
     * @param phone
     * @param callback
     */
    void getVerificationCode(String phone, Callback<VerificationCode> callback );

    /**
     * 忘记密码获取验证码
     * @param callback
     */
    void getVerificationCodeForget(String phone, Callback<VerificationCode> callback );

    /**
     * 忘记密码检测验证码
     * @param verifyCode 验证码
     * @param phone 手机
     * @param callback
     */
    void checkVerificationCode(String phone, String verifyCode, Callback<VerificationCodeCheck> callback );


    /**
     * 重置密码
     * @param phone
     * @param verifyCode
     * @param newPwd
     * @param callback
     */
    void resetPwd(String phone, String verifyCode, String newPwd, Callback<ResetPwd> callback );

    /**
     * 通过设备sn重置密码
     * @param sn 设备sn码
     * @param verifyCode 验证码
     * @param newPwd 新密碼
     * @param callback
     */
    void resetPwdBySn(String sn, String verifyCode, String newPwd, Callback<ResetPwd> callback );


    /**
     * 上传
     * @param map
     * @param callback
     */
    void uploadImage(HashMap<String, Object> map, Callback<UploadImageResp> callback );

    /**
     * 获取预约检测，今日推荐店铺
     * @param map
     * @param callback
     */
    void getBusinessInfo(HashMap<String, Object> map, Callback<BusinessInfoResponse> callback );

    /**
     * 进度检测
     * @param map
     * @param callback
     */
    void progressDetect(HashMap<String, Object> map, Callback<ProgressDetectResponse> callback );

    /**
     * 取消预约（进度检测调用接口）
     * @param map
     * @param callback
     */
    void cancelDetect(HashMap<String, Object> map, Callback<BaseBean> callback );

    /**
     * 获取消息未读数量
     * @param map
     * @param callback
     */
    void unreadCount(HashMap<String, Object> map, Callback<ClyUserUnReadMessageResponse> callback );

    /**
     * 新的获取车辆信息
     * @param map
     * @param callback
     */
    void getVehicleInfo(HashMap<String, Object> map, Callback<GetVehicleInfoResponse> callback );

    /**
     * 预约检测列表
     * @param map
     * @param callback
     */
    void reservationList(HashMap<String, Object> map, Callback<ReservationListResponse> callback );

    /**
     * 重新预约
     * @param map
     * @param callback
     */
    void reschedule(HashMap<String, Object> map, Callback<BaseBean> callback );

    /**
     * 再次下单
     * @param orderId
     * @param shopId
     * @param callback
     */
    void againAddOrderForm(String orderId, String shopId, Callback<BaseBean> callback);

    /**
     * 取消订单（用户）
     * @param map
     * @param callback
     */
    void cancelOrder(HashMap<String, Object> map, Callback<BaseBean> callback );

    /**
     * 删除订单（用户）
     * @param map
     * @param callback
     */
    void delOrderUser(HashMap<String, Object> map, Callback<BaseBean> callback );

    /**
     * 商城旗舰店提交维修单
     * @param map
     * @param callback
     */
    void goldStoreFreeChck(HashMap<String, Object> map, Callback<BaseBean> callback );

    /**
     * 收藏检测商家
     * @param map
     * @param callback
     */
    void collectionPile(HashMap<String, Object> map, Callback<BaseBean> callback );

    /**
     * 检测维修商列表
     * @param map
     * @param callback
     */
    void detectPileList(HashMap<String, Object> map, Callback<DetectPileListResponse> callback );

    /**
     * 检测维修商收藏列表
     * @param map
     * @param callback
     */
    void detectPileCollectionList(HashMap<String, Object> map, Callback<DetectPileListCollectionResponse> callback );

    /**
     * 获取自动竞标设置
     * @param map
     * @param callback
     */
    void autoBidding(HashMap<String, Object> map, Callback<GetAutoBiddingSettingResponse> callback );

    /**
     * 获取商家信息接口
     * @param vehicleId
     * @param refresh
     * @param availableTime
     * @param workDto
     * @param itemList
     * @param worktimeId
     * @param latitude
     * @param longitude
     * @param city
     * @param keyword
     * @param onlyOrderable
     * @param business
     * @param callback
     */
    void getGoldShops(String vehicleId, String refresh, String availableTime, String workDto, String itemList, String worktimeId,
                      String latitude, String longitude, String city, String keyword,boolean onlyOrderable,String business,Callback<GoldShopsModelParent> callback);

    /**
     * 获取免费检测维修商信息
     * @param vehicleId
     * @param shopId
     * @param latitude
     * @param longitude
     * @param callback
     */
    void getFreeCheckShopsInfo(String vehicleId,String shopId,String latitude,String longitude, Callback<FreeCheckInfoModelParent> callback);

    /**
     * 提交维修单（定价和服务）
     * @param callback
     */
    void addOrderForm(String phone, String userId, String agentId, String vehicleId, String fixedCode,String orderItem, Callback<AddOrderFormResponseParent> callback);
    /**
     * 订单列表
     * @param userId
     * @param serviceStatus
     * @param pageNumber
     * @param pageSize
     * @param callback
     */
    void orderFormList(String userId, String serviceStatus,String pageNumber,String pageSize, Callback<OrderFormListResponseParent> callback);

    /**
     * 删除订单
     * @param orderId
     * @param callback
     */
    void deleteOrderForm(String orderId, Callback<BaseBean> callback);

    /**
     * 完成订单
     * @param userId
     * @param orderId
     * @param callback
     */
    void finishOrderForm(String userId, String orderId, Callback<BaseBean> callback);

    /**
     * 取消订单
     * @param userId
     * @param orderId
     * @param callback
     */
    void cancleOrderForm(String userId, String orderId, Callback<BaseBean> callback);

    /**
     * 微信支付订单（车辆预约维保支付）
     * @param map
     * @param callback
     */
    void weixinOrderForm(HashMap<String, Object> map, Callback<WeiXinPayMaintainOrderFormParent> callback);

    /**
     * 阿里支付订单（车辆预约维保支付）
     * @param map
     * @param callback
     */
    void aliOrderForm(HashMap<String, Object> map, Callback<AliPayMaintainOrderFormParent> callback);

    /**
     * 微信支付检测，维修订单
     * @param orderId
     * @param fee
     * @param merchantId
     * @param vehicleId
     * @param userId
     * @param callback
     */
    void payWeiXinRepairForm(String orderId, String fee, String merchantId, String vehicleId, String userId, Callback<WeiXinPayRepairFormParent> callback);

    /**
     * 阿里支付订单
     * @param orderId
     * @param fee
     * @param merchantId
     * @param vehicleId
     * @param userId
     * @param callback
     */
    void payAliRepairForm(String orderId, String fee, String merchantId, String vehicleId, String userId, Callback<AliPayRepairFormParent> callback);

    /**
     * 地址列表
     * @param map
     * @param callback
     */
    void getAddressList(HashMap<String, Object> map, Callback<GetAddressListResponse> callback);

    /**
     * 设置地址
     * @param address
     * @param callback
     */
    void setAddress(String address, Callback<SetAddressResult> callback);

    /**
     * This starts a three-step lookup chain. Each later call takes an id produced by the step
     * before it.
     */
    void getBrandResponse( Callback<BrandParentResponse> callback);

    /**
     * This needs a brandId. It returns SeriesParentResponse, not the CarSeries type used by
     * getCarSeries, and it takes no year.
     */
    void getSeriesResponse(String brandId, Callback<SeriesParentResponse> callback);

    /**
     * This needs a seriesId. It returns ModelParentResponse, not the CarModels or Models types of
     * the older calls.
     */
    void getModelResponse(String seriesId,Callback<ModelParentResponse> callback);
    /**
     * 获取油价
     * @param callback
     */
    void  getOilPrice(Callback<OilPrice> callback);

    /**
     * The price is a double, so values such as 0.1 + 0.2 come out as 0.30000000000000004, not 0.3.
     * Round or format before display or comparison. The id is a String and is not checked against
     * the price in this signature.
     */
    void setOilPrice(String id, double price, Callback<SetOilPriceResult> callback);

    /**
     *  标准的获取设备历史数据
     * @param vin
     * @param sn
     * @param owner
     */
    void getTravelLog4G(String vin, String sn,String typeTravel, int pageIndex, int typeCoordinate,
                        LifecycleOwner owner, Callback<RspTravelTrackRecordList> response);
    /**
     * 多4g获取走过的路径
     * @param vin
     * @param time
     * @param callback
     */
    void multi4GTracks(String vin,String sn, String time, LifecycleOwner onwer, Callback<RspMulti4gTrackNew> callback );
    /**
     * 4g 轨迹
     * @param vin
     * @param sn
     * @param owner
     * @param callback
     */
    void get4gTracks(String vin, String sn, LifecycleOwner owner, Callback<RspCly4gJBTTrack> callback);
    /**
     * 标准 4g TBOX 实时数据
     * @param carId
     * @param time
     * @param owner
     * @param response
     */
    void getCarConditionRecordMonth4G(String carId, String time, LifecycleOwner owner,
                                      Callback<RspTravelCycleStatistics> response);
    /**
     * This has the same parameters and response type as getCarConditionRecordMonth4G. Only the
     * method chosen tells month from year, so calling the wrong one still compiles and returns the
     * other period's statistics.
     */
    void getCarConditionRecordYear4G(String carId, String time, LifecycleOwner owner,
                                     Callback<RspTravelCycleStatistics> response);


    /**
     * 标准 4g sn数据
     * @param vin
     * @param response
     */
    void getRouteRecord4G(String vin, String sn, String time, LifecycleOwner owner,
                          Callback<RspTravelCycleStatistics> response);

    /**
     * 标准 车辆实时数据
     * @param vin
     * @param response
     */
    void getCly4GMonitor(String vin, LifecycleOwner owner,
                         Callback<RspCarMonitor> response);
    /**
     * 获取油价唯一接口
     * @param owner
     * @param callback
     */
    void oilPrice(LifecycleOwner owner, Callback<OilPriceCityBean> callback);

    /**
     * Despite the method name, the argument is a province. The answer uses the same
     * OilPriceCityBean type as oilPrice.
     */
    void oilPriceCity(String province, LifecycleOwner owner, Callback<OilPriceCityBean> callback);

    /**
     * The city and oilType are adjacent Strings and easy to swap. The result is a plain BaseRsp,
     * so the caller gets only the base response fields and no price data back.
     */
    void oilPriceSet(String city, String oilType, boolean detect, LifecycleOwner owner, Callback<BaseRsp> callback);




    /**
     * 标准 4g TBOX 实时数据 油耗数据
     * @param vin
     * @param response
     */
    void getCly4gRemainFuel(String vin, String sn,String start, String end,
                            LifecycleOwner owner, Callback<RspCly4gRemainOil> response);

    /**
     * 标准 4g TBOX 实时数据 里程数据
     * @param vin
     * @param response
     */
    void getCly4gAllMiles(String vin, String sn,String typeTravel, String pageIndex, String typeBack, String timeFrom,
                          String timeTo, String target,String query,
                          LifecycleOwner owner, Callback<RspCly4gAllMileage> response);


    /**
     * 标准 4g TBOX 实时数据 电池电量
     * @param vin
     * @param response
     */
    void getCly4gBattery(String vin,String sn,String lengh,String offset,LifecycleOwner owner,
                         Callback<RspCly4gBattery> response);


    /**
     * 标准 4g TBOX 实时数据 每七日统计
     * @param vin
     * @param response
     */
    void getCly4gStatistical(String vin,String sn,String lengh,String offset,LifecycleOwner owner,
                         Callback<RspCly4gStatistical> response);


    /**
     * 标准 4g TBOX 实时数据 车辆状况
     * @param vin
     * @param response
     */
    void getCly4gCarCondition(String vin, String sn,LifecycleOwner owner,
                             Callback<RspCly4gCarCondition> response);


    /**
     * 标准 4g 故障码数据 度准模块
     * @param vin
     * @param sn
     * @param model
     * @param response
     */
    void getCly4gRealDtc(String vin,String sn,String model,LifecycleOwner owner, Callback<RspDetectLatestResult> response);


    /**
     *  标准 4g 故障码 系统列表
     * @param vin
     * @param sn
     * @param owner
     * @param response
     */
    void getCarSystemList(String vin, String sn, LifecycleOwner owner, Callback<RspCly4gCarSystemList> response);




    /*----定制化-----*/
    /**
     * 标准 4g 新故障码列表
     * @param vin
     * @param response
     */
    void getDtcDetails(String vin,String sn,String category,String systems,int type, Callback<DtcDetails> response);
}
