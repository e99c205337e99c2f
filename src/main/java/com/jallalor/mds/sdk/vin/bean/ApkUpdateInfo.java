/*
 * Holds one APK update record that is both a database row of table "appVersion" and a Parcelable.
 * The row is keyed by version, and that key comes from the field rather than being generated. Only
 * the @Column fields map to columns. The Parcel constructor and writeToParcel move eleven scalar
 * and String fields in one fixed order. clientPartInfoList and mProgress are neither columns nor
 * parcelled, so after a parcel round trip they come back null.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;
import com.jallalor.mds.sdk.okhttp.model.Progress;

/**
 * APK升级信息
 */
@Table(name = "appVersion")
public class ApkUpdateInfo implements Parcelable {

    public static final String COLUMN_VERSION_NAME = "versionName";
    public static final String COLUMN_VERSION = "version";
    public static final String COLUMN_VERIFY_VALUE = "verifyValue";
    public static final String COLUMN_SIZE = "size";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_DESCRIPTION = "description";

    @Column(name = COLUMN_VERSION_NAME)
    private String versionName;
    /**
     * version is the primary key with autoGen false, so a caller must set it before the record is
     * saved.
     */
    @Column(isId = true, autoGen = false, name = COLUMN_VERSION)
    private int version;
    @Column(name = COLUMN_VERIFY_VALUE)
    private String verifyValue;
    @Column(name = COLUMN_SIZE)
    private long size;
    private int partCount;
    @Column(name = COLUMN_NAME)
    private String name;
    @Column(name = COLUMN_DESCRIPTION)
    private String description;
    /**
     * The part array is not parcelled and not a column, so only the instance that received it
     * keeps it.
     */
    private ClientPartInfo[] clientPartInfoList;
    private String downloadAddress;
    private boolean needUpdate;
    private String fileName;
    private String filePath;
    /**
     * mProgress is neither parcelled nor a column; any progress object is dropped when the record
     * crosses a parcel.
     */
    private Progress mProgress;


    public ApkUpdateInfo() {
    }

    /**
     * Sets only versionName, version and filePath; every other field keeps its default of null, 0
     * or false.
     */
    public ApkUpdateInfo(String versionName, int version, String filePath) {
        this.versionName = versionName;
        this.version = version;
        this.filePath = filePath;
    }


    /**
     * Reads must follow the exact order writeToParcel writes; swapping or adding a field on one
     * side only shifts every later value into the wrong field.
     */
    protected ApkUpdateInfo(Parcel in) {
        versionName = in.readString();
        version = in.readInt();
        verifyValue = in.readString();
        size = in.readLong();
        partCount = in.readInt();
        name = in.readString();
        description = in.readString();
        downloadAddress = in.readString();
        // A boolean travels as one byte, and any nonzero byte reads back as true.
        needUpdate = in.readByte() != 0;
        fileName = in.readString();
        filePath = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(versionName);
        dest.writeInt(version);
        dest.writeString(verifyValue);
        dest.writeLong(size);
        dest.writeInt(partCount);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(downloadAddress);
        // Writes 1 for true and 0 for false, matching the nonzero test in the Parcel constructor.
        dest.writeByte((byte) (needUpdate ? 1 : 0));
        dest.writeString(fileName);
        dest.writeString(filePath);
    }

    public static final Creator<ApkUpdateInfo> CREATOR = new Creator<ApkUpdateInfo>() {
        @Override
        public ApkUpdateInfo createFromParcel(Parcel in) {
            return new ApkUpdateInfo(in);
        }

        @Override
        public ApkUpdateInfo[] newArray(int size) {
            return new ApkUpdateInfo[size];
        }
    };

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getVerifyValue() {
        return verifyValue;
    }

    public void setVerifyValue(String verifyValue) {
        this.verifyValue = verifyValue;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getPartCount() {
        return partCount;
    }

    public void setPartCount(int partCount) {
        this.partCount = partCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ClientPartInfo[] getClientPartInfoList() {
        return clientPartInfoList;
    }

    public void setClientPartInfoList(ClientPartInfo[] clientPartInfoList) {
        this.clientPartInfoList = clientPartInfoList;
    }

    public String getDownloadAddress() {
        return downloadAddress;
    }

    public void setDownloadAddress(String downloadAddress) {
        this.downloadAddress = downloadAddress;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Progress getProgress() {
        return mProgress;
    }

    public void setProgress(Progress mProgress) {
        this.mProgress = mProgress;
    }
}
