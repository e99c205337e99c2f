/*
 * Receives the presenter's outcome: one fetched record, or an error string.
 */
package com.jallalor.mds.sdk.advertise;

public interface AdvertiseView {
    void getAdvertiseSuccess(AdvertiseBean.Advertise advertise);

    void getAdvertiseErr(String err);
}
