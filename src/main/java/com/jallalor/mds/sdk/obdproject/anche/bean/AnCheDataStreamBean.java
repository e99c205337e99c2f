/*
 * Holds twenty-five String fields: cmd, hphm and rylx, plus the readings whose units the field
 * comments give. Each field has a plain getter and setter and no other logic. Every field starts
 * as the empty string, so a reading that was never set comes back as "" instead of null. Numbers
 * are kept as text, so rounding, unit conversion and parsing are left to the code that fills or
 * reads the bean.
 */
package com.jallalor.mds.sdk.obdproject.anche.bean;

public class AnCheDataStreamBean {

    /**
     * The empty-string defaults hold only until a setter is called; passing null to any setter
     * stores null, and the getter then returns null.
     */
    private String cmd = "";
    private String hphm = "";
    private String rylx = "";
    /**
     * jcmjdkd, jsfhz and glkqxs have no unit comment; like every other field they accept any text.
     */
    private String jcmjdkd = "";
    private String jsfhz = "";
    private String qycgqxhv = ""; //氧传感器状态(代替前氧传感器状态)
    private String qycgqxha = "";//后氧传感器状态(代替后氧传感器状态)
    private String glkqxs = "";
    private String speed = ""; //车速(航速)(km/h)
    private String zhuansu = ""; //转速(曲轴转速)(rpm)
    private String jql = ""; //进气量(kg/h)/(kg/h)
    private String jqyl = ""; //进气压力(kPa)/(海里每小时)
    /**
     * setYmkd stores whatever it is given; the 0-100 range in the comment is not checked here.
     */
    private String ymkd = ""; //油门开度(相对)(0-100%)-替代节气门开度
    private String gl = ""; //功率(%)
    private String zyyl = ""; //增压压力(kPa)/气缸负荷/(开闭次数)
    private String yhl = ""; //油耗量(L/h)
    private String nox = "";//NOx
    private String nspsl = ""; //尿素喷射量(kg/h)
    private String pqwd = ""; //排气温度(℃)
    /**
     * Nothing limits this field to the 0 or 1 its comment lists, because setKlsbqyc copies any
     * string.
     */
    private String klsbqyc = ""; //颗粒物窗口内过滤器是否再生(0:否 1:是)/颗粒物窗口内过滤器是否再生(0:否 1:是)
    private String egrkd = ""; //EGR 开度(%)
    private String rypsyl = ""; //燃油喷射率(mg/次燃烧)
    private String fdjlqywd = "";//发动机冷却液温度(℃)
    private String jywd = "";//进气歧管绝对压力(kPa)/进气温度(℃)/进气量（GPS）
    /**
     * A new field added here needs its own getter and setter written by hand; the accessors follow
     * the field order, except that qycgqxha's pair sits after rypsyl's.
     */
    private String xh = ""; //曲轴箱通风系统流量(l/min)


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

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }
}
