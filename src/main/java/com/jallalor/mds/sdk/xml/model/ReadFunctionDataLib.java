/*
 * Pairs a group id with a list of ReadVehicleDataInfoItem entries and does nothing beyond storing
 * them.
 */
package com.jallalor.mds.sdk.xml.model;

import java.util.List;


public class ReadFunctionDataLib {
    private String groupId;
    private List<ReadVehicleDataInfoItem> readVehicleInfoItemList;

    public String getGroupId() {
        return groupId;
    }

    public List<ReadVehicleDataInfoItem> getReadVehicleInfoItemList() {
        return readVehicleInfoItemList;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through the getter.
     */
    public void setReadVehicleInfoItemList(List<ReadVehicleDataInfoItem> readVehicleInfoItemList) {
        this.readVehicleInfoItemList = readVehicleInfoItemList;
    }
}
