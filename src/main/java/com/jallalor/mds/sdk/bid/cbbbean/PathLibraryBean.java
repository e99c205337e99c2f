/*
 * Mutable description of one path library package: its country, brand, version, category, menu
 * text, size, verify value, download address and release time, plus local download path, zip path,
 * file name and md5 strings. Values are stored and returned as given, without validation.
 */
package com.jallalor.mds.sdk.bid.cbbbean;

public class PathLibraryBean {
    private String country;
    private String brand;
    private String version;
    private String category;
    private String diagnoseMenu;
    /**
     * Boxed Integer, so it is null when absent; its unit is not defined here.
     */
    private Integer size;
    /**
     * Stored independently of md5 below; nothing here compares the two or checks either against a
     * file.
     */
    private String verifyValue;
    private String downloadAddress;
    /**
     * Boxed Long, so it stays null when the JSON omits it.
     */
    private Long releaseTime;
    /**
     * downloadPath, zipPath, fileName and md5 are not part of toString, unlike the fields declared
     * above them, so they never show in printed output.
     */
    private String downloadPath;
    private String zipPath;
    private String fileName;
    private String md5;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDiagnoseMenu() {
        return diagnoseMenu;
    }

    public void setDiagnoseMenu(String diagnoseMenu) {
        this.diagnoseMenu = diagnoseMenu;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public String getVerifyValue() {
        return verifyValue;
    }

    public void setVerifyValue(String verifyValue) {
        this.verifyValue = verifyValue;
    }

    public String getDownloadAddress() {
        return downloadAddress;
    }

    public void setDownloadAddress(String downloadAddress) {
        this.downloadAddress = downloadAddress;
    }

    public Long getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(Long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getZipPath() {
        return zipPath;
    }

    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Prints the fields from country through releaseTime; the four fields after releaseTime are
     * left out, and null strings print as 'null' in quotes.
     */
    @Override
    public String toString() {
        return "PathLibraryBean{" +
                "country='" + country + '\'' +
                ", brand='" + brand + '\'' +
                ", version='" + version + '\'' +
                ", category='" + category + '\'' +
                ", diagnoseMenu='" + diagnoseMenu + '\'' +
                ", size=" + size +
                ", verifyValue='" + verifyValue + '\'' +
                ", downloadAddress='" + downloadAddress + '\'' +
                ", releaseTime=" + releaseTime +
                '}';
    }
}
