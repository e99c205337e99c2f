/*
 * Assembles a report with a serial string sn, car details and report counts, filled through
 * setters only. The outer object keeps references to the two nested objects, so a DataBeanCarInfo
 * or DataBeanReportInfo changed after being set still alters this report. Both nested types are
 * Serializable, so the whole object graph can go through Java serialization.
 */
package com.jallalor.cly.sdk.bean.report;

import java.io.Serializable;

public class ReportToBound implements Serializable {
    private String sn;
    private DataBeanCarInfo carInfo;
    private DataBeanReportInfo reportInfo;
    public void setSn(String sn) { this.sn = sn; }
    public void setCarInfo(DataBeanCarInfo carInfo) { this.carInfo = carInfo; }
    public void setReportInfo(DataBeanReportInfo reportInfo) { this.reportInfo = reportInfo; }
    public static class DataBeanCarInfo implements Serializable {
        private String brandName;
        private String brandNumber;
        /**
         * The car info spells this field seriseName while the report info uses seriesName; both
         * names stand as written.
         */
        private String seriseName;
        private String vehicleNumber;
        private String vin;
        public void setBrandName(String brandName) { this.brandName = brandName; }
        public void setBrandNumber(String brandNumber) { this.brandNumber = brandNumber; }
        public void setSeriseName(String seriseName) { this.seriseName = seriseName; }
        public void setVehicleNumber(String vehicleNumber) { this.vehicleNumber = vehicleNumber; }
        public void setVin(String vin) { this.vin = vin; }
    }
    public static class DataBeanReportInfo implements Serializable {
        private String brandName;
        private String seriesName;
        /**
         * Counts are Strings, e.g. "12", and are not checked against each other, so normalCount
         * plus faultCount need not equal systemCount here.
         */
        private String systemCount;
        private String normalCount;
        private String faultCount;
        public void setBrandName(String brandName) { this.brandName = brandName; }
        public void setSeriesName(String seriesName) { this.seriesName = seriesName; }
        public void setSystemCount(String systemCount) { this.systemCount = systemCount; }
        public void setNormalCount(String normalCount) { this.normalCount = normalCount; }
        public void setFaultCount(String faultCount) { this.faultCount = faultCount; }
    }
}
