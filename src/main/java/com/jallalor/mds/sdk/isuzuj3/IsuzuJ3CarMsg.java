/*
 * Maps one vehicle record to the RECORD_INFO table, the same name as TABLE_RECORD_INFO in
 * DBIsuzuJ3OdbDataManager, through @Table and @Column annotations. Each field has one column with
 * a plain getter and setter, and every value except the key is kept as a String.
 */
package com.jallalor.mds.sdk.isuzuj3;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

/**
 * Description: 五十铃车辆信息实体类
 */
@Table(name = "RECORD_INFO")
public class IsuzuJ3CarMsg {

    /**
     * Primary key generated by the database on insert; a new object's id is 0 by Java default
     * until one is assigned.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;       //主键自增
    @Column(name = "checkStation")
    private String checkStation; //检测的4S店
    /**
     * Stored as a String, so ordering or comparing by this column is textual, not chronological.
     */
    @Column(name = "checkTime")
    private String checkTime; //检测时间

    @Column(name = "vehicleVin")
    private String vehicleVin; //车辆VIN码
    @Column(name = "vehicleCode")
    private String vehicleCode; //车系车型

    @Column(name = "plateNum")
    private String plateNum; //车牌号
    @Column(name = "registerTime")
    private String registerTime; //登记时间
    /**
     * Year is kept as free text, with no numeric check here.
     */
    @Column(name = "manufacture")
    private String manufacture;  //生产年份
    @Column(name = "engineType")
    private String engineType; //发动机型号

    /**
     * Odometer reading is stored as text; no unit or numeric validation is applied in this class.
     */
    @Column(name = "odoMeter")
    private String odoMeter; //里程表

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getVehicleVin() {
        return vehicleVin;
    }

    public void setVehicleVin(String vehicleVin) {
        this.vehicleVin = vehicleVin;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getManufacture() {
        return manufacture;
    }

    public void setManufacture(String manufacture) {
        this.manufacture = manufacture;
    }

    public String getEngineType() {
        return engineType;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public String getOdoMeter() {
        return odoMeter;
    }

    public void setOdoMeter(String odoMeter) {
        this.odoMeter = odoMeter;
    }

    public String getCheckStation() {
        return checkStation;
    }

    public void setCheckStation(String checkStation) {
        this.checkStation = checkStation;
    }
}
