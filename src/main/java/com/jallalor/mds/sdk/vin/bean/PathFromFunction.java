/*
 * Holds a diagnose menu and function name, each with a Cn-suffixed counterpart, plus the files and
 * already-downloaded versions for that function. PathFromDiagnose parcels it as an element of its
 * functions list. writeToParcel and the Parcel constructor share a fixed layout of four strings
 * followed by the typed files list. The two must change together, because PathFromDiagnose reads
 * this layout in the middle of its own parcel.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PathFromFunction implements Parcelable {
    private String diagnoseMenu;
    private String diagnoseMenuCn;
    private String diagnoseFunction;
    private String diagnoseFunctionCn;
    private List<DiagnosePathInfo> files;
    private List<ActivePathVersion> alreadyDownload;

    public PathFromFunction() {
    }

    /**
     * Reads the four strings and then the files list in writeToParcel's order; a mismatch here
     * would also misalign every later field of the enclosing PathFromDiagnose.
     */
    protected PathFromFunction(Parcel in) {
        diagnoseMenu = in.readString();
        diagnoseMenuCn = in.readString();
        diagnoseFunction = in.readString();
        diagnoseFunctionCn = in.readString();
        files = in.createTypedArrayList(DiagnosePathInfo.CREATOR);
    }

    /**
     * Used by PathFromDiagnose when it rebuilds its functions list from a parcel.
     */
    public static final Creator<PathFromFunction> CREATOR = new Creator<PathFromFunction>() {
        @Override
        public PathFromFunction createFromParcel(Parcel in) {
            return new PathFromFunction(in);
        }

        @Override
        public PathFromFunction[] newArray(int size) {
            return new PathFromFunction[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(diagnoseMenu);
        dest.writeString(diagnoseMenuCn);
        dest.writeString(diagnoseFunction);
        dest.writeString(diagnoseFunctionCn);
        dest.writeTypedList(files);
    }

    @Override
    public int describeContents() {
        return 0;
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

    public List<DiagnosePathInfo> getFiles() {
        return files;
    }

    public void setFiles(List<DiagnosePathInfo> files) {
        this.files = files;
    }

    public List<ActivePathVersion> getAlreadyDownload() {
        return alreadyDownload;
    }

    public void setAlreadyDownload(List<ActivePathVersion> alreadyDownload) {
        this.alreadyDownload = alreadyDownload;
    }
}
