package com.jallalor.mds.sdk.splash.view;

import com.jallalor.mds.sdk.base.IBaseView;

import com.jallalor.mds.sdk.vin.bean.AdvertiseOrderInfo;
import java.util.ArrayList;
import java.util.List;

public interface ISplashView extends IBaseView {


    void getAppPathResult(boolean arg0);

    void getAdvertiseErr();

    void getAdvertiseList(ArrayList<AdvertiseOrderInfo> arg0);
}
