/*
 * Parcelable login result carrying the token and its expiry, the phone number, VCI box list,
 * initialize data, default device, an encrypted offline menu and several user flags. writeToParcel
 * and the Parcel constructor walk the fields in the same order, and that order is the format
 * between them, so a new field must go at the same position in both. The nullable tokenExpiryTime
 * is guarded by a presence byte, while strings and parcelables rely on Parcel's own null handling.
 * toString leaves out whiteUser, the default device, the menu ciphertext, userType, timestamp and
 * the prompt.
 */
package com.jallalor.mds.sdk.scanPhone.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.scan.bean.InitializeInfo;

/**
 * Description:通用按键登录返回实体
 */
public class LoginInfo implements Parcelable{

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
        dest.writeString(this.phone);
        // A null Long cannot be written as a long, so a marker byte comes first: null writes just
        // 0, while 5000 writes 1 and then 5000.
        if (this.tokenExpiryTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.tokenExpiryTime);
        }
        // writeParcelable records each object's class name, so the reads below pass a class loader
        // able to load each type.
        dest.writeParcelable(this.data, flags);
        dest.writeParcelable(this.initializeInfo, flags);
        // Written as one byte, 1 for true and 0 for false.
        dest.writeByte(this.whiteUser ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.defaultDevice, flags);
        dest.writeString(this.menuCiphertext);
        // Primitive int, so it is 0 when never set and is always written.
        dest.writeInt(this.userType);
        dest.writeString(this.timestamp);
        dest.writeString(this.registeredPrompt);
    }

    public LoginInfo() {
    }

    protected LoginInfo(Parcel in) {
        this.token = in.readString();
        this.phone = in.readString();
        // Mirrors the marker byte from the write side; reading the long without checking it would
        // misalign every field read after it.
        if (in.readByte() == 0) {
            this.tokenExpiryTime = null;
        } else {
            this.tokenExpiryTime = in.readLong();
        }
        // readParcelable needs this loader to create the stored class; null comes back as null.
        this.data = in.readParcelable(VciListInfo.class.getClassLoader());
        this.initializeInfo = in.readParcelable(InitializeInfo.class.getClassLoader());
        this.whiteUser = in.readByte() != 0;
        this.defaultDevice = in.readParcelable(ScanPhoneVciInfo.class.getClassLoader());
        this.menuCiphertext = in.readString();
        this.userType = in.readInt();
        this.timestamp = in.readString();
        this.registeredPrompt = in.readString();
    }

    /**
     * Static CREATOR that Android looks up to rebuild LoginInfo from a Parcel.
     */
    public static final Parcelable.Creator<LoginInfo> CREATOR = new Parcelable.Creator<LoginInfo>() {
        @Override
        public LoginInfo createFromParcel(Parcel source) {
            return new LoginInfo(source);
        }

        @Override
        public LoginInfo[] newArray(int size) {
            return new LoginInfo[size];
        }
    };

    /**
     * token
     */
    private String token;
    /**
     * 用户登录手机号
     */
    private String phone;
    /**
     * token的失效时间(时间戳)
     */
    private Long tokenExpiryTime;
    /**
     * VCI盒子信息
     */
    private VciListInfo data;
    /**
     * Initialize接口返回实体
     */
    private InitializeInfo initializeInfo;
    /**
     * 是否白名单客户
     */
    private boolean whiteUser;

    /**
     * 用户默认vci设备信息
     */
    private ScanPhoneVciInfo defaultDevice;

    /**
     * 加密的离线菜单
     */
    private String menuCiphertext;

    /**
     * 用户类型
     */
    private int userType;

    /**
     * 时间戳
     */
    private String timestamp;

    /**
     * 注册提示
     */
    private String registeredPrompt;


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Null when no expiry was set or when one was unparcelled as null, so callers that unbox to
     * long must check first.
     */
    public Long getTokenExpiryTime() {
        return tokenExpiryTime;
    }

    public void setTokenExpiryTime(Long tokenExpiryTime) {
        this.tokenExpiryTime = tokenExpiryTime;
    }

    public VciListInfo getData() {
        return data;
    }

    public void setData(VciListInfo data) {
        this.data = data;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public InitializeInfo getInitializeInfo() {
        return initializeInfo;
    }

    public void setInitializeInfo(InitializeInfo initializeInfo) {
        this.initializeInfo = initializeInfo;
    }

    public boolean isWhiteUser() {
        return whiteUser;
    }

    public void setWhiteUser(boolean whiteUser) {
        this.whiteUser = whiteUser;
    }

    public ScanPhoneVciInfo getDefaultDevice() {
        return defaultDevice;
    }

    public void setDefaultDevice(ScanPhoneVciInfo defaultDevice) {
        this.defaultDevice = defaultDevice;
    }

    public String getMenuCiphertext() {
        return menuCiphertext;
    }

    public void setMenuCiphertext(String menuCiphertext) {
        this.menuCiphertext = menuCiphertext;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getRegisteredPrompt() {
        return registeredPrompt;
    }

    public void setRegisteredPrompt(String registeredPrompt) {
        this.registeredPrompt = registeredPrompt;
    }

    @Override
    public String toString() {
        return "LoginInfo{" +
                "token='" + token + '\'' +
                ", phone='" + phone + '\'' +
                ", tokenExpiryTime=" + tokenExpiryTime +
                ", data=" + data +
                ", initializeInfo=" + initializeInfo +
                '}';
    }
}
