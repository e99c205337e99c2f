/*
 * Receives the VIN library check outcome: error text or the entity.
 */
package com.jallalor.mds.sdk.vin.update;

import com.jallalor.mds.sdk.vin.bean.VinLibDownloadEntity;


public interface IBrandFromVinCheckCallback {
    void checkError(String p0);

    void checkResult(VinLibDownloadEntity p0);
}
