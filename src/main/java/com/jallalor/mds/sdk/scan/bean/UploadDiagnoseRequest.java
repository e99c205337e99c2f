/*
 * Mutable request body holding a VIN code, start time, vehicle number, GPS string, a list of
 * DiagnoseData and a list of VehicleInfoItem. The vehicle info list exists from construction and
 * only grows through the two add methods. The diagnose data list is replaced whole by its setter
 * and stays null until that setter is called.
 */
package com.jallalor.mds.sdk.scan.bean;

import java.util.ArrayList;
import java.util.List;

public class UploadDiagnoseRequest {

    private String vinCode;
    /**
     * startTime is a boxed Long, so an unset start time is null rather than 0.
     */
    private Long startTime;
    private String vehicleNum;
    private String gps;
    private List<DiagnoseData> diagnoseDatas;
    /**
     * The list is created eagerly, so getVehicleInfoItemList never returns null. The getter hands
     * out this same list, so changes a caller makes to it change the request.
     */
    private List<VehicleInfoItem> vehicleInfoItemList = new ArrayList<>();

    public String getVinCode() {
        return vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public List<DiagnoseData> getDiagnoseDatas() {
        return diagnoseDatas;
    }

    public void setDiagnoseDatas(List<DiagnoseData> diagnoseDatas) {
        this.diagnoseDatas = diagnoseDatas;
    }

    public List<VehicleInfoItem> getVehicleInfoItemList() {
        return vehicleInfoItemList;
    }

    public void addVehicleInfoItemInfo(VehicleInfoItem vehicleInfoItem) {
        vehicleInfoItemList.add(vehicleInfoItem);
    }

    public void addAllVehicleInfoItemInfo(List<VehicleInfoItem> vehicleInfoItems) {
        // A null argument is ignored instead of throwing, and an empty list adds nothing.
        if (vehicleInfoItems!=null){
            vehicleInfoItemList.addAll(vehicleInfoItems);
        }
    }


    @Override
    public String toString() {
        // vehicleInfoItemList is left out of this text.
        return "UploadDiagnoseRequest{" +
                "vinCode='" + vinCode + '\'' +
                ", startTime=" + startTime +
                ", vehicleNum='" + vehicleNum + '\'' +
                ", gps='" + gps + '\'' +
                ", diagnoseDatas=" + diagnoseDatas +
                '}';
    }
}
