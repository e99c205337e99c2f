package com.jallalor.mds.sdk.maintaincase.model.request;

import com.jallalor.mds.sdk.maintaincase.model.RequestBean;

/**
 * Request of a case's details; the caller sets the method and its fields.
 */
public class CaseDetailRequestModel extends RequestBean {
}
