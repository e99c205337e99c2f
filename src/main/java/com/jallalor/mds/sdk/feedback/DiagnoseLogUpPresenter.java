package com.jallalor.mds.sdk.feedback;

import com.jallalor.mds.sdk.feedback.model.DiagnoseLogVehicleInfo;
import java.util.List;

public class DiagnoseLogUpPresenter {
    private List<Object> listAttachment;

    public List<Object> getListAttachment() {
        return listAttachment;
    }

    public void setListAttachment(List<Object> listAttachment) {
        this.listAttachment = listAttachment;
    }

    private int firstLogInfoFromDb;

    public int getFirstLogInfoFromDb() {
        return firstLogInfoFromDb;
    }

    public void setFirstLogInfoFromDb(int firstLogInfoFromDb) {
        this.firstLogInfoFromDb = firstLogInfoFromDb;
    }

    private String datePoint;

    public String getDatePoint() {
        return datePoint;
    }

    public void setDatePoint(String datePoint) {
        this.datePoint = datePoint;
    }

    private String timePoint;

    public String getTimePoint() {
        return timePoint;
    }

    public void setTimePoint(String timePoint) {
        this.timePoint = timePoint;
    }

    private String recordTime;

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    private DiagnoseLogVehicleInfo diagnoseLogVehicleInfo;

    public DiagnoseLogVehicleInfo getDiagnoseLogVehicleInfo() {
        return diagnoseLogVehicleInfo;
    }

    public void setDiagnoseLogVehicleInfo(DiagnoseLogVehicleInfo diagnoseLogVehicleInfo) {
        this.diagnoseLogVehicleInfo = diagnoseLogVehicleInfo;
    }
}
