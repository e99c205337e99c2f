/*
 * Maps one row of the order table to a Parcelable object, keyed by content, with a name, content
 * type, hyperlink, exposure count, duration, file type and file path. downloadDestDir has no
 * column annotation, so it is kept only in memory and in Parcels. The Parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

@Table(name = "order")
public class AdvertiseOrderInfo implements Parcelable {

    @Column(name = "name")
    private String name;

    @Column(name = "contentType")
    private int contentType;

    @Column(name = "content", isId = true, autoGen = false)
    private String content;

    @Column(name = "hyperlink")
    private String hyperlink;

    @Column(name = "exposureCount")
    private int exposureCount;

    @Column(name = "duration")
    private int duration;

    @Column(name = "fileType")
    private String fileType;

    @Column(name = "filePath")
    private String filePath;

    /**
     * Not annotated as a column, so it is not stored in the table, but writeToParcel still writes
     * it last.
     */
    private String downloadDestDir;

    /**
     * These strings repeat the column names from the annotations and must be changed along with
     * them; only name, content and filePath are public.
     */
    public static final String COLUMN_NAME = "name";
    private static final String COLUMN_CONTENT_TYPE = "contentType";
    public static final String COLUMN_CONTENT = "content";
    private static final String COLUMN_HYPER_LINK = "hyperlink";
    private static final String COLUMN_EXPOSURE_COUNT = "exposureCount";
    private static final String COLUMN_DURATION = "duration";
    private static final String COLUMN_FILE_TYPE = "fileType";
    public static final String COLUMN_FILE_PATH = "filePath";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHyperlink() {
        return hyperlink;
    }

    public void setHyperlink(String hyperlink) {
        this.hyperlink = hyperlink;
    }

    public int getExposureCount() {
        return exposureCount;
    }

    public void setExposureCount(int exposureCount) {
        this.exposureCount = exposureCount;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDownloadDestDir() {
        return downloadDestDir;
    }

    public void setDownloadDestDir(String downloadDestDir) {
        this.downloadDestDir = downloadDestDir;
    }

    public AdvertiseOrderInfo() {
    }

    /**
     * Reads values in the order writeToParcel writes them, mixing strings and ints; reordering
     * either side shifts every later field.
     */
    protected AdvertiseOrderInfo(Parcel in) {
        name = in.readString();
        contentType = in.readInt();
        content = in.readString();
        hyperlink = in.readString();
        exposureCount = in.readInt();
        duration = in.readInt();
        fileType = in.readString();
        filePath = in.readString();
        downloadDestDir = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(contentType);
        dest.writeString(content);
        dest.writeString(hyperlink);
        dest.writeInt(exposureCount);
        dest.writeInt(duration);
        dest.writeString(fileType);
        dest.writeString(filePath);
        dest.writeString(downloadDestDir);
    }

    public static final Creator<AdvertiseOrderInfo> CREATOR = new Creator<AdvertiseOrderInfo>() {
        @Override
        public AdvertiseOrderInfo createFromParcel(Parcel in) {
            return new AdvertiseOrderInfo(in);
        }

        @Override
        public AdvertiseOrderInfo[] newArray(int size) {
            return new AdvertiseOrderInfo[size];
        }
    };
}
