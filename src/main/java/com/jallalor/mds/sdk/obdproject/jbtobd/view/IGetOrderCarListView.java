package com.jallalor.mds.sdk.obdproject.jbtobd.view;

import java.util.List;

public interface IGetOrderCarListView {
    String getActivity();

    List<Object> getSharedFileUtils();
    void getOrderCarListSuccess(String arg0);
}
