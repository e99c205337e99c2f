/*
 * Maps the string codes a server response carries to enum constants, each paired with a Chinese
 * message for display. parse walks values() in declaration order and returns the first constant
 * whose code equals the argument, or null when none matches. Codes are compared as strings, not
 * numbers. Because enum constants are shared process-wide, a value changed through setResult or
 * setMessage is seen by every caller and by parse.
 */
package com.jallalor.mds.sdk.vin.bean;

public enum ResultCode {
    SUCCESS("10000", "请求成功"),
    /**
     * 常见错误码begin
     */
    ERROR_SERVER("53001", "服务器错误"),
    ERROR_SIGN("53002", "签名校验失败"),
    ERROR_TIME("53003", "时间戳校验失败"),
    ERROR_METHOD("53004", "错误的请求方法"),
    ERROR_PARAM("53005", "错误的请求参数"),
    ERROR_ACCESS_TOKEN("53006", "错误的accesstoken"),
    ERROR_WRONG_TASK("53007", "错误的请求目标"),
    ERROR_INVALID_DEVICE_INFO("53008", "设备状态/信息无效"),
    ERROR_NO_DATA("53009", "无数据"),
    ERROR_WRONG_CIPHER("53010", "密文解析失败"),
    ERROR_RESUBMIT("53011", "重复提交"),
    ERROR_WRONG_TYPE("53012", "错误的类型"),
    ERROR_WRONG_REPORT_ID("53013", "错误的报告编号"),
    ERROR_DEVICE_NOT_DEPLOY("53014", "设备未部署"),
    ERROR_APP_NOT_RELEASE("53015", "客户端未发布"),
    ERROR_DEVICE_NOT_LEAVE_FACTORY("53016", "设备不是出厂状态"),
    ERROR_WRONG_DEVICE_SN("53017", "无效平板设备号"),
    ERROR_WRONG_BLUETOOTH_MAC("53018", "无效蓝牙地址"),
    /**
     * Codes 53001 to 53019 run in order here; 53021 is declared separately at the end of the list.
     */
    ERROR_REPEAT_REGISTER("53019", "重复初始化"),
    /**
     * 常见错误码end
     */

    /**
     * 支付错误码begin
     */
    ERROR_PAY_QUERY_FAILED("54101", "支付查询失败"),
    /**
     * The payment codes are not in numeric order: 54101 is declared first, and 54102 appears
     * further down the list.
     */
    ERROR_PAY_CREATE_ERROR("54001", "支付创建失败"),
    ERROR_PAY_CREATE_PARAM_WRONG("54002", "支付创建类型无效"),
    ERROR_NOT_NEED_PAY("54010", "报告无需支付"),
    REPORT_ALREADY_PAY("54011", "报告已支付"),
    /**
     * 支付错误码end
     */

    /**
     * 信息采集错误码begin
     */
    ERROR_NO_USER_INFO("55001", "无用户信息"),
    ERROR_WRONG_VIN("55002", "VIN码错误"),
    /**
     * 信息采集错误码end
     */

    // 报告支付超时
    ERROR_REPORT_PAY_TIME_OUT("pay-expire", "支付超时"),
    ERROR_PAY_QUERY_PARAM_WRONG("54102", "查询参数无效"),

    ERROR_REQUEST_WRONG("111000", "请求错误"),
    ERROR_REQUEST_DATA_WRONG("111001", "请求数据错误"),
    ERROR_RESPONSE_DATA_WRONG("111002", "服务器响应错误"),
    ERROR_RESPONSE_VALUATION_INFO_NULL("53021", "二手车评估信息为空");

    private String result;//错误码
    private String message;//中文错误信息

    ResultCode(String result, String message) {
        this.result = result;
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A null argument matches nothing, because each equals(null) is false, so the result is null.
     * An unknown code such as "99999" also returns null, so callers must check for null before
     * using the result.
     */
    public static ResultCode parse(String result) {
        for (ResultCode mdsErrorCode : values()) {
            if (mdsErrorCode.getResult().equals(result)) {
                return mdsErrorCode;
            }
        }
        return null;
    }

}
