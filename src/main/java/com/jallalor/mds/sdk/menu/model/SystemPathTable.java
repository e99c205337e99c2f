/*
 * Maps the "path" table onto a bean with one text column and two numeric group columns. These use
 * dtc_group and public_dtc_group, the same column names the library table beans bind to dtcPath
 * and publicDtcPath. No field here is flagged with isId.
 */
package com.jallalor.mds.sdk.menu.model;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

@Table(name = "path")
public class SystemPathTable {
    @Column(name = "main_path")
    private String mainPath;

    @Column(name = "dtc_group")
    private long dtcGroup;

    @Column(name = "public_dtc_group")
    private long publicDtcGroup;

    public String getMainPath() {
        return mainPath;
    }

    public void setMainPath(String mainPath) {
        this.mainPath = mainPath;
    }

    public long getDtcGroup() {
        return dtcGroup;
    }

    /**
     * The parameter is named dtcPath but is stored in dtcGroup, the field bound to the dtc_group
     * column.
     */
    public void setDtcGroup(long dtcPath) {
        this.dtcGroup = dtcPath;
    }

    public long getPublicDtcGroup() {
        return publicDtcGroup;
    }

    public void setPublicDtcGroup(long publicDtcGroup) {
        this.publicDtcGroup = publicDtcGroup;
    }

    @Override
    public String toString() {
        return "SystemPathTable{" +
                "mainPath='" + mainPath + '\'' +
                ", dtcGroup='" + dtcGroup + '\'' +
                '}';
    }

}
