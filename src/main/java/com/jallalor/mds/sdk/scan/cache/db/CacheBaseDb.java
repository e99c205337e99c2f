/*
 * Stores string values by key in a KeyValue table of a DbManager database. The static helpers take
 * the database as an argument and do nothing when it is null. The instance methods pass the result
 * of a subclass's getDb() to those helpers, so each subclass chooses its own database file.
 * Database errors are printed and swallowed, never thrown to the caller.
 */
package com.jallalor.mds.sdk.scan.cache.db;

import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.ex.DbException;

public abstract class CacheBaseDb {

    /**
     * 写入缓存信息到数据库
     *
     * @param db
     * @param key
     * @param value
     */
    public static void saveValue(DbManager db, String key, String value) {
        // A null database makes the write a silent no-op.
        if (db != null) {
            KeyValue keyvalue = new KeyValue(key, value);
            try {
                // Any DbException is only printed, so callers cannot tell whether the value was
                // stored.
                db.saveOrUpdate(keyvalue);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    // 从数据库中读取缓存值
    public static String readValue(DbManager db, String key) {
        return readValue(db, key, null);
    }

    // 从数据库中读取缓存值
    public static String readValue(DbManager db, String key, String defValue) {
        // defValue is returned when the database is null, when no row matches the key, or when the
        // query fails.
        String value = defValue;
        if (db != null) {
            try {
                // Matches on the "key" column and takes only the first row found.
                KeyValue keyValue = db.selector(KeyValue.class)
                        .where("key", "=", key)
                        .findFirst();
                if (keyValue != null) {
                    value = keyValue.getValue();
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    // 删除缓存值
    public static void clearValue(DbManager db) {
        if (db != null) {
            try {
                // Drops the whole KeyValue table, so every stored key is removed, not just one.
                db.dropTable(KeyValue.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Supplies the database used by every instance method, and is called again on each operation.
     */
    public abstract DbManager getDb();

    /**
     * 通过数据库dir名称获得DbManager
     *
     * @param dirName
     * @return DbManager
     */
    public static DbManager getDbMangerByName(String dirName, int version, DbManager.DbUpgradeListener listener) {
        // Resolves dirName to an app database path through CacheDBHelper. It yields null if no
        // Application was registered.
        return CacheDBHelper.getDbMangerByName(dirName, version, listener);
    }

    public static DbManager getDbManager(String dirPath, int version, DbManager.DbUpgradeListener listener) {
        return CacheDBHelper.getDbManager(dirPath, version, listener);
    }

    public static String getCacheDir() {
        return CacheDBHelper.getCacheDir();
    }

    /**
     * 写入缓存信息到数据库
     *
     * @param key
     * @param value
     */
    public void saveValue(String key, String value) {
        saveValue(getDb(), key, value);
    }

    // 从数据库中读取缓存值
    public String readValue(String key) {
        return readValue(getDb(), key);
    }

    // 从数据库中读取缓存值
    public String readValue(String key, String defValue) {
        return readValue(getDb(), key, defValue);
    }

    // 删除缓存值
    public void clearData() {
        clearValue(getDb());
    }
}
