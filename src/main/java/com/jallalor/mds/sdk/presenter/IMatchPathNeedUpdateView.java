package com.jallalor.mds.sdk.presenter;

/** Told when a matched brand's diagnosis program must be fetched before the scan goes on. */
public interface IMatchPathNeedUpdateView {
    void needUpdateBrand(String brand);

    void matchBrand2CheckUpdate(String brand);
}
