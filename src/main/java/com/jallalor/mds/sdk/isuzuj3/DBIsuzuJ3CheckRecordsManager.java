/*
 * Keeps one process-wide handle to the ISUZU_J3_CHECK_RECORD.db database and wraps save, update,
 * delete, query and drop calls on it for IsuzuJ3RecordInfo check records. getInstance creates the
 * single object, and init must then be called with a directory before any data method, because
 * every data method dereferences the DbManager that init sets. Most methods print and swallow
 * exceptions and report failure as false or null. The list insert and update pass exceptions to
 * the caller.
 */
package com.jallalor.mds.sdk.isuzuj3;

import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.menu.DBMenuUtils;
import com.jallalor.mds.sdk.utils.FileUtil;

import java.io.File;
import java.util.List;

/**
 * Description: 五十铃J3车系检测记录实例管理
 */
public class DBIsuzuJ3CheckRecordsManager {

    /**
     * Password passed to DBMenuUtils.getManager each time init opens the database.
     */
    public static final String db_psw = "<DB_PASSWORD>";
    //车辆信息表
    public static final String TABLE_CHECK_RECORD = "CHECK_RECORD";
    public static final String ISUZU_J3_DB_NAME = "ISUZU_J3_CHECK_RECORD.db";
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * object.
     */
    private static volatile DBIsuzuJ3CheckRecordsManager instance;
    private DbManager isuzuJ3CheckRecordDB;

    public static DBIsuzuJ3CheckRecordsManager getInstance() {
        if (instance == null) {
            synchronized (DBIsuzuJ3CheckRecordsManager.class) {
                if (instance == null) {
                    instance = new DBIsuzuJ3CheckRecordsManager();
                }
            }
        }
        return instance;
    }

    /**
     * 实例初始化
     *
     * @param path 数据库文件存放路径
     */
    public DBIsuzuJ3CheckRecordsManager init(String path) {
        isuzuJ3CheckRecordDB = DBMenuUtils.getManager(path, ISUZU_J3_DB_NAME, db_psw);
        // When opening fails, the file at path/ISUZU_J3_CHECK_RECORD.db is deleted and opening is
        // retried once; if the second attempt also returns null, that null is kept.
        if (isuzuJ3CheckRecordDB == null) {//数据库操作异常
            FileUtil.deleteFile(path + File.separator + ISUZU_J3_DB_NAME);
            isuzuJ3CheckRecordDB = DBMenuUtils.getManager(path, ISUZU_J3_DB_NAME, db_psw);
        }
        // Returns the static singleton, which is the same object as this only when init was called
        // on getInstance().
        return instance;
    }


    public void deleteData(Class<?> clazz) {
        try {
            this.isuzuJ3CheckRecordDB.delete(clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions from save reach the caller, unlike the single-object overload, which returns
     * false instead.
     */
    public void insertData(List<?> data) throws Exception {
        this.isuzuJ3CheckRecordDB.save(data);
    }

    public boolean insertData(Object data) {
        boolean flag = false;
        try {
            this.isuzuJ3CheckRecordDB.save(data);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public void updateData(List<?> data) throws Exception {
        this.isuzuJ3CheckRecordDB.update(data);
    }

    public List<IsuzuJ3RecordInfo> getRecordData() {
        List<IsuzuJ3RecordInfo> data = null;
        try {
            // Only records whose isUpload is false are returned, that is, those not yet uploaded;
            // on any exception the caller gets null rather than an empty list.
            data = this.isuzuJ3CheckRecordDB.selector(IsuzuJ3RecordInfo.class).where("isUpload", "==", false).findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public boolean dropTable() {
        boolean flag = false;
        try {
            this.isuzuJ3CheckRecordDB.dropTable(IsuzuJ3RecordInfo.class);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }
}
