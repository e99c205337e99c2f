/*
 * Lazily created singleton that keeps its key-value cache in DataCache.db under the app cache
 * directory, inside a "dataCache" folder by default, and supplies that database to the CacheBaseDb
 * helpers.
 */
package com.jallalor.mds.sdk.scan.cache.db;

import android.text.TextUtils;

import com.jallalor.mds.sdk.dbutils.DbManager;

public class DataDb extends CacheBaseDb {
    private static volatile DataDb instance;

    public static DataDb getInstance() {
        // Double-checked locking, with a volatile field so other threads see a fully constructed
        // instance.
        if (instance == null) {
            synchronized (DataDb.class) {
                if (instance == null) {
                    instance = new DataDb();
                }
            }
        }
        return instance;
    }
    public static final int VERSION = 1;
    public static final String NAME = "DataCache.db";

    /**
     * Does nothing on upgrade, and it only takes effect if this call is the one that creates the
     * config for the path.
     */
    private DbManager.DbUpgradeListener upgradeListener = new DbManager.DbUpgradeListener() {
        @Override
        public void onUpgrade(DbManager db, int oldVersion, int newVersion) {

        }
    };
    @Override
    public DbManager getDb() {
        return getDb("dataCache");
    }

    public DbManager getDb(String dirName) {
        // With "dataCache" this gives <cacheDir>/dataCache/DataCache.db. A null or empty dirName
        // puts the file at <cacheDir>/DataCache.db.
        String dbName = TextUtils.isEmpty(dirName) ? (getCacheDir() + "/" + NAME) : (getCacheDir() + "/" +dirName + "/" + NAME);
        return getDbManager(dbName, VERSION, upgradeListener);
    }
}
