/*
 * Plain holder for a set of identifiers plus an isInit flag: an sn, a tablet equipment sn, tablet
 * MAC and Bluetooth address strings, and a brand model. It has no parceling, serialization or
 * validation, so the address strings are whatever the setters are given.
 */
package com.jallalor.mds.sdk.scan.bean;

public class DsInitQrCodeInfo {

    private String sn;
    private String tabletEquipmentSn;
    private String tabletMacAddress;
    private String tabletBluetoothAddress;
    private String brandModel;
    /**
     * Starts false until setInit is called; the accessor pair is named isInit and setInit after
     * the boolean field.
     */
    private boolean isInit;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getTabletEquipmentSn() {
        return tabletEquipmentSn;
    }

    public void setTabletEquipmentSn(String tabletEquipmentSn) {
        this.tabletEquipmentSn = tabletEquipmentSn;
    }

    public String getTabletMacAddress() {
        return tabletMacAddress;
    }

    public void setTabletMacAddress(String tabletMacAddress) {
        this.tabletMacAddress = tabletMacAddress;
    }

    public String getTabletBluetoothAddress() {
        return tabletBluetoothAddress;
    }

    public void setTabletBluetoothAddress(String tabletBluetoothAddress) {
        this.tabletBluetoothAddress = tabletBluetoothAddress;
    }

    public String getBrandModel() {
        return brandModel;
    }

    public void setBrandModel(String brandModel) {
        this.brandModel = brandModel;
    }

    public boolean isInit() {
        return isInit;
    }

    public void setInit(boolean init) {
        isInit = init;
    }
}
