/*
 * Adds no members, so it carries only what BaseBean defines, under its own type.
 */
package com.jallalor.cly.sdk.bean.repair;

import com.jallalor.cly.sdk.bean.BaseBean;

public class RepairResp extends BaseBean {
}
