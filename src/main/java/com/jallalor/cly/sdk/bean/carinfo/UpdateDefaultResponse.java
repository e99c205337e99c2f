package com.jallalor.cly.sdk.bean.carinfo;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * Adds no members to BaseBean. It gives this call a distinct response type.
 */
public class UpdateDefaultResponse extends BaseBean {
}
