/*
 * Maps one row of the activePathVersion table, keyed by brand, to a Parcelable object with
 * country, category, version, MD5, download URL, size and localized labels. The column annotations
 * tie each field to a table column, and the COLUMN_ string constants repeat those column names for
 * code that needs them as text. showExplainContent is not annotated as a column, so it exists only
 * in memory and in Parcels. Getters and setters only copy values, and the Parcel constructor and
 * writeToParcel use one fixed field order.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

@Table(name = "activePathVersion")
public class ActivePathVersion implements Parcelable {

    @Column(name = "brand", isId = true, autoGen = false)
    private String brand;
    @Column(name = "country")
    private String country;
    @Column(name = "category")
    private String category;
    @Column(name = "version")
    private String version;
    @Column(name = "md5")
    private String md5;
    @Column(name = "url")
    private String url;
    @Column(name = "function")
    private String function;
    @Column(name = "functionCn")
    private String functionCn;
    @Column(name = "diagnose")
    private String diagnose;
    @Column(name = "diagnoseCn")
    private String diagnoseCn;
    @Column(name = "iconUrl")
    private String iconUrl;
    @Column(name = "brandCn")
    private String brandCn;
    @Column(name = "countryCn")
    private String countryCn;
    @Column(name = "desc")
    private String desc;
    @Column(name = "initial")
    private String initial;
    @Column(name = "size")
    private long size;
    /**
     * Has no Column annotation, so it is not stored in the table but is still carried through
     * writeToParcel.
     */
    private boolean showExplainContent;

    /**
     * Each constant must stay equal to the name in the matching Column annotation; COLUMN_
     * constants exist for every stored column.
     */
    public static final String COLUMN_BRAND = "brand";
    public static final String COLUMN_COUNTRY = "country";
    public static final String COLUMN_CATEGORY = "category";
    public static final String COLUMN_VERSION = "version";
    public static final String COLUMN_MD5 = "md5";
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_FUNCTION = "function";
    public static final String COLUMN_FUNCTION_CN = "functionCn";
    public static final String COLUMN_DIAGNOSE = "diagnose";
    public static final String COLUMN_DIAGNOSE_CN = "diagnoseCn";
    public static final String COLUMN_ICON_URL = "iconUrl";
    public static final String COLUMN_BRAND_CN = "brandCn";
    public static final String COLUMN_COUNTRY_CN = "countryCn";
    public static final String COLUMN_SIZE = "size";
    public static final String COLUMN_INITIAL = "initial";
    public static final String COLUMN_DESC = "desc";

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getFunctionCn() {
        return functionCn;
    }

    /**
     * Stores the value under the camel-case field functionCn even though the parameter uses an
     * underscore.
     */
    public void setFunctionCn(String function_cn) {
        this.functionCn = function_cn;
    }

    public String getDiagnose() {
        return diagnose;
    }

    public void setDiagnose(String diagnose) {
        this.diagnose = diagnose;
    }

    public String getDiagnoseCn() {
        return diagnoseCn;
    }

    public void setDiagnoseCn(String diagnose_cn) {
        this.diagnoseCn = diagnose_cn;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getBrandCn() {
        return brandCn;
    }

    public void setBrandCn(String brandCn) {
        this.brandCn = brandCn;
    }

    public String getCountryCn() {
        return countryCn;
    }

    public void setCountryCn(String countryCn) {
        this.countryCn = countryCn;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public boolean isShowExplainContent() {
        return showExplainContent;
    }

    public void setShowExplainContent(boolean showExplainContent) {
        this.showExplainContent = showExplainContent;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public ActivePathVersion() {
    }

    /**
     * Reads values in the same order writeToParcel writes them: fifteen strings, then size as a
     * long, then the flag as a byte; any change must be made on both sides.
     */
    protected ActivePathVersion(Parcel in) {
        brand = in.readString();
        country = in.readString();
        category = in.readString();
        version = in.readString();
        md5 = in.readString();
        url = in.readString();
        function = in.readString();
        functionCn = in.readString();
        diagnose = in.readString();
        diagnoseCn = in.readString();
        iconUrl = in.readString();
        brandCn = in.readString();
        countryCn = in.readString();
        desc = in.readString();
        initial = in.readString();
        size = in.readLong();
        // A byte of 0 means false and any other value means true, matching the 1 or 0 written in
        // writeToParcel.
        showExplainContent = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all stored fields plus showExplainContent; nullable strings pass through writeString
     * as they are.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brand);
        dest.writeString(country);
        dest.writeString(category);
        dest.writeString(version);
        dest.writeString(md5);
        dest.writeString(url);
        dest.writeString(function);
        dest.writeString(functionCn);
        dest.writeString(diagnose);
        dest.writeString(diagnoseCn);
        dest.writeString(iconUrl);
        dest.writeString(brandCn);
        dest.writeString(countryCn);
        dest.writeString(desc);
        dest.writeString(initial);
        dest.writeLong(size);
        dest.writeByte((byte) (showExplainContent ? 1 : 0));
    }

    /**
     * Lets Android rebuild objects and arrays of this type from a Parcel through the protected
     * constructor.
     */
    public static final Creator<ActivePathVersion> CREATOR = new Creator<ActivePathVersion>() {
        @Override
        public ActivePathVersion createFromParcel(Parcel in) {
            return new ActivePathVersion(in);
        }

        @Override
        public ActivePathVersion[] newArray(int size) {
            return new ActivePathVersion[size];
        }
    };
}
