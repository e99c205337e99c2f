/*
 * A serializable node record for a tree of selectable items. Each node carries its own id, a
 * caption, the parent's id as a string, has-parent and has-child flags, a depth level and an
 * expanded flag, plus payload fields for data, a second ID, a function number, a bin path and a
 * request code. Nodes refer to their parent only through that string, so walking upward means
 * looking the parent up by id. The constructor fills the tree-shape fields, and the payload
 * strings are set afterwards through setters.
 */
package com.jallalor.mds.sdk.diagnosis.choosefunction;

import java.io.Serializable;

public class MyTreeElement implements Serializable {

    private String id;
    private String strCaption;
    /**
     * Set by the caller; nothing here derives this flag or mhasChild from the parent field or from
     * any child list, so they can disagree.
     */
    private boolean mhasParent;
    private boolean mhasChild;
    /**
     * Holds the parent's id, not a reference to the parent object.
     */
    private String parent;
    private String strData;
    /**
     * Separate from id and left null by the constructor until setStrID runs.
     */
    private String strID;
    private int functionNumber;
    /**
     * Depth as given by the caller; it is never checked against the parent's level.
     */
    private int level;
    /**
     * Mutable view state that stays in the object, so a serialized copy keeps the expanded or
     * collapsed state.
     */
    private boolean expanded;
    private String tpmsBinPath;
    private String isuzuRequestCode;

    public String getStrID() {
        return strID;
    }

    public void setStrID(String strID) {
        this.strID = strID;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStrCaption() {
        return strCaption;
    }

    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }

    public boolean isMhasParent() {
        return mhasParent;
    }

    public void setMhasParent(boolean mhasParent) {
        this.mhasParent = mhasParent;
    }

    public boolean isMhasChild() {
        return mhasChild;
    }

    public void setMhasChild(boolean mhasChild) {
        this.mhasChild = mhasChild;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getStrData() {
        return strData;
    }

    public void setStrData(String strData) {
        this.strData = strData;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getTpmsBinPath() {
        return tpmsBinPath;
    }

    public void setTpmsBinPath(String tpmsBinPath) {
        this.tpmsBinPath = tpmsBinPath;
    }

    public int getFunctionNumber() {
        return functionNumber;
    }

    public void setFunctionNumber(int functionNumber) {
        this.functionNumber = functionNumber;
    }

    public String getIsuzuRequestCode() {
        return isuzuRequestCode;
    }

    public void setIsuzuRequestCode(String isuzuRequestCode) {
        this.isuzuRequestCode = isuzuRequestCode;
    }

    /**
     * strData, strID, tpmsBinPath and isuzuRequestCode are not set here and stay null until their
     * setters are called.
     */
    public MyTreeElement(String id, String strCaption, boolean hasParent, boolean hasChild, String parent, int functionNumber, int level, boolean expanded) {
        this.id = id;
        this.strCaption = strCaption;
        this.mhasParent = hasParent;
        this.mhasChild = hasChild;
        this.parent = parent;
        this.functionNumber = functionNumber;
        this.level = level;
        this.expanded = expanded;
    }

    @Override
    public String toString() {
        // isuzuRequestCode is left out of this text, and null fields print as the word null.
        return "MyTreeElement{" +
                "id='" + id + '\'' +
                ", strCaption='" + strCaption + '\'' +
                ", mhasParent=" + mhasParent +
                ", mhasChild=" + mhasChild +
                ", parent='" + parent + '\'' +
                ", strData='" + strData + '\'' +
                ", strID='" + strID + '\'' +
                ", functionNumber=" + functionNumber +
                ", level=" + level +
                ", expanded=" + expanded +
                ", tpmsBinPath='" + tpmsBinPath + '\'' +
                '}';
    }
}
