/*
 * Describes one QR code through three string codes, type, function and target, each with a
 * matching group of constants, plus data, url and an integer checkType. It implements Parcelable
 * so it can move between Android components, and Serializable so it can be written with Java
 * serialization. The protected Parcel constructor is the only declared constructor, so code
 * outside the package and its subclasses creates instances through CREATOR.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class QrCodeInfo implements Parcelable, Serializable {
    // 二维码功能类型
    public static final String QR_CODE_FUNCTION_VIEW    = "view";
    public static final String QR_CODE_FUNCTION_VIP     = "vip";
    public static final String QR_CODE_FUNCTION_REPORT  = "report";

    // 二维码信息类型
    public static final String QR_CODE_TYPE_LOCAL   = "local";
    public static final String QR_CODE_TYPE_URL     = "url";
    public static final String QR_CODE_TYPE_CONTENT = "content";

    // 参与传播目标
    public static final String QR_CODE_TARGET_QD_APP    = "qdapp";
    public static final String QR_CODE_TARGET_QX_APP    = "qxapp";
    public static final String QR_CODE_TARGET_WX_APP    = "wxapp";

    // 二维码格式类型
    private String type;
    private String function;
    private String data;
    private String target;
    private String url;
    private int checkType;


    /**
     * Reads the fields in the exact order writeToParcel writes them: type, function, target, data,
     * url, then checkType. This differs from the declaration order. A change to either method must
     * be made in the other as well, or values land in the wrong fields.
     */
    protected QrCodeInfo(Parcel in) {
        type = in.readString();
        function = in.readString();
        target = in.readString();
        data = in.readString();
        url = in.readString();
        checkType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(function);
        dest.writeString(target);
        dest.writeString(data);
        dest.writeString(url);
        dest.writeInt(checkType);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    @Override
    public String toString() {
        // Prints only type, function, target and data; url and checkType are left out.
        return "QrCodeInfo{" +
                "type='" + type + '\'' +
                ", function='" + function + '\'' +
                ", target='" + target + '\'' +
                ", data='" + data + '\'' +
                '}';
    }

    /**
     * Android uses CREATOR to rebuild single instances and typed arrays when unparcelling, for
     * example when ReportInfo calls createTypedArrayList.
     */
    public static final Creator<QrCodeInfo> CREATOR = new Creator<QrCodeInfo>() {
        @Override
        public QrCodeInfo createFromParcel(Parcel in) {
            return new QrCodeInfo(in);
        }

        @Override
        public QrCodeInfo[] newArray(int size) {
            return new QrCodeInfo[size];
        }
    };
}
