package com.jallalor.mds.sdk.vin.bean.vtool;


public class VehicleUnitInfo {
    public static String CREATOR;
    private String name;
    private int number;
    private int unitNumber;
    private boolean checked;

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public int getUnitNumber() {
        return unitNumber;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setUnitNumber(int unitNumber) {
        this.unitNumber = unitNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isChecked() {
        return checked;
    }
}
