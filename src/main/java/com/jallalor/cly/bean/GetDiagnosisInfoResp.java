/*
 * The diagnosis-info answer, adding no fields to BaseBean.
 */
package com.jallalor.cly.bean;

import com.jallalor.cly.sdk.bean.BaseBean;

public class GetDiagnosisInfoResp extends BaseBean {
}
