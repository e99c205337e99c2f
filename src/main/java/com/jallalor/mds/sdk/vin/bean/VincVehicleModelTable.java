/*
 * Database row for the "caption" table, with series as the id plus model_num and system_code
 * columns. It is parcelled as three strings in the order the fields are declared.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

@Table(name = "caption")
public class VincVehicleModelTable implements Parcelable {

    public static final String COLUMN_SERIES = "series";
    public static final String COLUMN_MODEL_NUM =  "model_num";
    public static final String COLUMN_SYSTEM_CODE = "system_code";

    @Column(autoGen = false, isId = true,name = COLUMN_SERIES)
    private String series;// 车系对于的车型简称

    @Column(name = COLUMN_MODEL_NUM)
    private String model_num;// 车型简称

    @Column(name = COLUMN_SYSTEM_CODE)
    private String system_code;// 系统代码

    public VincVehicleModelTable() {
    }

    /**
     * Reads series, model_num, then system_code in writeToParcel's order. Swapping any two would
     * put each value into the other's field without error, since all three are strings.
     */
    protected VincVehicleModelTable(Parcel in) {
        series = in.readString();
        model_num = in.readString();
        system_code = in.readString();
    }

    public static final Creator<VincVehicleModelTable> CREATOR = new Creator<VincVehicleModelTable>() {
        @Override
        public VincVehicleModelTable createFromParcel(Parcel in) {
            return new VincVehicleModelTable(in);
        }

        @Override
        public VincVehicleModelTable[] newArray(int size) {
            return new VincVehicleModelTable[size];
        }
    };

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getModel_num() {
        return model_num;
    }

    public void setModel_num(String model_num) {
        this.model_num = model_num;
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
        // Keep this order in step with the parcel constructor: series, model_num, system_code.
        dest.writeString(series);
        dest.writeString(model_num);
        dest.writeString(system_code);
    }


}
