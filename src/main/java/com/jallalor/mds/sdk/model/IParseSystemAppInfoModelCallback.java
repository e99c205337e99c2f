/*
 * Declares the single method that receives the parsed app list.
 */
package com.jallalor.mds.sdk.model;

import com.jallalor.mds.sdk.vin.bean.SystemAppInfo;

import java.util.List;

public interface IParseSystemAppInfoModelCallback {
    void parseSystemAppInfoResult(List<SystemAppInfo> result);
}
