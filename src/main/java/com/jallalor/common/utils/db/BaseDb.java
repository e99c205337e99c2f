package com.jallalor.common.utils.db;

import com.jallalor.common.configurations.JBT;
import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.ex.DbException;
import com.jallalor.mds.sdk.dbutils.x;

import java.io.File;

/**
 * Base of the app's small databases: subclasses say which database file getDb opens; values are
 * kept by key in its KEY_VALUE table.
 */
public abstract class BaseDb {

    public abstract DbManager getDb();

    /** The database of this name in the app's database folder. */
    protected DbManager getDbMangerByName(String name, int version, DbManager.DbUpgradeListener listener) {
        return open(new DbManager.DaoConfig().setDbName(name), version, listener);
    }

    /** The database at this file path; missing folders are made. */
    protected DbManager getDbManager(String path, int version, DbManager.DbUpgradeListener listener) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        return open(new DbManager.DaoConfig().setDbDir(file.getParentFile()).setDbName(file.getName()), version, listener);
    }

    private DbManager open(DbManager.DaoConfig config, int version, DbManager.DbUpgradeListener listener) {
        try {
            return x.getDb(config.setDbVersion(version).setDbUpgradeListener(listener));
        } catch (Exception e) {
            throw new IllegalStateException("Cannot open database", e);
        }
    }

    protected String getCacheDir() {
        return JBT.getApplicationContext().getCacheDir().getAbsolutePath();
    }

    /** The value stored under key, or defaultValue when there is none. */
    public String readValue(String key, String defaultValue) {
        try {
            KeyValue row = getDb().findById(KeyValue.class, key);
            return row != null && row.value != null ? row.value : defaultValue;
        } catch (DbException e) {
            return defaultValue;
        }
    }

    public void saveValue(String key, String value) {
        KeyValue row = new KeyValue();
        row.key = key;
        row.value = value;
        try {
            getDb().saveOrUpdate(row);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
