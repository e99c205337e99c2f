/*
 * A response type that declares no fields or methods beyond what BaseBean gives it.
 */
package com.jallalor.cly.sdk.bean.report;

import com.jallalor.cly.sdk.bean.BaseBean;

public class ReporyDe extends BaseBean {
}
