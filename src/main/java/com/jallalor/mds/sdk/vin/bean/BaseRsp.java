/*
 * Holds a server response's result code string and message and parcels them in that order.
 * isSuccess and getResultCodeMessage both interpret result through ResultCode.parse. The fields
 * are public, so subclasses read them directly.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseRsp implements Parcelable {

  public BaseRsp() {
  }

  /**
   * success
   */
  public String result;
  /**
   * 这是一个信息
   */
  public String message;

  /**
   * Reads result then message, the same order writeToParcel writes them.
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

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(result);
    dest.writeString(message);
  }

  /**
   * Gives true only when the parsed code is ResultCode.SUCCESS; any other code, or a null from
   * parse, gives false.
   */
  public boolean isSuccess() {
    return ResultCode.parse(result) == ResultCode.SUCCESS;
  }

  /**
   * Falls back to an empty string when ResultCode.parse yields null, so callers never receive null
   * from here.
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
}
