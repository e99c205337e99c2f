package com.jallalor.mds.sdk.obdproject.jbtobd.view;

import java.util.List;

public interface IGetSystemTimeView {
    String getActivity();

    List<Object> getSharedFileUtils();

    void getSystemTimeFail();
    void getSystemTimeSuccess(String arg0);
}
