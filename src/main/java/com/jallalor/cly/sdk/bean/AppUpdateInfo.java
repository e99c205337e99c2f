/*
 * Carries an update flag, false by default, and a url string; neither has a setter.
 */
package com.jallalor.cly.sdk.bean;

public class AppUpdateInfo extends BaseBean {
    private boolean update;
    private String url;
    public boolean isUpdate() { return update; }
    public String getUrl() { return url; }
}
