package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.vin.bean.RspPayQuery;

public interface IPayQueryCallback {
    void onPayQueryFailure(String arg0);

    void onPayQueryTimeOut();
    void onPayQuerySuccess(RspPayQuery arg0);
}
