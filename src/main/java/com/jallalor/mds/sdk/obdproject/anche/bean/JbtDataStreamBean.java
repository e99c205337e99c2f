/*
 * Collects 32 string fields in one plain bean: cmd, identifying values and a set of readings whose
 * lowercase names echo fields of the ChiDa beans. There is no logic; each accessor only reads or
 * overwrites its field.
 */
package com.jallalor.mds.sdk.obdproject.anche.bean;

/**
 * This class has no XStream annotation, and its field names are lowercase. Any mapping that works
 * from field names therefore yields keys such as ymkd, where the ChiDa beans use YMKD.
 */
public class JbtDataStreamBean {
    /**
     * All 32 fields default to an empty string. Callers can read or concatenate any value without
     * a null check, unless a setter has stored null.
     */
    private String cmd = "";
    private String hphm = "";
    private String rylx = "";
    private String vin = "";
    /**
     * Several names match ChiDa fields letter for letter in lowercase, such as jsfhz and JSFHZ, or
     * egrkd and EGRKD. Others do not: jcmjdkd differs from JQMJDKD by one letter, so a copy that
     * pairs fields by name would skip it.
     */
    private String jcmjdkd = "";
    private String jsfhz = "";
    /**
     * qycgqxhv and qycgqxha are held as two independent values; setting one leaves the other
     * unchanged.
     */
    private String qycgqxhv = "";
    private String qycgqxha = "";
    private String glkqxs = "";
    private String speed = "";
    private String zhuansu = "";
    private String jql = "";
    private String jqyl = "";
    private String ymkd = "";
    private String gl = "";
    private String zyyl = "";
    private String yhl = "";
    private String nox = "";
    private String nspsl = "";
    private String pqwd = "";                   //排气后加压器后温度   排气微粒捕捉器前温
    private String klsbqyc = "";                //颗粒物收集器压差  颗粒捕集器前后压差
    private String egrkd = "";
    private String rypsyl = "";
    private String fdjlqywd = "";
    private String jywd = "";
    private String obdxtgzzsq = "";
    private String milxslc = "";
    private String obdxh = "";
    private String ljxslc = "";
    private String gzdm = "";               //故障码
    private String licensePlateType = "";   //号码种类
    private String cylsh = "";              //车源流水号；车辆ID

    /**
     * All accessors are public and follow get/set naming, so a property-based mapper sees 32
     * read-write properties. They are not in field order; the vin pair, for example, comes near
     * the end.
     */
    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getRylx() {
        return rylx;
    }

    public void setRylx(String rylx) {
        this.rylx = rylx;
    }

    public String getHphm() {
        return hphm;
    }

    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

    public String getJcmjdkd() {
        return jcmjdkd;
    }

    public void setJcmjdkd(String jcmjdkd) {
        this.jcmjdkd = jcmjdkd;
    }

    public String getJsfhz() {
        return jsfhz;
    }

    public void setJsfhz(String jsfhz) {
        this.jsfhz = jsfhz;
    }

    public String getQycgqxhv() {
        return qycgqxhv;
    }

    public void setQycgqxhv(String qycgqxhv) {
        this.qycgqxhv = qycgqxhv;
    }

    public String getGlkqxs() {
        return glkqxs;
    }

    public void setGlkqxs(String glkqxs) {
        this.glkqxs = glkqxs;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getZhuansu() {
        return zhuansu;
    }

    public void setZhuansu(String zhuansu) {
        this.zhuansu = zhuansu;
    }

    public String getJql() {
        return jql;
    }

    public void setJql(String jql) {
        this.jql = jql;
    }

    public String getJqyl() {
        return jqyl;
    }

    public void setJqyl(String jqyl) {
        this.jqyl = jqyl;
    }

    public String getYmkd() {
        return ymkd;
    }

    public void setYmkd(String ymkd) {
        this.ymkd = ymkd;
    }

    public String getGl() {
        return gl;
    }

    public void setGl(String gl) {
        this.gl = gl;
    }

    public String getZyyl() {
        return zyyl;
    }

    public void setZyyl(String zyyl) {
        this.zyyl = zyyl;
    }

    public String getYhl() {
        return yhl;
    }

    public void setYhl(String yhl) {
        this.yhl = yhl;
    }

    public String getNox() {
        return nox;
    }

    public void setNox(String nox) {
        this.nox = nox;
    }

    public String getNspsl() {
        return nspsl;
    }

    public void setNspsl(String nspsl) {
        this.nspsl = nspsl;
    }

    public String getPqwd() {
        return pqwd;
    }

    public void setPqwd(String pqwd) {
        this.pqwd = pqwd;
    }

    public String getKlsbqyc() {
        return klsbqyc;
    }

    public void setKlsbqyc(String klsbqyc) {
        this.klsbqyc = klsbqyc;
    }

    public String getEgrkd() {
        return egrkd;
    }

    public void setEgrkd(String egrkd) {
        this.egrkd = egrkd;
    }

    public String getRypsyl() {
        return rypsyl;
    }

    public void setRypsyl(String rypsyl) {
        this.rypsyl = rypsyl;
    }

    public String getQycgqxha() {
        return qycgqxha;
    }

    public void setQycgqxha(String qycgqxha) {
        this.qycgqxha = qycgqxha;
    }

    public String getFdjlqywd() {
        return fdjlqywd;
    }

    public void setFdjlqywd(String fdjlqywd) {
        this.fdjlqywd = fdjlqywd;
    }

    public String getJywd() {
        return jywd;
    }

    public void setJywd(String jywd) {
        this.jywd = jywd;
    }

    public String getObdxtgzzsq() {
        return obdxtgzzsq;
    }

    public void setObdxtgzzsq(String obdxtgzzsq) {
        this.obdxtgzzsq = obdxtgzzsq;
    }

    public String getMilxslc() {
        return milxslc;
    }

    public void setMilxslc(String milxslc) {
        this.milxslc = milxslc;
    }

    public String getObdxh() {
        return obdxh;
    }

    public void setObdxh(String obdxh) {
        this.obdxh = obdxh;
    }

    public String getLjxslc() {
        return ljxslc;
    }

    public void setLjxslc(String ljxslc) {
        this.ljxslc = ljxslc;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getGzdm() {
        return gzdm;
    }

    public void setGzdm(String gzdm) {
        this.gzdm = gzdm;
    }

    public String getLicensePlateType() {
        return licensePlateType;
    }

    public void setLicensePlateType(String licensePlateType) {
        this.licensePlateType = licensePlateType;
    }

    public String getCylsh() {
        return cylsh;
    }

    public void setCylsh(String cylsh) {
        this.cylsh = cylsh;
    }
}
