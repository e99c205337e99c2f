/*
 * Provides one lazily created, shared handle to the "app" database at version 1. It is opened
 * through the inherited by-name lookup, and its upgrade listener has an empty callback, so a
 * version change runs no migration steps.
 */
package com.jallalor.cly.db;

import com.jallalor.common.utils.db.BaseDb;
import com.jallalor.mds.sdk.dbutils.DbManager;

/**
 * App 数据库
 */
public class AppDb extends BaseDb {

    public static final String NAME = "app";
    public static final int VERSION = 1;

    private static volatile AppDb instance;

    public static AppDb getInstance() {
        // This is double-checked locking. The volatile field makes the unlocked check see only a
        // fully built instance, and the second check inside the lock stops two threads from each
        // creating one.
        if (instance == null) {
            synchronized (AppDb.class) {
                if (instance == null) {
                    instance = new AppDb();
                }
            }
        }
        return instance;
    }


    private DbManager.DbUpgradeListener upgradeListener = new DbManager.DbUpgradeListener() {
        @Override
        public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
        }
    };


    @Override
    public DbManager getDb() {
        return getDbMangerByName(NAME, VERSION, upgradeListener);
    }
}
