/*
 * Lets VincScanManager report each end point of its scan chain: the OBD VIN outcome, the system
 * read result, a request for manual model choice, the match result and a disconnect.
 */
package com.jallalor.mds.sdk.vinc;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.vin.bean.MatchVin.MatchPathInfo;

public interface IVincScanManagerCallback {
    void vincScanOBDResult(String vinStr);

    void vincScanSystemResult(UIShowData uiShowData);

    void vincShowSelectVehicleModel(String country, String brand);

    void vincObdMatchInfo(MatchPathInfo matchPathInfo);

    void vincBluetoothDisconnect();
}
