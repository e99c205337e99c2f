package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.datasave.model.DiagnosisHeaderBean;
import com.jallalor.mds.sdk.datasave.model.SaveNameModel;

/** File names of the saved diagnosis data (normal, recorded, frozen) and the header they are written with. */
public interface IDataSaveItemViewPresenter {
    SaveNameModel getNameForType(int dataSaveType);

    void setNameForType(int dataSaveType, String absoluteFilePath);

    SaveNameModel getNameFrozenOriginal();

    DiagnosisHeaderBean getDiagHeaderBean();

    String getDate();

    String getTime();

    String getTimeInner();
}
