/*
 * Holds a response's result code string and message, and can pass them between Android components
 * as a Parcel. isSuccess and getResultCodeMessage both read result through ResultCode.parse, so
 * their answers depend on how that parser maps the string.
 */
package com.jallalor.cly4g.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.vin.bean.ResultCode;

public class BaseRsp implements Parcelable {
    public String result;
    public String message;


    public BaseRsp() {
    }

    /**
     * Reads in the same order writeToParcel writes, result then message; changing one order
     * without the other would silently swap the two strings.
     */
    protected BaseRsp(Parcel in) {
        result = in.readString();
        message = in.readString();
    }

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
     * Any result that ResultCode.parse does not map to SUCCESS counts as failure.
     */
    public boolean isSuccess() {
        return ResultCode.parse(result) == ResultCode.SUCCESS;
    }

    /**
     * Falls back to an empty string when parse returns null, so this method never returns null
     * itself.
     */
    public String getResultCodeMessage() {
        ResultCode resultCode = ResultCode.parse(result);
        return resultCode != null ? resultCode.getMessage() : "";
    }

    @Override
    public String toString() {
        return "BaseRsp{" +
                "result='" + result + '\'' +
                ", message='" + message + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(result);
        dest.writeString(message);
    }

}
