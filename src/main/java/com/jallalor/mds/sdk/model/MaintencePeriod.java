/*
 * Holds one MaintencePeriod entry as nine strings: an id, caption, changed unit, rate, split and
 * two value and unit pairs. Each is read and written by plain accessors, with no parsing or
 * checks.
 */
package com.jallalor.mds.sdk.model;


public class MaintencePeriod {
    /**
     * Field iD is reached through getID and setID, so tools that match fields by name see iD,
     * while accessor-based tools see ID.
     */
    private String iD;
    private String caption;
    private String changedUnit;
    /**
     * rate, split and the two values stay text, so any numeric use means a parse by the reader,
     * which may fail on bad or empty input.
     */
    private String rate;
    private String split;
    private String unitFirst;
    private String unitSecond;
    private String valueFirst;
    private String valueSecond;

    public String getID() {
        return iD;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setChangedUnit(String changedUnit) {
        this.changedUnit = changedUnit;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setSplit(String split) {
        this.split = split;
    }

    public void setUnitFirst(String unitFirst) {
        this.unitFirst = unitFirst;
    }

    public void setUnitSecond(String unitSecond) {
        this.unitSecond = unitSecond;
    }

    public void setValueFirst(String valueFirst) {
        this.valueFirst = valueFirst;
    }

    public void setValueSecond(String valueSecond) {
        this.valueSecond = valueSecond;
    }

    public String getCaption() {
        return caption;
    }

    public String getChangedUnit() {
        return changedUnit;
    }

    public String getRate() {
        return rate;
    }

    public String getSplit() {
        return split;
    }

    public String getUnitFirst() {
        return unitFirst;
    }

    public String getUnitSecond() {
        return unitSecond;
    }

    public String getValueFirst() {
        return valueFirst;
    }

    public String getValueSecond() {
        return valueSecond;
    }
}
