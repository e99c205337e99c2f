/*
 * Drop-down control holding its ComboBoxItem entries, along with the inherited size, alignment and
 * enable state.
 */
package com.jallalor.mds.sdk.xml.control;

import com.jallalor.mds.sdk.xml.model.ComboBoxItem;
import java.util.List;


public class ComboBoxCtrl extends CustomCtrl {
    /**
     * Redeclared together with iD; the overriding accessors keep both in this class, leaving
     * CustomCtrl's copies unset.
     */
    private int ctrlType;
    private String iD;
    private List<ComboBoxItem> itemList;

    public void setCtrlType(int ctrlType) {
        this.ctrlType = ctrlType;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public void setItemList(List<ComboBoxItem> itemList) {
        this.itemList = itemList;
    }

    public int getCtrlType() {
        return ctrlType;
    }

    public String getID() {
        return iD;
    }

    public List<ComboBoxItem> getItemList() {
        return itemList;
    }
}
