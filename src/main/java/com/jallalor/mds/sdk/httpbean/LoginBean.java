/*
 * Holds the reply of the login request: a result code, the user's contact details, the guid and
 * cipher code, counts of vehicle models and bound VCI devices, and lists of vehicle
 * authorizations, devices and user entries. It builds on LoginUser, and each field added here is a
 * plain value with a getter and setter, so it returns exactly what was last set.
 */
package com.jallalor.mds.sdk.httpbean;

import java.util.List;

/**
 * 登陆接口返回的数据
 */
public class LoginBean extends LoginUser {
    /**
     * 用户GUID
     */
    /** "0000" logged in, "0052" several users to choose from, else the error code. */
    private String resultcode;

    /**
     * Compare with equals on the string, since codes such as "0000" are strings whose leading
     * zeros matter.
     */
    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    private String company;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    private String telno;

    public String getTelno() {
        return telno;
    }

    public void setTelno(String telno) {
        this.telno = telno;
    }

    private String guid;
    /**
     * 用户登录验证密钥
     */
    private String ciphercode;
    /**
     * 车型总记录数
     */
    private int count;
    /**
     * VCI绑定数
     */
    private int vcicount;
    /**
     * 厂家车型数据JSON
     */
    private List<VciVehicleAuthorBean> data;
    /**
     * VCI(设备)数据的JSON
     */
    private List<VciDevice> vcilist;
    /**
     * 登陆返回用户信息
     */
    private List<LoginUserInfo> UserInfoList;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getCiphercode() {
        return ciphercode;
    }

    public void setCiphercode(String ciphercode) {
        this.ciphercode = ciphercode;
    }

    /**
     * count and vcicount are primitives, so they read 0 when never set, which cannot be told apart
     * from a real zero.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getVcicount() {
        return vcicount;
    }

    public void setVcicount(int vcicount) {
        this.vcicount = vcicount;
    }

    /**
     * Returns the stored list itself, not a copy, and null until setData is called.
     */
    public List<VciVehicleAuthorBean> getData() {
        return data;
    }

    public void setData(List<VciVehicleAuthorBean> data) {
        this.data = data;
    }

    public List<VciDevice> getVcilist() {
        return vcilist;
    }

    public void setVcilist(List<VciDevice> vcilist) {
        this.vcilist = vcilist;
    }

    public List<LoginUserInfo> getUserInfoList() {
        return UserInfoList;
    }

    /**
     * Stores the given reference, so later changes to that list show through getUserInfoList.
     */
    public void setUserInfoList(List<LoginUserInfo> userInfoList) {
        UserInfoList = userInfoList;
    }

}
