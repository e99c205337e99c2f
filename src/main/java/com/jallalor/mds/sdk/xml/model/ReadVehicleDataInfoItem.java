/*
 * Holds one data item as three strings, item id, level and name, with plain accessors; level is
 * kept as text and never parsed here.
 */
package com.jallalor.mds.sdk.xml.model;


public class ReadVehicleDataInfoItem {
    private String itemId;
    private String level;
    private String name;

    public String getItemId() {
        return itemId;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }
}
