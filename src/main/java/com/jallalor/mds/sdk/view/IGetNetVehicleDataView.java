package com.jallalor.mds.sdk.view;


public interface IGetNetVehicleDataView {
    void getActivity();

    void getHttpRequestProgress();

    void getNetVehicleDataResult(int p0, Object p1);

    void getSharedFileUtils();

    void loginAgain();
}
