/*
 * Describes one diagnostic resource per brand. It is stored as a row of table "extendPathVersion"
 * keyed by brand, and is parcelled whole, including a nested SyncVersionProgress. Only country,
 * brand, version, updateTime, md5, diagnoseMenu, diagnoseFunction, iconUrl and initial are
 * columns. The Cn names, url, size, the flags, the paths, fileName and the progress object live
 * only in memory and in the parcel. All 21 fields cross the parcel, but in an order that differs
 * from their declaration order, and both sides of the parcel code must keep that order.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

@Table(name = "extendPathVersion")
public class DiagnosePathInfo implements Parcelable {

    public static final String COLUMN_VERSION = "version";
    public static final String COLUMN_BRAND = "brand";
    public static final String COLUMN_COUNTRY = "country";
    public static final String COLUMN_DIAGNOSE_FUNCTION = "diagnoseFunction";
    public static final String COLUMN_DIAGNOSE_MENU = "diagnoseMenu";
    public static final String COLUMN_ICON_URL = "iconUrl";
    public static final String COLUMN_UPDATE_TIME = "updateTime";
    public static final String COLUMN_MD5 = "md5";
    public static final String COLUMN_INITIAL = "initial";

    @Column(name = COLUMN_COUNTRY)
    private String country;
    /**
     * brand is the primary key with autoGen false, so each row is identified by its brand string,
     * which must be set before saving.
     */
    @Column(name = COLUMN_BRAND, isId = true, autoGen = false)
    private String brand;
    /**
     * version is a String here, unlike the int key of ApkUpdateInfo.
     */
    @Column(name = COLUMN_VERSION)
    private String version;
    @Column(name = COLUMN_UPDATE_TIME)
    private long updateTime;
    private String url;
    private long size;
    @Column(name = COLUMN_MD5)
    private String md5;
    /**
     * The flag field is isNeedUpdate while its setter is setNeedUpdate; both touch this one field.
     */
    private boolean isNeedUpdate;
    @Column(name = COLUMN_DIAGNOSE_MENU)
    private String diagnoseMenu;
    @Column(name = COLUMN_DIAGNOSE_FUNCTION)
    private String diagnoseFunction;
    /**
     * The four Cn name fields are not columns and survive only through the parcel.
     */
    private String brandCn;
    private String countryCn;
    private String diagnoseMenuCn;
    private String diagnoseFunctionCn;
    @Column(name = COLUMN_ICON_URL)
    private String iconUrl;
    private String downloadPath;
    private String zipPath;
    private boolean showExplainContent;
    /**
     * The nested progress object is the last item in the parcel on both the read and the write
     * side.
     */
    private SyncVersionProgress syncVersionProgress;
    @Column(name = COLUMN_INITIAL)
    private String initial;
    private String fileName;


    public DiagnosePathInfo() {
    }

    /**
     * The order differs from the declarations: initial is read right after iconUrl and before
     * downloadPath, and syncVersionProgress comes last. writeToParcel must keep the same sequence.
     */
    protected DiagnosePathInfo(Parcel in) {
        country = in.readString();
        brand = in.readString();
        version = in.readString();
        updateTime = in.readLong();
        url = in.readString();
        size = in.readLong();
        md5 = in.readString();
        isNeedUpdate = in.readByte() != 0;
        diagnoseMenu = in.readString();
        diagnoseFunction = in.readString();
        brandCn = in.readString();
        countryCn = in.readString();
        diagnoseMenuCn = in.readString();
        diagnoseFunctionCn = in.readString();
        iconUrl = in.readString();
        initial = in.readString();
        downloadPath = in.readString();
        zipPath = in.readString();
        // The flag is read as a byte, and nonzero means true.
        showExplainContent = in.readByte() != 0;
        fileName = in.readString();
        // Passing the SyncVersionProgress class loader lets the nested parcelable be rebuilt; a
        // null written on the other side reads back as null.
        syncVersionProgress = in.readParcelable(SyncVersionProgress.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(country);
        dest.writeString(brand);
        dest.writeString(version);
        dest.writeLong(updateTime);
        dest.writeString(url);
        dest.writeLong(size);
        dest.writeString(md5);
        dest.writeByte((byte) (isNeedUpdate ? 1 : 0));
        dest.writeString(diagnoseMenu);
        dest.writeString(diagnoseFunction);
        dest.writeString(brandCn);
        dest.writeString(countryCn);
        dest.writeString(diagnoseMenuCn);
        dest.writeString(diagnoseFunctionCn);
        dest.writeString(iconUrl);
        dest.writeString(initial);
        dest.writeString(downloadPath);
        dest.writeString(zipPath);
        dest.writeByte((byte) (showExplainContent ? 1 : 0));
        dest.writeString(fileName);
        // The incoming flags are forwarded so the nested object is written under the same parcel
        // flags.
        dest.writeParcelable(syncVersionProgress, flags);
    }

    public static final Creator<DiagnosePathInfo> CREATOR = new Creator<DiagnosePathInfo>() {
        @Override
        public DiagnosePathInfo createFromParcel(Parcel in) {
            return new DiagnosePathInfo(in);
        }

        @Override
        public DiagnosePathInfo[] newArray(int size) {
            return new DiagnosePathInfo[size];
        }
    };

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

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public boolean isNeedUpdate() {
        return isNeedUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        isNeedUpdate = needUpdate;
    }

    public String getDiagnoseMenu() {
        return diagnoseMenu;
    }

    public void setDiagnoseMenu(String diagnoseMenu) {
        this.diagnoseMenu = diagnoseMenu;
    }

    public String getDiagnoseFunction() {
        return diagnoseFunction;
    }

    public void setDiagnoseFunction(String diagnoseFunction) {
        this.diagnoseFunction = diagnoseFunction;
    }

    public String getBrandCn() {
        return brandCn;
    }

    public void setBrandCn(String brandCn) {
        this.brandCn = brandCn;
    }

    public String getCountryCn() {
        return countryCn;
    }

    public void setCountryCn(String countryCn) {
        this.countryCn = countryCn;
    }

    public String getDiagnoseMenuCn() {
        return diagnoseMenuCn;
    }

    public void setDiagnoseMenuCn(String diagnoseMenuCn) {
        this.diagnoseMenuCn = diagnoseMenuCn;
    }

    public String getDiagnoseFunctionCn() {
        return diagnoseFunctionCn;
    }

    public void setDiagnoseFunctionCn(String diagnoseFunctionCn) {
        this.diagnoseFunctionCn = diagnoseFunctionCn;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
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

    public boolean isShowExplainContent() {
        return showExplainContent;
    }

    public void setShowExplainContent(boolean showExplainContent) {
        this.showExplainContent = showExplainContent;
    }

    public SyncVersionProgress getSyncVersionProgress() {
        return syncVersionProgress;
    }

    public void setSyncVersionProgress(SyncVersionProgress syncVersionProgress) {
        this.syncVersionProgress = syncVersionProgress;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
