/*
 * Holds ten string parameters, including a record number, plate and vehicle details, a device
 * value and a node name, as a plain bean. Each field is only read or written through its accessor
 * pair.
 */
package com.jallalor.mds.sdk.obdproject.anche.bean;

public class QuerySuccessStoriesParametersBean {

    /**
     * None of these fields has an initial value, unlike the data-stream beans. An unset parameter
     * is therefore null rather than an empty string, and code that reads it must allow for that.
     */
    private String jylsh;        //检验流水号
    private String cphm;         //车牌号码
    private String hpzl;            //号牌种类代码
    private String ryzl;            //燃油种类代码
    private String ccrq;            //初次登记日期
    private String cpxh;         //车牌型号
    private String clsbdh;          //车辆识别代码
    private String fdjxh;        //发动机型号
    private String devicetype;   //设备编号
    private String nodeName;        //结点名称

    /**
     * Accessors perform no checks, so values such as the date in ccrq are held as whatever text
     * was set, with no format enforced.
     */
    public String getJylsh() {
        return jylsh;
    }

    public void setJylsh(String jylsh) {
        this.jylsh = jylsh;
    }

    public String getCphm() {
        return cphm;
    }

    public void setCphm(String cphm) {
        this.cphm = cphm;
    }

    public String getHpzl() {
        return hpzl;
    }

    public void setHpzl(String hpzl) {
        this.hpzl = hpzl;
    }

    public String getRyzl() {
        return ryzl;
    }

    public void setRyzl(String ryzl) {
        this.ryzl = ryzl;
    }

    public String getCcrq() {
        return ccrq;
    }

    public void setCcrq(String ccrq) {
        this.ccrq = ccrq;
    }

    public String getCpxh() {
        return cpxh;
    }

    public void setCpxh(String cpxh) {
        this.cpxh = cpxh;
    }

    public String getClsbdh() {
        return clsbdh;
    }

    public void setClsbdh(String clsbdh) {
        this.clsbdh = clsbdh;
    }

    public String getFdjxh() {
        return fdjxh;
    }

    public void setFdjxh(String fdjxh) {
        this.fdjxh = fdjxh;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }
}
