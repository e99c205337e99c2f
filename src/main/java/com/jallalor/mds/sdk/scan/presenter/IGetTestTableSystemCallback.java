/*
 * Delivers the ActivatePathList loaded for the test table, or a failure message.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.vin.bean.ActivatePathList;

/**
 * description:请求标准诊断表头
 */
public interface IGetTestTableSystemCallback {
    void getResourceTestTableResult(ActivatePathList activatePathList);
    void getResourceTestTableFailure(String message);
}
