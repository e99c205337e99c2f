/*
 * Describes one Item element of four text values, each read and written under its field name; no
 * constructor sets defaults, so every getter returns null until a value is set.
 */
package com.jallalor.mds.sdk.obdproject.webservice.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Item") 
public class GasolineItem {
    private String ItemName;
    private String ItemIndex;
    private String ItemCheck;
    /**
     * Held as text like the others; nothing converts it to a boolean.
     */
    private String IsVetoItem;

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getItemIndex() {
        return ItemIndex;
    }

    public void setItemIndex(String itemIndex) {
        ItemIndex = itemIndex;
    }

    public String getItemCheck() {
        return ItemCheck;
    }

    public void setItemCheck(String itemCheck) {
        ItemCheck = itemCheck;
    }

	public String getIsVetoItem() {
		return IsVetoItem;
	}

	public void setIsVetoItem(String isVetoItem) {
		IsVetoItem = isVetoItem;
	}

}
