package com.jallalor.mds.sdk.language.view;

public interface IGetVehicleUpdateDescView {
    void loginAgain();

    String getActivity();

    String getHttpRequestProgress();
    void getVehicleUpdateDescResult(boolean arg0, String arg1);
}
