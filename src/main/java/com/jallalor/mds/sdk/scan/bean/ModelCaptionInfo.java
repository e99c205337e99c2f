/*
 * Holds a model description: model number and name, country, brand, vds, scope, a not-found flag
 * and a VIN. It is marked for a dbutils table named caption, and only modelNum and modelName carry
 * Column annotations. It is Parcelable, with the fields written and read in one fixed order.
 * getScanResultModelNum turns the stored model number into a digits-only string for callers.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

@Table(name = "caption")
public class ModelCaptionInfo implements Parcelable {

    /**
     * Used by the Column annotation and open to callers, so the column name is written in one
     * place.
     */
    public static final String COLUMN_MODEL_NUM = "modelNum";

    @Column(name = COLUMN_MODEL_NUM)
    private String modelNum;

    @Column(name = "modelName")
    private String modelName;
    private String country;
    private String brand;
    private String vds;
    private String scope;
    /**
     * Goes into the parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean isNotFound;
    private String vin;

    public ModelCaptionInfo() {
    }

    protected ModelCaptionInfo(Parcel in) {
        modelNum = in.readString();
        modelName = in.readString();
        country = in.readString();
        brand = in.readString();
        vds = in.readString();
        scope = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        isNotFound = in.readByte() != 0;
        vin = in.readString();
    }

    public String getModelNum() {
        return modelNum;
    }

    public void setModelNum(String modelNum) {
        this.modelNum = modelNum;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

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

    public String getVds() {
        return vds;
    }

    public void setVds(String vds) {
        this.vds = vds;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public boolean isNotFound() {
        return isNotFound;
    }

    public void setNotFound(boolean notFound) {
        isNotFound = notFound;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Returns modelNum only when the whole string is one or more ASCII digits, because
     * String.matches must match the entire value. For example, "123" comes back as "123", while
     * "12A", "-5" or null all give "0".
     */
    public String getScanResultModelNum() {
        if (modelNum != null && modelNum.matches("[0-9]+"))
            return modelNum;
        return "0";
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same eight fields, in the same order, that the parcel constructor reads; the two
     * must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(modelNum);
        dest.writeString(modelName);
        dest.writeString(country);
        dest.writeString(brand);
        dest.writeString(vds);
        dest.writeString(scope);
        dest.writeByte((byte) (isNotFound ? 1 : 0));
        dest.writeString(vin);
    }

    public static final Creator<ModelCaptionInfo> CREATOR = new Creator<ModelCaptionInfo>() {
        @Override
        public ModelCaptionInfo createFromParcel(Parcel in) {
            return new ModelCaptionInfo(in);
        }

        @Override
        public ModelCaptionInfo[] newArray(int size) {
            return new ModelCaptionInfo[size];
        }
    };
}
