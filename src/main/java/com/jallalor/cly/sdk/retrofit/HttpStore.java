/*
 * Declares the Retrofit service contract for the SDK's many remote calls, covering vehicles,
 * orders, insurance quoting, payments, messages, shop and device endpoints. Retrofit builds the
 * implementation of the interface. Each request goes to the absolute URL in its annotation, so the
 * base URL configured on the Retrofit instance is not used. Most endpoints share one URL and send
 * their arguments as a form-encoded body or as query parameters. Each call returns an RxJava 2
 * Observable, and the server's response is converted into the declared bean type. No state is
 * shared between calls, and no call order is enforced here. Any sequence between calls, such as
 * logging in before placing an order, depends on the callers and the server.
 */
package com.jallalor.cly.sdk.retrofit;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.CarBrands;
import com.jallalor.cly.sdk.bean.CarLocation;
import com.jallalor.cly.sdk.bean.ChangePwd;
import com.jallalor.cly.sdk.bean.FalutCodeAnalysis;
import com.jallalor.cly.sdk.bean.GrabUploadFileResponse;
import com.jallalor.cly.sdk.bean.MainCareMiles;
import com.jallalor.cly.sdk.bean.MainCareRecord;
import com.jallalor.cly.sdk.bean.OfferListResponse;
import com.jallalor.cly.sdk.bean.OilPrice;
import com.jallalor.cly.sdk.bean.SetGenderResult;
import com.jallalor.cly.sdk.bean.address.GetAddressListResponse;
import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.carinfo.DelVehicleResponse;
import com.jallalor.cly.sdk.bean.carinfo.GetHistoryResponse;
import com.jallalor.cly.sdk.bean.carinfo.GetVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.carinfo.PassportDefaultVehicleResponse;
import com.jallalor.cly.sdk.bean.carinfo.UpdateDefaultResponse;
import com.jallalor.cly.sdk.bean.carinfo.UpdateVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListResponse;
import com.jallalor.cly.sdk.bean.city.AreaByCityResponse;
import com.jallalor.cly.sdk.bean.city.CityListResponse;
import com.jallalor.cly.sdk.bean.city.StreetDetailResponse;
import com.jallalor.cly.sdk.bean.delete.SendCheckCodeResponse;
import com.jallalor.cly.sdk.bean.delete.UnsubscribeResponse;
import com.jallalor.cly.sdk.bean.detection.DetectPileListResponse;
import com.jallalor.cly.sdk.bean.evaluate.CommentDetailResponse;
import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;
import com.jallalor.cly.sdk.bean.follow.TrackListResponse;
import com.jallalor.cly.sdk.bean.follow.TrackUserDetailResponse;
import com.jallalor.cly.sdk.bean.image.ImageUpLoadResponse;
import com.jallalor.cly.sdk.bean.image.OssPathResponse;
import com.jallalor.cly.sdk.bean.image.UploadImageResp;
import com.jallalor.cly.sdk.bean.insurance.AddBaseInfosResponse;
import com.jallalor.cly.sdk.bean.insurance.AddCarInsuranceItemsResponse;
import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceCompanyResponse;
import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceItemsResponse;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceItemsResponse;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceListResponse;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceOfferDetailsResponse;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceOrderResponse;
import com.jallalor.cly.sdk.bean.insurance.GetInsurancePolicyResponse;
import com.jallalor.cly.sdk.bean.insurance.GetSureOrderInfosResponse;
import com.jallalor.cly.sdk.bean.insurance.QuotedPriceDetailsResponse;
import com.jallalor.cly.sdk.bean.insurance.QuotedPriceListResponse;
import com.jallalor.cly.sdk.bean.main.AdvertisementResponse;
import com.jallalor.cly.sdk.bean.main.CheckUpdateResponse;
import com.jallalor.cly.sdk.bean.maintain.QueryMaintainListResponse;
import com.jallalor.cly.sdk.bean.maintain.detail.QueryMaintainDetailsMoreResponse;
import com.jallalor.cly.sdk.bean.maintain.detail.QuerySchemeVehicleListResponse;
import com.jallalor.cly.sdk.bean.maintain.service.CarParentMaintainInfo;
import com.jallalor.cly.sdk.bean.message.ClyUserMessageSettingsResponse;
import com.jallalor.cly.sdk.bean.message.ClyUserUnReadMessageResponse;
import com.jallalor.cly.sdk.bean.message.GetClyUserMessageResponse;
import com.jallalor.cly.sdk.bean.message.ImUserSignResponse;
import com.jallalor.cly.sdk.bean.order.GetOrderTrackingResponse;
import com.jallalor.cly.sdk.bean.order.OrderAllCount;
import com.jallalor.cly.sdk.bean.order.OrderConfimResponse;
import com.jallalor.cly.sdk.bean.order.OrderDetailsResponse;
import com.jallalor.cly.sdk.bean.order.OrderListResponse;
import com.jallalor.cly.sdk.bean.pay.AliPayMaintainOrderFormParent;
import com.jallalor.cly.sdk.bean.pay.WeiXinPayMaintainOrderFormParent;
import com.jallalor.cly.sdk.bean.refund.RefundDetailResponse;
import com.jallalor.cly.sdk.bean.refund.RefundRecordResponse;
import com.jallalor.cly.sdk.bean.repair.BiddingCancelResponse;
import com.jallalor.cly.sdk.bean.repair.GetAppointmentInfoResponse;
import com.jallalor.cly.sdk.bean.repair.GetBiddingDetailsResponse;
import com.jallalor.cly.sdk.bean.repair.PublishListResponse;
import com.jallalor.cly.sdk.bean.repair.RepairResp;
import com.jallalor.cly.sdk.bean.report.CheckAllRecords;
import com.jallalor.cly.sdk.bean.report.CheckRecords;
import com.jallalor.cly.sdk.bean.report.CheckSelfRecords;
import com.jallalor.cly.sdk.bean.report.ReportTypes;
import com.jallalor.cly.sdk.bean.report.ReporyDe;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.cly.sdk.bean.service.ConfirmOrderResponse;
import com.jallalor.cly.sdk.bean.service.CreateOrderResponse;
import com.jallalor.cly.sdk.bean.service.GetOfferDetailsResponse;
import com.jallalor.cly.sdk.bean.service.GoldShopsModelParent;
import com.jallalor.cly.sdk.bean.service.OrderPriceResponse;
import com.jallalor.cly.sdk.bean.set.ClyUserPullSettingsResponse;
import com.jallalor.cly.sdk.bean.set.GetAutoBiddingSettingResponse;
import com.jallalor.cly.sdk.bean.set.RealCheckTime;
import com.jallalor.cly.sdk.bean.shops.BusinessServiceListResponse;
import com.jallalor.cly.sdk.bean.shops.QueryOtherServiceDetailsResponse;
import com.jallalor.cly.sdk.bean.shops.QueryOtherServiceListResponse;
import com.jallalor.cly.sdk.bean.sign.LoginPhoneInfo;
import com.jallalor.cly.sdk.bean.sign.TokenUpdateResponse;
import com.jallalor.cly.sdk.bean.spray.CreateMetalOrderResp;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessDetailsResp;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessListResp;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessServiceResponse;
import com.jallalor.cly.sdk.bean.spray.MetalOrderDetailsResp;
import com.jallalor.cly.sdk.bean.spray.MetalOrderListResp;
import com.jallalor.cly.sdk.bean.start.AdvertisementStartPageResponse;
import com.jallalor.cly.sdk.bean.tech.GetTechnicianInfoResponse;
import com.jallalor.cly.sdk.bean.tech.TechnicianHomeListResponse;
import com.jallalor.cly.sdk.bean.vehicle.BrandParentResponse;
import com.jallalor.cly.sdk.bean.vehicle.ModelParentResponse;
import com.jallalor.cly.sdk.bean.vehicle.SeriesParentResponse;
import com.jallalor.cly.sdk.bean.vip.SeeVipState;
import com.jallalor.cly.sdk.bean.vipstamps.VipCouponListResponse;
import com.jallalor.cly.sdk.bean.wash.BusinessInfoResponse;
import com.jallalor.cly.sdk.bean.wash.CommonTypeBeans;
import com.jallalor.cly.sdk.bean.wash.GetOrderResponse;
import com.jallalor.cly.sdk.bean.wash.WashBeautyBeans;
import com.jallalor.cly.sdk.bean.wash.WashBeautyTypeBeans;
import com.jallalor.cly.sdk.bean.wash.WashCardOrderComfirmResponse;
import com.jallalor.cly.sdk.bean.wash.WashOrderCreateResponse;
import com.jallalor.cly.sdk.bean.wash.WashOrderListResponse;
import com.jallalor.cly.sdk.bean.wash.WashShopListBean;
import com.jallalor.cly4g.bean.DeviceBindStatusBean;
import com.jallalor.cly4g.bean.IdentificationRecordBean;
import com.jallalor.cly4g.bean.route.RspTravelCycleStatisticsNew;
import com.jallalor.cly4g.bean.route.RspTravelTrackRecordListNew;

import io.reactivex.Observable;

import java.util.WeakHashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface HttpStore {
    /**
     * 分销/发布询报价
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<AddBaseInfosResponse> bidQuotePublish(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 添加车险险种
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<AddCarInsuranceItemsResponse> addCarInsuranceItems(@Field("method") String method,
                                                                  @Field("orderNumber") String orderNumber,
                                                                  @Field("items") String weakHashMap);

    /**
     * 车辆录入
     *
     * @return AddBaseInfosResponse
     */
    @FormUrlEncoded
    @POST("http://api.carservice.example/v2/")
    Observable<AddBaseInfosResponse> addBaseNewCarInfos(@FieldMap WeakHashMap<String, Object> map);


    /**
     * Sends its map as a form POST to the same URL as addBaseNewCarInfos and addlicenseInfos, and
     * decodes the reply as the generic BaseBean. Nothing in the signature tells these calls apart:
     * the server can only tell which operation is meant from the keys and values the caller puts
     * in the map. An empty map still sends a request, with an empty body. A null key or value
     * makes Retrofit throw IllegalArgumentException before anything is sent.
     */
    @FormUrlEncoded
    @POST("http://api.carservice.example/v2/")
    Observable<BaseBean> addlicenseInfosNewCar(@FieldMap WeakHashMap<String, Object> map);


    /**
     * Encodes the map entries first, then fileFront and fileVerso, into one form body. If the map
     * also holds a fileFront or fileVerso key, that name is sent twice, because the form builder
     * adds pairs rather than replacing them. A null fileFront or fileVerso is left out of the body
     * instead of being sent empty. The map itself must not be null or contain null values.
     */
    @FormUrlEncoded
    @POST("http://api.carservice.example/v2/")
    Observable<BaseBean> addlicenseInfos(@FieldMap WeakHashMap<String, Object> map, @Field("fileFront") String fileFront, @Field("fileVerso") String fileVerso);


    /**
     * 添加车辆
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<AddVehicleInfoResponse> addVehicleInfo(@FieldMap WeakHashMap<String, Object>
                                                              weakHashMap);

    /**删除收货地址*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<BaseBean> addressDelete(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**保存收货地址*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<BaseBean> addressSave(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**重新免费检测*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<BaseBean> againFreeCheck(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 分销/已发布列表
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<PublishListResponse> bidPublishList(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 分销中心/报价详情/取消询价
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<BaseBean> bidQuoteOrderCancel(@FieldMap WeakHashMap<String, Object> weakHashMap);


    /**删除询价*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<BaseBean> bidQuoteOrderDelete(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 定损分销/订单详情
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<OrderDetailsResponse> bidQuoteOrderDetail(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 定损分销/订单列表
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<OrderListResponse> bidQuoteOrderList(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 询报价创建订单
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<CreateOrderResponse> bidQuoteUserCreate(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 询报价详情/已报价
     *
     * @param weakHashMap 需要的参数
     * @return 返回的数据
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<GetOfferDetailsResponse> bidQuotedDetail(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 定损分销/已报价列表
     *
     * @param weakHashMap 需要的参数
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<OfferListResponse> bidQuotedList(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 分销中心/订单详情
     *
     * @param weakHashMap 需要的参数
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<OrderDetailsResponse> bidQuotedOrderDetail(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 绑定cly 4G设备
     *
     * @param weakHashMap 需要的参数
     */
    @FormUrlEncoded
    @POST("http://192.168.0.25:30892/v1")
    Observable<BaseBean> boundCly4GDevice(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 绑定设备
     */
    @FormUrlEncoded
    @POST("https://app-platform-ssl.carcloud.example/")
    Observable<BaseBean> boundClyDevice(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**取消洗车订单*/
    @GET("http://api.carservice.example/v2/")
    Observable<BaseBean> cancelWashOrder(@QueryMap WeakHashMap<String, Object> weakHashMap);

    /**取消竞价*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<BiddingCancelResponse> cancleBidding(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**确认用户订单*/
    @GET("https://api-bid-ssl.carcloud.example/v1/")
    Observable<WashCardOrderComfirmResponse> carWashCard(@QueryMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 清除未读消息
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<BaseBean> chearUnReadMessage(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 检查更新
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<CheckUpdateResponse> checkUpdate(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 清空历史记录
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<BaseBean> clearHistoryRecord(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 收藏检测桩
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<BaseBean> collectionPile(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**完成订单*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<BaseBean> completeOrder(@FieldMap WeakHashMap<String, Object>weakHashMap);

    /**
     * 定损分销确认报价
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<BaseBean> confirmQuoted(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 钣喷/创建订单
     */
    @FormUrlEncoded
    @POST("https://api.carservice.example/v2/")
    Observable<CreateMetalOrderResp> createMetalOrder(@Field("method") String method, @Field("schemeNumber") String schemeNumber, @Field("itemPriceIds") String itemPriceIds, @Field("businessId") String businessId, @Field("userName") String userName, @Field("tel") String tel, @Field("arriveTime") String arriveTime, @Field("vehicleInfo") String vehicleInfo);

    /**
     * 创建洗车订单
     */
    @FormUrlEncoded
    @POST("http://api.carservice.example/v2/")
    Observable<WashOrderCreateResponse> createWashOrder(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**移除车辆*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<DelVehicleResponse> delVehicleInfo(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**删除隐藏洗车订单*/
    @GET("http://api.carservice.example/v2/")
    Observable<BaseBean> delWashOrderUser(@QueryMap WeakHashMap<String, Object> weakHashMap);

    /**注销账户*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<UnsubscribeResponse> deleteAccount(@FieldMap WeakHashMap<String, Object> weakHashMap);


    /**检测桩/列表*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<DetectPileListResponse> detectPileList(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 评价详情
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<CommentDetailResponse> evaLook(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * Has exactly the same URL, parameter shape and response type, CheckAllRecords, as
     * getALLFaultReport below. Both calls send identical requests for identical maps, so any
     * difference between them comes only from the map contents the caller supplies. Changing the
     * response type here would not affect the other method.
     */
    @FormUrlEncoded
    @POST("https://app-platform-ssl.carcloud.example/")
    Observable<CheckAllRecords> getALLFaultReportOld(@FieldMap WeakHashMap<String, Object> weakHashMap);

    @FormUrlEncoded
    @POST("https://app-platform-ssl.carcloud.example/")
    Observable<CheckAllRecords> getALLFaultReport(@FieldMap WeakHashMap<String, Object> weakHashMap);


    /**
     * 获取收货地址列表接口
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<GetAddressListResponse> getAddressList(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * Sends a GET, so there is no form body: each map entry is appended to the URL as a query
     * parameter, percent-encoded by Retrofit. For example, a map holding "k" set to "v" adds ?k=v
     * to the URL. An empty map requests the bare URL. The reply is decoded as
     * GetAllInsuranceCompanyResponse. Because the arguments end up in the URL, very long values
     * are limited by whatever URL length the server accepts, unlike the form-encoded POST calls.
     */
    @GET("https://api-bid-ssl.carcloud.example/v1/")
    Observable<GetAllInsuranceCompanyResponse> getAllInsuranceCompany(@QueryMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 获取所有的险种
     *
     * @return GetAllInsuranceItemsResponse
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<GetAllInsuranceItemsResponse> getAllInsuranceItems(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 获取预约详情
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<GetAppointmentInfoResponse> getAppointmentinfo(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**城市行政区域*/
    @FormUrlEncoded
    @POST("http://api.carservice.example/v2/")
    Observable<AreaByCityResponse> getAreaByCityInfo(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**获取竞价设置信息*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<GetAutoBiddingSettingResponse> getAutoSetBidding(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**获取绑定用户名*/
    @GET("https://app-platform-ssl.carcloud.example/")
    Observable<LoginPhoneInfo> getBoundUser(@QueryMap WeakHashMap<String, Object> weakHashMap);

    /**获取品牌*/
    @FormUrlEncoded
    @POST("http://api.carservice.example/v2/")
    Observable<BrandParentResponse> getBrandResponse(@FieldMap WeakHashMap<String, Object> map);


    /**
     * 分销中心/公告/公告列表
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<GetBulletinBoardResponse> getBulletinBoard(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**商家详情*/
    @GET("https://api-bid-ssl.carcloud.example/v1/")
    Observable<BusinessInfoResponse> getBusinessInfo(@QueryMap WeakHashMap<String, Object> weakHashMap);

    /**
     * Despite the word Detail in its name, the reply is decoded as BusinessServiceListResponse.
     * The request is a form POST to the shared URL, built entirely from the map. Callers must read
     * the result through that list type. Changing the declared type changes how the server's JSON
     * or body is mapped, and every caller would need to be adjusted with it.
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<BusinessServiceListResponse> getBusinessServiceDetail(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 获取车辆定位信息
     */
    @FormUrlEncoded
    @POST("https://app-platform-ssl.carcloud.example/")
    Observable<CarLocation> getCarLocation(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * Sends a GET with the map as query parameters to the same host used by the login, device and
     * fault-report calls. The reply is decoded as CarBrands, even though the method name says
     * model. Iteration order of the WeakHashMap decides the order of the query parameters, so
     * requests built from equal maps may not be byte-identical.
     */
    @GET("https://app-platform-ssl.carcloud.example/")
    Observable<CarBrands> getCarModel(@QueryMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 分销中心/公告/获取服务城市信息
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<CityListResponse> getCityInfo(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 获取服务分类分类列表
     *
     * @param weakHashMap
     * @return 服务分类列表
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<CommonTypeBeans> getCommonServiceItemTypes(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /** 获取默认车辆信息*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<PassportDefaultVehicleResponse> getDefaultVehicle(@FieldMap WeakHashMap<String, Object> params);


    /**街道信息*/
    @FormUrlEncoded
    @POST("http://api.carservice.example/v2/")
    Observable<StreetDetailResponse> getDetailByRegion(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 故障码解析
     */
    @FormUrlEncoded
    @POST("http://www.tripdata.example:8080/codeweb/MessageServlet")
    Observable<FalutCodeAnalysis> getFalutCodeDetail(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 获取故障详情
     */
    @GET("http://203.0.113.10:21002/report/getDetail")
    Observable<ReporyDe> getFalutDe(@QueryMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 查询免费检测商家列表
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<GoldShopsModelParent> getFreeCheckShops(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**历史记录*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<GetHistoryResponse> getHistoryRecord(@FieldMap WeakHashMap<String, Object> map);

    /**
     * 分销中心/会话/获取用户注册信息
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<ImUserSignResponse> getImUserSignInfo(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 获取阿里OSS图片上传凭证
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<OssPathResponse> getImageOssPath(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 获取险种列表
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<GetInsuranceItemsResponse> getInsuranceItems(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 获取保险列表
     *
     * @return GetInsuranceListResponse
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<GetInsuranceListResponse> getInsuranceListResponse(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 获取保险保单信息
     *
     * @return GetInsurancePolicyResponse
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<GetInsurancePolicyResponse> getInsurancePolicy(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**首页广告*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<AdvertisementResponse> getMainBanner(@FieldMap WeakHashMap<String, Object> map);

    /**
     * 获取车辆计划列表以及车辆维保历史数据
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<MainCareRecord> getMainCareProgarmRecord(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**通过里程查询维保计划*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<MainCareMiles> getMainTainCareInfo(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 通过里程查询维保计划
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<MainCareMiles> getMaintainCareMiles(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 小保养用户车辆列表
     */
    @GET("http://api.carservice.example/v2/")
    Observable<CarParentMaintainInfo> getMaintainServiceCarnum(@Query("method") String method, @Query("username") String username);

    /**小保养详情*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<QueryMaintainDetailsMoreResponse> getMaintainServiceDetailShops(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 获取小保养内容
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<QueryMaintainListResponse> getMaintainServiceShops(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 分销中心/会话/获取未读消息条数
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<ClyUserUnReadMessageResponse> getMessageCount(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 查询推送消息设置列表及状态
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<ClyUserMessageSettingsResponse> getMessageSetting(@FieldMap WeakHashMap<String, Object> weakHashMap);


    /**获取型号*/
    @FormUrlEncoded
    @POST("http://api.carservice.example/v2/")
    Observable<ModelParentResponse> getModelResponse(@FieldMap WeakHashMap<String, Object> map);

    /**获取地区和对应油价*/
    @FormUrlEncoded
    @POST("https://app-platform-ssl.carcloud.example/")
    Observable<OilPrice> getOilPrice(@FieldMap WeakHashMap<String, Object> map);

    /**
     * 订单数量
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<OrderAllCount> getOrderCount(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**价格信息*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<OrderPriceResponse> getOrderPriceInfo(@FieldMap WeakHashMap<String, Object> map);

    /**订单追踪*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<GetOrderTrackingResponse> getOrderTrackingInfo(@FieldMap WeakHashMap<String, Object> map);



    /**获取其他服务详情*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<QueryOtherServiceDetailsResponse> getOtherServiceDetail(@FieldMap WeakHashMap<String, Object> map);

    /**手机验证码*/
    @GET("https://app-platform-ssl.carcloud.example/")
    Observable<BaseBean> getPhoneCode(@QueryMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 获取发布清单列表
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<GetBiddingDetailsResponse> getPublishDetails(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**获取预约时间*/
    @FormUrlEncoded
    @POST("https://app-platform-ssl.carcloud.example/")
    Observable<RealCheckTime> getRealCheckTime(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**获取退款规则*/
    @FormUrlEncoded
    @POST("https://carcloud-h5-platform.carservice.example/service/v1")
    Observable<BaseBean> getRefundPrice(@FieldMap WeakHashMap<String, Object> map);

    /**
     * 获取故障源列表
     */
    @FormUrlEncoded
    @POST("http://api.carservice.example/v2/")
    Observable<GetDetailResponse> getReportDetail(@FieldMap WeakHashMap<String, Object> weakHashMap);


    /**
     * 获取故障组件列表
     */

    @FormUrlEncoded
    @POST("http://api.carservice.example/v2/")
    Observable<ReportTypes> getReportType(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 行车记录周期统计数据
     */
    @FormUrlEncoded
    @POST("http://p2.tripdata.example/v1")
    Observable<RspTravelCycleStatisticsNew> getRouteRecord4G(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 历史行车数据
     */
    @FormUrlEncoded
    @POST("http://p2.tripdata.example/v1")
    Observable<RspTravelTrackRecordListNew> getRouteRecord4GList(@FieldMap WeakHashMap<String, Object> weakHashMap);


    /**通过品牌查询车系*/
    @FormUrlEncoded
    @POST("http://api.carservice.example/v2/")
    Observable<SeriesParentResponse> getSeriesResponse(@FieldMap WeakHashMap<String, Object> map);

    /**获取服务详情*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<QueryOtherServiceListResponse> getServiceDetail(@FieldMap WeakHashMap<String, Object> map);

    /**查询店铺和美容技师评价信息*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<CommentEvaListResponse> getShopEva(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**启动页广告*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<AdvertisementStartPageResponse> getStartBanner(@FieldMap WeakHashMap<String, Object> map);

    /**
     * 获取确认订单信息
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<GetSureOrderInfosResponse> getSureOrderInfos(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**技师详情*/
    @GET("https://api-bid-ssl.carcloud.example/v1/")
    Observable<GetTechnicianInfoResponse> getTechDetailInfo(@QueryMap WeakHashMap<String, Object> weakHashMap);

    /**技师列表*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<TechnicianHomeListResponse> getTechInfo(@FieldMap WeakHashMap<String, Object> map);

    /*故障分类*/
    @FormUrlEncoded
    @POST("https://app-platform-ssl.carcloud.example/")
    Observable<CheckRecords> getTypeFaultReport(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 请求支付页面回显数据
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<ConfirmOrderResponse> getUserConfirmData(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**用户车辆信息*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<GetVehicleInfoResponse> getVehicleInfo(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 通过vin码查询车辆信息
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<PassportDefaultVehicleResponse> getVehicleInfoBaseVin(@FieldMap WeakHashMap<String, Object> params);


    /**
     * 获取用户下所有的车辆列表
     *
     * @return VehicleListResponse
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<VehicleListResponse> getVehicleList(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 获取会员优惠券列表
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<VipCouponListResponse> getVipStamps(@FieldMap WeakHashMap<String, Object> params);

    /**美容美发商铺列表*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<WashBeautyBeans> getWashBeautyShops(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**美容美发类型*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<WashBeautyTypeBeans> getWashBeautyTypes(@FieldMap WeakHashMap<String, Object> weakHashMap);


    /**首页洗车店铺列表*/
    @GET("https://api-bid-ssl.carcloud.example/v1/")
    Observable<WashShopListBean> getWashServiceShops(@QueryMap WeakHashMap<String, Object> weakHashMap);


    /**洗车订单*/
    @GET("http://api.carservice.example/v2/")
    Observable<GetOrderResponse> getWashUserOrder(@QueryMap WeakHashMap<String, Object> weakHashMap);

    /**洗车订单列表*/
    @GET("http://api.carservice.example/v2/")
    Observable<WashOrderListResponse> getWashUserOrderList(@QueryMap WeakHashMap<String, Object> weakHashMap);


    /**提交商家免费检测*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<BaseBean> goldStoreFreeChck(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**跳转免费检测*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<BaseBean> gotoFreeCheck(@FieldMap WeakHashMap<String, Object> map);


    /**
     * 保险竞价详情
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<GetBiddingDetailsResponse> insuranceBidDetail(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 投保撤销订单
     *
     * @return BaseBean
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<BaseBean> insuranceCancel(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 保险定损/订单详情
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<GetInsuranceOrderResponse> insuranceOrderDetail(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 投保报价详情
     *
     * @return GetInsuranceOfferDetailsResponse
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<GetInsuranceOfferDetailsResponse> insuranceQuotedPriceDetails(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 故障上报
     */
    @FormUrlEncoded
    @POST("http://api.carservice.example/v2/")
    Observable<CheckSelfRecords> jxzFaultReport(@FieldMap(encoded = true) WeakHashMap<String, Object> weakHashMap);

    /**订单实时消息*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<GetClyUserMessageResponse> messageList(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**获取商家详情*/
    @GET("http://api.carservice.example/v2/")
    Observable<MetalBusinessDetailsResp> metalBusinessDetails(@Query("method") String method, @Query("schemeNumber") String schemeNumber, @Query("items") String items, @Query("businessId") String businessId, @Query("gps") String gps);

    /**商家列表*/
    @GET("https://api-bid-ssl.carcloud.example/v1/")
    Observable<MetalBusinessListResp> metalBusinessList(@Query("method") String method, @Query("vehicleNum") String vehicleNum, @Query("items") String items, @Query("city") String city, @Query("gps") String gps, @Query("region") String region, @Query("level") String level, @Query("category") String category, @Query("certified_state") String certified_state, @Query("ordering") String ordering, @Query("page") int page, @Query("pageSize") int pageSize, @Query("areaCode") String areaCode);

    /**商家服务*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<MetalBusinessServiceResponse> metalBusinessService(@FieldMap WeakHashMap<String, Object> weakHashMap);


    /*订单取消*/
    @FormUrlEncoded
    @POST("http://api.carservice.example/v2/")
    Observable<BaseBean> metalOrderCancel(@Field("method") String method, @Field("userName") String user, @Field("orderNum") String orderNum, @Field("reason") String reason);

    /**删除订单*/
    @FormUrlEncoded
    @POST("http://api.carservice.example/v2/")
    Observable<BaseBean> metalOrderDelete(@Field("method") String method, @Field("userName") String user, @Field("orderNum") String orderNUm);

    /**订单详情*/
    @GET("http://api.carservice.example/v2/")
    Observable<MetalOrderDetailsResp> metalOrderDetails(@Query("method") String method, @Query("userName") String user, @Query("orderNum") String orderNum);

    /**订单列表*/
    @GET("http://api.carservice.example/v2/")
    Observable<MetalOrderListResp> metalOrderList(@Query("method") String method, @Query("userName") String userName, @Query("state") String state, @Query("page") int page, @Query("pageSize") int pageSize);

    /**订单改约*/
    @FormUrlEncoded
    @POST("http://api.carservice.example/v2/")
    Observable<BaseBean> metalReschedule(@Field("method") String method, @Field("userName") String user, @Field("orderNum") String orderNum, @Field("newTime") String newTime);


    /**订单确认*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<OrderConfimResponse> orderConfim(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 创建订单信息
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<CreateOrderResponse> orderCreate(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<WeiXinPayMaintainOrderFormParent> orderDetail(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 预支付支付宝
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<AliPayMaintainOrderFormParent> payAli(@FieldMap WeakHashMap<String, Object> map);

    /**
     * 微信支付
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<WeiXinPayMaintainOrderFormParent> payWeChat(@FieldMap WeakHashMap<String, Object> weakHashMap);


    /**
     * 手机号绑定用户名
     */
    @GET("https://vehicle-web-ssl.carcloud.example/vehicle/user/login")
    Observable<LoginPhoneInfo> phoneBindUserName(@QueryMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 发布竞价
     * 定损/保险
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<RepairResp> publishBidding(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**打分发布评论*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<BaseBean> publishEva(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 分销中心/公告/拉取消息设置
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<BaseBean> pullMessageSetting(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 设置接收推送信息
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<BaseBean> pullMessageSettings(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**修改密码*/
    @FormUrlEncoded
    @POST("https://app-platform-ssl.carcloud.example/")
    Observable<ChangePwd> pwdOldUpdate(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**修改密码*/
    @FormUrlEncoded
    @POST("https://app-platform-ssl.carcloud.example/")
    Observable<ChangePwd> pwdUpdate(@FieldMap WeakHashMap<String, Object> weakHashMap);


    /**
     * 查询绑定状态
     */
    @FormUrlEncoded
    @POST("http://p2.tripdata.example/v1")
    Observable<DeviceBindStatusBean> queryDeviceBindStatus(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 获取身份验证记录
     */

    @FormUrlEncoded
    @POST("http://p2.tripdata.example/v1")
    Observable<IdentificationRecordBean> queryIdentificationRecord(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**查询方案车辆列表*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<QuerySchemeVehicleListResponse> querySchemeVehicleList(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 定损分销/拒绝报价
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<BaseBean> quotedCancel(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 投保报价详情
     *
     * @return QuotedPriceDetailsResponse
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<QuotedPriceDetailsResponse> quotedPriceDetails(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 投保报价列表
     *
     * @return QuotedPriceListResponse
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<QuotedPriceListResponse> quotedPriceList(@FieldMap WeakHashMap<String, Object> weakHashMap);


    /**重新登录*/
    @GET("https://app-platform-ssl.carcloud.example/")
    Observable<TokenUpdateResponse> reSignIn(@QueryMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 分销中心/已读未读设置
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<BaseBean> readMessage(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 取消退款
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<BaseBean> refundCnacle(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 退款详情
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<RefundDetailResponse> refundDetail(@FieldMap WeakHashMap<String, Object> weakHashMap);


    /**查看退款详情*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<RefundRecordResponse> refundDetailRecord(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**提交退款*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<BaseBean> refundPublish(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 解绑cly 4G设备
     *
     * @param weakHashMap 需要的参数
     */
    @FormUrlEncoded
    @POST("http://p2.tripdata.example/v1")
    Observable<BaseBean> removeBind(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 售后跟踪详情
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<TrackUserDetailResponse> repairFollowDetail(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 售后跟踪首页
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<TrackListResponse> repairFollowHome(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**修改用户头像信息*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<ImageUpLoadResponse> saveImageHead(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**查看会员状态*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<SeeVipState> seeVipState(@FieldMap WeakHashMap<String, Object> weakHashMap);


    /**
     * 确认注销账户发送验证码
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<SendCheckCodeResponse> sendCheckPhoneCode(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**验证码*/
    @FormUrlEncoded
    @POST("https://app-platform-ssl.carcloud.example/")
    Observable<BaseBean> sendVeryCodeByUpdatePwd(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**验证码*/
    @FormUrlEncoded
    @POST("https://app-platform-ssl.carcloud.example/")
    Observable<BaseBean> sendVeryCodeCLYByUpdatePwd(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 一键接单
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<ClyUserPullSettingsResponse> setAutoSetBidding(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**设置检测时间*/
    @FormUrlEncoded
    @POST("https://app-platform-ssl.carcloud.example/")
    Observable<BaseBean> setRealCheckTime(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**设置车辆通行证密码*/
    @GET("https://app-platform-ssl.carcloud.example/")
    Observable<BaseBean> setTrafficPermitPwd(@QueryMap WeakHashMap<String, Object> weakHashMap);

    /**修改用户昵称*/
    @FormUrlEncoded
    @POST("https://app-platform-ssl.carcloud.example/")
    Observable<BaseBean> setUserNickName(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**修改用户性别*/
    @FormUrlEncoded
    @POST("https://app-platform-ssl.carcloud.example/")
    Observable<SetGenderResult> setUserSex(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**实时提醒设置*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<BaseBean> setWarnRemind(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**用户登录*/
    @GET("https://app-platform-ssl.carcloud.example/")
    Observable<LoginPhoneInfo> signIn(@QueryMap WeakHashMap<String, Object> weakHashMap);


    /**
     * 街道信息
     */
    @FormUrlEncoded
    @POST("http://api.carservice.example/v2/")
    Observable<AreaByCityResponse> streetByArea(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 提交cly 4G设备绑定信息
     *
     * @param weakHashMap 需要的参数
     */
    @FormUrlEncoded
    @POST("http://p2.tripdata.example/v1")
    Observable<BaseBean> submitBind(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**解绑4G与测线仪*/
    @FormUrlEncoded
    @POST("http://p2.tripdata.example/v1")
    Observable<BaseBean> unBoundCly4GDevice(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**解除绑定*/
    @FormUrlEncoded
    @POST("https://app-platform-ssl.carcloud.example/")
    Observable<BaseBean> unBoundClyDevice(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 更新默认车辆
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<UpdateDefaultResponse> updateDefaultVehicle(@FieldMap WeakHashMap<String, Object>
                                                                   weakHashMap);

    /**更新车辆型号*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<UpdateVehicleInfoResponse> updateVehicleInfo(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**更新车架号*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<BaseBean> updateVehicleVin(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**更新车辆档案*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<BaseBean> updateVin(@FieldMap WeakHashMap<String, Object> weakHashMap);


    /*维保上传图片*/
    @POST("http://api.carservice.example/v2/")
    @FormUrlEncoded
    Observable<UploadImageResp> uploadImage(@Field("method") String method, @Field("base64Image") String base64Image);

    /**
     * 上传图片
     */
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<GrabUploadFileResponse> uploadImage(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**
     * 上传文件接口
     */

    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<BaseBean> uploadPapers(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /**绑定手机号*/
    @GET("https://passport-ssl.carcloud.example/user/regist/passport")
    Observable<LoginPhoneInfo> userNameBindPhone(@QueryMap WeakHashMap<String, Object> weakHashMap);

    /**车辆列表*/
    @GET("https://api-bid-ssl.carcloud.example/v1/")
    Observable<BaseBean> vehicleList(@QueryMap WeakHashMap<String, Object> weakHashMap);

    /**验证码*/
    @FormUrlEncoded
    @POST("https://app-platform-ssl.carcloud.example/")
    Observable<BaseBean> verifyCode(@FieldMap WeakHashMap<String, Object> weakHashMap);

    /*错误订单*/
    @FormUrlEncoded
    @POST("https://api-bid-ssl.carcloud.example/v1/")
    Observable<BaseBean> wrongOrder(@FieldMap WeakHashMap<String, Object> weakHashMap);
}
