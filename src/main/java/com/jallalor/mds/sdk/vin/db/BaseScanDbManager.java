/*
 * Static helpers shared by the scan database managers. Parent directories come from MMKVUtils, and
 * each subclass appends its own file name to build a database path. Every subclass method that
 * opens a DbManager hands it to closeDb when done. Two schema probes check whether a named object
 * or a column exists, and they return false instead of throwing when anything fails.
 */
package com.jallalor.mds.sdk.vin.db;

import android.database.Cursor;
import android.util.Log;

import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.ex.DbException;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;

import android.database.sqlite.SQLiteDatabase;

/**
 * 扫描总库 公共方法
 */
public abstract class BaseScanDbManager {

    /**
     * 获取数据库父目录
     *
     * @return 父目录
     */
    public static String getScanDbDir() {
        // Callers append a file name directly to this value with no separator, so it is used as a
        // path prefix exactly as returned.
        return MMKVUtils.INSTANCE.getScanDbDir();
    }

    /**
     * 子类不能复写静态方法
     * 获取 dataStream 数据库父目录
     *
     * @return 父目录
     */
    public static String getPathDbDir() {
        return MMKVUtils.INSTANCE.getDsPathDbDir();
    }

    /**
     * 获取数据库密码
     *
     * @return 空
     */
    public static String getPwd() {
        // Every manager passes this value to DBUtils.getManager as the database password.
        return "";
    }

    /**
     * Description 关闭数据库
     *
     * @param manager:
     * @return void
     */
    public synchronized static void closeDb(DbManager manager) {
        // Any exception from close is printed and swallowed, so callers can call this from finally
        // blocks without losing their own result. The method locks BaseScanDbManager.class, which
        // is a different monitor from the subclass class locks their callers hold.
        try {
            if (manager != null) {
                manager.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断 sqlite_master 中是否存在指定类型和名称的对象
     *
     * @param db      db
     * @param type    类型
     * @param tabName 名称
     * @return 是否存在
     */
    public synchronized static boolean checkColumnExit(DbManager db, String type, String tabName) {
        try {
            if (db != null) {
                String sql = String.format("SELECT COUNT(*) FROM sqlite_master WHERE type='%s' and name='%s'",
                        type, tabName);
                Cursor cursor = db.execQuery(sql);
                try {
                    // COUNT(*) 总是返回一行，需判断计数值
                    if (cursor != null && cursor.moveToNext() != false && cursor.getInt(0) > 0) {
                        return true;
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

        } catch (DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached for a null db, a zero count, or any exception, and each of these reports "not
        // found".
        return false;
    }

    /**
     * 判断字段是否存在
     *
     * @param db        db
     * @param tableName 表名字
     * @param fieldName 字段名字
     * @return 是否存在
     */
    protected static boolean isFieldExist(DbManager db, String tableName, String fieldName) {
        boolean isExist = false;
        if (db != null) {
            SQLiteDatabase database = db.getDatabase();
            if (database != null) {
                Cursor c = null;
                try {
                    // LIMIT 0 returns no rows but still exposes the table's column names, so
                    // getColumnIndex can test for the field without reading data. A missing table
                    // throws; the error is logged and the result stays false.
                    c = database.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
                    if (c != null && c.getColumnIndex(fieldName) != -1) {
                        isExist = true;
                    }
                } catch (Exception e) {
                    Log.e("TAG", "checkColumnExists1..." + e.getMessage());
                } finally {
                    if (c != null && !c.isClosed()) {
                        c.close();
                    }
                }
            }
        }

        return isExist;
    }
}
