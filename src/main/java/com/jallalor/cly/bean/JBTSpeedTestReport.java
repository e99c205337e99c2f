/*
 * A serializable holder for one speed-test report: ranking, plate, car model, PARAM, speed
 * samples, used time and an id, each kept as set.
 */
package com.jallalor.cly.bean;

import com.jallalor.cly.sdk.bean.SpeedBean;
import java.io.Serializable;
import java.util.List;

public class JBTSpeedTestReport implements Serializable {
    private String RANKING;
    private String plate;
    private String carModel;
    private String PARAM;
    /**
     * Holds the very list passed to setSpeedBeans, not a copy.
     */
    private List<SpeedBean> speedBeans;
    private String USEDTIME;
    private String id;
    public String getRANKING() { return RANKING; }
    public String getPlate() { return plate; }
    public String getCarModel() { return carModel; }
    public String getPARAM() { return PARAM; }
    /**
     * Returns the same USEDTIME string as getUSEDTIME; no conversion to seconds happens here.
     */
    public String getUSEDTIMESecond() { return USEDTIME; }
    /**
     * The stored list itself is returned, so changes made through it change this report.
     */
    public List<SpeedBean> getSpeedBeans() { return speedBeans; }
    public String getUSEDTIME() { return USEDTIME; }
    public String getId() { return id; }
    public void setCarModel(String carModel) { this.carModel = carModel; }
    public void setPlate(String plate) { this.plate = plate; }
    public void setId(String id) { this.id = id; }
    public void setUSEDTIME(String USEDTIME) { this.USEDTIME = USEDTIME; }
    public void setPARAM(String PARAM) { this.PARAM = PARAM; }
    public void setSpeedBeans(List<SpeedBean> speedBeans) { this.speedBeans = speedBeans; }
    public void setRANKING(String RANKING) { this.RANKING = RANKING; }
}
