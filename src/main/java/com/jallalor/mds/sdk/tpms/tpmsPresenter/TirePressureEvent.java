/*
 * Integer event codes from 100001 to 100009: one for each of the four wheel positions and the
 * spare, plus codes for list refresh, whether to show activation, run mode and write-ID progress.
 * Each value is distinct.
 */
package com.jallalor.mds.sdk.tpms.tpmsPresenter;

public class TirePressureEvent {

    //左前
    public static final int LEFT_ANTERIOR = 100001;
    //右前
    public static final int RIGHT_ANTERIOR = 100002;
    //右后
    public static final int RIGHT_REAR = 100003;
    //左后
    public static final int LEFT_REAR = 100004;
    //备胎
    public static final int RESERVE_TIRE = 100005;

    //数据刷新
    public static final int UPDATALIST = 100006;

    //是否显示需要激活
    public static final int ISDOACTIVATING = 100007;

    //执行方式
    public static final int DO_PROGRAM = 100008;

    //刷新数量
    public static final int UPDATE_WRITE_ID_PROGRESS =100009;
}
