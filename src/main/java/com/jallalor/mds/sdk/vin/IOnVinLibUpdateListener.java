package com.jallalor.mds.sdk.vin;

public interface IOnVinLibUpdateListener {}
