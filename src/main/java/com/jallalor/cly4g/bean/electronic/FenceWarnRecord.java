/*
 * Plain holder for an alarm row: record id, fence name, message and alert time, all kept as
 * strings and set and read through accessors.
 */
package com.jallalor.cly4g.bean.electronic;

/**
 * One alarm of an electronic fence: the record id, fence name, message and alarm time.
 */
public class FenceWarnRecord {
    private String record;
    private String name;
    private String message;
    /**
     * Text only; the class neither parses nor orders it, so sorting by time needs parsing by the
     * caller.
     */
    private String alertTime;

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAlertTime() {
        return alertTime;
    }

    public void setAlertTime(String alertTime) {
        this.alertTime = alertTime;
    }
}
