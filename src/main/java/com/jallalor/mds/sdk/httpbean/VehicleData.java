/*
 * Describes one vehicle model's diagnostic program: identity, names, brand, version, file size,
 * paths, update counts and cipher code, plus download and display state. The class-level @Table
 * and the field @Column annotations tie the first nineteen fields to columns of the vehicleData
 * table, while the fields from enBrand down carry no column annotation. Objects can be copied with
 * clone, printed through toString and sent as a Parcelable, whose constructor must read fields in
 * exactly the order writeToParcel writes them. DownloadVinDbData builds on it with its own
 * CREATOR.
 */
package com.jallalor.mds.sdk.httpbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.arialyy.aria.core.task.DownloadTask;
import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;
import com.jallalor.mds.sdk.vin.bean.SyncVersionProgress;

import java.io.Serializable;

/**
 * vehicleid is the table's id column with autoGen false, so the key comes from setVehicleid rather
 * than from the database. Java serialization takes every field, as none is transient, while the
 * Parcel path leaves out task, startTime and lastTime.
 */
@Table(name = "vehicleData")
public class VehicleData implements Serializable, Cloneable,Parcelable {
    /***
     * 车辆Id
     */
    @Column(name = "vehicleId", isId = true, autoGen = false)
    private int vehicleid;
    /***
     * 诊断程序最大版本
     */
    @Column(name = "maxVer")
    private String maxver;
    /***
     * 诊断程序文件字节大小
     */
    @Column(name = "fileSize")
    private long filesize;
    /***
     * 车辆描述
     */
    @Column(name = "describe")
    private String desc;
    /***
     * 排序字母
     */
    @Column(name = "sortLetter")
    private String sortLetter;
    /***
     * 生命期
     */
    @Column(name = "lifecycle")
    private int lifecycle = 1;

    /**
     * 是否智能连接
     */
    @Column(name = "smartOrManual")
    private int smartormanual;
    /***
     * 车型号码
     */
    @Column(name = "vehicleNumber")
    private String vehiclenum;

    /***
     *硬件固件版本
     */
    @Column(name = "hardwareAppVersion")
    private String hardwareAppVersion;
    /***
     * 车名称（中文）
     */
    @Column(name = "cn")
    private String cn;
    /***
     *车名称（英文）
     */
    @Column(name = "en")
    private String en;
    /***
     *车压缩文件夹位置
     */
    @Column(name = "clientPath")
    private String clientpath;
    /***
     * 车品牌
     */
    @Column(name = "vehicleBrand")
    private String vehicleBrand;
    /***
     * 是否可更新
     */
    @Column(name = "isUpdate")
    private int isupdate;
    /***
     * 有新流程的数量
     */
    @Column(name = "countNewLoad")
    private int countNewLoad;
    /***
     * 有升级的数量
     */
    @Column(name = "countUpLoad")
    private int countUpLoad;

    /***
     * 密钥
     */
    @Column(name = "cipherCode")
    private String ciphercode;
    /***
     *诊断程序所在文件夹路径
     */
    @Column(name = "versionPath")
    private String versionpath;
    /***
     * 车品牌（英文）
     */
    @Column(name = "vehicleBrandEn")
    private String vehicleBrandEn;

    /***
     * 品牌英文
     */
    private String enBrand;
    /***
     * 国家中文
     */
    private String cnCountry;
    /***
     * 国家英文
     */
    private String enCountry;
    /***
     * 图标名称
     */
    private String iconName;
    private String md5;
    /**
     * Parcels this as a byte: writeToParcel stores 1 or 0, and the constructor reads any nonzero
     * byte as true.
     */
    private boolean isNotUnzip;
    private String iconUrl;
    /**
     * 诊断程序地址
     */
    private String downloadFilePath;
    /**
     * 品牌英文名
     */
    private String module;
    /**
     * Not part of the Parcel, so an unparceled copy has task null, while clone shares the same
     * task reference with the original.
     */
    private DownloadTask task; //下载任务

    /**
     * Parceled as a byte in the same way as isNotUnzip.
     */
    private boolean showExplainContent = false; //控制 展开 系统功能 说明内容
    /**
     * Written with writeParcelable, which accepts null, and read back using SyncVersionProgress's
     * class loader.
     */
    private SyncVersionProgress syncVersionProgress;
    /**
     * 车标首字母 用于初始化首字母数据
     */
    private String initial;

    /**
     * 更新车标开始时间
     */
    private long startTime;

    /**
     * 最后车标下载时间
     */
    private long lastTime;

    /**
     * Leaves every field at its Java default except lifecycle, which starts at 1.
     */
    public VehicleData() {
    }

    /**
     * Rebuilds the object from a Parcel by reading 31 values in the same order writeToParcel wrote
     * them. Adding, removing or reordering a read here without the same change there shifts every
     * later value into the wrong field. task, startTime and lastTime are not read and stay at
     * their defaults. Being protected, this constructor can be called from subclasses, though
     * DownloadVinDbData's constructor does not call it.
     */
    protected VehicleData(Parcel in) {
        vehicleid = in.readInt();
        maxver = in.readString();
        filesize = in.readLong();
        desc = in.readString();
        sortLetter = in.readString();
        // Overwrites the field initializer, so a parceled lifecycle of 0 stays 0 instead of
        // becoming 1.
        lifecycle = in.readInt();
        smartormanual = in.readInt();
        vehiclenum = in.readString();
        hardwareAppVersion = in.readString();
        cn = in.readString();
        en = in.readString();
        clientpath = in.readString();
        vehicleBrand = in.readString();
        isupdate = in.readInt();
        countNewLoad = in.readInt();
        countUpLoad = in.readInt();
        ciphercode = in.readString();
        versionpath = in.readString();
        vehicleBrandEn = in.readString();
        enBrand = in.readString();
        cnCountry = in.readString();
        enCountry = in.readString();
        iconName = in.readString();
        md5 = in.readString();
        isNotUnzip = in.readByte() != 0;
        iconUrl = in.readString();
        downloadFilePath = in.readString();
        module = in.readString();
        showExplainContent = in.readByte() != 0;
        syncVersionProgress = in.readParcelable(SyncVersionProgress.class.getClassLoader());
        initial = in.readString();
    }

    /**
     * Android looks up CREATOR on the concrete class being unparceled, so DownloadVinDbData uses
     * its own CREATOR, which hides this one.
     */
    public static final Creator<VehicleData> CREATOR = new Creator<VehicleData>() {
        @Override
        public VehicleData createFromParcel(Parcel in) {
            return new VehicleData(in);
        }

        @Override
        public VehicleData[] newArray(int size) {
            return new VehicleData[size];
        }
    };

    public String getVehicleBrandEn() {
        return vehicleBrandEn;
    }

    public void setVehicleBrandEn(String vehicleBrandEn) {
        this.vehicleBrandEn = vehicleBrandEn;
    }

    public int getCountNewLoad() {
        return countNewLoad;
    }

    public void setCountNewLoad(int countNewLoad) {
        this.countNewLoad = countNewLoad;
    }

    public int getCountUpLoad() {
        return countUpLoad;
    }

    public void setCountUpLoad(int countUpLoad) {
        this.countUpLoad = countUpLoad;
    }

    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }

    public int getVehicleid() {
        return vehicleid;
    }

    public void setVehicleid(int vehicleid) {
        this.vehicleid = vehicleid;
    }

    public String getMaxver() {
        return maxver;
    }

    public void setMaxver(String maxver) {
        this.maxver = maxver;
    }

    public long getFilesize() {
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    /**
     * DownloadVinDbData overrides this pair to use its own desc, so for that subclass this field
     * is not what setDesc changes.
     */
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public int getLifecycle() {
        return lifecycle;
    }

    public void setLifecycle(int lifecycle) {
        this.lifecycle = lifecycle;
    }

    public int getSmartormanual() {
        return smartormanual;
    }

    public void setSmartormanual(int smartormanual) {
        this.smartormanual = smartormanual;
    }

    public String getVehiclenum() {
        return vehiclenum;
    }

    public void setVehiclenum(String vehiclenum) {
        this.vehiclenum = vehiclenum;
    }

    public String getHardwareAppVersion() {
        return hardwareAppVersion;
    }

    public void setHardwareAppVersion(String hardwareAppVersion) {
        this.hardwareAppVersion = hardwareAppVersion;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getClientPath() {
        return clientpath;
    }

    public void setClientPath(String clientPath) {
        this.clientpath = clientPath;
    }

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    public int getIsUpdate() {
        return isupdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isupdate = isUpdate;
    }

    public String getCipherCode() {
        return ciphercode;
    }

    public void setCipherCode(String cipherCode) {
        this.ciphercode = cipherCode;
    }

    public String getVersionPath() {
        return versionpath;
    }

    public void setVersionPath(String versionPath) {
        this.versionpath = versionPath;
    }

    public String getEnBrand() {
        return enBrand;
    }

    public void setEnBrand(String enBrand) {
        this.enBrand = enBrand;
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

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public boolean isNotUnzip() {
        return isNotUnzip;
    }

    public void setNotUnzip(boolean isNotUnzip) {
        this.isNotUnzip = isNotUnzip;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDownloadFilePath() {
        return downloadFilePath;
    }

    public void setDownloadFilePath(String downloadFilePath) {
        this.downloadFilePath = downloadFilePath;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public DownloadTask getTask() {
        return task;
    }

    public void setTask(DownloadTask task) {
        this.task = task;
    }

    public boolean isShowExplainContent() {
        return showExplainContent;
    }

    public void setShowExplainContent(boolean showExplainContent) {
        this.showExplainContent = showExplainContent;
    }

    public SyncVersionProgress getSyncVersionProgress() {
        return syncVersionProgress;
    }

    public void setSyncVersionProgress(SyncVersionProgress syncVersionProgress) {
        this.syncVersionProgress = syncVersionProgress;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    /**
     * startTime and lastTime are neither columns nor parceled, so they live only in this instance,
     * its clones and Java serialization.
     */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    @Override
    public String toString() {
        return "VehicleData{" +
                "vehicleid=" + vehicleid +
                ", maxver='" + maxver + '\'' +
                ", filesize=" + filesize +
                ", desc='" + desc + '\'' +
                ", sortLetter='" + sortLetter + '\'' +
                ", lifecycle=" + lifecycle +
                ", smartormanual=" + smartormanual +
                ", vehiclenum='" + vehiclenum + '\'' +
                ", hardwareAppVersion='" + hardwareAppVersion + '\'' +
                ", cn='" + cn + '\'' +
                ", en='" + en + '\'' +
                ", clientpath='" + clientpath + '\'' +
                ", vehicleBrand='" + vehicleBrand + '\'' +
                ", isupdate=" + isupdate +
                ", countNewLoad=" + countNewLoad +
                ", countUpLoad=" + countUpLoad +
                ", ciphercode='" + ciphercode + '\'' +
                ", versionpath='" + versionpath + '\'' +
                ", vehicleBrandEn='" + vehicleBrandEn + '\'' +
                ", iconName='" + iconName + '\'' +
                '}';
    }

    /**
     * Object.clone makes a shallow field-by-field copy of the runtime class. A DownloadVinDbData
     * therefore clones as a DownloadVinDbData, and the String, task, syncVersionProgress and
     * subclass references are shared with the original.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 31 values, and the constructor above reads them back one by one in this exact order.
     * Parcel data carries no field names, so a mismatch cannot realign itself. Strings and the
     * nested parcelable may be null, and flags is passed on to syncVersionProgress.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(vehicleid);
        dest.writeString(maxver);
        dest.writeLong(filesize);
        dest.writeString(desc);
        dest.writeString(sortLetter);
        dest.writeInt(lifecycle);
        dest.writeInt(smartormanual);
        dest.writeString(vehiclenum);
        dest.writeString(hardwareAppVersion);
        dest.writeString(cn);
        dest.writeString(en);
        dest.writeString(clientpath);
        dest.writeString(vehicleBrand);
        dest.writeInt(isupdate);
        dest.writeInt(countNewLoad);
        dest.writeInt(countUpLoad);
        dest.writeString(ciphercode);
        dest.writeString(versionpath);
        dest.writeString(vehicleBrandEn);
        dest.writeString(enBrand);
        dest.writeString(cnCountry);
        dest.writeString(enCountry);
        dest.writeString(iconName);
        dest.writeString(md5);
        // Example: isNotUnzip true writes byte 1, which the constructor turns back into true
        // through != 0.
        dest.writeByte((byte) (isNotUnzip ? 1 : 0));
        dest.writeString(iconUrl);
        dest.writeString(downloadFilePath);
        dest.writeString(module);
        dest.writeByte((byte) (showExplainContent ? 1 : 0));
        dest.writeParcelable(syncVersionProgress, flags);
        dest.writeString(initial);
    }
}
