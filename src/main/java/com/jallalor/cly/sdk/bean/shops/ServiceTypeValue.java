/*
 * A service type entry that can be built or edited locally, since every field has both a getter
 * and a setter. A new instance starts with typeName null, type and locationPosition 0, and
 * currentShowPosition false, so a caller sets each value it needs.
 */
package com.jallalor.cly.sdk.bean.shops;

import java.io.Serializable;

public class ServiceTypeValue implements Serializable {
    private String typeName;
    private boolean currentShowPosition;
    private int locationPosition;
    private int type;
    public String getTypeName() { return typeName; }
    public boolean isCurrentShowPosition() { return currentShowPosition; }
    public int getLocationPosition() { return locationPosition; }
    public int getType() { return type; }
    public void setTypeName(String typeName) { this.typeName = typeName; }
    public void setType(int type) { this.type = type; }
    public void setCurrentShowPosition(boolean currentShowPosition) { this.currentShowPosition = currentShowPosition; }
    public void setLocationPosition(int locationPosition) { this.locationPosition = locationPosition; }
}
