/*
 * Maps a row of the extendDBVersion table: a string id pair with a long version number. The id has
 * autoGen false, so the caller must supply it. Both column names are public constants.
 */
package com.jallalor.mds.sdk.vin.bean;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

@Table(name = "extendDBVersion")
public class ExtendDbVersion {
    public static final String COLUMN_EXTEND_VERSION = "version";
    public static final String COLUMN_EXTEND_VERSION_ID = "version_id";
    @Column(name = COLUMN_EXTEND_VERSION_ID, isId = true, autoGen = false)
    private String extendVersionId;
    /**
     * Held as a long, so version values beyond the int range fit.
     */
    @Column(name = COLUMN_EXTEND_VERSION)
    private long extendVersion;

    public String getExtendVersionId() {
        return extendVersionId;
    }

    public void setExtendVersionId(String extendVersionId) {
        this.extendVersionId = extendVersionId;
    }

    public long getExtendVersion() {
        return extendVersion;
    }

    public void setExtendVersion(long extendVersion) {
        this.extendVersion = extendVersion;
    }
}
