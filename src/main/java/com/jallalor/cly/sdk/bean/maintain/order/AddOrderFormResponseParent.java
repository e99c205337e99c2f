/*
 * Adds no members to BaseBean; its instances hold only inherited state.
 */
package com.jallalor.cly.sdk.bean.maintain.order;

import com.jallalor.cly.sdk.bean.BaseBean;

public class AddOrderFormResponseParent extends BaseBean {
}
