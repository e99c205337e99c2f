/*
 * Holds two public, non-final static strings: an app id and a report URL template with one %s
 * slot.
 */
package com.jallalor.mds.sdk.qd.downLoadUtils;

public class DownloadConfig {
    public static String QD_APP_ID = "YOUR_QD_APP_ID";
    public static String REPORTURL = "http://reports.example/report/h5?sn=%s";
}
