/*
 * Adds no members to BaseBean; its instances hold only inherited state.
 */
package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;

public class GetSureOrderInfosResponse extends BaseBean {
}
