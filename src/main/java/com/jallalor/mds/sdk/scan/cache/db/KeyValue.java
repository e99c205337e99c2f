/*
 * Row bean mapped by its annotations to two columns; only value has a getter and setter, so key is
 * set only through the constructor.
 */
package com.jallalor.mds.sdk.scan.cache.db;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

/** A row of the scan cache's key/value table, looked up by "key". */
@Table(name = "key_value")
public class KeyValue {
    /**
     * With autoGen false, no key is generated; the caller must supply it, as the two-argument
     * constructor does.
     */
    @Column(name = "key", isId = true, autoGen = false)
    private String key;
    @Column(name = "value")
    private String value;

    public KeyValue() {
    }

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
