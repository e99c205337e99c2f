/*
 * Holds the result code and message shared by service responses and carries them across Android
 * Parcels.
 */
package com.jallalor.mds.sdk.xml.model.callServiceUtils.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseRsp implements Parcelable{
    private String result;
    private String message;

    public BaseRsp() {
    }

    /**
     * Reads result then message, the same order writeToParcel writes them; changing one order
     * without the other swaps the two fields.
     */
    protected BaseRsp(Parcel in) {
        result = in.readString();
        message = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the protected constructor.
     */
    public static final Creator<BaseRsp> CREATOR = new Creator<BaseRsp>() {
        @Override
        public BaseRsp createFromParcel(Parcel in) {
            return new BaseRsp(in);
        }

        @Override
        public BaseRsp[] newArray(int size) {
            return new BaseRsp[size];
        }
    };

    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i){
        parcel.writeString(result);
        parcel.writeString(message);
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Matches against com.jallalor.mds.sdk.vin.bean.ResultCode, not the ResultCode enum in this
     * package.
     */
    public boolean isSuccess() {
        return com.jallalor.mds.sdk.vin.bean.ResultCode.parse(result) == com.jallalor.mds.sdk.vin.bean.ResultCode.SUCCESS;
    }

    /**
     * Looks the code up in the vin ResultCode enum and returns its message, or an empty string
     * when that lookup gives null.
     */
    public String getResultCodeMessage() {
        com.jallalor.mds.sdk.vin.bean.ResultCode parse = com.jallalor.mds.sdk.vin.bean.ResultCode.parse(result);
        return parse != null ? parse.getMessage() : "";
    }
}
