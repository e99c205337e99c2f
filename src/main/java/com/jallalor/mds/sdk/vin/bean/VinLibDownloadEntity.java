/*
 * Holds the metadata and local paths of one downloadable library package and passes it between
 * Android components as a Parcelable. The parcel constructor reads the fields in exactly the order
 * writeToParcel writes them: name, version, url, fileName, updateTime, size, md5, zipPath,
 * downloadPath, the two flags, then syncVersionProgress. A new field must go into both methods at
 * the same position. The download progress lives only in memory and is never parcelled.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.okhttp.model.Progress;

public class VinLibDownloadEntity implements Parcelable {
    private String url;

    private String fileName; // 文件保存的文件名

    private String name;
    private String version;
    private long updateTime;
    private long size;
    private String md5;
    private String zipPath;//存zip的路径
    private String downloadPath;//解压后的路径
    private boolean needUpdate;
    private boolean showExplainContent;
    private SyncVersionProgress syncVersionProgress;
    /**
     * Not written to the parcel, so an object rebuilt by createFromParcel has null progress until
     * setProgress is called.
     */
    private Progress mProgress;//下载进度

    public VinLibDownloadEntity() {
    }

    /**
     * Reads in the same order as writeToParcel; one mismatch would shift every later value into
     * the wrong field.
     */
    protected VinLibDownloadEntity(Parcel in) {
        name = in.readString();
        version = in.readString();
        url = in.readString();
        fileName = in.readString();
        updateTime = in.readLong();
        size = in.readLong();
        md5 = in.readString();
        zipPath = in.readString();
        downloadPath = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        needUpdate = in.readByte() != 0;
        showExplainContent = in.readByte() != 0;
        // Uses the SyncVersionProgress class loader so the nested object can be rebuilt; a null
        // written by writeParcelable reads back as null.
        syncVersionProgress = in.readParcelable(SyncVersionProgress.class.getClassLoader());
    }

    public static final Creator<VinLibDownloadEntity> CREATOR = new Creator<VinLibDownloadEntity>() {
        @Override
        public VinLibDownloadEntity createFromParcel(Parcel in) {
            return new VinLibDownloadEntity(in);
        }

        @Override
        public VinLibDownloadEntity[] newArray(int size) {
            return new VinLibDownloadEntity[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * Returns downloadPath, the same value as getDownloadPath; there is no separate file path
     * field.
     */
    public String getFilePath(){
        return downloadPath;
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

    public String getZipPath() {
        return zipPath;
    }

    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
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

    public Progress getProgress() {
        return mProgress;
    }

    public void setProgress(Progress mProgress) {
        this.mProgress = mProgress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(version);
        dest.writeString(url);
        dest.writeString(fileName);
        dest.writeLong(updateTime);
        dest.writeLong(size);
        dest.writeString(md5);
        dest.writeString(zipPath);
        dest.writeString(downloadPath);
        dest.writeByte((byte) (needUpdate ? 1 : 0));
        dest.writeByte((byte) (showExplainContent ? 1 : 0));
        // Written last to match the read order, with the caller's flags passed through to the
        // nested object.
        dest.writeParcelable(syncVersionProgress, flags);
    }
}
