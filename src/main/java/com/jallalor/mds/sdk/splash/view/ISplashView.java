package com.jallalor.mds.sdk.splash.view;

import com.jallalor.mds.sdk.vin.bean.AdvertiseOrderInfo;
import java.util.ArrayList;
import java.util.List;

public interface ISplashView {
    List<Object> getSharedFileUtils();

    String getActivity();

    void getAppPathResult(boolean arg0);

    void getAdvertiseErr();

    void getAdvertiseList(ArrayList<AdvertiseOrderInfo> arg0);
}
