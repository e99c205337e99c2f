/*
 * Record for one waiting vehicle, as listed in ChiDaWaitCheckCarBean.Rows and read back by
 * ChiDaOBDCheckPresenter through OBDParametersList.getRowsBean(). Each String field starts as an
 * empty string, so its getter returns "" rather than null unless a setter stores null. wrwkzzz, a
 * list of WrwkzzzModels, has no default and stays null until it is set.
 */
package com.jallalor.mds.sdk.obdproject.chidaobdapi.bean;

import java.util.List;

public class RowsBean {

    /**
     * JCBH : 210302025682
     * pzhm :
     * pzlx : 02
     * clsbdh :
     * jylb : 03
     * cllx : K33
     * rylx : 4
     * jyxm : 0
     * OBDSucExp :
     * xczy :
     * wrwkzzz :
     */
    private String JCBH = "";
    /**
     * In the uploads, an empty pzhm is replaced by the vehicle data's plate number and an empty
     * rylx by the fuel held in AnCheSingleton. JCBH, pzlx and clsbdh are sent as they are, with
     * clsbdh under the key vin.
     */
    private String pzhm = "";
    private String pzlx = "";
    private String clsbdh = "";
    private String jylb = "";
    private String cllx = "";
    private String rylx = "";
    private String jyxm = "";


    private String OBDSucExp = "";
    private String xczy = "";
    private List<WrwkzzzModels> wrwkzzz;

    public String getJCBH() {
        return JCBH;
    }

    public void setJCBH(String JCBH) {
        this.JCBH = JCBH;
    }

    public String getPzhm() {
        return pzhm;
    }

    public void setPzhm(String pzhm) {
        this.pzhm = pzhm;
    }

    public String getPzlx() {
        return pzlx;
    }

    public void setPzlx(String pzlx) {
        this.pzlx = pzlx;
    }

    public String getClsbdh() {
        return clsbdh;
    }

    public void setClsbdh(String clsbdh) {
        this.clsbdh = clsbdh;
    }

    public String getJylb() {
        return jylb;
    }

    public void setJylb(String jylb) {
        this.jylb = jylb;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getRylx() {
        return rylx;
    }

    public void setRylx(String rylx) {
        this.rylx = rylx;
    }

    public String getJyxm() {
        return jyxm;
    }

    public void setJyxm(String jyxm) {
        this.jyxm = jyxm;
    }

    public String getOBDSucExp() {
        return OBDSucExp;
    }

    public void setOBDSucExp(String OBDSucExp) {
        this.OBDSucExp = OBDSucExp;
    }

    public String getXczy() {
        return xczy;
    }

    public void setXczy(String xczy) {
        this.xczy = xczy;
    }

    public List<WrwkzzzModels> getWrwkzzz() {
        return wrwkzzz;
    }

    public void setWrwkzzz(List<WrwkzzzModels> wrwkzzz) {
        this.wrwkzzz = wrwkzzz;
    }
}
