/*
 * One row of CBB_SCAN_TIME_BEAN: a car sequence and its last scan time, kept as text, with a Long
 * id that the DAO sets after insert.
 */
package com.jallalor.common.db.dao.city;

/**
 * When a car (by car sequence) was last scanned.
 */
public class CbbScanTimeBean {
    private Long id;
    private String carSeq;
    private String time;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getCarSeq() { return carSeq; }
    public void setCarSeq(String carSeq) { this.carSeq = carSeq; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
}
