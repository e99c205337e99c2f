/*
 * Holds version information for one diagnostic resource: brand, region, category, version,
 * download url, md5, unzip path, function and diagnose labels, icon url, description, initial and
 * size. It is stored as a row of resource_version keyed by brand. It also crosses components as a
 * Parcelable whose constructor reads seventeen values in the same order writeToParcel writes them.
 * showExplainContent is a display flag for whether the item is selected with its description
 * shown; it goes into the parcel but has no column.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

/**
 * 诊断资源版本信息
 */
@Table(name = "resource_version")
public class DsResourceVersion implements Parcelable {

    public static final String COLUMN_BRAND = "brand";
    public static final String COLUMN_BRAND_CN = "brandCn";
    public static final String COLUMN_COUNTRY = "country";
    public static final String COLUMN_CATEGORY = "category";
    public static final String COLUMN_VERSION = "version";
    public static final String COLUMN_MD5 = "md5";
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_FUNCTION = "function";
    public static final String COLUMN_FUNCTION_CN = "functionCn";
    public static final String COLUMN_DESC = "desc";
    public static final String COLUMN_INITIAL = "initial";
    public static final String COLUMN_SIZE = "size";
    public static final String COLUMN_UNZIP_PATH = "unzipPath";
    //iconUrl为条目的图片地址
    public static final String COLUMN_ICON_URL = "iconUrl";
    /**
     * The constant is named DIAGNOSE_TYPE, but the column it names is "diagnose", matching the
     * diagnose field.
     */
    public static final String COLUMN_DIAGNOSE_TYPE = "diagnose";
    public static final String COLUMN_DIAGNOSE_CN = "diagnoseCn";
    //品牌（拼音）
    @Column(name = COLUMN_BRAND, isId = true, autoGen = false)
    private String brand;
    //地区（拼音）
    @Column(name = COLUMN_COUNTRY)
    private String country;
    //厂商
    @Column(name = COLUMN_CATEGORY)
    private String category;
    //版本号
    @Column(name = COLUMN_VERSION)
    private String version;
    //MD5
    private String md5;
    //解压路径
    private String unzipPath;
    //URL，下载需要用到的地址
    @Column(name = COLUMN_URL)
    private String url;
    //条目的功能（拼音）
    @Column(name = COLUMN_FUNCTION)
    private String function;
    //条目的功能（中文）
    @Column(name = COLUMN_FUNCTION_CN)
    private String functionCn;
    //iconUrl为条目的图片地址
    @Column(name = COLUMN_ICON_URL)
    private String iconUrl;
    //品牌（中文）
    @Column(name = COLUMN_BRAND_CN)
    private String brandCn;
    //描述
    @Column(name = COLUMN_DESC)
    private String desc;

    /**
     * Stored in the initial column. In the parcel it sits between desc and the size long, and that
     * neighbour order matters more than where the field is declared.
     */
    @Column(name = COLUMN_INITIAL)
    private String initial;
    //判断是否选中，选中时显示描述文本
    private boolean showExplainContent;

    //诊断资源大小
    @Column(name = COLUMN_SIZE)
    private long size;

    //诊断类型
    @Column(name = COLUMN_DIAGNOSE_TYPE)
    private String diagnose;

    //诊断类型中文
    @Column(name = COLUMN_DIAGNOSE_CN)
    private String diagnoseCn;


    /**
     * Reads in the order writeToParcel writes, which is not the declaration order:
     * showExplainContent is declared before size but read last. A new field has to be appended at
     * the same position on both sides, or every value after it is read from the wrong offset.
     */
    protected DsResourceVersion(Parcel in) {
        brand = in.readString();
        country = in.readString();
        category = in.readString();
        version = in.readString();
        md5 = in.readString();
        unzipPath = in.readString();
        url = in.readString();
        function = in.readString();
        functionCn = in.readString();
        iconUrl = in.readString();
        brandCn = in.readString();
        desc = in.readString();
        initial = in.readString();
        // size is the only long in the sequence. Reading it with another width would misalign
        // diagnose, diagnoseCn and the flag that follow it.
        size = in.readLong();
        diagnose = in.readString();
        diagnoseCn = in.readString();
        // Any nonzero byte reads back as true; writeToParcel only ever writes 1 or 0.
        showExplainContent = in.readByte() != 0;
    }

    public DsResourceVersion() {
    }

    public static final Creator<DsResourceVersion> CREATOR = new Creator<DsResourceVersion>() {
        @Override
        public DsResourceVersion createFromParcel(Parcel in) {
            return new DsResourceVersion(in);
        }

        @Override
        public DsResourceVersion[] newArray(int size) {
            return new DsResourceVersion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(brand);
        parcel.writeString(country);
        parcel.writeString(category);
        parcel.writeString(version);
        parcel.writeString(md5);
        parcel.writeString(unzipPath);
        parcel.writeString(url);
        parcel.writeString(function);
        parcel.writeString(functionCn);
        parcel.writeString(iconUrl);
        parcel.writeString(brandCn);
        parcel.writeString(desc);
        parcel.writeString(initial);
        parcel.writeLong(size);
        parcel.writeString(diagnose);
        parcel.writeString(diagnoseCn);
        parcel.writeByte((byte) (showExplainContent ? 1 : 0));
    }

    /**
     * brand is the id column with autoGen false, so the database does not generate it. Each row's
     * key is the brand value set here, and two versions with the same brand share one key.
     */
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

    public String getUnzipPath() {
        return unzipPath;
    }

    public void setUnzipPath(String unzipPath) {
        this.unzipPath = unzipPath;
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

    public void setFunctionCn(String functionCn) {
        this.functionCn = functionCn;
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

    /**
     * Defaults to false on a new object. Because the field has no column, only the parcel carries
     * its value from one object to another.
     */
    public boolean isShowExplainContent() {
        return showExplainContent;
    }

    public void setShowExplainContent(boolean showExplainContent) {
        this.showExplainContent = showExplainContent;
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

    public void setDiagnoseCn(String diagnoseCn) {
        this.diagnoseCn = diagnoseCn;
    }

    /**
     * Kept as a long both in the field and in the parcel, so values beyond the int range still
     * fit.
     */
    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
