/*
 * Holds a login flag and nine strings describing a user and a vehicle, filled field by field
 * through setters. The fields are not linked: setting login does not clear or check any other
 * value, so a caller that resets the state must reset each field itself.
 */
package com.jallalor.cly.sdk.bean;

import java.io.Serializable;

public class LoginInfoCookie implements Serializable {
    /**
     * Reads false for a new instance.
     */
    private boolean login;
    private String user;
    private String pwd;
    private String SN;
    /**
     * carModelId and carModel are separate fields, so setting one leaves the other unchanged.
     */
    private String carModelId;
    private String vehicle;
    private String regisrationNum;
    private String telephone;
    private String address;
    private String carModel;
    public boolean isLogin() { return login; }
    public String getUser() { return user; }
    public String getPwd() { return pwd; }
    public String getSN() { return SN; }
    public String getCarModelId() { return carModelId; }
    public String getVehicle() { return vehicle; }
    public String getRegisrationNum() { return regisrationNum; }
    public String getTelephone() { return telephone; }
    public String getAddress() { return address; }
    public void setLogin(boolean login) { this.login = login; }
    public void setUser(String user) { this.user = user; }
    public void setPwd(String pwd) { this.pwd = pwd; }
    public void setSN(String SN) { this.SN = SN; }
    public void setCarModelId(String carModelId) { this.carModelId = carModelId; }
    public void setCarModel(String carModel) { this.carModel = carModel; }
    public void setVehicle(String vehicle) { this.vehicle = vehicle; }
    public void setRegisrationNum(String regisrationNum) { this.regisrationNum = regisrationNum; }
    public void setTelephone(String telephone) { this.telephone = telephone; }
    public void setAddress(String address) { this.address = address; }
}
