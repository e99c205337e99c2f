/*
 * Adds no members to BaseBean; its instances hold only inherited state.
 */
package com.jallalor.cly.sdk.bean.maintain.service;

import com.jallalor.cly.sdk.bean.BaseBean;

public class CarParentMaintainShops extends BaseBean {
}
