/*
 * Parcelable brand menu entry with English and Chinese names, logo, initial letter, two lists of
 * series or models from different services, a vinlib download entity and a force-update flag.
 * writeToParcel and the Parcel constructor must keep the same field order, because a Parcel
 * carries no field names. A new field therefore has to be inserted at the same position in both.
 * The lists are written with writeTypedList, so their element types must be Parcelable with a
 * CREATOR.
 */
package com.jallalor.mds.sdk.scanPhone.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.vin.bean.DsResourceFromDiagnose;
import com.jallalor.mds.sdk.vin.bean.PathFromDiagnose;
import com.jallalor.mds.sdk.vin.bean.VinLibDownloadEntity;

import java.util.List;

/**
 * Description：品牌菜单信息实体
 */
public class DiagnoseBrand implements Parcelable {

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.brandEn);
        dest.writeString(this.brandCn);
        dest.writeString(this.logo);
        dest.writeString(this.letter);
        // A null list is written as length -1 and createTypedArrayList reads it back as null, so
        // null survives the round trip; an empty list returns as an empty ArrayList.
        dest.writeTypedList(this.diagnoseMenuList);
        dest.writeTypedList(this.diagnosePathList);
        // writeParcelable records the class name first, so the reader needs a class loader that
        // can load VinLibDownloadEntity; null is read back as null.
        dest.writeParcelable(this.vinlibInfo, flags);
        // The boolean travels as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.forceUpdate ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every field null or false until the setters run.
     */
    public DiagnoseBrand() {
    }

    protected DiagnoseBrand(Parcel in) {
        this.brandEn = in.readString();
        this.brandCn = in.readString();
        this.logo = in.readString();
        this.letter = in.readString();
        // Lists are rebuilt as new ArrayList instances, whatever list type was written.
        this.diagnoseMenuList = in.createTypedArrayList(DsResourceFromDiagnose.CREATOR);
        this.diagnosePathList = in.createTypedArrayList(PathFromDiagnose.CREATOR);
        this.vinlibInfo = in.readParcelable(VinLibDownloadEntity.class.getClassLoader());
        this.forceUpdate = in.readByte() != 0;
    }

    /**
     * Static CREATOR that Android looks up to rebuild DiagnoseBrand from a Parcel; newArray
     * supports typed arrays.
     */
    public static final Parcelable.Creator<DiagnoseBrand> CREATOR = new Parcelable.Creator<DiagnoseBrand>() {
        @Override
        public DiagnoseBrand createFromParcel(Parcel source) {
            return new DiagnoseBrand(source);
        }

        @Override
        public DiagnoseBrand[] newArray(int size) {
            return new DiagnoseBrand[size];
        }
    };

    /**
     * 品牌英文名
     */
    private String brandEn;
    /**
     * 品牌中文名
     */
    private String brandCn;
    /**
     * 品牌图标地址
     */
    private String logo;
    /**
     * 品牌首字母
     */
    private String letter;

    /**
     * 品牌下diagnose接口车型/车系信息(即最近车型)
     */
    private List<DsResourceFromDiagnose> diagnoseMenuList;

    /**
     * 品牌下diagnosePath接口车型/车系信息(即推荐车系)
     */
    private List<PathFromDiagnose> diagnosePathList;

    /**
     * vinlib更新信息实体
     */
    private VinLibDownloadEntity vinlibInfo;

    /**
     * 汽车品牌下全系资源包资源是否可以强制更新后才能执行诊断
     */
    private boolean forceUpdate;

    public String getBrandEn() {
        return brandEn;
    }

    public void setBrandEn(String brandEn) {
        this.brandEn = brandEn;
    }

    public String getBrandCn() {
        return brandCn;
    }

    public void setBrandCn(String brandCn) {
        this.brandCn = brandCn;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setDiagnoseMenuList(List<DsResourceFromDiagnose> diagnoseMenuList) {
        this.diagnoseMenuList = diagnoseMenuList;
    }

    public List<DsResourceFromDiagnose> getDiagnoseMenuList() {
        return diagnoseMenuList;
    }

    public void setDiagnosePathList(List<PathFromDiagnose> diagnosePathList) {
        this.diagnosePathList = diagnosePathList;
    }

    public List<PathFromDiagnose> getDiagnosePathList() {
        return diagnosePathList;
    }

    public VinLibDownloadEntity getVinlibInfo() {
        return vinlibInfo;
    }

    public void setVinlibInfo(VinLibDownloadEntity vinlibInfo) {
        this.vinlibInfo = vinlibInfo;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
