/*
 * Carries one diagnose menu and one diagnose function, each with a Cn-suffixed counterpart,
 * together with a nested PathFromFunction list, a file list and already-downloaded versions, and
 * passes them through a Parcel. The Parcel constructor must read the fields in the order
 * writeToParcel writes them: two strings, the functions list, two strings, files, then
 * alreadyDownload. Each nested list is rebuilt through its element type's CREATOR.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.okhttp.model.Progress;

import java.util.List;

public class PathFromDiagnose implements Parcelable {
    private String diagnoseMenu;
    private String diagnoseMenuCn;
    private List<PathFromFunction> functions;
    private String diagnoseFunction;
    private String diagnoseFunctionCn;
    private List<DiagnosePathInfo> files;
    private List<ActivePathVersion> alreadyDownload;
    /**
     * Not written to or read from the parcel, so an instance rebuilt through CREATOR has it null.
     */
    private Progress progress;

    public PathFromDiagnose() {
    }

    /**
     * Each createTypedArrayList pairs with a writeTypedList in writeToParcel, and the given
     * CREATOR rebuilds every element.
     */
    protected PathFromDiagnose(Parcel in) {
        diagnoseMenu = in.readString();
        diagnoseMenuCn = in.readString();
        // PathFromFunction.CREATOR reads its own fields from this same parcel, so its layout must
        // stay in step with PathFromFunction.writeToParcel or the strings after it misalign.
        functions = in.createTypedArrayList(PathFromFunction.CREATOR);
        diagnoseFunction = in.readString();
        diagnoseFunctionCn = in.readString();
        files = in.createTypedArrayList(DiagnosePathInfo.CREATOR);
        alreadyDownload = in.createTypedArrayList(ActivePathVersion.CREATOR);
    }

    public static final Creator<PathFromDiagnose> CREATOR = new Creator<PathFromDiagnose>() {
        @Override
        public PathFromDiagnose createFromParcel(Parcel in) {
            return new PathFromDiagnose(in);
        }

        @Override
        public PathFromDiagnose[] newArray(int size) {
            return new PathFromDiagnose[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(diagnoseMenu);
        dest.writeString(diagnoseMenuCn);
        dest.writeTypedList(functions);
        dest.writeString(diagnoseFunction);
        dest.writeString(diagnoseFunctionCn);
        dest.writeTypedList(files);
        dest.writeTypedList(alreadyDownload);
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

    public List<PathFromFunction> getFunctions() {
        return functions;
    }

    public void setFunctions(List<PathFromFunction> functions) {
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

    public Progress getProgress() {
        return progress;
    }

    public void setProgress(Progress progress) {
        this.progress = progress;
    }
}
