/*
 * Mutable holder for four integer settings, application, dataType, equipment and timeInterval,
 * with plain getters and setters; every field stays 0 until it is set.
 */
package com.jallalor.mds.sdk.scan.bean;

public class PushJsonContent {

    // 不同应用的标识
    private int application;
    private int dataType;
    private int equipment;
    /**
     * This class does not fix the unit of timeInterval; the value is stored and returned exactly
     * as given.
     */
    private int timeInterval;

    public int getApplication() {
        return application;
    }

    public void setApplication(int application) {
        this.application = application;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getEquipment() {
        return equipment;
    }

    public void setEquipment(int equipment) {
        this.equipment = equipment;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }
}
