/*
 * Serializable group with id, caption and label strings that start empty, plus child, string and
 * data-stream lists and a checked flag. The data-stream list is created on first read, while the
 * child and string lists stay null until set. Setters store the given list references directly.
 */
package com.jallalor.mds.sdk.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupInfo implements Serializable {

    /**
     * A fixed version id keeps serialized groups readable across builds as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String strID = "";

    private String strCaption = "";

    private String label = "";

    private List<ChildInfo> listChildren;

    private List<String> listString;

    private boolean bChecked;

    public boolean isbChecked() {
        return bChecked;
    }

    public void setbChecked(boolean bChecked) {
        this.bChecked = bChecked;
    }

    public String getStrID() {
        return strID;
    }

    public void setStrID(String strID) {
        this.strID = strID;
    }

    public String getStrCaption() {
        return strCaption;
    }

    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }

    public List<ChildInfo> getListChildren() {
        return listChildren;
    }

    public void setListChildren(List<ChildInfo> listChildren) {
        this.listChildren = listChildren;
    }

    /**
     * Stores the cpid argument as the listString reference.
     */
    public void setListString(List<String> cpid) {
        this.listString = cpid;
    }

    public List<String> getListString() {
        return listString;
    }

    /**
     * Package-private, unlike the other fields, and it holds whatever list the setter passes in.
     */
    List<DataStreamInfo> listDataStream;

    public void setListDataStreamInfo(List<DataStreamInfo> dsi) {
        this.listDataStream = dsi;
    }

    /**
     * On the first call while the field is null, stores a new empty ArrayList in it, so items
     * callers add to the result are still there on later calls.
     */
    public List<DataStreamInfo> getListDataStream() {
        if (listDataStream == null) {
            listDataStream = new ArrayList<>();
        }
        return listDataStream;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
