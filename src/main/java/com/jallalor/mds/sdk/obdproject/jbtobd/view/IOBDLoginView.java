package com.jallalor.mds.sdk.obdproject.jbtobd.view;

import java.util.List;

public interface IOBDLoginView {
    String getActivity();

    List<Object> getSharedFileUtils();

    void obdLoginFail();
    void obdLoginSuccess(String arg0);
}
