/*
 * Eager singleton that opens the log database in WorkPath.mDiagnosisLogPath on every call and
 * wraps findFirst, delete and save. Each of them prints and swallows any DbException, so no caller
 * ever sees a database failure.
 */
package com.jallalor.mds.sdk.feedback.db;

import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.ex.DbException;
import com.jallalor.mds.sdk.dbutils.x;

import java.io.File;

/**
 * Keeps the records of the saved diagnosis logs in diagnoseLog.db of the diagnosis log folder.
 */
public class DiagnoseLogDbUtils {
    public static final String DB_NAME = "diagnoseLog.db";
    private static final DiagnoseLogDbUtils INSTANCE = new DiagnoseLogDbUtils();

    public static DiagnoseLogDbUtils getInstance() {
        return INSTANCE;
    }

    private DbManager getDb() {
        // The folder is read from WorkPath at each call, so a changed path applies to the next
        // operation; the database is version 1 with transactions allowed.
        return x.getDb(new DbManager.DaoConfig().setDbDir(new File(WorkPath.mDiagnosisLogPath))
                .setDbName(DB_NAME).setDbVersion(1).setAllowTransaction(true));
    }

    /** The oldest saved log record, or null. */
    public <T> T findFirst(Class<T> type) {
        try {
            return getDb().findFirst(type);
        } catch (DbException e) {
            // A failed query also returns null, so callers cannot tell an error apart from an
            // empty table.
            e.printStackTrace();
        }
        return null;
    }

    public void delete(Object record) {
        try {
            getDb().delete(record);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void save(Object record) {
        try {
            getDb().save(record);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
