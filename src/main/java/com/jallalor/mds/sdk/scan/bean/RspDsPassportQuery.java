/*
 * Response wrapper that adds one PassportInfo payload to the fields of BaseRsp, and can be passed
 * between Android components as a Parcelable.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.vin.bean.BaseRsp;

/**
 * 该类用于获取访问凭证
 */
public class RspDsPassportQuery extends BaseRsp implements Parcelable {

    private PassportInfo data;

    public PassportInfo getData() {
        return data;
    }

    public void setData(PassportInfo data) {
        this.data = data;
    }

    /**
     * super(in) must read the BaseRsp part first, because writeToParcel writes the base fields
     * before data. Passing PassportInfo's class loader lets the nested object's class be resolved.
     */
    protected RspDsPassportQuery(Parcel in) {
        super(in);
        data = in.readParcelable(PassportInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RspDsPassportQuery> CREATOR = new Creator<RspDsPassportQuery>() {
        @Override
        public RspDsPassportQuery createFromParcel(Parcel in) {
            return new RspDsPassportQuery(in);
        }

        @Override
        public RspDsPassportQuery[] newArray(int size) {
            return new RspDsPassportQuery[size];
        }
    };
}
