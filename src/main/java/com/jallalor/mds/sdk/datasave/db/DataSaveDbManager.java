/*
 * Wraps a database file of file-transfer records. setDataSaveDbPath must be called first to fix
 * the file location; after that each operation gets a manager through DBUtils for that path and
 * saves, deletes, reads or counts IFileInfoDataSave records. Database errors are printed and
 * become no-op, null, zero or false results instead of being thrown.
 */
package com.jallalor.mds.sdk.datasave.db;

import android.database.Cursor;

import com.jallalor.mds.sdk.datasave.model.IFileInfoDataSave;
import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.ex.DbException;
import com.jallalor.mds.sdk.vin.DBUtils;

import java.util.List;

/**
 * <p>描述：数据库操作类
 */

public class DataSaveDbManager {
    private String dbPath;
    public final String DB_NAME_DATASAVE = "dataSave.db";
    public static final String TABLE_NAME_UPLOAD = "upload";
    public static final String TABLE_NAME_DOWNLOAD = "download";

    /**
     * 获取数据库操作类
     */
    private DbManager getDataSaveDb() {
        // A manager is requested on every call rather than kept, so a later setDataSaveDbPath
        // applies to the next operation.
        return DBUtils.getManager(dbPath, getPwd());
    }

    /**
     * 设置数据库路径
     * @param dbPath
     */
    public void setDataSaveDbPath(String dbPath) {
        // The path is concatenated directly, so dbPath should end with a separator; for example
        // "/data/u/" gives "/data/u/dataSave.db".
        this.dbPath = dbPath+DB_NAME_DATASAVE;
    }

    /**
     * 保存一条信息
     * @param iFileInfo
     */
    public void save(IFileInfoDataSave iFileInfo) {
        try {
            getDataSaveDb().save(iFileInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除一条信息
     * @param iFileInfo
     */
    public void delete(IFileInfoDataSave iFileInfo) {
        try {
            getDataSaveDb().delete(iFileInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取记录的第一条记录
     * @return
     */
    public IFileInfoDataSave queryFirst() {
        // Returns null both when no row exists and when the lookup fails.
        IFileInfoDataSave iFileInfo = null;
        try {
            iFileInfo = getDataSaveDb().findFirst(IFileInfoDataSave.class);
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            return iFileInfo;
        }
    }

    /**
     * 获取数据表的记录总数
     * @param cls
     * @return
     */
    public int getCountRecord(Class<IFileInfoDataSave> cls) {
        // Counts by loading every row of the class's table and taking the list size; a failed
        // query or a null result counts as 0.
        List<IFileInfoDataSave> infoList = null;
        try {
            infoList = getDataSaveDb().selector(cls).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            return infoList !=null?infoList.size():0;
        }
    }

    /**
     * 判断此条记录是否存在
     * @param iFileInfo
     * @return
     */
    public boolean isExistUpLoadDb(IFileInfoDataSave iFileInfo) {
        // Looks only in the upload table, whatever the record's concrete type, and returns true as
        // soon as the cursor yields one row with the given name.
        Cursor cursor = null;
        String sql = null;
        try {
            // 单引号转义，防止名字中的引号破坏SQL语句
            String name = String.valueOf(iFileInfo.getName()).replace("'", "''");
            sql = "select * from upload where name = '" + name + "'";
            cursor = getDataSaveDb().execQuery(sql);
            if (cursor != null && cursor.getCount() >= 0 && cursor.moveToNext()) {
                return true;
            }
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including the early true return.
            if (cursor != null) cursor.close();
        }
        return false;
    }

    /**
     * 获取密码
     */
    private String getPwd() {
        return "";
    }
}
