/*
 * Adds to BaseBean one read-only ProgressDetectBean, held in the reservation field.
 */
package com.jallalor.cly.sdk.bean.detection;

import com.jallalor.cly.sdk.bean.BaseBean;

public class ProgressDetectResponse extends BaseBean {
    private ProgressDetectBean reservation;
    public ProgressDetectBean getReservation() { return reservation; }
}
