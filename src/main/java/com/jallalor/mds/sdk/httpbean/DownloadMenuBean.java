/*
 * Holds a menu download answer: master and second version numbers, an update state, a result code
 * and the menu entries to apply.
 */
package com.jallalor.mds.sdk.httpbean;

import java.util.List;


public class DownloadMenuBean {
    private int masterversion;
    /**
     * menu is null until set, so code reading it must allow for null as well as an empty list.
     */
    private List<DownloadMenuIncrementMenuBean> menu;
    /**
     * resultcode is text and needs equals for comparison.
     */
    private String resultcode;
    private int secondversion;
    private int updatestate;

    public int getMasterversion() {
        return masterversion;
    }

    public List<DownloadMenuIncrementMenuBean> getMenu() {
        return menu;
    }

    public String getResultcode() {
        return resultcode;
    }

    public int getSecondversion() {
        return secondversion;
    }

    public int getUpdatestate() {
        return updatestate;
    }

    public void setMasterversion(int masterversion) {
        this.masterversion = masterversion;
    }

    public void setMenu(List<DownloadMenuIncrementMenuBean> menu) {
        this.menu = menu;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public void setSecondversion(int secondversion) {
        this.secondversion = secondversion;
    }

    public void setUpdatestate(int updatestate) {
        this.updatestate = updatestate;
    }
}
