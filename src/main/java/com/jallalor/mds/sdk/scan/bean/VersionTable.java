package com.jallalor.mds.sdk.scan.bean;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

/** The version row of the brand-from-VIN library database (its table BrandFromVinDbManager.VERSION_TABLE). */
@Table(name = "version")
public class VersionTable {
    @Column(name = "version")
    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
