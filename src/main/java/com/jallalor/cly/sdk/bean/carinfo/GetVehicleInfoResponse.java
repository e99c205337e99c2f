package com.jallalor.cly.sdk.bean.carinfo;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * Declares nothing of its own, so its whole content is inherited from BaseBean.
 */
public class GetVehicleInfoResponse extends BaseBean {
}
