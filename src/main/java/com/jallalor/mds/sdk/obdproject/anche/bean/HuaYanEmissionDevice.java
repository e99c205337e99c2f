/*
 * Holds one entry of an XML list as five strings mapped to an Item element;
 * HuaYanEmissionDeviceDataList gathers these entries.
 */
package com.jallalor.mds.sdk.obdproject.anche.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Item")
public class HuaYanEmissionDevice {
    /**
     * These fields have no initial value, so any that are not set stay null, and XStream leaves
     * them out when writing.
     */
    private String itemName;
    private String itemCheck;
    private String isVetoItem;
    private String itemIndex;
    /**
     * Unlike the other four fields, ItemRemarks begins with a capital letter, so its element must
     * be spelled ItemRemarks to be matched.
     */
    private String ItemRemarks;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemCheck() {
        return itemCheck;
    }

    public void setItemCheck(String itemCheck) {
        this.itemCheck = itemCheck;
    }

    public String getIsVetoItem() {
        return isVetoItem;
    }

    public void setIsVetoItem(String isVetoItem) {
        this.isVetoItem = isVetoItem;
    }

    public String getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(String itemIndex) {
        this.itemIndex = itemIndex;
    }

    public String getItemRemarks() {
        return ItemRemarks;
    }

    public void setItemRemarks(String ItemRemarks) {
        this.ItemRemarks = ItemRemarks;
    }

}
