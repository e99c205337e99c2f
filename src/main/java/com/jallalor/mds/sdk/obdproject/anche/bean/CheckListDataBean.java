/*
 * Maps one row of carListTable through the dbutils Table and Column annotations, with one Java
 * field per column. Each column has the same name as its field. Of the twenty fields, seventeen
 * are Strings that start empty, and ddbs, id and vid are ints that start at 0. id is the one
 * column marked isId = true. The accessors are plain and do no checks.
 */
package com.jallalor.mds.sdk.obdproject.anche.bean;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

/**
 * The column names come from the annotations, not the field names, so renaming a field without
 * changing its annotation keeps the old column name.
 */
@Table(name = "carListTable")
public class CheckListDataBean {

    @Column(name = "bjrq")
    private String bjrq = "";
    @Column(name = "cllx")
    private String cllx = "";
    @Column(name = "clsbdh")
    private String clsbdh = "";
    @Column(name = "cphm")
    private String cphm = "";
    @Column(name = "cpxh")
    private String cpxh = "";
    /**
     * ddbs, id and vid are primitive ints, so an unset value reads as 0, not null, and cannot be
     * told apart from a stored 0.
     */
    @Column(name = "ddbs")
    private int ddbs;
    /**
     * hpzl and hpzldm are separate columns, as are ryzl and ryzldm; setting one of a pair leaves
     * the other unchanged.
     */
    @Column(name = "hpzl")
    private String hpzl = "";
    /**
     * Every other Column annotation gives only a name; this is the only one that sets isId.
     */
    @Column(isId = true, name = "id")
    private int id;
    @Column(name = "jylsh")
    private String jylsh = "";
    @Column(name = "ryzl")
    private String ryzl = "";
    @Column(name = "vid")
    private int vid;
    @Column(name = "checkls")
    private String checkls = "";
    @Column(name = "checkcx")
    private String checkcx = "";
    @Column(name = "hpzldm")
    private String hpzldm = "";
    @Column(name = "ryzldm")
    private String ryzldm = "";
    @Column(name = "lwclbm")
    private String lwclbm = "";
    @Column(name = "jycs")
    private String jycs = "";
    @Column(name = "sfxc")
    private String sfxc = "";
    /**
     * ccrq, like bjrq, is held as plain text with no format check.
     */
    @Column(name = "ccrq")
    private String ccrq = "";
    @Column(name = "fdjxh")
    private String fdjxh = "";

    public String getBjrq() {
        return bjrq;
    }

    /**
     * Setters assign directly, so passing null to a String setter replaces the empty default with
     * null.
     */
    public void setBjrq(String bjrq) {
        this.bjrq = bjrq;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getClsbdh() {
        return clsbdh;
    }

    public void setClsbdh(String clsbdh) {
        this.clsbdh = clsbdh;
    }

    public String getCphm() {
        return cphm;
    }

    public void setCphm(String cphm) {
        this.cphm = cphm;
    }

    public String getCpxh() {
        return cpxh;
    }

    public void setCpxh(String cpxh) {
        this.cpxh = cpxh;
    }

    public int getDdbs() {
        return ddbs;
    }

    public void setDdbs(int ddbs) {
        this.ddbs = ddbs;
    }

    public String getHpzl() {
        return hpzl;
    }

    public void setHpzl(String hpzl) {
        this.hpzl = hpzl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJylsh() {
        return jylsh;
    }

    public void setJylsh(String jylsh) {
        this.jylsh = jylsh;
    }

    public String getRyzl() {
        return ryzl;
    }

    public void setRyzl(String ryzl) {
        this.ryzl = ryzl;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public String getCheckls() {
        return checkls;
    }

    public void setCheckls(String checkls) {
        this.checkls = checkls;
    }

    public String getCheckcx() {
        return checkcx;
    }

    public void setCheckcx(String checkcx) {
        this.checkcx = checkcx;
    }

    public String getHpzldm() {
        return hpzldm;
    }

    public void setHpzldm(String hpzldm) {
        this.hpzldm = hpzldm;
    }

    public String getRyzldm() {
        return ryzldm;
    }

    public void setRyzldm(String ryzldm) {
        this.ryzldm = ryzldm;
    }

    public String getLwclbm() {
        return lwclbm;
    }

    public void setLwclbm(String lwclbm) {
        this.lwclbm = lwclbm;
    }

    public String getJycs() {
        return jycs;
    }

    public void setJycs(String jycs) {
        this.jycs = jycs;
    }

    public String getSfxc() {
        return sfxc;
    }

    public void setSfxc(String sfxc) {
        this.sfxc = sfxc;
    }

    public String getCcrq() {
        return ccrq;
    }

    public void setCcrq(String ccrq) {
        this.ccrq = ccrq;
    }

    public String getFdjxh() {
        return fdjxh;
    }

    public void setFdjxh(String fdjxh) {
        this.fdjxh = fdjxh;
    }
}
