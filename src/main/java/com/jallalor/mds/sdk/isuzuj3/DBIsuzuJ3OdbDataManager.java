/*
 * Holds one process-wide DbManager for an OBD data database whose file name the caller chooses,
 * and offers delete and insert calls on it. getInstance creates the single object and init(path,
 * dbName) opens the database, so a data method called before init dereferences a null manager.
 * Unlike the check-record manager, a failed open is neither retried nor cleaned up. Both insert
 * overloads pass exceptions to the caller.
 */
package com.jallalor.mds.sdk.isuzuj3;

import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.menu.DBMenuUtils;

import java.util.List;

public class DBIsuzuJ3OdbDataManager {
    public static final String db_psw = "<DB_PASSWORD>";
    //OBD扫描记录信息表
    public static final String TABLE_RECORD_INFO = "RECORD_INFO";
    //ECU信息表
    public static final String TABLE_ECU_INFO = "ECU_INFO";
    //尾气相关信息表
    public static final String TABLE_ON_BOARD_TEST = "ON_BOARD_TEST";
    //尾气数据信息表
    public static final String TABLE_FREEZE_FRAME = "FREEZE_FRAME";
    //DTC表
    public static final String TABLE_DTC = "DTC";
    //数据流表
    public static final String TABLE_DATA_STREAM = "DATA_STREAM";
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile DBIsuzuJ3OdbDataManager instance;
    private DbManager isuzuJ3ObdDataDB;

    public static DBIsuzuJ3OdbDataManager getInstance() {
        if (instance == null) {
            synchronized (DBIsuzuJ3OdbDataManager.class) {
                if (instance == null) {
                    instance = new DBIsuzuJ3OdbDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * 实例初始化
     *
     * @param path   Odb数据库文件存放路径
     * @param dbName 数据库名称
     */
    public DBIsuzuJ3OdbDataManager init(String path, String dbName) {
        isuzuJ3ObdDataDB = DBMenuUtils.getManager(path, dbName, db_psw);
        return instance;
    }

    /**
     * Errors are printed and dropped, so a caller cannot tell a failed delete from a successful
     * one.
     */
    public void deleteData(Class<?> clazz) {
        try {
            this.isuzuJ3ObdDataDB.delete(clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertData(List<?> data) throws Exception {
        this.isuzuJ3ObdDataDB.save(data);
    }

    public void insertData(Object data) throws Exception {
        this.isuzuJ3ObdDataDB.save(data);
    }
}
