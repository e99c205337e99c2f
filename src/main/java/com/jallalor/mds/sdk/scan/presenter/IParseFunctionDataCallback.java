/*
 * Listener for parsed scan function data, with one success callback for each kind: version info,
 * DTCs, freeze-frame DTCs, ECU info, data streams, freeze frames and on-board tests. It also
 * receives parse errors and progress.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.isuzuj3.EngineControlInfo;
import com.jallalor.mds.sdk.model.DataStreamInfo;
import com.jallalor.mds.sdk.model.ECUInfo;
import com.jallalor.mds.sdk.scan.bean.AnCheEcuInfo;
import com.jallalor.mds.sdk.scan.bean.DataInfo;
import com.jallalor.mds.sdk.scan.bean.DtcInfo;
import com.jallalor.mds.sdk.scan.bean.ScanFreezeFrameDataStreamInfo;

import java.util.List;

public interface IParseFunctionDataCallback {
    void parseError(String message);

    void parseAnCheVersionInfoDataSuccess(AnCheEcuInfo ecuInfo);

    /**
     * 解析版本号信息数据成功
     */
    void parseVersionInfoDataSuccess(DataInfo dataInfo);

    void parseDtcInfoSuccess(DtcInfo dtcInfo);

    /**
     * Freeze-frame variant that also carries the raw frame data and the name of the ECU it came
     * from.
     */
    void parseFrameDtcInfoSuccess(DtcInfo dtcInfo, String frameData, String ecuName);

    void parseEcuInfoSuccess(List<ECUInfo> ecuInfo);

    void parseDataStreamInfoSuccess(List<DataStreamInfo> streamInfos);
    void parseFreezeFrameDataStreamInfoSuccess(ScanFreezeFrameDataStreamInfo freezeInfo);
    void parseFreezeFrameInfoSuccess(List<DataInfo> freezeInfo);

    void parseOnBoardTestSuccess(List<EngineControlInfo> engineControlInfo);

    /**
     * Reports parse progress as the current line out of a total count.
     */
    void parseDataProcess(int line,int count);
}
