package com.jallalor.mds.sdk.maintaincase.model.request;

public class CaseDetailRequestModel {
}
