/*
 * Response to a payment status poll, built on BaseRsp. It adds a status string and a
 * DiagnosisUploadResult payload. Fields go into the parcel in this order: BaseRsp's fields, then
 * status, then data. The constructor reads them back in the same order. formatPrice turns an
 * integer amount in hundredths into a yuan string and drops trailing zero digits.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @descri 响应诊断支付查询
 **/
public class RspDiagnoseUploadQuery extends BaseRsp implements Parcelable {

    // 支付状态: 准备中 preparing  成功 ready  失败 failed
    public static final String RSP_STATUS_PREPARING = "preparing";
    /**
     * Only these three values are named for status. The field itself is a plain string, so nothing
     * here rejects other values.
     */
    public static final String RSP_STATUS_READY = "ready";
    public static final String RSP_STATUS_FAILED = "failed";

    // 支付状态 ready  failed  preparing
    private String status;
    private DiagnosisUploadResult data;

    public RspDiagnoseUploadQuery() {
    }

    protected RspDiagnoseUploadQuery(Parcel in) {
        // super(in) must run first because BaseRsp writes its fields before status and data.
        super(in);
        status = in.readString();
        // The class loader of DiagnosisUploadResult is passed in so that readParcelable can find
        // that type's CREATOR.
        data = in.readParcelable(DiagnosisUploadResult.class.getClassLoader());
    }

    public static final Creator<RspDiagnoseUploadQuery> CREATOR = new Creator<RspDiagnoseUploadQuery>() {
        @Override
        public RspDiagnoseUploadQuery createFromParcel(Parcel in) {
            return new RspDiagnoseUploadQuery(in);
        }

        @Override
        public RspDiagnoseUploadQuery[] newArray(int size) {
            return new RspDiagnoseUploadQuery[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(status);
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DiagnosisUploadResult getData() {
        return data;
    }

    public void setData(DiagnosisUploadResult data) {
        this.data = data;
    }

    /**
     * yuan is price / 100, jiao is the tens digit, and fen is the units digit. For example, 505
     * gives yuan 5, jiao 0 and fen 5, so "5.05元": when fen is non-zero, both digits are kept even
     * if jiao is 0.
     */
    protected String formatPrice(int price) {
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
