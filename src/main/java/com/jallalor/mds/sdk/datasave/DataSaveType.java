package com.jallalor.mds.sdk.datasave;

import com.jallalor.mds.sdk.datasave.model.DiagnosisHeaderBean;
import com.jallalor.mds.sdk.datasave.model.SaveNameModel;

public interface DataSaveType {
    SaveNameModel getNameForType(int dataSaveType);
    void setNameForType(int dataSaveType, String absoluteFilePath);
    SaveNameModel getNameFrozenOriginal();
    DiagnosisHeaderBean getDiagHeaderBean();
    String getDate();
    String getTime();
    String getTimeInner();
}
