/*
 * A serializable holder of five string fields, ID, QY, PL, WD and WZ, each with a plain getter and
 * setter and no checks or defaults.
 */
package com.jallalor.mds.sdk.tpms.tpmsPresenter;

import java.io.Serializable;

public class TireBean implements Serializable{
    private String ID, QY, PL, WD, WZ;

    public String getWZ() {
        return WZ;
    }

    public void setWZ(String WZ) {
        this.WZ = WZ;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getQY() {
        return QY;
    }

    public void setQY(String QY) {
        this.QY = QY;
    }

    public String getPL() {
        return PL;
    }

    public void setPL(String PL) {
        this.PL = PL;
    }

    public String getWD() {
        return WD;
    }

    public void setWD(String WD) {
        this.WD = WD;
    }

    /**
     * Prints WZ under the label name first, then the other four fields quoted in fixed order;
     * unset fields print as null.
     */
    @Override
    public String toString() {
        return "name='" + WZ  + '\'' +
                ", ID='" + ID + '\'' +
                ", QY='" + QY + '\'' +
                ", PL='" + PL + '\'' +
                ", WD='" + WD + '\'';
    }
}
