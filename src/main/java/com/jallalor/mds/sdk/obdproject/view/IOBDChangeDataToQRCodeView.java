package com.jallalor.mds.sdk.obdproject.view;

public interface IOBDChangeDataToQRCodeView {
}
