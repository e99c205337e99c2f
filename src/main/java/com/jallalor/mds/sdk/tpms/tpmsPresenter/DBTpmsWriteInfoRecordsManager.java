/*
 * Keeps one shared handle to the TPMS write-record database in the project Records folder, and
 * wraps saving, updating, deleting and querying TpmsWriteInfo rows. Callers take the single
 * instance from getInstance and must call init before any other method. Every operation uses
 * writeRecordDB, which stays null until init runs.
 */
package com.jallalor.mds.sdk.tpms.tpmsPresenter;

import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.menu.DBMenuUtils;
import com.jallalor.mds.sdk.utils.FileUtil;

import java.io.File;
import java.util.List;

/**
 * 胎压发数据--写ID 写入的描述信息
 */
public class DBTpmsWriteInfoRecordsManager {
    private DbManager writeRecordDB;
    private static DBTpmsWriteInfoRecordsManager instance;

    public static DBTpmsWriteInfoRecordsManager getInstance() {
        if (instance == null)
            synchronized (DBTpmsWriteInfoRecordsManager.class) {
                if (instance == null)
                    instance = new DBTpmsWriteInfoRecordsManager();
            }
        return instance;
    }

    public static final String TPMS_WRITE_RECORD_NAME = "TPMS_WRITE_RECORD.db";
    public static final String db_psw = "JBTTPMS";
    public static final String TABLE_WRITE_RECORD = "TpmsWriteInfo";

    /**
     * If the first connection returns null, the database file is deleted and opened once more,
     * which drops all stored records. writeRecordDB can still be null after that retry.
     */
    public DBTpmsWriteInfoRecordsManager init() {
        String writeRecordDBPath = WorkPath.mProjectPath + "Records";
        // 连接数据库
        writeRecordDB = DBMenuUtils.getManager(writeRecordDBPath, TPMS_WRITE_RECORD_NAME, db_psw);
        // 若效验不通过 则删除 再连接一次
        if (writeRecordDB == null) {
            FileUtil.deleteFile(writeRecordDBPath + File.separator + TPMS_WRITE_RECORD_NAME);
            writeRecordDB = DBMenuUtils.getManager(writeRecordDBPath, TPMS_WRITE_RECORD_NAME, db_psw);
        }
        return instance;
    }


    /**
     * Exceptions are printed and swallowed here and in the Object insert, which reports them as
     * false. The list insert and the update pass them on to the caller.
     */
    public void deleteData(Class<?> c) {
        try {
            writeRecordDB.delete(c);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertData(List<?> list) throws Exception {
        writeRecordDB.save(list);
    }

    public boolean insertData(Object o) {
        try {
            writeRecordDB.save(o);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void updateData(List<?> list) throws Exception {
        writeRecordDB.update(list);
    }


    /**
     * Returns only rows whose isUpload is false, or null if the query throws, so callers must
     * check for null as well as for an empty list.
     */
    public List<TpmsWriteInfo> getRecordData() {
        List<TpmsWriteInfo> recordList = null;
        try {
            recordList = writeRecordDB.selector(TpmsWriteInfo.class)
                    .where("isUpload", "==", false).findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recordList;
    }

    /**
     * 删除数据表
     */
    public boolean dropTable() {
        try {
            writeRecordDB.dropTable(TpmsWriteInfo.class);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
