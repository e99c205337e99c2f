/*
 * Holds a serial number, a deployment address and a list of DevYearIncome entries, and implements
 * Serializable; Java serialization of an instance succeeds only when that list and each of its
 * elements can be serialized too.
 */
package com.jallalor.mds.sdk.scan.bean;

import java.io.Serializable;
import java.util.List;

public class IncomeInfo implements Serializable {

    private String sn;
    private String deployAdress;
    private List<DevYearIncome> devYearIncomeList;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getDeployAdress() {
        return deployAdress;
    }

    public void setDeployAdress(String deployAdress) {
        this.deployAdress = deployAdress;
    }

    public List<DevYearIncome> getDevYearIncomeList() {
        return devYearIncomeList;
    }

    public void setDevYearIncomeList(List<DevYearIncome> devYearIncomeList) {
        this.devYearIncomeList = devYearIncomeList;
    }
}
