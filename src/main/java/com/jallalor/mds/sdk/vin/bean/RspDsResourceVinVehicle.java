/*
 * Response on top of BaseRsp carrying an update flag, a status string and a VinLibDownloadEntity
 * payload. Unlike the neighbouring response types, it is not Parcelable.
 */
package com.jallalor.mds.sdk.vin.bean;

public class RspDsResourceVinVehicle extends BaseRsp {

    /**
     * A primitive boolean, so it reads false until setNeedUpdate is called.
     */
    private boolean isNeedUpdate;
    private String status;
    private VinLibDownloadEntity data;

    public boolean isNeedUpdate() {
        return isNeedUpdate;
    }

    public void setNeedUpdate(boolean isNeedUpdate) {
        this.isNeedUpdate = isNeedUpdate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public VinLibDownloadEntity getData() {
        return data;
    }

    public void setData(VinLibDownloadEntity data) {
        this.data = data;
    }

}
