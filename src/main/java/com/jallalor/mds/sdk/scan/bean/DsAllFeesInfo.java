/*
 * Serializable holder for two fee amounts, with a toString that prints both.
 */
package com.jallalor.mds.sdk.scan.bean;

import java.io.Serializable;

public class DsAllFeesInfo implements Serializable {
    private double yearVipFee;// 年费会员扫描费用
    private double originYearVipFee;//原始个年费会员扫描费用
    @Override
    public String toString() {
        return "DsAllFeesInfo{" +
                "yearVipFee=" + yearVipFee +
                ", originYearVipFee=" + originYearVipFee +
                '}';
    }

    public double getYearVipFee() {
        return yearVipFee;
    }

    /**
     * Takes a boxed Double but stores a primitive double, so passing null throws
     * NullPointerException on unboxing; setOriginYearVipFee behaves the same way.
     */
    public void setYearVipFee(Double yearVipFee) {
        this.yearVipFee = yearVipFee;
    }

    public double getOriginYearVipFee() {
        return originYearVipFee;
    }

    public void setOriginYearVipFee(Double originYearVipFee) {
        this.originYearVipFee = originYearVipFee;
    }
}
