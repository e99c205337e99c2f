/*
 * Adds no members, so it carries only what BaseBean defines, under its own type.
 */
package com.jallalor.cly.sdk.bean.pay.repair;

import com.jallalor.cly.sdk.bean.BaseBean;

public class AliPayRepairFormParent extends BaseBean {
}
