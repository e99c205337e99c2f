/*
 * Bundles a group id with a list of ReadVehicleDataInfoItem entries and two lists of id strings,
 * with plain accessors and no logic tying them together.
 */
package com.jallalor.mds.sdk.xml.model;

import java.util.List;


public class ScanDataStreamLib {
    private String groupId;
    private List<ReadVehicleDataInfoItem> readVehicleInfoItemList;
    /**
     * scanDataIdList and secureScanDataIdList are independent; nothing here checks that ids in one
     * appear in the other or in readVehicleInfoItemList.
     */
    private List<String> scanDataIdList;
    private List<String> secureScanDataIdList;

    public String getGroupId() {
        return groupId;
    }

    public List<ReadVehicleDataInfoItem> getReadVehicleInfoItemList() {
        return readVehicleInfoItemList;
    }

    public List<String> getScanDataIdList() {
        return scanDataIdList;
    }

    public List<String> getSecureScanDataIdList() {
        return secureScanDataIdList;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setReadVehicleInfoItemList(List<ReadVehicleDataInfoItem> readVehicleInfoItemList) {
        this.readVehicleInfoItemList = readVehicleInfoItemList;
    }

    /**
     * Like the other list setters, stores the given reference itself, so the caller and this
     * object share one list.
     */
    public void setScanDataIdList(List<String> scanDataIdList) {
        this.scanDataIdList = scanDataIdList;
    }

    public void setSecureScanDataIdList(List<String> secureScanDataIdList) {
        this.secureScanDataIdList = secureScanDataIdList;
    }
}
