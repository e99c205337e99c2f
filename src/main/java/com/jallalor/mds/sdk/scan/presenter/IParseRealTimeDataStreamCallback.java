/*
 * Extends IParseFunctionDataCallback with realTimeDateStream, which receives one DataStreamInfo.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.model.DataStreamInfo;

public interface IParseRealTimeDataStreamCallback extends IParseFunctionDataCallback {
    void realTimeDateStream(DataStreamInfo info);
}
