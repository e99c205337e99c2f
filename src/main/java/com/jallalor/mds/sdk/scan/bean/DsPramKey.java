/*
 * Holds shared string constants used as keys in the diagnosis module: keys passed to platform
 * interfaces, a key for opening a target screen, keys for requests, and keys for VCI device data,
 * paging, statistics and diagnosis uploads. It has no state or methods, so callers read the fields
 * directly. DS_PLATFORM_VIN and VIN hold the same value, "vin".
 */
package com.jallalor.mds.sdk.scan.bean;

/**
 * 保存一些诊断模块中的key
 */

public class DsPramKey {

    /**
     * 平台接口传递参数的key
     * */

    public static final String DS_PLATFORM_DATE = "date";
    /**
     * Each value is a compile-time constant that Java copies into calling classes, so a changed
     * value reaches a caller only after that caller is recompiled.
     */
    public static final String DS_PLATFORM_CREATE_TIME = "createTime";
    public static final String DS_PLATFORM_ORDER_NO = "orderNo";
    public static final String DS_PLATFORM_TYPE = "type";
    public static final String DS_PLATFORM_TICKET = "ticket";
    public static final String DS_PLATFORM_MONTH = "month";
    public static final String DS_PLATFORM_YEAR = "year";
    public static final String DS_PLATFORM_UMENG_TOKEN = "umengToken";
    public static final String DS_PLATFORM_INFO = "info";
    public static final String DS_PLATFORM_VIN = "vin";
    public static final String DS_PLATFORM_METHOD = "method";
    public static final String DS_PLATFORM_PARAM = "param";

    /**
     * 进入目标界面的关键key
     */
    public static final String TARGET = "target";

    /**
     * 发起对应请求的关键词
     * */
    public static final String SN = "sn";
    /**
     * Same string as DS_PLATFORM_VIN, so a map filled under one of the two constants is read back
     * under the other.
     */
    public static final String VIN = "vin";
    public static final String CITY = "city";
    public static final String PROVINCE = "province";  //省
    public static final String VERSION = "version";    //版本
    public static final String CATEGORY = "category";
    public static final String PHONE = "phone";      //手机号码
    public static final String WXCODE = "wxcode";    //wxcode
    public static final String AUTHCODE = "authcode"; // authcode
    public static final String BRAND_ID = "brandid"; //车辆品牌ID
    public static final String AUTO_HOME_ID = "autohomeid"; //车系ID
    public static final String FAMILY_ID = "familyid";      //车型ID
    public static final String BRAND_CN = "brandCn";        //车辆品牌
    public static final String SERIES_CN = "seriesCn";
    public static final String P_ID = "pid";
    public static final String UP_ID = "upid";
    public static final String CHECKSN = "checkSn";
    public static final String CHECKCODE = "checkCode";
    public static final String MILES = "miles";


    public static final String INDEX = "index";
    public static final String REG_DATE = "regdate";


    /**
     * VCI设备相关信息
     * */
    public static final String VCINAME = "vciName";
    /**
     * Values here are camelCase while several request keys above are all lower case, so the exact
     * spelling must be kept when a key is reused.
     */
    public static final String VCIEQUIPMENTSN = "vciEquipmentSn";
    public static final String VCICHECKSN = "vciCheckSn";

    public static final String REPORTSN = "reportSn";

    /**
     * 是否通过SN查询设备
     * */
    public static final String IS_QUERY_BY_SN = "isQueryBySn";
    public static final String EXISTED = "existed";
    public static final String UPLOAD_DIAGNOSE_JSON = "uploadDiagnoseJson";

    /**
     * 分页参数
     * */
    public static final String PAGENUMBER = "pageNumber";
    public static final String PAGESIZE = "pageSize";

    /**
     * 数据统计
     * */
    public static final String REPORT_NUM = "reportNum";
    public static final String VEHICLE_NUM = "vehicleNum";

    /**
     * 上传诊断数据
     * */
    public static final String UPLOAD_DIAGNOSE_PATH_JSON = "uploadDiagnosePathJson";




}
