package com.jallalor.mds.sdk.isuzuj3;

/** One on-board test result as parsed from the ECU's JSON: monitor, unit and test, each named by a string-table ID. */
public class EngineControlInfo {
    private StrIdItem monitorId;
    private StrIdItem unitId;
    private StrIdItem testId;

    public StrIdItem getMonitorId() { return monitorId; }
    public void setMonitorId(StrIdItem monitorId) { this.monitorId = monitorId; }
    public StrIdItem getUnitId() { return unitId; }
    public void setUnitId(StrIdItem unitId) { this.unitId = unitId; }
    public StrIdItem getTestId() { return testId; }
    public void setTestId(StrIdItem testId) { this.testId = testId; }

    public static class StrIdItem {
        private String strId;

        public String getStrId() { return strId; }
        public void setStrId(String strId) { this.strId = strId; }
    }
}
