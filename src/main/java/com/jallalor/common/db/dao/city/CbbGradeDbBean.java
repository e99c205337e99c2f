package com.jallalor.common.db.dao.city;

/**
 * The last scan grade of a car (cbbGradeJson), by car sequence and device SN.
 */
public class CbbGradeDbBean {
    private Long id;
    private String carSeq;
    private String deviceSn;
    private String cbbGradeJson;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getCarSeq() { return carSeq; }
    public void setCarSeq(String carSeq) { this.carSeq = carSeq; }
    public String getDeviceSn() { return deviceSn; }
    public void setDeviceSn(String deviceSn) { this.deviceSn = deviceSn; }
    public String getCbbGradeJson() { return cbbGradeJson; }
    public void setCbbGradeJson(String cbbGradeJson) { this.cbbGradeJson = cbbGradeJson; }
}
