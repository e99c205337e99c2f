/*
 * Stores ApkUpdateInfo records in version.db, in the scan-APK database directory from MMKV,
 * through DbManager instances from DBUtils. saveDsAppVersion, getAppVersionInfo and
 * compareAppVersion each open their own manager under a lock on this class and close it in
 * finally. This keeps the presenter's background saves from overlapping reads on other threads.
 */
package com.jallalor.mds.sdk.vin;

import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.ex.DbException;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.vin.bean.ApkUpdateInfo;

import java.io.IOException;

/**
 * Description: 平台APK版本信息Db
 */
public class DsAppVersionDbManager {
    private static final String VERSION_BD_NAME = "version.db";
    public static final String APP_VERSION_TABLE = "appVersion";


    private static String getVersionDbPath(){
        // Plain concatenation, so the directory from MMKV must end with a path separator.
        return (MMKVUtils.INSTANCE.getScanApkDbDirPath() + VERSION_BD_NAME);
    }

    public static String getPwd() {
        return "";
    }

    public static DbManager getVersionDB() {
        return DBUtils.getManager(getVersionDbPath(), getPwd());
    }

    public static void saveDsAppVersion(ApkUpdateInfo info) {
        synchronized (DsAppVersionDbManager.class) {
            if (info == null) {
                return;
            }
            DbManager db = null;
            try {
                // The manager is reopened on each call; finally closes it on every outcome.
                db = getVersionDB();
                if (db != null) {
                    db.saveOrUpdate(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If the first save fails, the whole table is dropped and the save is retried
                // once. Every stored row is lost, and a failed retry is only printed.
                if (db != null) {
                    try {
                        // 表结构异常时重建表后再保存
                        db.dropTable(ApkUpdateInfo.class);
                        db.saveOrUpdate(info);
                    } catch (DbException dbException) {
                        dbException.printStackTrace();
                    }
                }
            } finally {
                if (db != null) {
                    try {
                        db.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns the record whose version equals the given code, or null if none is found or the
     * query throws.
     */
    public static ApkUpdateInfo getAppVersionInfo(int version) {
        synchronized (DsAppVersionDbManager.class) {
            ApkUpdateInfo info = null;
            DbManager db = getVersionDB();
            try {
                if (db != null) {
                    info = db.selector(ApkUpdateInfo.class)
                            .where("version", "=", version)
                            .findFirst();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    try {
                        db.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return info;
        }
    }

    /**
     * Returns the first record with a version above the given code, or null. No ordering is
     * applied, so when several newer rows exist the database decides which one comes back.
     */
    public static ApkUpdateInfo compareAppVersion(int version) {
        synchronized (DsAppVersionDbManager.class) {
            ApkUpdateInfo info = null;
            DbManager db = getVersionDB();
            try {
                if (db != null) {
                    info = db.selector(ApkUpdateInfo.class)
                            .where("version", ">", version)
                            .findFirst();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    try {
                        db.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return info;
        }
    }

}
