package com.jallalor.cly.sdk.bean.detection;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * Adds no members to BaseBean, so all of its content is inherited.
 */
public class ReservationListResponse extends BaseBean {
}
