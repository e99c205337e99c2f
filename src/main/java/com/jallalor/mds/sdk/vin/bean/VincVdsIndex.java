/*
 * Database row for the "vdsIndex" table that maps a vds string, the id column, to a system code.
 * It is parcelled as those two strings in that order.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

@Table(name = "vdsIndex")
public class VincVdsIndex implements Parcelable {

    public static final String COLUMN_VDS = "vds";
    public static final String COLUMN_SYSTEM_CODE = "system_code";

    @Column(autoGen = false, isId = true,name = COLUMN_VDS)
    private String vds;

    /**
     * Uses the same column name as the id column of VincVciPathTable and the system_code column of
     * the caption table.
     */
    @Column(name = COLUMN_SYSTEM_CODE)
    private String system_code;

    public VincVdsIndex() {
    }

    /**
     * Reads vds then system_code, mirroring writeToParcel; both are strings, so swapping them
     * would raise no error.
     */
    protected VincVdsIndex(Parcel in) {
        vds = in.readString();
        system_code = in.readString();
    }

    public static final Creator<VincVdsIndex> CREATOR = new Creator<VincVdsIndex>() {
        @Override
        public VincVdsIndex createFromParcel(Parcel in) {
            return new VincVdsIndex(in);
        }

        @Override
        public VincVdsIndex[] newArray(int size) {
            return new VincVdsIndex[size];
        }
    };

    public String getVds() {
        return vds;
    }

    public void setVds(String vds) {
        this.vds = vds;
    }

    public String getSystem_code() {
        return system_code;
    }

    public void setSystem_code(String system_code) {
        this.system_code = system_code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must stay vds first, then system_code, to match the parcel constructor.
        dest.writeString(vds);
        dest.writeString(system_code);
    }
}
