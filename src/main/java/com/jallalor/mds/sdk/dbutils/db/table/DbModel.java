package com.jallalor.mds.sdk.dbutils.db.table;

import java.util.HashMap;

/** One row of a grouped query: column name to text value. */
public class DbModel {
    private final HashMap<String, String> dataMap = new HashMap<>();

    public void add(String column, String value) {
        dataMap.put(column, value);
    }

    public String getString(String column) {
        return dataMap.get(column);
    }

    public HashMap<String, String> getDataMap() {
        return dataMap;
    }
}
