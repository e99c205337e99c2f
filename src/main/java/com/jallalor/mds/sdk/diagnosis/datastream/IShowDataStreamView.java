package com.jallalor.mds.sdk.diagnosis.datastream;

import com.jallalor.mds.sdk.model.DataStreamInfo;
import com.jallalor.mds.sdk.model.GroupInfo;
import java.util.List;


public interface IShowDataStreamView {
    void getBottomIndex();

    void getDataSaveViewForDiagnosis();

    void getTopIndex();

    void showDataStreamList(List<GroupInfo> p0);

    void updateView(DataStreamInfo p0);
}
