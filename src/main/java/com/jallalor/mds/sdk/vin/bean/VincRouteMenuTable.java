/*
 * Database row for the "menu" table that adds diagnosis and function path and name columns to
 * RouteMenuTable, and can be parcelled. Its parcel layout puts the superclass's fields first, then
 * the four strings here in a fixed order, and both the constructor and writeToParcel must keep
 * that split.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.os.Parcel;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

@Table(name = "menu")
public class VincRouteMenuTable extends RouteMenuTable {

    public static final String DIAGNOSE_PATH = "diagnosePath";
    public static final String DIAGNOSE_NAME = "diagnoseName";
    public static final String FUNCTION_PATH = "functionPath";
    public static final String FUNCTION_NAME = "functionName";

    @Column(name = DIAGNOSE_PATH)
    private String diagnosePath;

    @Column(name = DIAGNOSE_NAME)
    private String diagnoseName;

    @Column(name = FUNCTION_PATH)
    private String functionPath;

    @Column(name = FUNCTION_NAME)
    private String functionName;

    public VincRouteMenuTable() {
    }

    protected VincRouteMenuTable(Parcel in) {
        // The superclass must read its fields first, because writeToParcel calls super before
        // writing the four strings here.
        super(in);
        diagnosePath = in.readString();
        diagnoseName = in.readString();
        functionPath = in.readString();
        functionName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the superclass's data first; the four strings follow in the same order the parcel
        // constructor reads them.
        super.writeToParcel(dest, flags);
        dest.writeString(diagnosePath);
        dest.writeString(diagnoseName);
        dest.writeString(functionPath);
        dest.writeString(functionName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VincRouteMenuTable> CREATOR = new Creator<VincRouteMenuTable>() {
        @Override
        public VincRouteMenuTable createFromParcel(Parcel in) {
            return new VincRouteMenuTable(in);
        }

        @Override
        public VincRouteMenuTable[] newArray(int size) {
            return new VincRouteMenuTable[size];
        }
    };

    /**
     * These accessors override RouteMenuTable's versions and keep their values in this class's own
     * four fields.
     */
    @Override
    public String getDiagnosePath() {
        return diagnosePath;
    }

    @Override
    public void setDiagnosePath(String diagnosePath) {
        this.diagnosePath = diagnosePath;
    }

    @Override
    public String getDiagnoseName() {
        return diagnoseName;
    }

    @Override
    public void setDiagnoseName(String diagnoseName) {
        this.diagnoseName = diagnoseName;
    }

    @Override
    public String getFunctionPath() {
        return functionPath;
    }

    @Override
    public void setFunctionPath(String functionPath) {
        this.functionPath = functionPath;
    }

    @Override
    public String getFunctionName() {
        return functionName;
    }

    @Override
    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }
}
