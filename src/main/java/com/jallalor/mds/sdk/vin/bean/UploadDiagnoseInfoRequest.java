/*
 * Carries four string fields (maxver, enBrand, enCountry, category) as a Parcelable, so the
 * request can be handed between Android components. It is built empty, filled through the setters,
 * and rebuilt on the other side through CREATOR.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadDiagnoseInfoRequest implements Parcelable {

    public static final Creator<UploadDiagnoseInfoRequest> CREATOR = new Creator<UploadDiagnoseInfoRequest>() {
        @Override
        public UploadDiagnoseInfoRequest createFromParcel(Parcel in) {
            return new UploadDiagnoseInfoRequest(in);
        }

        @Override
        public UploadDiagnoseInfoRequest[] newArray(int size) {
            return new UploadDiagnoseInfoRequest[size];
        }
    };
    private String maxver;
    private String enBrand;
    private String enCountry;
    private String category;

    public UploadDiagnoseInfoRequest() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: maxver, enBrand, enCountry,
     * category. Changing the order on only one side swaps the values between fields.
     */
    protected UploadDiagnoseInfoRequest(Parcel in) {
        maxver = in.readString();
        enBrand = in.readString();
        enCountry = in.readString();
        category = in.readString();
    }

    /**
     * Nulls are written as nulls and read back unchanged; nothing here checks that a field is set.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(maxver);
        dest.writeString(enBrand);
        dest.writeString(enCountry);
        dest.writeString(category);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMaxver() {
        return maxver;
    }

    public void setMaxver(String maxver) {
        this.maxver = maxver;
    }

    public String getEnBrand() {
        return enBrand;
    }

    public void setEnBrand(String enBrand) {
        this.enBrand = enBrand;
    }

    public String getEnCountry() {
        return enCountry;
    }

    public void setEnCountry(String enCountry) {
        this.enCountry = enCountry;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
