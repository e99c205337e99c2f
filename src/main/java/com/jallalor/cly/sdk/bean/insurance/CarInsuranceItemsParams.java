/*
 * Write-only serializable item holding itemId, itemName and property strings, each set separately.
 * None of them can be read back through this class.
 */
package com.jallalor.cly.sdk.bean.insurance;

import java.io.Serializable;

public class CarInsuranceItemsParams implements Serializable {
    private String itemId;
    private String itemName;
    private String property;
    public void setItemId(String itemId) { this.itemId = itemId; }
    public void setItemName(String itemName) { this.itemName = itemName; }
    public void setProperty(String property) { this.property = property; }
}
