package com.jallalor.common.utils.db;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

/**
 * A row of the key/value store of a BaseDb; the value is JSON text.
 */
@Table(name = "KEY_VALUE")
public class KeyValue {
    @Column(name = "KEY", isId = true)
    public String key;
    @Column(name = "VALUE")
    public String value;
}
