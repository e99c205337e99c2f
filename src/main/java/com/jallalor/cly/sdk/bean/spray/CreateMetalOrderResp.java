/*
 * A response type that adds no fields or methods of its own to BaseBean.
 */
package com.jallalor.cly.sdk.bean.spray;

import com.jallalor.cly.sdk.bean.BaseBean;

public class CreateMetalOrderResp extends BaseBean {
}
