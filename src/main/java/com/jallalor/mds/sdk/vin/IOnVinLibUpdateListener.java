package com.jallalor.mds.sdk.vin;

/** Result of the VIN library update check. */
public interface IOnVinLibUpdateListener {
}
