/*
 * Gives one shared access point to the VIN check record database: getInstance returns a lazily
 * created singleton, init builds a DbManager from dbPath, VINC_DB_NAME and db_psw, and the other
 * methods save, delete and list VincRecord rows through it. init must run first, because every
 * other method dereferences vincRecordDB.
 */
package com.jallalor.mds.sdk.vinc;

import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.menu.DBMenuUtils;
import com.jallalor.mds.sdk.menu.DBVehicleManager;

import java.util.List;

public class DBVincRecordsManager {
    private static final String TAG = DBVehicleManager.class.getSimpleName();
    public static final String VINC_RECORD_TABLE_NAME = "vinc_record";
    public static final String VINC_DB_NAME = "VincRecord.db";
    public static final String db_psw = "vinc_db";
    private String dbPath;
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed object.
     */
    private static volatile DBVincRecordsManager instance;
    private DbManager vincRecordDB;

    public static DBVincRecordsManager getInstance() {
        if (instance == null) {
            synchronized (DBVincRecordsManager.class) {
                if (instance == null) {
                    instance = new DBVincRecordsManager();
                }
            }
        }
        return instance;
    }

    public void init(String dbPath) {
        this.dbPath = dbPath;
        vincRecordDB = DBMenuUtils.getManager(dbPath, VINC_DB_NAME, db_psw);
    }

    /**
     * @param vincRecord 各种信息封装而成的实体
     * @throws Exception
     */
    public void insertRecordData(VincRecord vincRecord) throws Exception {
        // Unlike the other methods, failures here reach the caller instead of being printed.
        vincRecordDB.save(vincRecord);
    }

    public void deleteVehicleData(VincRecord vincRecord) {
        try {
            vincRecordDB.delete(vincRecord);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteVehicleData() {
        try {
            vincRecordDB.delete(VincRecord.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<VincRecord> getVincRecordData() {
        List<VincRecord> vincRecordList = null;
        try {
            // If findAll throws, the method returns null, so callers must handle null as well as
            // an empty list.
            vincRecordList = vincRecordDB.findAll(VincRecord.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vincRecordList;
    }
}
