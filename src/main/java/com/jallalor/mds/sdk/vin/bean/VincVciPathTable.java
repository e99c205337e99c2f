/*
 * Database row for the "vciPath" table, one row per system code with its name, English name, vci
 * path and an attachment string. It is Parcelable so rows can be passed between components. The
 * parcel constructor and writeToParcel handle the five strings in the same order, which also
 * matches the order the fields are declared.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

@Table(name = "vciPath")
public class VincVciPathTable implements Parcelable {

    public static final String COLUMN_SYSTEM_CODE = "system_code";
    public static final String COLUMN_SYSTEM_NAME = "system_name";
    public static final String COLUMN_SYSTEM_NAME_EN = "system_name_en";
    public static final String COLUMN_VCI_PATH = "vci_path";
    public static final String COLUMN_ATTACHMENT = "attachment";

    /**
     * The system code is the id column and autoGen is false, so each row needs its code set before
     * it is saved, and a second row with the same code shares its key.
     */
    @Column(autoGen = false, isId = true, name = COLUMN_SYSTEM_CODE)
    private String system_code;// 系统代码

    @Column(name = COLUMN_SYSTEM_NAME)
    private String system_name;// 系统名称

    @Column(name = COLUMN_SYSTEM_NAME_EN)
    private String system_name_en;//系统名称（英文)

    @Column(name = COLUMN_VCI_PATH)
    private String vci_path;// 路由菜单地址

    @Column(name = COLUMN_ATTACHMENT)
    private String attachment;// 接口返回的json信息

    public VincVciPathTable() {
    }

    /**
     * Reads the five strings in writeToParcel's order; null fields come back as null after the
     * round trip.
     */
    protected VincVciPathTable(Parcel in) {
        system_code = in.readString();
        system_name = in.readString();
        system_name_en = in.readString();
        vci_path = in.readString();
        attachment = in.readString();
    }

    public static final Creator<VincVciPathTable> CREATOR = new Creator<VincVciPathTable>() {
        @Override
        public VincVciPathTable createFromParcel(Parcel in) {
            return new VincVciPathTable(in);
        }

        @Override
        public VincVciPathTable[] newArray(int size) {
            return new VincVciPathTable[size];
        }
    };

    public String getSystem_code() {
        return system_code;
    }

    public void setSystem_code(String system_code) {
        this.system_code = system_code;
    }

    public String getSystem_name() {
        return system_name;
    }

    public void setSystem_name(String system_name) {
        this.system_name = system_name;
    }

    public String getVci_path() {
        return vci_path;
    }

    public void setVci_path(String vci_path) {
        this.vci_path = vci_path;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getSystem_name_en() {
        return system_name_en;
    }

    public void setSystem_name_en(String system_name_en) {
        this.system_name_en = system_name_en;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the parcel constructor; the order of the getters plays no part.
        dest.writeString(system_code);
        dest.writeString(system_name);
        dest.writeString(system_name_en);
        dest.writeString(vci_path);
        dest.writeString(attachment);
    }
}
