/*
 * Bundles initialisation data: a serial number, a VCI serial, address and auth code, lists of
 * heartbeat and upgrade strategies, a config string, QR code entries and home menu modules. It is
 * a Parcelable whose constructor and writeToParcel move fields in one fixed order. Its only
 * constructor is the protected one that reads a parcel, so code outside the package and its
 * subclasses gets instances through CREATOR. Setters can replace any field afterwards.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InitializeInfo implements Parcelable {
    private String sn;
    private String vciSn;
    private String vciAddr;
    private String vciAuthCode;
    private List<HeartBeat> heartbeatStrategies;
    private List<UpgradeTimer> upgradeStrategies;
    private String configStrategies;
    private List<QrCodeInfo> qrcodes;
    private List<DsHomeMenu> modules;

    /**
     * Reads sn, vciSn, vciAddr, vciAuthCode and configStrategies as strings, then the QR code list
     * and then the module list, step for step with writeToParcel. A field added on one side must
     * go in at the same position on the other side.
     */
    protected InitializeInfo(Parcel in) {
        sn = in.readString();
        vciSn = in.readString();
        vciAddr = in.readString();
        vciAuthCode = in.readString();
        configStrategies = in.readString();
        // QrCodeInfo and DsHomeMenu must be Parcelable and expose a CREATOR; each list is rebuilt
        // element by element through it.
        qrcodes = in.createTypedArrayList(QrCodeInfo.CREATOR);
        modules = in.createTypedArrayList(DsHomeMenu.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sn);
        dest.writeString(vciSn);
        dest.writeString(vciAddr);
        dest.writeString(vciAuthCode);
        dest.writeString(configStrategies);
        dest.writeTypedList(qrcodes);
        dest.writeTypedList(modules);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public static final Creator<InitializeInfo> CREATOR = new Creator<InitializeInfo>() {
        @Override
        public InitializeInfo createFromParcel(Parcel in) {
            return new InitializeInfo(in);
        }

        @Override
        public InitializeInfo[] newArray(int size) {
            return new InitializeInfo[size];
        }
    };

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getVciSn() {
        return vciSn;
    }

    public void setVciSn(String vciSn) {
        this.vciSn = vciSn;
    }

    public String getVciAddr() {
        return vciAddr;
    }

    public void setVciAddr(String vciAddr) {
        this.vciAddr = vciAddr;
    }

    public String getVciAuthCode() {
        return vciAuthCode;
    }

    public void setVciAuthCode(String vciAuthCode) {
        this.vciAuthCode = vciAuthCode;
    }

    public List<HeartBeat> getHeartbeatStrategies() {
        return heartbeatStrategies;
    }

    public void setHeartbeatStrategies(List<HeartBeat> heartbeatStrategies) {
        this.heartbeatStrategies = heartbeatStrategies;
    }

    public List<UpgradeTimer> getUpgradeStrategies() {
        return upgradeStrategies;
    }

    public void setUpgradeStrategies(List<UpgradeTimer> upgradeStrategies) {
        this.upgradeStrategies = upgradeStrategies;
    }

    public String getConfigStrategies() {
        return configStrategies;
    }

    public void setConfigStrategies(String configStrategies) {
        this.configStrategies = configStrategies;
    }

    public List<QrCodeInfo> getQrcodes() {
        return qrcodes;
    }

    public void setQrcodes(List<QrCodeInfo> qrcodes) {
        this.qrcodes = qrcodes;
    }

    public List<DsHomeMenu> getModules() {
        return modules;
    }

    public void setModules(List<DsHomeMenu> modules) {
        this.modules = modules;
    }
}
