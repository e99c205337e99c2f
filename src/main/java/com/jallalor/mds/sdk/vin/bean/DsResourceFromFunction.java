/*
 * Describes one diagnose function entry: menu and function labels, its files, the versions already
 * downloaded, and an index within a total. All of these are filled through setters after the
 * no-arg constructor. Only the function name pair and the files go into a parcel, written by
 * writeToParcel and read back by the Parcel constructor in the same order. DsResourceFromDiagnose
 * also uses this type as the element type of its functions list.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.httpbean.VehicleData;

import java.util.List;

public class DsResourceFromFunction implements Parcelable {


    private String diagnoseMenu;
    private String diagnoseMenuCn;

    private String diagnoseFunction;
    private String diagnoseFunctionCn;

    private List<VehicleData> files;
    private List<DsResourceVersion> alreadyDownload;

    /**
     * index and total are plain ints with nothing tying them together. Both default to 0 and
     * neither is parcelled.
     */
    private int index;
    private int total;

    /**
     * Reads exactly the three values writeToParcel writes, in the same order. On the copy,
     * diagnoseMenu, diagnoseMenuCn and alreadyDownload stay null, and index and total stay 0.
     */
    protected DsResourceFromFunction(Parcel in) {
        diagnoseFunction = in.readString();
        diagnoseFunctionCn = in.readString();
        files = in.createTypedArrayList(VehicleData.CREATOR);
    }

    public DsResourceFromFunction() {
    }

    public static final Creator<DsResourceFromFunction> CREATOR = new Creator<DsResourceFromFunction>() {
        @Override
        public DsResourceFromFunction createFromParcel(Parcel in) {
            return new DsResourceFromFunction(in);
        }

        @Override
        public DsResourceFromFunction[] newArray(int size) {
            return new DsResourceFromFunction[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(diagnoseFunction);
        parcel.writeString(diagnoseFunctionCn);
        parcel.writeTypedList(files);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getDiagnoseMenu() {
        return diagnoseMenu;
    }

    public void setDiagnoseMenu(String diagnoseMenu) {
        this.diagnoseMenu = diagnoseMenu;
    }

    public String getDiagnoseMenuCn() {
        return diagnoseMenuCn;
    }

    public void setDiagnoseMenuCn(String diagnoseMenuCn) {
        this.diagnoseMenuCn = diagnoseMenuCn;
    }

    public String getDiagnoseFunction() {
        return diagnoseFunction;
    }

    public void setDiagnoseFunction(String diagnoseFunction) {
        this.diagnoseFunction = diagnoseFunction;
    }

    public String getDiagnoseFunctionCn() {
        return diagnoseFunctionCn;
    }

    public void setDiagnoseFunctionCn(String diagnoseFunctionCn) {
        this.diagnoseFunctionCn = diagnoseFunctionCn;
    }

    public List<VehicleData> getFiles() {
        return files;
    }

    public void setFiles(List<VehicleData> files) {
        this.files = files;
    }

    public List<DsResourceVersion> getAlreadyDownload() {
        return alreadyDownload;
    }

    public void setAlreadyDownload(List<DsResourceVersion> alreadyDownload) {
        this.alreadyDownload = alreadyDownload;
    }
}
