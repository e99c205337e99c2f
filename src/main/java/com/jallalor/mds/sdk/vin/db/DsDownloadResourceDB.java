/*
 * Persists data-stream resource package state in DsResource.db under the scan directory: resource
 * info records, a list of resources to ignore, and download Progress rows. Each method obtains a
 * fresh DbManager, does its work while holding the DsDownloadResourceDB class lock and closes the
 * manager in finally. Calls from different threads therefore run one at a time, and no manager
 * outlives a call. Failures are printed and swallowed: readers return empty lists and writers
 * simply return. getDsDiagnoseResourceVersionList turns the stored records into
 * UploadDiagnoseInfoRequest objects.
 */
package com.jallalor.mds.sdk.vin.db;

import android.text.TextUtils;

import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.db.sqlite.WhereBuilder;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.vin.DBUtils;
import com.jallalor.mds.sdk.vin.bean.DsDiagnoseResourceIgnoreInfo;
import com.jallalor.mds.sdk.vin.bean.DsDiagnoseResourceInfo;
import com.jallalor.mds.sdk.vin.bean.UploadDiagnoseInfoRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据流 资源包保存数据库
 */
public class DsDownloadResourceDB extends BaseScanDbManager {

    /**
     * 数据流资源包路径
     */
    public static final String DOWNLOAD_RESOURCE_DB_NAME = "DsResource.db";

    public static final String TABLE_DS_RESOURCE_INFO = "resource_info";
    public static final String TABLE_DS_RESOURCE_IGNORE_INFO = "resource_ignore_info";

    public static final String TABLE_PROGRESS_INFO = "progress";

    public static String getResourceDownloadDbDir() {
        // Builds the same string as getResourceDownloadDbPath: the scan directory followed
        // directly by DsResource.db.
        return String.format("%s%s", BaseScanDbManager.getScanDbDir(), DOWNLOAD_RESOURCE_DB_NAME);
    }

    public static String getResourceDownloadDbPath() {
        return String.format("%s%s", BaseScanDbManager.getScanDbDir(), DOWNLOAD_RESOURCE_DB_NAME);
    }

    /**
     * 获取 getResourceDownloadDB
     *
     * @return DbManager
     */
    public static DbManager getResourceDownloadDb() {
        // Opens a new manager on every call; the caller owns it and must pass it to closeDb.
        return DBUtils.getManager(getResourceDownloadDbPath(), getPwd());
    }

    /**
     * 获取 数据流资源包信息列表
     *
     * @return DsDiagnoseResourceInfo 列表
     */
    public static List<DsDiagnoseResourceInfo> getDsDiagnoseResourceInfoList() {
        synchronized (DsDownloadResourceDB.class) {
            // The result is always a new list. It is empty when the manager is null, the table has
            // no rows or the query fails, so callers need not null-check it.
            List<DsDiagnoseResourceInfo> list = new ArrayList<>();
            DbManager db = getResourceDownloadDb();
            if (db != null) {
                try {
                    List<DsDiagnoseResourceInfo> dsDiagnoseResourceInfoList = db.findAll(DsDiagnoseResourceInfo.class);
                    if (dsDiagnoseResourceInfoList != null) {
                        list.addAll(dsDiagnoseResourceInfoList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    closeDb(db);
                }
            }
            return list;
        }
    }

    /**
     * 获取 数据流资源包版本信息列表
     *
     * @return UploadDiagnoseInfoRequest 列表
     */
    public static List<UploadDiagnoseInfoRequest> getDsDiagnoseResourceVersionList() {
        List<UploadDiagnoseInfoRequest> list = new ArrayList<>();
        // Locking and closing happen inside getDsDiagnoseResourceInfoList; the mapping below works
        // on the returned list without holding the lock.
        List<DsDiagnoseResourceInfo> dsDiagnoseResourceInfoList = getDsDiagnoseResourceInfoList();
        if (dsDiagnoseResourceInfoList.size() > 0) {
            for (DsDiagnoseResourceInfo dsDiagnoseResourceInfo : dsDiagnoseResourceInfoList) {
                UploadDiagnoseInfoRequest info = new UploadDiagnoseInfoRequest();
                // Maps version to maxver, country to enCountry and brand to enBrand. A record with
                // version 3, country CN and brand X yields one request carrying those three
                // values.
                info.setMaxver(dsDiagnoseResourceInfo.getVersion());
                info.setEnCountry(dsDiagnoseResourceInfo.getCountry());
                info.setEnBrand(dsDiagnoseResourceInfo.getBrand());
                list.add(info);
            }
        }
        return list;
    }

    /**
     * 保存数据流资源包信息
     */
    public static void saveDsDiagnoseResourceInfo(DsDiagnoseResourceInfo dsDiagnoseResourceInfo) {
        synchronized (DsDownloadResourceDB.class) {
            DbManager db = getResourceDownloadDb();
            if (db == null) {
                return;
            }
            // A null record is rejected only after the manager was opened, so the manager is
            // closed here before returning; the other writers follow the same pattern.
            if (dsDiagnoseResourceInfo == null) {
                closeDb(db);
                return;
            }
            try {
                db.saveOrUpdate(dsDiagnoseResourceInfo);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDb(db);
            }
        }
    }

    /**
     * 删除数据流资源包信息
     */
    public static void removeDsDiagnoseResourceInfo(DsDiagnoseResourceInfo dsDiagnoseResourceInfo) {
        synchronized (DsDownloadResourceDB.class) {
            DbManager db = getResourceDownloadDb();
            if (db == null) {
                return;
            }
            if (dsDiagnoseResourceInfo == null) {
                closeDb(db);
                return;
            }
            try {
                db.delete(dsDiagnoseResourceInfo);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDb(db);
            }
        }
    }

    /**
     * 删除数据流资源包信息
     */
    public static void removeDsDiagnoseResourceInfoByBrand(String country, String brand) {
        synchronized (DsDownloadResourceDB.class) {
            DbManager db = getResourceDownloadDb();
            if (db == null) {
                return;
            }
            // Both keys are required, so the delete always filters on country and brand together;
            // an empty value deletes nothing.
            if (TextUtils.isEmpty(country) || TextUtils.isEmpty(brand)) {
                closeDb(db);
                return;
            }
            try {
                // Removes every row whose country and brand both match, which can be any number of
                // rows.
                WhereBuilder builder = WhereBuilder.b("country", "=", country)
                        .and("brand", "=", brand);
                db.delete(DsDiagnoseResourceInfo.class, builder);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDb(db);
            }
        }
    }

    /**
     * 删除数据流资源包信息
     */
    public static void removeDsDiagnoseResourceInfoByTag(String version) {
        synchronized (DsDownloadResourceDB.class) {
            DbManager db = getResourceDownloadDb();
            if (db == null) {
                return;
            }
            if (TextUtils.isEmpty(version)) {
                closeDb(db);
                return;
            }
            try {
                // The version string is used as the id value, so this removes the row whose id
                // equals it.
                db.deleteById(DsDiagnoseResourceInfo.class, version);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDb(db);
            }
        }
    }

    /**
     * 保存数据流资源包信息列表
     */
    public static void saveDsDiagnoseResourceInfoList(List<DsDiagnoseResourceInfo> dsDiagnoseResourceInfoList) {
        synchronized (DsDownloadResourceDB.class) {
            DbManager db = getResourceDownloadDb();
            if (db == null) {
                return;
            }
            if (dsDiagnoseResourceInfoList == null) {
                closeDb(db);
                return;
            }
            // An empty list is treated like null, and nothing is written.
            if (dsDiagnoseResourceInfoList.size() <= 0) {
                closeDb(db);
                return;
            }
            try {
                for (DsDiagnoseResourceInfo dsDeviceRequestBean : dsDiagnoseResourceInfoList
                ) {
                    // Records are written one at a time with no transaction, so a failure partway
                    // leaves the earlier ones stored until the fallback below runs.
                    db.saveOrUpdate(dsDeviceRequestBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    // If any save fails, the whole table is dropped and every record of the list
                    // is saved again. Rows stored earlier that are not in this list are lost, and
                    // if the retry succeeds the table holds exactly this list.
                    db.dropTable(DsDiagnoseResourceInfo.class);
                    for (DsDiagnoseResourceInfo dsDeviceRequestBean : dsDiagnoseResourceInfoList) {
                        db.saveOrUpdate(dsDeviceRequestBean);
                    }
                } catch (Exception e2) {
                    // A second failure is only printed; the table may then be missing or only
                    // partly filled.
                    e2.printStackTrace();
                }
            } finally {
                closeDb(db);
            }
        }
    }

    /**
     * 保存需要过滤的数据流资源包信息
     */
    public static void saveDsDiagnoseResourceIgnoreInfo(DsDiagnoseResourceIgnoreInfo dsDiagnoseResourceIgnoreInfo) {
        synchronized (DsDownloadResourceDB.class) {
            DbManager db = getResourceDownloadDb();
            if (db == null) {
                return;
            }
            if (dsDiagnoseResourceIgnoreInfo == null) {
                closeDb(db);
                return;
            }

            try {
                db.saveOrUpdate(dsDiagnoseResourceIgnoreInfo);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDb(db);
            }

        }
    }

    /**
     * 获取需要过滤的数据流资源包信息 列表
     *
     * @return DsDiagnoseResourceIgnoreInfo 列表
     */
    public static List<DsDiagnoseResourceIgnoreInfo> getDsDiagnoseResourceInfoIgnoreList() {
        synchronized (DsDownloadResourceDB.class) {
            List<DsDiagnoseResourceIgnoreInfo> list = new ArrayList<>();

            DbManager db = getResourceDownloadDb();
            if (db != null) {
                try {
                    List<DsDiagnoseResourceIgnoreInfo> ignoreInfoList
                            = db.findAll(DsDiagnoseResourceIgnoreInfo.class);
                    if (ignoreInfoList != null) {
                        list.addAll(ignoreInfoList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    closeDb(db);
                }
            }
            return list;
        }
    }

    /**
     * 清空 DsDiagnoseResourceIgnoreInfo
     *
     * @return void
     */
    public static void clearDsDiagnoseResourceIgnoreInfo() {
        synchronized (DsDownloadResourceDB.class) {
            DbManager db = getResourceDownloadDb();
            try {
                // The ignore list is cleared by dropping the whole table, not by deleting rows.
                // getDsDiagnoseResourceInfoIgnoreList returns an empty list afterwards, whether
                // the query yields null or throws.
                db.dropTable(DsDiagnoseResourceIgnoreInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDb(db);
            }
        }
    }

    /**
     * 保存下载情况
     */
    public static void saveDsDownloadProgress(Progress progressList) {
        synchronized (DsDownloadResourceDB.class) {
            DbManager db = getResourceDownloadDb();
            if (db == null) {
                return;
            }
            if (progressList == null) {
                closeDb(db);
                return;
            }
            try {
                db.saveOrUpdate(progressList);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    db.dropTable(Progress.class);
                    // Same fallback as the resource list: after a failed save the Progress table
                    // is dropped and only this one entry is saved back, so all other stored
                    // download progress is removed.
                    db.saveOrUpdate(progressList);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } finally {
                closeDb(db);
            }
        }
    }

    public static void deleteDsDownloadProgress(Progress progressList) {
        synchronized (DsDownloadResourceDB.class) {
            DbManager db = getResourceDownloadDb();
            if (db == null) {
                return;
            }
            if (progressList == null) {
                closeDb(db);
                return;
            }
            try {
                // Matches the Progress.TAG column against the entry's tag, so every row with that
                // tag is deleted, not just the passed object.
                db.delete(Progress.class, WhereBuilder.b(Progress.TAG, "=", progressList.tag));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDb(db);
            }
        }
    }

    /**
     * 获取下载情况
     *
     * @return Progress 列表
     */
    public static List<Progress> getDsDownloadProgressList() {
        synchronized (DsDownloadResourceDB.class) {
            // The returned list is empty, never null, when nothing can be read.
            List<Progress> progressList = new ArrayList<>();
            DbManager db = getResourceDownloadDb();
            if (db != null) {
                try {
                    List<Progress> list = db.findAll(Progress.class);
                    if (list != null) {
                        progressList.addAll(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    closeDb(db);
                }
            }
            return progressList;
        }
    }
}
