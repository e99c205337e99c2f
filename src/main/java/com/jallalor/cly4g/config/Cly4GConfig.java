/*
 * Collects dotted method-name strings, a 4G server base URL, a Bluetooth server host and port, and
 * one mutable static track field. Every METHOD_ constant is a plain string that is neither read
 * nor checked here, so callers must pass the exact value the server expects. The constants have no
 * order or grouping rule beyond the comments beside them.
 */
package com.jallalor.cly4g.config;

import com.jallalor.cly4g.bean.Cly4gJBTTrack;

public class Cly4GConfig {

    public static final String METHOD_CAR_LOCATION = "car.location";//4g设备在地图上的位置

    public static final String METHOD_DETECT_LATEST_RESULT = "detect.latest.result";//故障检测结果

    public static final String METHOD_CAR_ALL_REAL_TIME_DATA = "state.all.get";//4g所有实时数据信息
    public static final String METHOD_CAR_STATE_LATEST = "car.state.latest";//4g车辆状态信息


    public static final String METHOD_CAR_SYSTEM_LIST = "car.custom.detect.system.list";//可选扫描系统
    /**
     * Go by the string, not the name: this constant holds binding.status.get.
     */
    public static final String METHOD_CAR_SYSTEM_UPDATE = "binding.status.get";//可选扫描系统更新


    public static final String METHOD_CAR_STATISTIC_LATEST = "statistic.latest.get";//4g历史统计数据（昨天，本月，本年）
    public static final String METHOD_CAR_STATISTIC_DATA = "state.dataFlow.get";//4g车辆实时数据流


    public static final String METHOD_CAR_TRAVEL_TRACK = "travel.track.get";//行程路线统计


    public static final String METHOD_CAR_MESSAGE_LIST_LAST = "message.latest.list";//消息记录

    public static final String METHOD_CAR_MESSAGE_REMOVE = "message.record.remove";//删除消息


    public static final String METHOD_CAR_MONITOR = "car.monitor";//监控
    public static final String METHOD_CAR_OBD_FUEL_TYPE = "misc.obdFuelType.get";//获取油品等级参数

    public static final String METHOD_CAR_TRAVEL_DELETE = "travel.record.remove";//行程记录删除
    /**
     * Both backtrack constants share one comment but hold different method strings, so the
     * constant a caller picks decides which call is named.
     */
    public static final String METHOD_CAR_TRAVEL_BACKTRACK = "car.travel.backtrack";//行程回溯
    public static final String METHOD_CAR_TRAVEL_BACKTRACK_NEW = "travel.detail.get";//行程回溯

    public static final String METHOD_CAR_TRAVEL_LIST = "travel.record.list";//行程记录
    public static final String METHOD_CAR_TRAVEL_STATISTICS = "travel.statistics.get";//行程统计


    public static final String METHOD_CAR_FENCE_ADD = "fence.submit";//添加围栏
    /**
     * The two removal constants differ: fence.remove and fence.alert.remove are separate strings,
     * and each carries its own comment.
     */
    public static final String METHOD_CAR_FENCE_REMOVE = "fence.remove";//删除电子围栏
    public static final String METHOD_CAR_FENCE_DELETE = "fence.alert.remove";//删除围栏
    public static final String METHOD_CAR_FENCE_UPDATE = "fence.update";//更新围栏
    public static final String METHOD_CAR_FENCE_RECORD = "fence.list";//围栏记录
    public static final String METHOD_CAR_LOCATION_NEW = "state.location.get";

    /**
     * Base URL string ending in the v1 path with no trailing slash, so anything appended to it
     * must supply its own separator.
     */
    public static final String SERVER_RELEASEURL_4G = "http://p2.vehicle-service.example/v1";

    /**
     * Mutable static slot shared across the whole process: it is null until something assigns it,
     * and each write replaces the last with no locking.
     */
    public static Cly4gJBTTrack track;   //临时存储

    public static final String METHOD_CAR_REMAIN_OIL = "car.oil.remain.period.query";//剩余油量油位变态记录
    public static final String METHOD_CAR_OIL_PRICE = "misc.customOilPrice.get";//获取自定义油价
    public static final String METHOD_CAR_OIL_PRICE_CITY = "misc.oilPrice.get";//获取当地城市油价
    public static final String METHOD_CAR_OIL_PRICE_SET = "misc.customOilPrice.submit";//设置自定义油价
    public static final String METHOD_CAR_BATTERY = "car.voltage.period.query";//蓄电池电压查询
    public static final String METHOD_CAR_STATISTICAL = "car.generalStatistics.period.query";//发动机统计
    public static final String METHOD_CAR_ALL_MILEAGE = "car.distance.day.period.query";//获取里程统计

    /**
     * Unlike its neighbours this method string has no comment; its name and value are all the code
     * gives.
     */
    public static final String METHOD_CAR_TRAVEL_MULTI_QUERY = "car.travel.multi.query";
    public static final String METHOD_CAR_TRAVEL_CYCLE_STATISTICS = "car.travel.cycle.statistics";//行程记录统计(行程数，耗油量，执行时间)
    public static final String METHOD_CAR_TRAVEL_CYCLE_STATISTICS_YEAR = "statistic.year.get";//本年统计
    public static final String METHOD_CAR_TRAVEL_CYCLE_STATISTICS_MONTH = "statistic.month.get";//本月统计
    public static final String METHOD_CAR_TRAVEL_RECORD_LIST = "car.travel.record.list";//行程记录


    public static final String METHOD_CAR_FENCE_AREA_GET = "fence.shape.get";//获取电子围栏区域


    public static final String BLUE_TOOTH_SERVER_IP = "a.vehicle-service.example";
    /**
     * The port is kept as a String, so code needing a number must parse it, for example "20893" to
     * 20893.
     */
    public static final String BLUE_TOOTH_SERVER_PORT = "20893";


}
