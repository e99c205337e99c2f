/*
 * Saves, reads and deletes CaseRecordItem rows through a DbManager that the constructor builds
 * from a DaoConfig with the database name, version and the value of getPwd. Each public method
 * wraps a single DbManager call and only prints a DbException. Callers therefore see a failure
 * only as a null result from the lookup, or as a save or delete that did nothing.
 */
package com.jallalor.mds.sdk.maintaincase.db;

import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.ex.DbException;
import com.jallalor.mds.sdk.vin.DBUtils;

public class CaseRecordManager {
    public final String DB_NAME_CASE_RECORD = "case.db";
    public static final String TABLE_NAME = "record";
    public static final int VERSION = 1;
    private DbManager mDbManager;

    public CaseRecordManager() {
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig();
        daoConfig.setDbName(DB_NAME_CASE_RECORD).setDbVersion(VERSION).setPassword(getPwd());
        mDbManager = DBUtils.getManager(daoConfig);
    }

    private DbManager getDb() {
        return mDbManager;
    }

    public void save(CaseRecordItem item) {
        try {
            getDb().save(item);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first row whose channel column equals the argument. It returns null both when no
     * row matches and when the query throws.
     */
    public CaseRecordItem getLastCaseRecord(String channel) {
        CaseRecordItem sendMsgItem = null;
        try {
            sendMsgItem = getDb().selector(CaseRecordItem.class)
                    .where("channel", " = ", channel).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return sendMsgItem;
    }

    public void deleteRecordChannel(CaseRecordItem item) {
        try {
            getDb().delete(item);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private String getPwd() {
        return "";
    }
}
