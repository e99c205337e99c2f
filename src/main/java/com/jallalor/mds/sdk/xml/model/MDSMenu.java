/*
 * Holds one node of a menu tree: its caption, ID and function name, its child menus, and a set of
 * optional text and number settings, all reached through plain getters and setters.
 */
package com.jallalor.mds.sdk.xml.model;

import java.util.List;


public class MDSMenu {
    private String caption;
    /**
     * Stored as a primitive int, so it reads 0 when unset.
     */
    private int clearDtcNumber;
    private String function;
    private String iD;
    private String isuzuRequestCode;
    /**
     * tpmsBinPath, reloadVci, tpmsBleedOff and tpmsButton are plain strings with no parsing here.
     */
    private String tpmsBinPath;
    /**
     * vectorChildren and childrenList are two separate lists. Setting one leaves the other
     * unchanged, and each is stored by reference as passed.
     */
    private List<MDSMenu> vectorChildren;
    private List<MDSMenu> childrenList;
    /**
     * An Integer, unlike clearDtcNumber, so it stays null until setPermission is called.
     */
    private Integer permission;
    private String reloadVci;
    private String tpmsBleedOff;
    private String tpmsButton;

    public String getCaption() {
        return caption;
    }

    public int getClearDtcNumber() {
        return clearDtcNumber;
    }

    public String getFunction() {
        return function;
    }

    public String getID() {
        return iD;
    }

    public String getIsuzuRequestCode() {
        return isuzuRequestCode;
    }

    public String getTpmsBinPath() {
        return tpmsBinPath;
    }

    public List<MDSMenu> getVectorChildren() {
        return vectorChildren;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setChildrenList(List<MDSMenu> childrenList) {
        this.childrenList = childrenList;
    }

    /**
     * The Integer is unboxed into the int field, so passing null throws NullPointerException.
     */
    public void setClearDtcNumber(Integer clearDtcNumber) {
        this.clearDtcNumber = clearDtcNumber;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public void setIsuzuRequestCode(String isuzuRequestCode) {
        this.isuzuRequestCode = isuzuRequestCode;
    }

    public void setPermission(Integer permission) {
        this.permission = permission;
    }

    public void setReloadVci(String reloadVci) {
        this.reloadVci = reloadVci;
    }

    public void setTpmsBinPath(String tpmsBinPath) {
        this.tpmsBinPath = tpmsBinPath;
    }

    public void setTpmsBleedOff(String tpmsBleedOff) {
        this.tpmsBleedOff = tpmsBleedOff;
    }

    public void setTpmsButton(String tpmsButton) {
        this.tpmsButton = tpmsButton;
    }

    public void setVectorChildren(List<MDSMenu> vectorChildren) {
        this.vectorChildren = vectorChildren;
    }

    public List<MDSMenu> getChildrenList() {
        return childrenList;
    }

    public Integer getPermission() {
        return permission;
    }

    public String getReloadVci() {
        return reloadVci;
    }

    public String getTpmsBleedOff() {
        return tpmsBleedOff;
    }

    public String getTpmsButton() {
        return tpmsButton;
    }
}
