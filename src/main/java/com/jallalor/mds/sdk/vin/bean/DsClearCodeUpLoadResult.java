/*
 * Extends BaseRsp with a showType value and the DsDeviceClearCode payload the server returns after
 * a clear-code upload. result, message and isSuccess come from BaseRsp.
 */
package com.jallalor.mds.sdk.vin.bean;

public class DsClearCodeUpLoadResult extends BaseRsp{


    /**
     * 提示类型 0提醒 1异常
     */
    private int showType;
    /**
     * 云端接收到之后展示的数据
     */
    private DsDeviceClearCode data;

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public DsDeviceClearCode getData() {
        return data;
    }

    public void setData(DsDeviceClearCode data) {
        this.data = data;
    }

    /**
     * Reads the inherited public result and message fields directly, and prints data through
     * DsDeviceClearCode.toString.
     */
    @Override
    public String toString() {
        return "DsClearCodeUpLoadResult{" +
                "showType=" + showType +
                ", data=" + data +
                ", result='" + result + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
