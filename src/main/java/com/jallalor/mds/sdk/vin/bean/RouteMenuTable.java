/*
 * Row entity for the "menu" table, keyed by vds, and also Parcelable so a row can be handed
 * between Android components. The COLUMN_ constants supply the names used in the @Column
 * annotations. isAgain and iconPath carry no @Column annotation, but both travel through the
 * parcel. writeToParcel and the Parcel constructor must keep the same field order and types:
 * twelve strings, a byte, a string, then an int.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

/**
 * <p><b>描述</b>: 中段菜单表
 */
@Table(name = "menu")
public class RouteMenuTable implements Parcelable {

    /**
     * 表字段:
     * <p>
     * vds  表主键
     * cnCountry  中文国家
     * enCountry  英文国家
     * cnBrand  中文品牌
     * enBrand  英文品牌
     * diagnosePath  诊断菜单资源路径
     * diagnoseName 诊断菜单资源名称
     * functionPath  特色功能菜单资源路径
     * functionName 特色功能菜单资源名称
     * imgName  品牌标的名
     * mask_sample  车型屏蔽样本
     * attachment  附加品信息列表
     */
    public static final String COLUMN_FUNCTION_PATH = "functionPath";
    public static final String COLUMN_FUNCTION_NAME = "functionName";
    /**
     * 特殊配置字段
     */
    public static final String COLUMN_SPECIAL_NAME = "special";

    public static final String COLUMN_VDS = "vds";
    public static final String COLUMN_CN_COUNTRY = "cnCountry";
    public static final String COLUMN_EN_COUNTRY = "enCountry";
    public static final String COLUMN_CN_BRAND = "cnBrand";
    public static final String COLUMN_EN_BRAND = "enBrand";
    public static final String COLUMN_DIAGNOSE_PATH = "diagnosePath";
    public static final String COLUMN_DIAGNOSE_NAME = "diagnoseName";

    public static final String COLUMN_IMG_NAME = "imgName";
    /**
     * The column name is snake_case "mask_sample" while the field is maskSample, so queries must
     * use this constant rather than the field name.
     */
    public static final String COLUMN_MASK_SAMPLE = "mask_sample";
    public static final String COLUMN_ATTACHMENT = "attachment";


    /**
     * vds is the only field flagged isId, and autoGen is false, so the annotation does not ask for
     * a generated key.
     */
    @Column(autoGen = false, isId = true, name = COLUMN_VDS)
    private String vds; //唯一码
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
    @Column(name = COLUMN_MASK_SAMPLE)
    private String maskSample;
    @Column(name = COLUMN_ATTACHMENT)
    private String attachment;//附加品信息列表

    private boolean isAgain;//车型屏蔽样本升级标识：默认false
    /**
     * Stored in the table and carried through the Parcel after iconPath.
     */
    @Column(name = COLUMN_SPECIAL_NAME)
    private int special;//特殊配置：默认0

    private String iconPath;// 图标路径

    /**
     * Leaves every string null, isAgain false and special 0.
     */
    public RouteMenuTable() {
    }

    /**
     * Reads must follow the exact order of writeToParcel: twelve strings, the isAgain byte,
     * iconPath, then special. Moving one read shifts every later field.
     */
    protected RouteMenuTable(Parcel in) {
        vds = in.readString();
        cnCountry = in.readString();
        enCountry = in.readString();
        cnBrand = in.readString();
        enBrand = in.readString();
        diagnosePath = in.readString();
        diagnoseName = in.readString();
        functionPath = in.readString();
        functionName = in.readString();
        imgName = in.readString();
        maskSample = in.readString();
        attachment = in.readString();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        isAgain = in.readByte() != 0;
        iconPath = in.readString();
        // special is read last, as an int, to match its last place in writeToParcel.
        special = in.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild rows from a Parcel; newArray returns an array of
     * the requested size filled with nulls.
     */
    public static final Creator<RouteMenuTable> CREATOR = new Creator<RouteMenuTable>() {
        @Override
        public RouteMenuTable createFromParcel(Parcel in) {
            return new RouteMenuTable(in);
        }

        @Override
        public RouteMenuTable[] newArray(int size) {
            return new RouteMenuTable[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vds);
        dest.writeString(cnCountry);
        dest.writeString(enCountry);
        dest.writeString(cnBrand);
        dest.writeString(enBrand);
        dest.writeString(diagnosePath);
        dest.writeString(diagnoseName);
        dest.writeString(functionPath);
        dest.writeString(functionName);
        dest.writeString(imgName);
        dest.writeString(maskSample);
        dest.writeString(attachment);
        // The boolean is stored as byte 1 or 0, and the constructor turns it back with != 0.
        dest.writeByte((byte) (isAgain ? 1 : 0));
        dest.writeString(iconPath);
        // Written last to match the constructor's final readInt; a new field must be added at the
        // same position on both sides.
        dest.writeInt(special);
    }

    public String getVds() {
        return vds;
    }

    public void setVds(String vds) {
        this.vds = vds;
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

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getMaskSample() {
        return maskSample;
    }

    public void setMaskSample(String maskSample) {
        this.maskSample = maskSample;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public boolean isAgain() {
        return isAgain;
    }

    /**
     * The setter is named setAgain, while the getter above is isAgain().
     */
    public void setAgain(boolean again) {
        isAgain = again;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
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

    /**
     * Returns 0 unless a value was set or read from the table or parcel.
     */
    public int getSpecial() {
        return special;
    }

    public void setSpecial(int special) {
        this.special = special;
    }

}
