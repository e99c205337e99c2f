/*
 * Keeps one process-wide handle to the obd.db database and its obdData table, where each row holds
 * an autoincrement _id and a non-null obdInfo text column. init must run first: it builds the
 * handle from a directory path and creates the table if it is absent. After that, insertOBDData,
 * deleteOBDData and queryData act on the table. Each of those three catches any exception and
 * prints it, so a call made before init ends in a caught NullPointerException, and queryData then
 * returns null.
 */
package com.jallalor.mds.sdk.nmobd;

import android.content.ContentValues;
import android.database.Cursor;

import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.x;

import java.io.File;

public class DBOBDManager {

    private static final String TAG = DBOBDManager.class.getSimpleName();

    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    private static volatile DBOBDManager instance;

    public static final String OBD_DB_NAME = "obd.db";
    public static final String OBD_TABLE_NAME = "obdData";

    //用于保存OBD诊断数据
    public static final String OBD_INFO_NAME = "obdInfo";

    public static final String db_psw = "obd_db";

    /**
     * Null until init succeeds; init and the three table methods all go through it.
     */
    private DbManager OBDDB;

    public static DBOBDManager getInstance() {
        if (instance == null)
            synchronized (DBOBDManager.class) {
                if (instance == null)
                    instance = new DBOBDManager();
            }
        return instance;
    }

    public void init(String dbPath) {
        // dbPath must be non-null, because getManager returns null for a null path and the next
        // line would then throw from init itself.
        OBDDB = DBOBDManager.getManager(dbPath, DBOBDManager.OBD_DB_NAME, null);
        OBDDB.getDatabase().execSQL(" CREATE TABLE IF NOT EXISTS " + DBOBDManager.OBD_TABLE_NAME + " (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                DBOBDManager.OBD_INFO_NAME + " TEXT NOT NULL" +
                ")");
    }

    public void insertOBDData(ContentValues values) {
        try {
            OBDDB.getDatabase().insert(OBD_TABLE_NAME, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteOBDData() {
        try {
            OBDDB.getDatabase().delete(OBD_TABLE_NAME, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Cursor queryData(String[] projection, String selection,
                            String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        try {
            cursor = OBDDB.getDatabase().query(OBD_TABLE_NAME, projection, selection,
                    selectionArgs, null, null, sortOrder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cursor;
    }


    /**
     * Opens the database at version 1 in the given directory, with transactions allowed and the
     * given password, which init passes as null.
     */
    private static DbManager getManager(String dbPath, String dbName, String psw) {
        if (dbPath != null) {
            File rootPath = new File(dbPath);
            DbManager.DaoConfig config = new DbManager.DaoConfig()
                    .setDbName(dbName)
                    .setDbVersion(1)
                    .setPassword(psw)
                    .setDbDir(rootPath)
                    .setAllowTransaction(true);
            return getManager(config);
        }

        return null;
    }

    private static DbManager getManager(DbManager.DaoConfig config) {
        DbManager mManager = null;
        try {
            mManager = x.getDb(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mManager;
    }

}
