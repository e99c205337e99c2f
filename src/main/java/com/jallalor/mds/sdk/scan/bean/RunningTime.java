/*
 * Mutable record of a long time value, an int state whose values 0 to 2 are named by the
 * RUNNING_TIME_* constants, and a long noUploadTime. RunningTimeState has SOURCE retention, so it
 * is dropped at compile time and has no effect at run time.
 */
package com.jallalor.mds.sdk.scan.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RunningTime {
    public static final int RUNNING_TIME_NORMAL_STATE = 0;
    public static final int RUNNING_TIME_FIRST_TIME = 1;
    public static final int RUNNING_TIME_NO_HEARTBEAT = 2;

    // 取值为 RUNNING_TIME_* 常量
    @Retention(RetentionPolicy.SOURCE)
    public @interface RunningTimeState {}


    /**
     * currentTimeMillis is read and written only through getTime and setTime, so the accessor
     * names differ from the field name.
     */
    private long currentTimeMillis;
    private int state;
    private long noUploadTime;

    public long getTime() {
        return currentTimeMillis;
    }

    public void setTime(long currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getNoUploadTime() {
        return noUploadTime;
    }

    public void setNoUploadTime(long noUploadTime) {
        this.noUploadTime = noUploadTime;
    }
}
