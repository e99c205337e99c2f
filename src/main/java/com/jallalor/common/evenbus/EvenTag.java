/*
 * Pairs a string tag with an untyped payload, so one message object can carry any of the named
 * events below. The public constants supply the tag strings. A sender creates an instance with
 * build or the constructor. A receiver reads getTag to learn which event happened and getVal for
 * the attached data, casting it to whatever type the sender put in. Both fields stay mutable
 * through the setters, so an instance can be retagged or refilled after it is created.
 */
package com.jallalor.common.evenbus;

public class EvenTag {

    /**
     * 登录成功后刷新_app首页/爱车
     */
    public final static String LOGIN_REFRESH = "loginRefresh";
    /**
     * 退出登录后刷新_app首页/爱车
     */
    public final static String LOGOUT_REFRESH = "logoutRefresh";
    /**
     * 重新注册后刷新_app首页/爱车
     */
    public final static String RESIGN_REFRESH = "resignRefresh";
    /**
     * 使用新版JCC登录成功后刷新车辆首页列表
     */
    public final static String JCC_LOGIN = "login_event";
    /**
     * 使用新版JCC登陆获取到票据后关闭闪屏广告页
     */
    public final static String JCC_GUID = "data_guid_event";
    /**
     * 使用新版JCC登录获取用户信息
     */
    public final static String JCC_USER_EVENT = "data_user_event";
    /**
     * 使用新版JCC登录获取门店信息
     */
    public final static String JCC_STORE_NAV_EVENT = "data_store_nav_event";
    /**
     * 使用新版JCC登录获取门店详情
     */
    public final static String JCC_STORE_DETAIL_EVENT = "data_store_details_event";
    /**
     * 诊检报告闪屏数据获取完毕
     */
    public final static String REPORT_SCAN_REFRESH = "scanRefresh";
    /**
     * 诊检报告闪屏数据获取完毕（修改js方法）
     */
    public final static String REPORT_SCAN_REFRESH_OLD = "scanRefreshOld";
    /**
     * 使用app加载h5失败，调用h5接口重新加载h5
     */
    public final static String REPORT_FAIL_REFRESH_TO_H5 = "appLoadFailToH5";
    /**
     * 微信授权openid回调
     */
    public final static String WEI_XIN_OPEN_ID = "weixinOpenId";

    /**
     * 自动切换接口地址
     */
    public final static String HTTP_URL_SWITCH = "httpURLSwitch";
    /**
     * The value orders its words differently from the constant's name (Def before Info) and spells
     * vehicle normally, so code that matches on the raw string must use the value, not a string
     * rebuilt from the name.
     */
    public final static String VECHICLE_INFO_DEF_UPDATE = "vehicleDefInfoUpdate";
    /**
     * 保险订单搜索更新
     */
    public final static String INSURANCE_BID_ORDERLIST_UPDATE = "insuranceBidOrderListUpdate";
    /**
     * token 失效
     */
    public final static String TOKEN_ERROR = "tokenError";
    /**
     * Its value starts with TOKEN_ERROR's value but is a separate string, so an equality check for
     * one never matches the other; only a prefix test would catch both.
     */
    public final static String TOKEN_ERROR_EDIT_PWD_LOGIN = "tokenErrorEditPwdLogin";
    /**
     * Receivers see only the value, which ends in Success although the constant name does not.
     */
    public final static String INSURANCE_PAY = "insurancePaySuccess";

    public final static String SPRAY_PAY = "sprayPaySuccess";

    public final static String SPRAY_ORDER_RESCHEDULE = "sprayOrderReschedule";

    /**
     * As with VECHICLE_INFO_DEF_UPDATE, the name says VECHICLE while the value says vehicle, so
     * always refer to this tag through the constant.
     */
    public final static String VECHICLE_ADD_REPORT_SCAN_UPDATE = "vehicleAddReportScanUpdate";
    public final static String ORDER_DETAIL_EVA = "orderDetailEvaSuccess";
    public final static String ORDER_CONFIM_SUCCESS = "orderConfirmSuccess";
    public final static String SPRAY_ORDER_UPDATE = "sprayOrderUpdate";
    public final static String VEHICLE_HOME_REFRESH_SHOP_LIST = "vehicleHomeRefreshShopList";
    public final static String ORDER_REFRESH_FILTER = "orderRefreshFilter";
    public final static String SPRAY_ORDER_CANCEL = "sprayOrderCancel";

    public final static String SPRAY_ORDER_DEL = "sprayOrderDelete";

    /**
     * 美容 更新
     */
    public final static String WASH_ORDER_UPDATE = "washOrderUpdate";
    /**
     * 美容 删除
     */
    public final static String WASH_ORDER_DEL = "washOrderDelete";
    /**
     * 美容 取消
     */
    public final static String WASH_ORDER_CANCEL = "washOrderCancel";

    /**
     * Unlike the spray and wash groups around it, this order kind has only an update tag here,
     * with no matching cancel or delete tag.
     */
    public final static String MAINTAIN_ORDER_UPDATE = "maintainOrderUpdate";


    /**
     * 发布竞价更改报价单数
     */
    public final static String UPDATE_ORFFER_COUNT = "updateOfferCount";
    /**
     * 维修记录更新
     */
    public final static String REPAIR_RECORD_UPDATE = "repairRecordUpdate";
    /**
     * 竞价列表更新
     */
    public final static String BID_PRICE_LIST_UPDATE = "bidListPriceUpdate";
    /**
     * 已完成竞价单列表更新
     */
    public final static String FINISH_BID_QUOTE_LIST = "finishBidQuoteList";
    /**
     * 获取到我的车分享码退出首页
     */
    public final static String VEHICLE_HOME_LIST_FINISH = "vehicleHomeListFinish";
    /**
     * 车辆信息编辑完成退出
     */
    public final static String VEHICLE_HOME_EDIT_FINISH = "editFinish";
    /**
     * "我的车"解绑后刷新
     */
    public final static String VEHICLE_HOME_UNBOUND = "unboundReFresh";
    /**
     * 获取到我的车分享码刷新车辆列表
     */
    public final static String VEHICLE_HOME_LIST_REFRESH = "vehicleHomeListRefresh";
    /**
     * The value keeps the cancle spelling, while CANCLE_BID_SERVICE's value is spelled
     * cancelBidService, so the two values do not share a common prefix to match on.
     */
    public final static String CANCLE_BID_UPDATE = "cancleBidUpdate";
    /**
     * 关闭竞价服务
     */
    public final static String CANCLE_BID_SERVICE = "cancelBidService";
    /**
     * 驾信宝替换爱车，刷新列表
     */
    public final static String REFRESH_VEHICLE_LIST_REPLACE = "refreshReplaceVehicle";
    /**
     * 无服务刷新推送
     */
    public final static String REFRESH_BID_PUSH_VEHICLE_INS_NODATA = "refreshBIdPushVehicleInsNoData";
    /**
     * 快保刷新推送
     */
    public final static String REFRESH_BID_PUSH_VEHICLE_INS = "refreshBIdPushVehicleIns";
    /**
     * 代修刷新推送
     */
    public final static String REFRESH_BID_PUSH_VEHICLE_REPAIR = "refreshBIdPushVehicleRepair";
    /**
     * 无服务刷新推送
     */
    public final static String REFRESH_BID_PUSH_VEHICLE_REPAIR_NODATA = "refreshBIdPushVehicleRepairNoData";
    /**
     * 更新车辆信息
     */
    public final static String UPDATE_VEHICLE_AND_DEVICE = "updateVehicleAndDevice";
    /**
     * The value repeats the name in camel case, so refreshGoldShop is the exact string a receiver
     * compares against.
     */
    public final static String REFRESH_GOLD_SHOP = "refreshGoldShop";
    /**
     * 跳转竞价订单
     */
    public final static String JCC_ORDER_NUM = "jump_biddingOrder_event";
    /**
     * The value says Refresh where the name says PUSH, and receivers only ever see the value.
     */
    public final static String LOGIN_SUCCESS_BID_PUSH = "loginSuccessBidRefresh";
    /**
     * The value is the bare addressRefresh, with no login or bid prefix, so nothing in the string
     * itself ties it to login.
     */
    public final static String LOGIN_SUCCESS_BID_REFRESH_ADDRESS = "addressRefresh";
    /**
     * 清除选择车辆
     */
    public final static String BID_CLEAR_DATA = "bidClearData";
    /**
     * The value reorders the name's words (Vehicle before Detail), so look this tag up by its
     * constant rather than by its string.
     */
    public final static String REFRESH_DETAIL_VEHICLE_INFO = "refreshVehicleDetailInfo";
    /**
     * 获取登录成功后原生首页是否显示竞价
     */
    public static final String UPDATE_BID_IS_SHOW = "uiUpdateIsShow";
    public static final String CLEAR_RECORD_FAULT = "clearRecordFault";
    /**
     * 添加地址后刷新
     */
    public static final String ADDRESS_DEF_UPDATE = "addressDefUpdate";
    /**
     * 维保添加地址后回调刷新
     */
    public static final String ADDRESS_DEF_UPDATE_BID = "addressDefUpdateBid";
    /**
     * jpush消息状态条点击通知
     */
    public static final String JPUSH_MESSAGE_CLICK = "jPushMessageClick";
    /**
     * jpush推送fragment更新消息数
     */
    public static final String BID_CLEAR_UNREAD_MESSAGE_UPDATE = "clearUnReadUpdate";
    /**
     * jpush信息清空
     */
    public static final String BID_CLEAR_MESSAGE_UPDATE = "clearMessageUpdate";
    /**
     * 刷新竞价列表
     */
    public static final String FREE_CHECK_REFRESH_BID_SERVICE_LIST = "refreshFreeCheckBidServiceList";
    /**
     * 确定选择诊检报告
     */
    public static final String SURE_CHOOSE_REPORT = "sureChooseReport";
    /**
     * 竞价订单刷新
     */
    public static final String BID_QUOTE_ORDER_UPDATE = "bidQuoteOrderDetail";
    /**
     * 意外保险竞价跳转过来后刷新订单列表
     */
    public static final String INSURANCE_BID_PUSH_SUCCESS = "insuranceBidPushSuccess";
    /**
     * 代修添加车牌车型后回调
     */
    public static final String ACTION_SUCCESS = "actionSuccess";
    /**
     * jbt认证海报添加车牌车型后回调
     */
    public static final String JBT_POSTER_SUCCESS = "jbtPosterSuccess";
    /**
     * This is the only value in the class that begins with an upper-case letter, and String.equals
     * is case-sensitive, so a receiver comparing that way must match ExistApp exactly.
     */
    public static final String EXIST_APP = "ExistApp";
    /**
     * 竞价订单刷新
     */
    public static final String BID_QUOTE_ORDER_MESSAGE_UPDATE = "bidQuoteOrderMessageUpdate";
    /**
     * 车辆更新->自助检测收藏界面
     */
    public static final String SELF_CHECK_COLLECTION = "selfCheckCollectionUpDate";
    /**
     * 竞价意外保险agree返回后刷新选择是否代贺
     */
    public static final String INSURANCE_BID_AGREE = "insuranceBidAgree";
    public static final String FINISH_REFUND_DETAIL = "finishRefundDetail";
    public static final String FINISH_CHECK_REPORT = "finishCheckReport";
    /**
     * The value shares little wording with the constant name, so search for the constant rather
     * than the string when tracing its senders and receivers.
     */
    public static final String LOGIN_FINISH_CLOSE_REFRESH_APPINFO = "refreshLoginCloseWWZ";
    /**
     * 修改app绑定userName和imUserName
     */
    public static final String PHONE_BIND_USERNAME = "phoneBindUserName";
    /**
     * 修改app下载网络方式
     */
    public static final String UPDATE_NETWORK_DOWNLOAD = "updateVersionNetwork";
    /**
     * 首页，城市
     */
    public static final String UPDATE_CITY = "updateCity";
    /**
     * 首页，城市校验成功
     */
    public static final String UPDATE_CITY_CHECK = "updateCityCheck";
    /**
     * 首页，电子围栏提示
     */
    public static final String UPDATE_ELEC_FENCE = "updateElecFence";
    /**
     * 竞价滚动消息
     */
    public static final String UPDATE_MESSAGE_SERVICE = "updateBidMessage";
    /**
     * 刷新原生我的页面数据
     */
    public static final String REFRESH_MINE_HOME_ACCORD_MAIN = "refreshMineHomeData";
    /**
     * 竞价列表添加新的数据，刷新默认地址
     */
    public static final String REFRESH_BID_NEW = "refreshMainBidNew";
    /**
     * The value names the current activity but says nothing of login, despite the constant's name.
     */
    public static final String REFRESH_LOGIN_SUCCESS_CURRENT = "refreshCurrentActivity";
    /**
     * 刷新新CBB设备
     */
    public static final String CBB_DEVICE_UPDATE = "cbbdeviceUpdate";
    /**
     * 刷新设备
     */
    public static final String DEVICE_UPDATE = "deviceUpdate";
    /**
     * 刷新车辆
     */
    public static final String VEHICLE_UPDATE = "vehicleUpdate";
    /**
     * The value starts with VEHICLE_UPDATE's value, so a prefix match on vehicleUpdate would catch
     * both tags, while an equality match catches only one.
     */
    public static final String VEHICLE_UPDATE_FUNCTION = "vehicleUpdateFunction";
    public static final String ADD_DEVICE_FAIL_UPDATE_VEHICLE = "addDeviceFailUpdateVehicle";
    public static final String UPDATE_JXZ_COLLECTION = "updateJxzCollection";
    /**
     * 竞价删除车辆回调
     */
    public static final String VEHICLE_DELETE_CHOOSE_BID = "vehicleDeleteChooseBid";
    public static final String LOGIN_SHOP_REFRESH = "loginShopsRefresh";
    /**
     * Any new tag needs a value that no other constant here already uses, because the tag string
     * is all an EvenTag carries to tell one kind of message from another.
     */
    public static final String APPOINT_FINISH = "appointFinish";

    /**
     * Identifies the event; it may be null, since neither the constructor nor setTag checks it.
     */
    private String tag;
    /**
     * Payload of any type, possibly null; getVal returns Object, so each reader casts it, and a
     * wrong cast fails only at run time with a ClassCastException.
     */
    private Object val;

    public EvenTag(String tag, Object val) {
        this.tag = tag;
        this.val = val;
    }

    /**
     * Returns a new instance on every call with no caching or checks, so build(TAG, x) and new
     * EvenTag(TAG, x) give equal results.
     */
    public static EvenTag build(String tag, Object val) {
        return new EvenTag(tag, val);
    }

    public String getTag() {
        return tag;
    }

    /**
     * Retagging an instance that has already been handed out changes what every holder of that
     * same reference sees.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public Object getVal() {
        return val;
    }

    /**
     * Replacing the payload after sending affects every holder of this instance, because the field
     * is shared, not copied per reader.
     */
    public void setVal(Object val) {
        this.val = val;
    }
}
