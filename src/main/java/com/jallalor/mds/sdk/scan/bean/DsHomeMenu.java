/*
 * Describes one home menu entry: diagnose function and menu strings, a module code and name, and a
 * resource path. The entry is mapped to the homeMenu table through @Table and @Column and can also
 * be flattened into an Android Parcel. The COLUMN_ constants hold the column names, so the same
 * names can be referenced outside the annotations. isPressed carries no @Column and is not written
 * to the parcel.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

@Table(name = "homeMenu")
public class DsHomeMenu implements Parcelable {

    public static final String COLUMN_DIAGNOSE_FUNCTION = "diagnoseFunction";
    public static final String COLUMN_DIAGNOSE_MENU = "diagnoseMenu";
    public static final String COLUMN_MODULE_CODE = "moduleCode";
    public static final String COLUMN_MODULE_NAME = "moduleName";
    public static final String COLUMN_RESOURCE_PATH = "resourcePath";

    @Column(name = COLUMN_DIAGNOSE_FUNCTION)
    private String diagnoseFunction;
    @Column(name = COLUMN_DIAGNOSE_MENU)
    private String diagnoseMenu;
    @Column(name = COLUMN_MODULE_CODE)
    private int moduleCode;
    @Column(name = COLUMN_MODULE_NAME)
    private String moduleName;
    @Column(name = COLUMN_RESOURCE_PATH)
    private String resourcePath;
    private boolean isPressed;

    public DsHomeMenu() {

    }

    /**
     * Reads the five column fields in the order writeToParcel writes them: two strings, the int
     * moduleCode, then two more strings. Reordering either side would shift every later value.
     */
    protected DsHomeMenu(Parcel in) {
        diagnoseFunction = in.readString();
        diagnoseMenu = in.readString();
        moduleCode = in.readInt();
        moduleName = in.readString();
        resourcePath = in.readString();
    }

    public static final Creator<DsHomeMenu> CREATOR = new Creator<DsHomeMenu>() {
        @Override
        public DsHomeMenu createFromParcel(Parcel in) {
            return new DsHomeMenu(in);
        }

        @Override
        public DsHomeMenu[] newArray(int size) {
            return new DsHomeMenu[size];
        }
    };

    public String getDiagnoseFunction() {
        return diagnoseFunction;
    }

    public void setDiagnoseFunction(String diagnoseFunction) {
        this.diagnoseFunction = diagnoseFunction;
    }

    public String getDiagnoseMenu() {
        return diagnoseMenu;
    }

    public void setDiagnoseMenu(String diagnoseMenu) {
        this.diagnoseMenu = diagnoseMenu;
    }

    public int getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(int moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public boolean isPressed() {
        return isPressed;
    }

    public void setPressed(boolean pressed) {
        isPressed = pressed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(diagnoseFunction);
        dest.writeString(diagnoseMenu);
        dest.writeInt(moduleCode);
        dest.writeString(moduleName);
        dest.writeString(resourcePath);
    }
}
