/*
 * Payment response that extends the payment-query response and declares its own data field, which
 * hides the parent's private one. getData and setData are overridden, so calls through either type
 * reach this field. The parcel therefore holds the base fields, status, the parent's data, and
 * then this data.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @descri 响应诊断支付
 **/
public class RspDiagnoseUpload extends RspDiagnoseUploadQuery implements Parcelable {

    protected DiagnosisUploadResult data;

    public RspDiagnoseUpload() {
    }

    protected RspDiagnoseUpload(Parcel in) {
        super(in);
        // Read after super(in) has consumed everything the parent wrote, matching the order in
        // writeToParcel below.
        data = in.readParcelable(DiagnosisUploadResult.class.getClassLoader());
    }

    public static final Creator<RspDiagnoseUpload> CREATOR = new Creator<RspDiagnoseUpload>() {
        @Override
        public RspDiagnoseUpload createFromParcel(Parcel in) {
            return new RspDiagnoseUpload(in);
        }

        @Override
        public RspDiagnoseUpload[] newArray(int size) {
            return new RspDiagnoseUpload[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public DiagnosisUploadResult getData() {
        return data;
    }

    @Override
    public void setData(DiagnosisUploadResult data) {
        this.data = data;
    }

    @Override
    public String formatPrice(int price) {
        int yuan = price / 100;
        int jiao = price / 10 % 10;
        int fen = price % 10;

        if (fen != 0) {
            return String.valueOf(yuan) + "." + String.valueOf(jiao) + String.valueOf(fen) + "元";
        } else if (jiao != 0) {
            return String.valueOf(yuan) + "." + String.valueOf(jiao) + "元";
        } else {
            return String.valueOf(yuan) + "元";
        }
    }
}
