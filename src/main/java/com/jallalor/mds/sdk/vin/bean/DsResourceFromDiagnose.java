/*
 * Bundles one diagnose menu into a single Parcelable group so it can be passed between Android
 * components. The group holds the menu's plain and Cn labels, a list of per-function entries, a
 * function name pair, the vehicle files and the versions already downloaded. The Parcel
 * constructor and writeToParcel must handle the fields in the same order. Nested lists are rebuilt
 * through the CREATOR of DsResourceFromFunction, VehicleData and DsResourceVersion. Progress is
 * set only through its setter and is not part of the parcel.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.okhttp.model.Progress;

import java.util.List;

/**
 * The only constructor takes a Parcel and is protected, so code outside the package or subclasses
 * obtains instances through CREATOR.
 */
public class DsResourceFromDiagnose implements Parcelable {

    private String diagnoseMenu;
    private String diagnoseMenuCn;

    private List<DsResourceFromFunction> functions;

    private String diagnoseFunction;
    private String diagnoseFunctionCn;

    private List<VehicleData> files;
    private List<DsResourceVersion> alreadyDownload;

    /**
     * Kept in memory only: writeToParcel skips it, so an object rebuilt from a parcel has progress
     * null until setProgress is called.
     */
    private Progress progress;

    protected DsResourceFromDiagnose(Parcel in) {
        diagnoseMenu = in.readString();
        diagnoseMenuCn = in.readString();
        // Each element is rebuilt by DsResourceFromFunction.CREATOR, which restores only its
        // function name pair and files. Its menu labels and alreadyDownload therefore come back
        // null, and its index and total come back 0.
        functions = in.createTypedArrayList(DsResourceFromFunction.CREATOR);
        diagnoseFunction = in.readString();
        diagnoseFunctionCn = in.readString();
        files = in.createTypedArrayList(VehicleData.CREATOR);
        alreadyDownload = in.createTypedArrayList(DsResourceVersion.CREATOR);
    }

    public static final Creator<DsResourceFromDiagnose> CREATOR = new Creator<DsResourceFromDiagnose>() {
        @Override
        public DsResourceFromDiagnose createFromParcel(Parcel in) {
            return new DsResourceFromDiagnose(in);
        }

        @Override
        public DsResourceFromDiagnose[] newArray(int size) {
            return new DsResourceFromDiagnose[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(diagnoseMenu);
        parcel.writeString(diagnoseMenuCn);
        parcel.writeTypedList(functions);
        parcel.writeString(diagnoseFunction);
        parcel.writeString(diagnoseFunctionCn);
        parcel.writeTypedList(files);
        parcel.writeTypedList(alreadyDownload);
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

    public List<DsResourceFromFunction> getFunctions() {
        return functions;
    }

    public void setFunctions(List<DsResourceFromFunction> functions) {
        this.functions = functions;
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

    public Progress getProgress() {
        return progress;
    }

    public void setProgress(Progress progress) {
        this.progress = progress;
    }
}
