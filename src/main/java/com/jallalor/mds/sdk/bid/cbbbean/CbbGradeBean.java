/*
 * Plain data object with a user id, a device serial, a car sequence number, diagnosis resources
 * and path library versions per category, app and SDK firmware versions with their download
 * strings, and car brand and country strings. Fields are filled through setters or reflection and
 * are returned as stored, without copies or checks.
 */
package com.jallalor.mds.sdk.bid.cbbbean;

public class CbbGradeBean {
    /**
     * userId and carSeq are boxed Longs, so they stay null when absent; unboxing a null one into a
     * long throws NullPointerException.
     */
    private Long userId;
    private String deviceSn;
    private Long carSeq;
    private DiagnosisResourcesBean diagnosisResources;
    private PathLibraryVersionsBean pathLibraryVersions;
    private String appFirmwareVersion;
    private String sdkFirmwareVersion;
    private String appFirmwareDownLoad;
    private String sdkFirmwareDownLoad;
    private String carBrandEN;
    private String carCountryEN;
    /**
     * Primitive, so it defaults to 0 rather than null; it has no getter or setter and is left out
     * of toString, so only reflection-based code such as a JSON mapper can read or fill it.
     */
    private long id;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public Long getCarSeq() {
        return carSeq;
    }

    public void setCarSeq(Long carSeq) {
        this.carSeq = carSeq;
    }

    public DiagnosisResourcesBean getDiagnosisResources() {
        return diagnosisResources;
    }

    public void setDiagnosisResources(DiagnosisResourcesBean diagnosisResources) {
        this.diagnosisResources = diagnosisResources;
    }

    public PathLibraryVersionsBean getPathLibraryVersions() {
        return pathLibraryVersions;
    }

    public void setPathLibraryVersions(PathLibraryVersionsBean pathLibraryVersions) {
        this.pathLibraryVersions = pathLibraryVersions;
    }

    public String getAppFirmwareVersion() {
        return appFirmwareVersion;
    }

    public void setAppFirmwareVersion(String appFirmwareVersion) {
        this.appFirmwareVersion = appFirmwareVersion;
    }

    public String getSdkFirmwareVersion() {
        return sdkFirmwareVersion;
    }

    public void setSdkFirmwareVersion(String sdkFirmwareVersion) {
        this.sdkFirmwareVersion = sdkFirmwareVersion;
    }

    public String getAppFirmwareDownLoad() {
        return appFirmwareDownLoad;
    }

    public void setAppFirmwareDownLoad(String appFirmwareDownLoad) {
        this.appFirmwareDownLoad = appFirmwareDownLoad;
    }

    public String getSdkFirmwareDownLoad() {
        return sdkFirmwareDownLoad;
    }

    public void setSdkFirmwareDownLoad(String sdkFirmwareDownLoad) {
        this.sdkFirmwareDownLoad = sdkFirmwareDownLoad;
    }

    public String getCarBrandEN() {
        return carBrandEN;
    }

    public void setCarBrandEN(String carBrandEN) {
        this.carBrandEN = carBrandEN;
    }

    public String getCarCountryEN() {
        return carCountryEN;
    }

    public void setCarCountryEN(String carCountryEN) {
        this.carCountryEN = carCountryEN;
    }

    /**
     * Nested beans are rendered with their own toString, or "null" when unset; strings are quoted,
     * numbers are not, and id is omitted.
     */
    @Override
    public String toString() {
        return "CbbGradeBean{" +
                "userId=" + userId +
                ", deviceSn='" + deviceSn + '\'' +
                ", carSeq=" + carSeq +
                ", diagnosisResources=" + diagnosisResources +
                ", pathLibraryVersions=" + pathLibraryVersions +
                ", appFirmwareVersion='" + appFirmwareVersion + '\'' +
                ", sdkFirmwareVersion='" + sdkFirmwareVersion + '\'' +
                ", appFirmwareDownLoad='" + appFirmwareDownLoad + '\'' +
                ", sdkFirmwareDownLoad='" + sdkFirmwareDownLoad + '\'' +
                ", carBrandEN='" + carBrandEN + '\'' +
                ", carCountryEN='" + carCountryEN + '\'' +
                '}';
    }
}
