/*
 * Models one row of the "specialFunctionMenu" table as thirteen string columns, mapped by the
 * @Table and @Column annotations, and lets that row travel between Android components as a
 * Parcelable. The column-name constants feed both the annotations and outside callers. The Parcel
 * constructor and writeToParcel must handle the fields in the same fixed order. CREATOR is the
 * entry point Android uses to rebuild an instance from that stream.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

@Table(name = "specialFunctionMenu")
public class SpecialFunctionMenu implements Parcelable {

    /**
     * Android's parceling code calls createFromParcel to rebuild a row from a Parcel, and calls
     * newArray to get a typed array whose slots are all null.
     */
    public static final Creator<SpecialFunctionMenu> CREATOR = new Creator<SpecialFunctionMenu>() {
        @Override
        public SpecialFunctionMenu createFromParcel(Parcel in) {
            return new SpecialFunctionMenu(in);
        }

        @Override
        public SpecialFunctionMenu[] newArray(int size) {
            return new SpecialFunctionMenu[size];
        }
    };
    /**
     * The public constants let other code name these columns when it builds queries. The private
     * ones (id, caption, activePath, label) are referenced only by the annotations in this class.
     */
    private static final String COLUMN_ID = "id";
    public static final String COLUMN_CN_COUNTRY = "cnCountry";
    public static final String COLUMN_EN_COUNTRY = "enCountry";
    public static final String COLUMN_CN_BRAND = "cnBrand";
    public static final String COLUMN_EN_BRAND = "enBrand";
    public static final String COLUMN_DIAGNOSE_PATH = "diagnosePath";
    public static final String COLUMN_DIAGNOSE_NAME = "diagnoseName";
    public static final String COLUMN_FUNCTION_PATH = "functionPath";
    public static final String COLUMN_FUNCTION_NAME = "functionName";
    public static final String COLUMN_IMG_NAME = "imgName";
    private static final String COLUMN_CAPTION = "caption";
    private static final String COLUMN_ACTIVE_PATH = "activePath";
    private static final String COLUMN_LABEL = "label";

    @Column(name = COLUMN_ID)
    private String id;

    @Column(name = COLUMN_CN_COUNTRY)
    private String cnCountry;

    @Column(name = COLUMN_EN_COUNTRY)
    private String enCountry;

    @Column(name = COLUMN_CN_BRAND)
    private String cnBrand;

    @Column(name = COLUMN_EN_BRAND)
    private String enBrand;

    @Column(name = COLUMN_DIAGNOSE_PATH)
    private String diagnosePath;

    @Column(name = COLUMN_DIAGNOSE_NAME)
    private String diagnoseName;

    @Column(name = COLUMN_FUNCTION_PATH)
    private String functionPath;

    @Column(name = COLUMN_FUNCTION_NAME)
    private String functionName;

    @Column(name = COLUMN_IMG_NAME)
    private String imgName;

    @Column(name = COLUMN_CAPTION)
    private String caption;

    @Column(name = COLUMN_ACTIVE_PATH)
    private String activePath;

    @Column(name = COLUMN_LABEL)
    private String label;

    /**
     * All thirteen fields start as null; callers fill them through the setters.
     */
    public SpecialFunctionMenu() {
    }

    /**
     * Reads the thirteen strings in exactly the order writeToParcel writes them. If either side is
     * reordered, or a field is added to only one side, every later value lands in the wrong field.
     * A null that was written comes back as null.
     */
    protected SpecialFunctionMenu(Parcel in) {
        id = in.readString();
        cnCountry = in.readString();
        enCountry = in.readString();
        cnBrand = in.readString();
        enBrand = in.readString();
        diagnosePath = in.readString();
        diagnoseName = in.readString();
        functionPath = in.readString();
        functionName = in.readString();
        imgName = in.readString();
        caption = in.readString();
        activePath = in.readString();
        label = in.readString();
    }

    /**
     * Zero means the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract that the Parcel constructor reads back. A new field
     * must go into the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(cnCountry);
        dest.writeString(enCountry);
        dest.writeString(cnBrand);
        dest.writeString(enBrand);
        dest.writeString(diagnosePath);
        dest.writeString(diagnoseName);
        dest.writeString(functionPath);
        dest.writeString(functionName);
        dest.writeString(imgName);
        dest.writeString(caption);
        dest.writeString(activePath);
        dest.writeString(label);
    }

    /**
     * The accessors below neither validate nor transform values. A null set here is written and
     * read back as null by the parcel methods.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCnCountry() {
        return cnCountry;
    }

    public void setCnCountry(String cnCountry) {
        this.cnCountry = cnCountry;
    }

    public String getEnCountry() {
        return enCountry;
    }

    public void setEnCountry(String enCountry) {
        this.enCountry = enCountry;
    }

    public String getCnBrand() {
        return cnBrand;
    }

    public void setCnBrand(String cnBrand) {
        this.cnBrand = cnBrand;
    }

    public String getEnBrand() {
        return enBrand;
    }

    public void setEnBrand(String enBrand) {
        this.enBrand = enBrand;
    }

    public String getDiagnosePath() {
        return diagnosePath;
    }

    public void setDiagnosePath(String diagnosePath) {
        this.diagnosePath = diagnosePath;
    }

    public String getDiagnoseName() {
        return diagnoseName;
    }

    public void setDiagnoseName(String diagnoseName) {
        this.diagnoseName = diagnoseName;
    }

    public String getFunctionPath() {
        return functionPath;
    }

    public void setFunctionPath(String functionPath) {
        this.functionPath = functionPath;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getActivePath() {
        return activePath;
    }

    public void setActivePath(String activePath) {
        this.activePath = activePath;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
