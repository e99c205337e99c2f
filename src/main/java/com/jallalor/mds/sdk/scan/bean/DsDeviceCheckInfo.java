/*
 * Serializable record describing one check item: its type code and name, whether access is
 * granted, whether the first check is free, report fees for unregistered and registered vehicles
 * with their original prices, a discount proportion, a yearly member fee and a description. It
 * only holds values and computes nothing; toString prints every field.
 */
package com.jallalor.mds.sdk.scan.bean;

import java.io.Serializable;

public class DsDeviceCheckInfo implements Serializable {
    /**
     * checkType is a plain int, so values other than the commented codes are stored without any
     * check.
     */
    private int checkType; // 1 深度检测 2 环保检测 5 动力性检测
    private String checkTypeStr; // 检测名称
    /**
     * isPay is an int flag while isFirstFree is a String flag. Callers therefore compare the first
     * numerically and the second with equals, for example "1".equals(getIsFirstFree()).
     */
    private int isPay; //是否有检测权限 0无 1有
    //检测费用
    private String isFirstFree; //是否首次免费 0 否 1是
    /**
     * The current and origin fees are independent doubles, and nothing in this class derives one
     * from another. Comparing them, for example origin 100.0 against current 80.0, is left to
     * callers.
     */
    private double unregisteredCheckReportFee; //未注册车辆检测费用 当首次免费时使用
    private double registeredCheckReportFee; //已注册车辆检测费用
    private double originUnregisteredCheckReportFee; //原价未注册车辆检测费用 当首次免费时使用
    private double originRegisteredCheckReportFee; //原价已注册车辆检测费用
    /**
     * proportion is stored as given and is not applied to any fee inside this class.
     */
    private double proportion;//扫描折扣
    private double yearVipFee; // 年费会员扫描费用
    private String describe; //检测说明


    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public String getCheckTypeStr() {
        return checkTypeStr;
    }

    public void setCheckTypeStr(String checkTypeStr) {
        this.checkTypeStr = checkTypeStr;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public String getIsFirstFree() {
        return isFirstFree;
    }

    public void setIsFirstFree(String isFirstFree) {
        this.isFirstFree = isFirstFree;
    }

    public double getUnregisteredCheckReportFee() {
        return unregisteredCheckReportFee;
    }

    public void setUnregisteredCheckReportFee(double unregisteredCheckReportFee) {
        this.unregisteredCheckReportFee = unregisteredCheckReportFee;
    }

    public double getRegisteredCheckReportFee() {
        return registeredCheckReportFee;
    }

    public void setRegisteredCheckReportFee(double registeredCheckReportFee) {
        this.registeredCheckReportFee = registeredCheckReportFee;
    }

    public double getOriginUnregisteredCheckReportFee() {
        return originUnregisteredCheckReportFee;
    }

    public void setOriginUnregisteredCheckReportFee(double originUnregisteredCheckReportFee) {
        this.originUnregisteredCheckReportFee = originUnregisteredCheckReportFee;
    }

    public double getOriginRegisteredCheckReportFee() {
        return originRegisteredCheckReportFee;
    }

    public void setOriginRegisteredCheckReportFee(double originRegisteredCheckReportFee) {
        this.originRegisteredCheckReportFee = originRegisteredCheckReportFee;
    }

    public double getProportion() {
        return proportion;
    }

    public void setProportion(double proportion) {
        this.proportion = proportion;
    }

    public double getYearVipFee() {
        return yearVipFee;
    }

    public void setYearVipFee(double yearVipFee) {
        this.yearVipFee = yearVipFee;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    @Override
    public String toString() {
        // Wraps the three String fields in single quotes and prints numbers bare, so a null string
        // shows as 'null' inside the quotes.
        return "DsDeviceCheckInfo{" +
                "checkType=" + checkType +
                ", checkTypeStr='" + checkTypeStr + '\'' +
                ", isPay=" + isPay +
                ", isFirstFree='" + isFirstFree + '\'' +
                ", unregisteredCheckReportFee=" + unregisteredCheckReportFee +
                ", registeredCheckReportFee=" + registeredCheckReportFee +
                ", originUnregisteredCheckReportFee=" + originUnregisteredCheckReportFee +
                ", originRegisteredCheckReportFee=" + originRegisteredCheckReportFee +
                ", proportion=" + proportion +
                ", yearVipFee=" + yearVipFee +
                ", describe='" + describe + '\'' +
                '}';
    }
}
