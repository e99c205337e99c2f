/*
 * Records when the scan-result dialog was last displayed and whether it should stay hidden for
 * today, with a toString listing both fields.
 */
package com.jallalor.mds.sdk.httpbean;

public class ScanResultDialogShowTimeBean {

    /**
     * Boxed Long, so it is null until set, and toString then prints null.
     */
    private Long lastDisplayTime;
    private boolean isTodayNotShow;

    public Long getLastDisplayTime() {
        return lastDisplayTime;
    }

    public void setLastDisplayTime(Long lastDisplayTime) {
        this.lastDisplayTime = lastDisplayTime;
    }

    public boolean isTodayNotShow() {
        return isTodayNotShow;
    }

    public void setTodayNotShow(boolean todayNotShow) {
        isTodayNotShow = todayNotShow;
    }

    @Override
    public String toString() {
        return "ScanResultDialogShowTimeBean{" +
                "lastDisplayTime=" + lastDisplayTime +
                ", isTodayNotShow=" + isTodayNotShow +
                '}';
    }
}
