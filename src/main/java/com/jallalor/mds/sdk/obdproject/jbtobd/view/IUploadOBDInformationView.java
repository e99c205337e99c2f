package com.jallalor.mds.sdk.obdproject.jbtobd.view;

import java.util.List;

public interface IUploadOBDInformationView {
    String getActivity();

    List<Object> getSharedFileUtils();

    void uploadOBDInformationSuccess();

    void uploadOBDInformationFailure();
}
