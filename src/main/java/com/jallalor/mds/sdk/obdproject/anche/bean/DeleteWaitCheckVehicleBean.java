/*
 * Carries three strings, nodeName, cphm and hpzl, each null until set, with plain accessors and no
 * defaults, checks or links between them.
 */
package com.jallalor.mds.sdk.obdproject.anche.bean;

public class DeleteWaitCheckVehicleBean {
    private String nodeName;

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    private String cphm;

    public String getCphm() {
        return cphm;
    }

    public void setCphm(String cphm) {
        this.cphm = cphm;
    }

    private String hpzl;

    public String getHpzl() {
        return hpzl;
    }

    public void setHpzl(String hpzl) {
        this.hpzl = hpzl;
    }
}
