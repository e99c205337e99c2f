/*
 * Callbacks for a grouped data display: it reports its top and bottom indices, supplies a
 * data-save view, and receives group lists and DataStreamInfo updates.
 */
package com.jallalor.mds.sdk.diagnosis.datastream;

import com.jallalor.mds.sdk.datasave.views.IDataSaveViewForDiagnosis;
import com.jallalor.mds.sdk.model.DataStreamInfo;
import com.jallalor.mds.sdk.model.GroupInfo;
import java.util.List;


public interface IShowDataStreamView {
    int getBottomIndex();

    IDataSaveViewForDiagnosis getDataSaveViewForDiagnosis();

    int getTopIndex();

    void showDataStreamList(List<GroupInfo> p0);

    void updateView(DataStreamInfo p0);
}
