/*
 * Records, as one row of the resource_update_state table per category, whether a resource update
 * for a diagnose menu has finished. It also keeps how far the update got, as an index out of a
 * total, and the download group id. Column names come from the COLUMN_ constants, which the
 * @Column annotations and any queries can share. category is the id column with autoGen false, so
 * its value comes from the caller rather than being generated. The same fields, plus versionJson,
 * travel through a Parcel in one fixed order.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

/*数据，用于记录每个条目是否已经更新过*/
@Table(name = "resource_update_state")
public class DsResourceUpdateState implements Parcelable {

    public static final String COLUMN_CATEGORY = "category";//类型
    public static final String COLUMN_DIAGNOSE_MENU = "diagnoseMenu";
    public static final String COLUMN_STATE = "isCompleted";//是否更新完成
    public static final String COLUMN_INDEX = "index";
    public static final String COLUMN_TOTAL = "total";
    public static final String COLUMN_DOWNLOAD_GROUP_ID = "downloadGroupId";

    /**
     * Row key: one state per category value, supplied by the caller and not generated by the
     * database.
     */
    @Column(name = COLUMN_CATEGORY, isId = true, autoGen = false)
    private String category;

    @Column(name = COLUMN_DIAGNOSE_MENU)
    private String diagnoseMenu;

    @Column(name = COLUMN_STATE)
    private boolean isCompleted;

    @Column(name = COLUMN_INDEX)
    private int index;

    @Column(name = COLUMN_TOTAL)
    private int total;

    @Column(name = COLUMN_DOWNLOAD_GROUP_ID)
    private long downloadGroupId;

    private String versionJson;


    protected DsResourceUpdateState(Parcel in) {
        category = in.readString();
        diagnoseMenu = in.readString();
        index = in.readInt();
        total = in.readInt();
        // The boolean crosses the parcel as a byte: writeToParcel writes 1 or 0, and any nonzero
        // byte reads back as true.
        isCompleted = in.readByte() != 0;
        downloadGroupId = in.readLong();
        versionJson = in.readString();
    }

    public DsResourceUpdateState() {
    }

    public static final Creator<DsResourceUpdateState> CREATOR = new Creator<DsResourceUpdateState>() {
        @Override
        public DsResourceUpdateState createFromParcel(Parcel in) {
            return new DsResourceUpdateState(in);
        }

        @Override
        public DsResourceUpdateState[] newArray(int size) {
            return new DsResourceUpdateState[size];
        }
    };

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public long getDownloadGroupId() {
        return downloadGroupId;
    }

    public void setDownloadGroupId(long downloadGroupId) {
        this.downloadGroupId = downloadGroupId;
    }

    public String getDiagnoseMenu() {
        return diagnoseMenu;
    }

    public void setDiagnoseMenu(String diagnoseMenu) {
        this.diagnoseMenu = diagnoseMenu;
    }

    public String getVersionJson() {
        return versionJson;
    }

    public void setVersionJson(String versionJson) {
        this.versionJson = versionJson;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(category);
        parcel.writeString(diagnoseMenu);
        parcel.writeInt(index);
        parcel.writeInt(total);
        parcel.writeByte((byte) (isCompleted ? 1 : 0));
        parcel.writeLong(downloadGroupId);
        parcel.writeString(versionJson);
    }
}
