/*
 * Holds application-wide constants as static fields: server base addresses and page links, string
 * result codes, service identifiers, and a few defaults for location, time-of-day suffixes and
 * accounts. Service identifiers come in two styles, dotted names with an ims prefix and short
 * numeric strings. Apart from URL_SERVER, every field is final. The String, int and boolean ones
 * are compile-time constants that Java inlines into each class that reads them, so an edited value
 * takes effect only after those classes are recompiled. Several constants share a value, so a
 * comparison on the value alone cannot tell them apart.
 */
package com.jallalor.cly.sdk.constants;

public class Constants {

    public static final int DBVERSION = 1;

    /****************      服务器正式地址           start     ***********************/
        public static String URL_SERVER = "https://portal.carnet.example/";
        /**
         * Includes an explicit port and no trailing slash, so any path joined to it needs its own
         * leading slash.
         */
        public static final String URL_PUSH = "http://push.tripbook.example:5567";                                   //推送地址
        /**
         * Ends with a slash and holds the same text as URL_SERVER_MORE_SHARE, so changing one
         * without the other makes the two diverge.
         */
        public static final String URL_MORE_SHARE = "http://carnet.example:8080/4s_web/GetKeyServlet/";               //分享接口地址
        public static final String URL_BTBOX = "http://secure.automall.example:9005";                                       //BTBOX安全认证的地址
        public static final String URL_UPDATE = "http://carnet.example:8080/4s_web/UserVersionServlet/";              //判断版本更新地址
        /****************      服务器正式地址          end     ***********************/

    public static final String URL_API_SHOP_INTO = "pages.autoserve.example";
    public static final String URL_JBT_SHOP = "jbtshop";
    public static final String URL_JBT_SHOP_PARAMS = "businessId";

    public static final String EXT_ADDRESS = "address";

    /**
     * Result codes are compared as strings. Some carry leading zeros, such as RESULT_TIME_REPEAT
     * and RESULT_SUCCESS_BID, so parsing them to int would make 0020 indistinguishable from 20 and
     * 0000 from 0.
     */
    public static final String RESULT_SUCCESS = "1000";
    public static final String RESULT_FAILURE_USER = "1001";                  //登录账号错误（手机号账号 ）
    public static final String RESULT_FAILURE_PASSWORD = "1002";              //登录账号错误（密码）
    public static final String RESULT_FAILURE_USER2 = "1202";                        //发送失败，用户名有误
    public static final String RESULT_LOGIN_BOUND_PHONE_ = "5003";            //手机号未绑定
    public static final String RESULT_LOGIN_BOUND_PHONE = "5004";            //手机号未绑定
    /**
     * Same string as RESULT_SUCCESS, so an equals check against either matches the same response,
     * and a switch cannot list both as case labels.
     */
    public static final String RESULT_LOGIN_IS_SET_PWD = "1000";             //未设置密码
    public static final String RESULT_FAIL_NO_GPS_DATA= "1604";              //没有上传过 GPS 数据

    public static final String RESULT_FAILURE_USER3 = "1102";
    public static final String RESULT_NODATA = "1602";
    public static final String RESULT_TIME_REPEAT = "0020";                  //时间重复的错误码
    public static final String RESULT_FAIL_OTHER = "9999";

    /**
     * These two hold the same values as TOKEN_ERROR_1111 and TOKEN_ERROR_2222 below, so a check
     * against either pair matches the same codes.
     */
    public static final String RESULT_TOKEN_TIMEOUT = "1111";                 //token 失效
    public static final String RESULT_TOKEN_TIMEOUT_OTHER = "2222";
    public static final String RESULT_LOGIN_PHONE_BOUND_OLD_NOW_USER = "5001";//手机号以绑定老的车主用户 目前登录用户者是车管家新的用户
    public static final String RESULT_LOGIN_PHONE_NO_BOUND_OLD = "5002";      //手机号以绑定老的车主用户用户
    public static final String TOKEN_ERROR_1111 = "1111";                     //token无效
    public static final String TOKEN_ERROR_2222 = "2222";                     //token失效
    public static final String TOKEN_ERROR_8002 = "8002";                     //签名无效 - 需要重新获取token
    public static final String TOKEN_ERROR_8003 = "8003";                     //签名认证错误 - 需要重新获取签名
    public static final String TOKEN_FAIL_8999 = "8999";                      //version版本过期

    public static final String RESULT_LOGIN_PHONE_TOKEN_FAIL = "8001";        //登录token失效

    /**
     * A different string from RESULT_SUCCESS, so a check against one does not accept the other.
     */
    public static final String RESULT_SUCCESS_BID = "0000";                               //成功返回码

    public static final String RESULT_ERROR_PLATE_EXIST = "24033";
    public static final String RESULT_ERROR_NO_ORDER = "24007";                          //没有订单
    public static final String RESULT_ERROR_ORDER_DISABLE = "24031";

    //服务器维护
    public static final String RESULT_SUCCESS_MAINTAIN = "10000";
    /**
     * RESULT_NODATA_MAINTAIN and RESULT_SUCCESS_NODATA share 24001. RESULT_SUCCESS_MAINTAIN above
     * is 10000, which begins with the 1000 of RESULT_SUCCESS, so only an exact equals comparison
     * keeps the two apart.
     */
    public static final String RESULT_NODATA_MAINTAIN = "24001";
    //没有数据
    public static final String RESULT_SUCCESS_NODATA = "24001";
    public static final String RESULT_RESPONSE_NULL = "2040";                                             //返回的数据为空


    public static final String RESULT_SUCCESS_NODATA_SELFREPORT = "24016";                               //自主报告没有数据

    /**
     * The coordinates are kept as decimal strings, so numeric use needs Double.parseDouble. They
     * pair with START_BANNER_CITY as one default location, and the three should change together.
     */
    public static final String START_BANNER_CITY_LAT = "39.9";
    public static final String START_BANNER_CITY_LON = "116.4";
    public static final String START_BANNER_CITY = "北京市";

    /*****************        根据情况来变化的网络参数start        *********************/
        public static final boolean OPEN_URL_SWITCHER = false;

        /**
         * Same text as the initial value of URL_SERVER, but final. URL_SERVER is the only field in
         * this class that can be reassigned at runtime, so this one keeps the starting address
         * after such a change.
         */
        public static final String SERVER_RELEASEURL = "https://portal.carnet.example/"; // 正式地址

        /**
         * Unlike SERVER_RELEASEURL, this has no trailing slash, so callers add the separator
         * themselves.
         */
        public static final String SERVER_RELEASEURL_4G = "http://mobile.tripbook.example/v1";

    /*****************        根据情况来变化的网络参数end        *********************/

    public static final String URL_SERVER_LOGIN = "https://login.carnet.example/vehicle/user/login";  //登录地址

    public static final String URL_SERVER_VERIFY_PHONE = "https://passport.carnet.example/user/regist/passport";  //验证手机号是否存在

    /**
     * Ends with a slash after the version segment, whereas URL_SERVER_HTTPS_COM stops at the
     * version with no slash.
     */
    public static final String URL_SERVER_REPAIR = "https://bid.carnet.example/v1/";  //改版后的维修地址


    public static final String URL_DTC = "http://codes.tripbook.example:8080/codeweb/MessageServlet";  //DTC检测地址


    /**
     * Ends with a question mark, so query parameters are appended directly as key=value pairs
     * joined by ampersands. URL_SERVER_WWZ, URL_SERVER_PAY_SCAN and URL_SERVER_REPORT_BOUND end
     * the same way.
     */
    public static final String URL_SERVER_REPORT_SCAN = "https://insure.autoserve.example/report/pay?"; //车险报告

    /**
     * Scheme and host only, with no path or trailing slash.
     */
    public static final String URL_SERVER_SCAN = "https://insure.autoserve.example"; //车险报告分享页面

    /**
     * A bare host name with no scheme, like URL_API_SHOP_INTO, so it cannot be used alone as a
     * request URL until a scheme is added.
     */
    public static final String URL_SERVER_SCAN_WWZ = "insure.autoserve.example"; //违章查询域名配置

    public static final String URL_SERVER_MORE_SHARE = "http://carnet.example:8080/4s_web/GetKeyServlet/"; //分享地址

    /**
     * Ends with id=, so the record id is appended directly with no extra separator.
     */
    public static final String SHARE_CONTENT_STRING_REPALY = "http://replay.carnet.example/trip/replayMorePage?id="; //回放的分享

    public static final String URL_SERVER_WWZ = "https://insure.autoserve.example/weiweizhuan/index?";     //违章查询地址

    public static final String URL_SERVER_PAY_SCAN = "https://insure.autoserve.example/vip/pay?"; //购买VIP

    public static final String URL_SERVER_REPORT_BOUND = "https://insure.autoserve.example/report/boundCar?"; //绑定并购买VIP报告
    @Deprecated
    public static final String URL_SERVER_BID = "http://legacy.autoserve.example:8080/bid/Service/";  //改版前的服务地址

    /**
     * Ends with sn=, so the serial value is appended directly. URL_SERVER_SELFREPORT_SHARE2
     * instead ends with a slash, for a path segment.
     */
    public static final String URL_SERVER_SELFREPORT_SHARE = "http://share.carnet.example/report/h5?sn=";        //分享报告地址

    public static final String URL_SERVER_SELFREPORT_SHARE2 = "http://share.carnet.example/report/";              //分享报告地址

    /**
     * Ends with a slash. URL_SERVER_ICON_GOLD_SHOPS below is this same base followed by a method
     * query parameter that carries a dotted identifier.
     */
    public static final String URL_SERVER_MAINTAIN = "http://api.autoserve.example/v2/";                            //维修保养4s店常用的接口

    /**
     * The method value in this query is the same text as SERVICE_NAME_ICON. The string ends with
     * brandName=, so the brand name is appended directly.
     */
    public static final String URL_SERVER_ICON_GOLD_SHOPS = "http://api.autoserve.example/v2/?method=ims.vehicle.brand.image.byName.get&brandName="; //黄金联盟品牌icon

    /**
     * Ends with a slash, so the VIN is appended as the last path segment.
     */
    public static final String URL_SERVER_SELF_DIAGNOSIS = "http://legacy.autoserve.example:8000/service-diagnose/v1/vin/";     //自主诊断地址

    /**
     * Has no trailing slash, unlike URL_SERVER_HTTPS_CN, so joined paths must start with their own
     * slash. URL_API_REFUND_PRICE has the same form.
     */
    public static final String URL_SERVER_HTTPS_COM = "https://bid.autoserve.example/v1";     //https地址

    public static final String URL_SERVER_HTTPS_CN = "https://current.carnet.example/";     //https地址

    public static final String URL_API_REFUND_PRICE = "https://refund.autoserve.example/service/v1";     //https地址


    /**
     * APP_CLIENT and APP_CUSTOMER hold the same value, so an int comparison cannot tell them
     * apart.
     */
    public static final int APP_CLIENT = 1;
    public static final int APP_CUSTOMER = 1;

    //手机绑定类
    public static final String SERVICE_LOGIN = "1";
    /**
     * Holds the same string as SERVICE_FALUTCODE. Numeric service ids repeat across groups in this
     * class, so code that maps a value back to a constant finds more than one match.
     */
    public static final String SERVICE_CLEAR_PUSHMSG = "3";

    /**
     * 服务提醒 start
     */
    public static final String SERVICE_MAINTAIN_DELETE = "ims.bid.clock.maintainRecordDelete";//删除服务记录
    /**
     * Dotted identifiers in this group share the ims.bid.clock prefix, as do
     * SERVICE_MAINTAIN_PROGRAM and SERVICE_MAINTAIN_MILES declared further down.
     */
    public static final String SERVICE_MAINTAIN_EDIT = "ims.bid.clock.maintainRecordUpdate";//服务编辑
    public static final String SERVICE_MAINTAIN_ADD_RECORD = "ims.bid.clock.addMaintainRecord";//添加服务记录
    public static final String SERVICE_MAINTAIN_RECORD = "ims.bid.clock.maintainRecord";//服务记录
    public static final String SERVICE_MAINTAIN_CLOCK = "ims.bid.clock.maintainClockUpdate";//保养提醒更新
    /**
     * 服务提醒 end
     */

    /**
     * 服务提醒 start
     */
    public static final String SERVICE_MAINTAIN_SERVICE_SHOPS_CARINFO_SAVE = "ims.bid.upkeep.vehicle.save";            //快捷 4S预约信息保存
    /**
     * The upkeep group uses the ims.bid.upkeep prefix, while SERVICE_MAINTAIN_PROGRAM after it
     * uses the clock prefix.
     */
    public static final String SERVICE_MAINTAIN_SERVICE_CARINFO_GET = "ims.bid.upkeep.vehicle.get";              //快捷 4S预约信息获取
    public static final String SERVICE_MAINTAIN_SERVICE_SHOPS_GET = "ims.bid.upkeep.business.get";                     //黄金联盟商户列表
    public static final String SERVICE_MAINTAIN_SERVICE_SHOPS_DETAIL = "ims.bid.upkeep.business.info.get";             //黄金联盟商户详情

    public static final String SERVICE_MAINTAIN_PROGRAM = "ims.bid.clock.maintainClockProgram";                //维修保养程序总公里数
    /**
     * 服务提醒 end
     */

    /**
     * 预约维修再接接口
     */
    public static final String SERVICE_ORDER_FORM_AGAIN_ADD = "ims.maintain.rescheduleOrder";            //预约维修再接
    /**
     * 预约维修
     */
    public static final String SERVICE_ADD_ORDER_FORM = "ims.maintain.addOrder";            //预约维修
    /**
     * The order actions share the ims.maintain prefix with the reschedule and add constants above.
     */
    public static final String SERVICE_ORDER_FORM_LIST = "ims.maintain.listOrder";            //预约维修订单列表
    public static final String SERVICE_ORDER_FORM_CANCLE = "ims.maintain.cancelOrder";        //预约维修订单取消
    public static final String SERVICE_ORDER_FORM_DELETE = "ims.maintain.deleteOrder";        //预约维修订单删除
    public static final String SERVICE_ORDER_FORM_FINISH = "ims.maintain.completeOrder";      //预约维修订单完工确认
    /**
     * These two prepay identifiers serve the same order flow and differ only in the payment
     * suffix.
     */
    public static final String SERVICE_ORDER_FORM_WEINXIN = "ims.maintain.wxPayOrder";        //预约维修订单微信预支付
    public static final String SERVICE_ORDER_FORM_ALI = "ims.maintain.alipayPayOrder";        //预约维修订单支付宝预支付


    /**
     * 添加车型 网络接口地址
     */
    public static final String SERVICE_SERIES = "ims.vehicle.series.get";          //车系列表
    public static final String SERVICE_MODEL = "ims.vehicle.model.get";            //车型列表
    public static final String SERVICE_BRAND = "ims.vehicle.brand.get";            //车品牌
    public static final String SERVICE_ICON = "ims.vehicle.brand.image.get";            //车品牌icon
    /**
     * The vehicle catalog identifiers share the ims.vehicle prefix. This one is the text embedded
     * in URL_SERVER_ICON_GOLD_SHOPS.
     */
    public static final String SERVICE_NAME_ICON = "ims.vehicle.brand.image.byName.get";            //车品牌icon

    public static final String TECH_DETAIL_INFO = "ims.bid.getTechnicianInfo";                           //销售经理详情信息
    public static final String SHOPS_MESSAGE = "ims.bid.getBusinessInfo";                                //商家详情信息
    public static final String DETECTION_LIST_SELF = "ims.bid.detect.detectPileList";                          //自检列表
    public static final String GET_SET_AUTO_BIDDING = "ims.bid.user.autoBidding";                         //获取自动分配订单
    public static final String SET_SET_AUTO_BIDDING = "ims.bid.user.pullAutoBidding";                     //设置自动分配订单
    public static final String SELF_REPORT_RECORD = "ims.document.report.list.get";                     //自主报告记录
    /**
     * Both time suffixes begin with a space, so appending one to a yyyy-MM-dd string gives
     * yyyy-MM-dd 23:59:59 with no separator added. STARTTIME gives the 00:00:00 form for the start
     * of the same day.
     */
    public static final String EDNTIME = " 23:59:59"; //结束时间
    public static final String STARTTIME = " 00:00:00";//开始时间

    public static final String INSURANCE_COMPANY_GET = "ims.carInsurance.getAllInsuranceCompany";     //获取保险保险公司列表
    public static final String INSURANCE_BASE_NEWCAR_GET = "ims.carInsurance.addBaseNewCarInfos";     //添加新车基础信息
    /**
     * A four-digit numeric id, unlike the dotted ims names around it. SERVICE_CREAT_TOKEN below
     * uses the same style.
     */
    public static final String SERVICE_BOUND_USER_GET = "7777";//获取绑定信息

    public static final String SERVICE_CREAT_TOKEN = "8888"; //获取token

    public static final String WEI_XIN_SMALL_PROGRAM_ID      = "YOUR_MINI_PROGRAM_ID";

    public static final String START_BANNER_CACH = "banner_cach";

    /**
     * Both banner identifiers use the ims.bid.certified prefix.
     */
    public static final String MAIN_BANNAER = "ims.bid.certified.getNearbyCertifiedBusiness";             //主页上面的banner图
    public static final String START_BANNAER = "ims.bid.certified.getStartPageAdvertisement";             //启动页广告

    /**
     * 访客账号配置
     */
    public static final String VISITOR_USER_NAME = "demo_user";//访客用户名
    public static final String VISITOR_PWD = "YOUR_VISITOR_PASSWORD";        //访客密码
    public static final String VISITOR_USER_PHONE = "13000000000";        //访客手机号
    public static final String VISITOR_USER = "YOUR_VISITOR_USER_ID";        //访客号码


    //下列服务于洗车那块
    public static final String WASH_SHOPS = "ims.bid.carwash.getCarwashBusiness";                         //洗车店推荐
    /**
     * The car-wash identifiers, including WASH_SHOPS above, all share the ims.bid.carwash prefix.
     */
    public static final String WASH_CAR_LIST = "ims.bid.carwash.carWashCard";                                 //洗车卡列表
    public static final String WASH_CAR_WX_PREPAY = "ims.bid.carwash.wxPayOrder";                         //创建预支付订单(微信)
    public static final String WASH_CAR_ALI_PREPAY = "ims.bid.carwash.aliPayOrder";                       //创建预支付订单(支付宝)
    public static final String WASH_CAR_ORDER_CREATE = "ims.bid.carwash.createOrder";                     //订单创建
    public static final String WASH_CAR_ORDER_LIST = "ims.bid.carwash.userOrder";                         //用户订单列表
    public static final String WASH_CAR_ORDER_GET = "ims.bid.carwash.getUserOrder";                       //获取用户订单
    public static final String WASH_CAR_ORDER_CANCEL = "ims.bid.carwash.cancelOrder";                     //用户取消订单
    public static final String WASH_CAR_ORDER_DEL = "ims.bid.carwash.delOrderUser";                       //用户删除洗车订单

    /**
     * tab 01 自检
     */
    public static final String SERVICE_RECORD = "25";            //故障码记录
    public static final String SERVICE_MONITOR = "23";            //实时监控
    /**
     * The value 3 is also used by SERVICE_CLEAR_PUSHMSG.
     */
    public static final String SERVICE_FALUTCODE = "3";            //故障代码查询
    /**
     * The value 4 is also used by SERVICE_PUSH_HISTORY_MESSAGE and SERVICE_CAR_BRAND.
     */
    public static final String SERVICE_FALUTCODE_DETAIL = "4";            //故障代码详情
    public static final String SERVICE_DELETE_CHECKRECORD = "83";            //删除故障码记录

    /**
     * 自主诊断 tab 01 自检
     */
    public static final String SERVICE_FALUTCODE_NEW1 = "111";            //自主诊断 故障代码查询
    public static final String SERVICE_FALUTCODE_DETAIL_NEW = "112";            //自主诊断 故障代码详情
    /**
     * 历史提醒 接口
     */
    public static final String SERVICE_REPLAY_MORE = "80";            //历史提醒
    public static final String SERVICE_SPEEDTEST_DETAIL = "78";       //历史提醒详情
    public static final String SERVICE_DELETE_SPEEDTEST_RECORD = "84";    //历史提醒删除
    /**
     * tab 02 检测
     */
    public static final String SERVICE_REQCHECK = "72";            //一键检测
    public static final String SERVICE_REQCUSTOMCHECK = "73";            //个性检测请求
    public static final String SERVICE_CHECKSTATE = "71";            //上一次检测结果
    public static final String SERVICE_CHECKRECORD = "74";            //检测记录
    public static final String SERVICE_CHECKRECORD_GET = "96";            //检测记录获取单个
    public static final String SERVICE_CHECKRECORD_ALL = "93";            //检测记录获取全部
    public static final String SERVICE_SPEEDTEST_RECORD = "76";            //历史检测列表 - 废
    public static final String SERVICE_SPEEDTEST_STATE = "81";            //检测状态返回 - 废
    public static final String SERVICE_DELETE_ROUTE_RECORD = "82";        // 删除回放路径TripId tab 04回放
    /**
     * A dotted ims identifier inside an otherwise numeric group.
     */
    public static final String SERVICE_FREECHECK_APOINT = "ims.bid.detect.reservationDetect";//新预约接口


    public static final String SERVICE_VERY_NEW_CODE = "104";        //故障查询最新接口

    public static final String SERVICE_CHECK_All = "110";          //一键请查最新接口


    /**
     * tab 03 养车
     */
    public static final String SERVICE_AVERAGESPEED = "18";            //平均油耗,速度
    public static final String SERVICE_LASTPOSITION = "19";            //最后位置
    public static final String SERVICE_ALLMILES = "29";            //行驶总公里，前天昨天今天
    public static final String SERVICE_HUNDRED = "30";            //百公里油耗
    /**
     * The value 32 is also used by SERVICE_SERVICE_ALLI_ORDER_FORM.
     */
    public static final String SERVICE_VEHICLEARC = "32";            //车辆健康结果
    /**
     * A dotted identifier among numeric ones, with the ims.bid.clock prefix.
     */
    public static final String SERVICE_MAINTAIN_MILES = "ims.bid.clock.maintainClockInfo";            //保养提醒，7天提醒
    public static final String SERVICE_STATISTICAL = "37";            //统计，快捷模块
    public static final String SERVICE_OILREMAINDAY = "39";            //油耗，天次
    public static final String SERVICE_BATTERYDAY = "38";          //电压，天次
    /**
     * The value 49 is also used by SERVICE_SERVICE_FREE_CHECK_SHOPS_INFO.
     */
    public static final String SERVICE_SAFETODAY = "49";          //安全驾驶,当天
    /**
     * The value 34 is also used by SERVICE_SERVICE_WEIXIN_ORDER_FORM.
     */
    public static final String SERVICE_GETUSERINFO = "34";          //获取详细信息
    public static final String SERVICE_SET_ENG = "42";          //设置车架号
    public static final String SERVICE_SET_PLATE = "43";          //设置车牌和排量
    /**
     * The value 44 is also used by SERVICE_SETCARINFOCARCARTYPE.
     */
    public static final String SERVICE_SET_CARMODEL = "44";          //设置车型
    public static final String SERVICE_SET_NAME = "46";          //设置名字
    public static final String SERVICE_SET_PHONE = "66";          //设置手机号
    public static final String SERVICE_SET_VIN = "69";          //重新绑定车架号
    public static final String SERVICE_PHONE_RESET_CODE = "70";          //获取手机重置验证码
    public static final String SERVICE_SET_ADDRESS = "48";          //设置地址
    public static final String SERVICE_SET_GENDER = "52";          //设置性别

    /**
     * tab 04 回放
     */
    public static final String SERVICE_SPEEDTEST = "75";        //请求新的回放

    /**
     * tab 05 设置
     */
    public static final String SERVICE_CHANGEPWD = "36";                                //修改密码
    public static final String SERVICE_FIND_PASSWORD = "67";                            //找回密码
    public static final String SERVICE_FORGET_SN = "64";                                //忘记SN码
    public static final String SERVICE_SN_BOUND_RESET = "65";                           //SN绑定重置
    public static final String SERVICE_SN_BOUND_FIRST = "68";                           //重绑定车架号
    public static final String SERVICE_SETOILPRICE = "51";                              //设置油价
    /**
     * The value 50 is also used by SERVICE_FREE_CHECK_SHOPS_AGAIN.
     */
    public static final String SERVICE_GETOILPRICE = "50";                              //获取油价
    public static final String SERVICE_PUSH_HISTORY_MESSAGE = "4";                                        //历史推送信息
    public static final String SERVICE_PUSH_MESSAGE_ID = "7";          //获取记录
    public static final String SERVICE_GET_PHONECODE = "61";          //获取手机验证码
    public static final String SERVICE_VERIFY_PHONECODE = "62";          //检验手机验证码
    public static final String SERVICE_REGEIST_PHONE = "63";          //注册手机用户
    /**
     * Same value as SERVICE_SAFETODAY.
     */
    public static final String SERVICE_SERVICE_FREE_CHECK_SHOPS_INFO = "49";          //免费检测商家列表
    /**
     * Same value as SERVICE_GETOILPRICE.
     */
    public static final String SERVICE_FREE_CHECK_SHOPS_AGAIN = "50";          //再次发起免费检测
    public static final String SERVICE_SERVICE_READ_ITEM_SHOPS_OFFER = "57";          //查看某个商家的报价和服务项目
    public static final String SERVICE_SERVICE_FREE_CHECK_CANCLE = "56";          //撤销免费检测审批记录


    /**
     * 客户端接口
     */
    public static final String SERVICE_MANAGERRECORDQUERY = "41";   //客户端获取记录
    public static final String SERVICE_MANAGER_REPLAY = "14";       //回复评论
    /**
     * The values 6 and 5 here are also used by SERVICE_CAR_MODEL and SERVICE_CAR_LINE.
     */
    public static final String SERVICE_GET_PUSHMSG_SETTING = "6";   //获取推送信息设置
    public static final String SERVICE_SET_PUSHMSG_SETTING = "5";   //设置推送信息

    /**
     * 黄金联盟客户端接口
     */
    public static final String SERVICE_SERVICE_ALLI_ORDER_FORM = "32";//下单
    /**
     * A dotted identifier among the numeric alliance ids.
     */
    public static final String SERVICE_SERVICE_GOLDSHOPS = "ims.bid.businessList"; //商户信息

    /**
     * Same value as SERVICE_GETUSERINFO.
     */
    public static final String SERVICE_SERVICE_WEIXIN_ORDER_FORM = "34";//微信
    public static final String SERVICE_SERVICE_PRICE_REPAIR = "26";            //价格公示


    /**
     * 报告回复
     */
    public static final String SERVICE_SYSTEMLIST = "27";                  //被检测人信息


    /**
     * tab 05 设置拓展
     */
    public static final String SERVICE_TRAFFIC_PWD_SET = "99";                   //交通密码设置
    public static final String SERVICE_LOGIN_NEW = "97";                           //新的登录 - 包含报告列表



    /**
     * The values 4, 5 and 6 here repeat SERVICE_FALUTCODE_DETAIL and SERVICE_PUSH_HISTORY_MESSAGE,
     * SERVICE_SET_PUSHMSG_SETTING, and SERVICE_GET_PUSHMSG_SETTING.
     */
    public static final String SERVICE_CAR_BRAND = "4";                                //车品牌
    public static final String SERVICE_CAR_LINE = "5";                                  //车系
    public static final String SERVICE_CAR_MODEL = "6";                                 //车型
    /**
     * Same value as SERVICE_SET_CARMODEL.
     */
    public static final String SERVICE_SETCARINFOCARCARTYPE = "44";                    //提交车系
}
