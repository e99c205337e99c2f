/*
 * Holds a report type as an int code with its text description, both read-only through getters.
 */
package com.jallalor.cly.sdk.bean.report;

import java.io.Serializable;

public class ReportType implements Serializable {
    private int reportType;
    private String reportDesc;
    public int getReportType() { return reportType; }
    public String getReportDesc() { return reportDesc; }
}
