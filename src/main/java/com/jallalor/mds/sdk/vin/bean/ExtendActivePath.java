/*
 * Maps one row of the extend_activepath table to a plain object with getters and setters for its
 * six string columns: a schema hash key, a system number, a system name in two forms, a VCI path
 * and an active path. No field is marked as the id column.
 */
package com.jallalor.mds.sdk.vin.bean;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

@Table(name = "extend_activepath")
public class ExtendActivePath {
    /**
     * Public so other code can name the schema_hash_key column without repeating the literal.
     */
    public static final String COLUMN_SCHEMA_HASH_KEY = "schema_hash_key";
    @Column(name = COLUMN_SCHEMA_HASH_KEY)
    private String schemaHashKey;
    @Column(name = "system_num")
    private String systemNum;
    @Column(name = "system_name")
    private String systemName;
    /**
     * Stored in the system_name_en column beside systemName; its accessors come last in the class.
     */
    @Column(name = "system_name_en")
    private String systemNameEn;
    @Column(name = "vci_path")
    private String vciPath;
    @Column(name = "active_path")
    private String activePath;

    public String getSchemaHashKey() {
        return schemaHashKey;
    }

    public void setSchemaHashKey(String schemaHashKey) {
        this.schemaHashKey = schemaHashKey;
    }

    public String getSystemNum() {
        return systemNum;
    }

    public void setSystemNum(String systemNum) {
        this.systemNum = systemNum;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getVciPath() {
        return vciPath;
    }

    public void setVciPath(String vciPath) {
        this.vciPath = vciPath;
    }

    public String getActivePath() {
        return activePath;
    }

    public void setActivePath(String activePath) {
        this.activePath = activePath;
    }

    public String getSystemNameEn() {
        return systemNameEn;
    }

    public void setSystemNameEn(String systemNameEn) {
        this.systemNameEn = systemNameEn;
    }
}
