/*
 * Ties the five DAOs into one schema at version 1. The static helpers create or drop every table,
 * the constructor registers each DAO class so that a DaoConfig exists for it, and newSession
 * builds a DaoSession from those configs. A new DAO must appear in all three lists and in
 * DaoSession, or its config lookup there fails.
 */
package com.jallalor.common.db.dao.city;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Entry to the app database: creates and drops all tables and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper; raising it makes Android run the upgrade path on databases that
     * were made with the old value.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        JpushOrderMsgDao.createTable(db, ifNotExists);
        CityInfoDao.createTable(db, ifNotExists);
        ImageItemTableDao.createTable(db, ifNotExists);
        CbbGradeDbBeanDao.createTable(db, ifNotExists);
        CbbScanTimeBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        JpushOrderMsgDao.dropTable(db, ifExists);
        CityInfoDao.dropTable(db, ifExists);
        ImageItemTableDao.dropTable(db, ifExists);
        CbbGradeDbBeanDao.dropTable(db, ifExists);
        CbbScanTimeBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // registerDaoClass fills daoConfigMap, from which DaoSession clones one config per DAO; an
        // unregistered DAO has no entry there.
        registerDaoClass(JpushOrderMsgDao.class);
        registerDaoClass(CityInfoDao.class);
        registerDaoClass(ImageItemTableDao.class);
        registerDaoClass(CbbGradeDbBeanDao.class);
        registerDaoClass(CbbScanTimeBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope keeps one object per key for the entities loaded through this session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all tables on a new database; subclasses handle upgrades.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists is false, so this fails if a table of that name already exists; Android
            // calls it only when the database file is first created.
            createAllTables(db, false);
        }
    }
}
