/*
 * Callback contract a view implements to show loading and then the finished DTC data.
 */
package com.jallalor.mds.sdk.diagnosis.dtc;

import com.jallalor.mds.sdk.xml.function.FunctionUnit;

import java.util.List;

public interface IShowDtcView {
    void showLoading();
    void showLoadFinish(List<Object> dataList, boolean isReadData, String replyString, String statusText, FunctionUnit function);
}
