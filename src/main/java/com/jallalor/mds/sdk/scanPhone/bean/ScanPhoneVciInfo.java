/*
 * Describes one VCI device by number, time, name, Bluetooth address, creator code and mobile,
 * device type, default flag and a local list position, and carries it between Android components
 * as a Parcel. Gson maps the JSON key "default" onto defaultX, because default is a Java keyword.
 * writeToParcel and the Parcel constructor share one field order. The nullable Integer and Boolean
 * fields are encoded with marker bytes so that null survives the round trip. position is parcelled
 * along with the rest.
 */
package com.jallalor.mds.sdk.scanPhone.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ScanPhoneVciInfo implements Parcelable {

    /**机器号*/
    private String deviceNumber;

    /**时间*/
    private String time;

    /**设备名称 型号*/
    private String deviceName;

    /**蓝牙地址 UUID*/
    private String bluetoothAddress;

    /**创建人编号*/
    private String code;

    /**创建人手机号*/
    private String mobile;

    /**设备类型*/
    private Integer deviceType;

    /**默认VCI*/
    @SerializedName("default")
    private Boolean defaultX;

    //自己添加字段记录当前VCI在本地列表的位置
    private int position;
    public ScanPhoneVciInfo() {
    }

    /**
     * Reads in the order writeToParcel writes; for deviceType and defaultX the marker byte comes
     * first and decides what follows.
     */
    protected ScanPhoneVciInfo(Parcel in) {
        deviceNumber = in.readString();
        time = in.readString();
        deviceName = in.readString();
        bluetoothAddress = in.readString();
        code = in.readString();
        mobile = in.readString();
        // A zero marker means deviceType was null and no int follows; otherwise the next int is
        // the type, e.g. marker 1 then 3 gives deviceType 3.
        if (in.readByte() == 0) {
            deviceType = null;
        } else {
            deviceType = in.readInt();
        }
        byte tmpDefaultX = in.readByte();
        // Decodes the tri-state byte: 0 gives null, 1 gives true, and 2 (or any other value) gives
        // false.
        defaultX = tmpDefaultX == 0 ? null : tmpDefaultX == 1;
        position = in.readInt();
    }

    /**
     * Android calls this to rebuild single devices, including those inside VciListInfo's typed
     * list.
     */
    public static final Creator<ScanPhoneVciInfo> CREATOR = new Creator<ScanPhoneVciInfo>() {
        @Override
        public ScanPhoneVciInfo createFromParcel(Parcel in) {
            return new ScanPhoneVciInfo(in);
        }

        @Override
        public ScanPhoneVciInfo[] newArray(int size) {
            return new ScanPhoneVciInfo[size];
        }
    };

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public Boolean getDefaultX() {
        return defaultX;
    }

    public void setDefaultX(Boolean defaultX) {
        this.defaultX = defaultX;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
    @Override
    public String toString() {
        // Labels itself VciInfo and leaves out position.
        return "VciInfo{" +
                "deviceNumber='" + deviceNumber + '\'' +
                ", time='" + time + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", bluetoothAddress='" + bluetoothAddress + '\'' +
                ", code='" + code + '\'' +
                ", mobile='" + mobile + '\'' +
                ", deviceType=" + deviceType +
                ", defaultX=" + defaultX +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceNumber);
        dest.writeString(time);
        dest.writeString(deviceName);
        dest.writeString(bluetoothAddress);
        dest.writeString(code);
        dest.writeString(mobile);
        // The marker byte keeps a null deviceType from being unboxed; null writes only 0, while a
        // value writes 1 and then the int.
        if (deviceType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(deviceType);
        }
        // Packs the Boolean into one byte: null is 0, true is 1 and false is 2, matching the
        // decode in the Parcel constructor.
        dest.writeByte((byte) (defaultX == null ? 0 : defaultX ? 1 : 2));
        dest.writeInt(position);
    }
}
