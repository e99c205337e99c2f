/*
 * Keeps one shared update-state database, not split by language or size, that holds the
 * DsResourceUpdateState records queried by category. Each method takes the class lock, opens a
 * manager for the single file and closes it in finally. When a save throws, handleException may
 * drop the table and save the same record or list again. resetUpdateState clears all stored
 * states.
 */
package com.jallalor.mds.sdk.vin.db;

import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.ex.DbException;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.vin.DBUtils;
import com.jallalor.mds.sdk.vin.bean.DsResourceUpdateState;

import java.util.List;

/**
 *数据库下载专用的数据库
 */
public class DsResourceUpdateStateDbManager extends BaseScanDbManager {
    /**
     * 物理文件下载状态的入口文件数据库
     */
    public static final String RESOURCE_UPDATE_STATE_DB_NAME = "DsResourceUpdateState.db";
    /**
     * 物理文件下载状态表
     */
    public static final String TABLE_DS_RESOURCE_INFO = "resource_update_state";

    /**
     * 下载数据库列表目录
     *
     */
    public static String getResourceDbDir() {
        // There is no language or size subfolder, so all callers share this one file in the base
        // resource database directory.
        return MMKVUtils.INSTANCE.getDsResourceDbDir();
    }

    /**
     * 诊断资源下载信息数据库路径
     *
     */
    public static String getResourceDownloadDbPath() {
        return getResourceDbDir() + RESOURCE_UPDATE_STATE_DB_NAME;
    }

    /**
     * 公共的下载信息数据库
     */
    public static DbManager getResourceUpdateStateDb() {
        return DBUtils.getManager(getResourceDownloadDbPath(), getPwd());
    }

    /**
     * 获取诊断数据包状态信息列表
     */
    public static List<DsResourceUpdateState> getDsResourceStateList() {
        synchronized (DsResourceUpdateStateDbManager.class) {
            DbManager db = getResourceUpdateStateDb();
            if (db != null) {
                try {
                    // The finally block closes the manager before the list is returned. If the
                    // query throws, the method falls through to return null, not an empty list.
                    return db.selector(DsResourceUpdateState.class).findAll();
                } catch (DbException e) {
                    e.printStackTrace();
                } finally {
                    closeDb(db);
                }
            }
            return null;
        }
    }

    /**
     * 获取诊断数据包状态信息
     *
     * @param category 品牌标识
     */
    public static DsResourceUpdateState getDsResourceState(String category) {
        synchronized (DsResourceUpdateStateDbManager.class) {
            DbManager db = getResourceUpdateStateDb();
            if (db != null) {
                try {
                    // Returns the first state whose category column equals the argument. It
                    // returns null when none matches or the query fails.
                    return db.selector(DsResourceUpdateState.class).where("category", "=", category).findFirst();
                } catch (DbException e) {
                    e.printStackTrace();
                } finally {
                    closeDb(db);
                }
            }
            return null;
        }
    }

    /**
     * 保存诊断数据包状态信息列表
     *
     * @param resourceStateList 诊断数据包状态信息列表
     */
    public static void saveOrUpdateStateList(List<DsResourceUpdateState> resourceStateList) {
        synchronized (DsResourceUpdateStateDbManager.class) {
            DbManager db = getResourceUpdateStateDb();
            if (db != null) {
                try {
                    // The whole list is passed in one call. After a failure, handleException may
                    // save the same list again.
                    db.saveOrUpdate(resourceStateList);
                } catch (DbException e) {
                    e.printStackTrace();
                    handleException(db, resourceStateList, e);
                } finally {
                    closeDb(db);
                }
            }
        }
    }

    /**
     * 保存、更新诊断数据包状态信息
     *
     * @param updateState 诊断数据包状态信息
     */
    public static void saveOrUpdateState(DsResourceUpdateState updateState) {
        synchronized (DsResourceUpdateStateDbManager.class) {
            DbManager db = getResourceUpdateStateDb();
            if (db != null) {
                try {
                    // Inserts the state or updates the one with the same key. Recovery passes this
                    // single record to handleException.
                    db.saveOrUpdate(updateState);
                } catch (DbException e) {
                    e.printStackTrace();
                    handleException(db, updateState, e);
                } finally {
                    closeDb(db);
                }
            }
        }
    }

    private static void handleException(DbManager db, Object updateState, Exception e) {
        if (e.getMessage() != null) {
            // Only missing-column errors trigger a rebuild: the table is dropped, which loses
            // every other stored state, and only the record or list being saved is saved again.
            if (e.getMessage().contains("table menu has no column") || e.getMessage().contains("has no column named")) {
                if (db != null) {
                    try {
                        db.dropTable(DsResourceUpdateState.class);
                        if (updateState != null) {
                            db.saveOrUpdate(updateState);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 清空状态表
     */
    public static void resetUpdateState(){
        synchronized (DsResourceUpdateStateDbManager.class) {
            DbManager db = getResourceUpdateStateDb();
            if (db != null) {
                try {
                    // Drops the state table, so every stored state is removed. A DbException is
                    // only printed.
                    db.dropTable(DsResourceUpdateState.class);
                } catch (DbException e) {
                    e.printStackTrace();
                } finally {
                    closeDb(db);
                }
            }
        }
    }
}
