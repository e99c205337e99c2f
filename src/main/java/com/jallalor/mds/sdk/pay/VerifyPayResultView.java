package com.jallalor.mds.sdk.pay;

import java.util.List;

public interface VerifyPayResultView {
    List<Object> getSharedFileUtils();

    void verifyPayResult();

    String getActivity();
}
