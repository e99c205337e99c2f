/*
 * Adds no members to BaseBean; its instances hold only inherited state.
 */
package com.jallalor.cly.sdk.bean.order;

import com.jallalor.cly.sdk.bean.BaseBean;

public class CarInsuranceResponse extends BaseBean {
}
