package com.jallalor.mds.sdk.datasave.views;

import com.jallalor.mds.sdk.model.DataStreamInfo;

import java.util.List;

/**
 * The data-save part of a diagnosis screen: records the data stream values as they are shown and starts the data
 * stream report.
 */
public interface IDataSaveViewForDiagnosis {
    void writeData(List<DataStreamInfo> dataStreamInfos, boolean isFrozen);

    void startReportForDataStream();
}
