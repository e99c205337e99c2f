/*
 * Manages one download database for each language code and size tag. It holds resource version
 * rows per brand, download info entries, update-ignore records and download progress records. It
 * also builds the paths for downloaded package files and checks whether a brand's installed data
 * can be used. Every database method runs under a lock on the class object. Each opens a manager
 * for the path built from en and resourceSize, does one read or write, and closes the manager in a
 * finally block. Failures are printed and not rethrown, so callers see only an empty result, null
 * or false. Saving a version row first adds any missing columns. Saves of download info and
 * progress drop their table and save again when the first attempt throws.
 */
package com.jallalor.mds.sdk.vin.db;

import android.text.TextUtils;

import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.db.sqlite.WhereBuilder;
import com.jallalor.mds.sdk.dbutils.ex.DbException;
import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.vin.DBUtils;
import com.jallalor.mds.sdk.vin.bean.DsDiagnoseResourceIgnoreInfo;
import com.jallalor.mds.sdk.vin.bean.DsDiagnoseResourceInfo;
import com.jallalor.mds.sdk.vin.bean.DsResourceVersion;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *数据库下载专用的数据库
 */
public class DsResourceDbManager extends BaseScanDbManager {
    /**
     * 数据库下载的入口文件数据库
     */
    public static final String DOWNLOAD_RESOURCE_DB_NAME = "DsResource.db";
    /**
     * 资源下载版本表
     */
    public static final String TABLE_DS_RESOURCE_INFO = "resource_version";
    /**
     * 下载进度管理表
     */
    public static final String TABLE_PROGRESS_INFO = "progress";
    /**
     * 诊断资源忽略更新表
     */
    public static final String TABLE_DS_RESOURCE_IGNORE_INFO = "resource_ignore_info";

    /**
     * 获取诊断资源文件下载路径
     */
    public static String getDsResourceDownloadFilePath(VehicleData data) {
        // A null VehicleData gives an empty string instead of a path, and no directory is created.
        if (data != null) {
            String versionPath = data.getVersionPath();
            // Example: with a resource base of "/res/" and getEn() returning "en", downloadDir is
            // "/res/en/". The trailing separator lets the file name be appended directly.
            String downloadDir = MMKVUtils.INSTANCE.getDsResourceDir()+data.getEn()+File.separator;
            // This fixed name is used when the version path is empty, so every such package for
            // one language shares the same file.
            String saveName = "dianoseResurce";
            if (!TextUtils.isEmpty(versionPath)) {
                // Keeps the text after the last '/'. For example "pkg/v2/brand.zip" gives
                // "brand.zip". With no '/', lastIndexOf returns -1, so the whole versionPath is
                // kept.
                saveName = versionPath.substring(versionPath.lastIndexOf("/") + 1);
            }
            File parentFile = new File(downloadDir);
            // The result of mkdirs is not checked, so the path is returned even when the directory
            // could not be created.
            if(!parentFile.exists()){
                parentFile.mkdirs();
            }
            return downloadDir + saveName;
        } else {
            return "";
        }
    }

    /**
     * 下载数据库列表目录
     *
     * @return 目录
     */
    public static String getResourceDbDir(String en, String resourceSize) {
        // Example: en "en" and resourceSize "s1" give base + "en/s1/". Each language and size pair
        // gets its own directory and therefore its own DsResource.db.
        return MMKVUtils.INSTANCE.getDsResourceDbDir() + en + File.separator + resourceSize + File.separator;
    }

    /**
     * 诊断资源下载信息数据库路径
     *
     * @return 下载信息数据库路径
     */
    public static String getResourceDownloadDbPath(String en, String resourceSize) {
        return getResourceDbDir(en, resourceSize) + DOWNLOAD_RESOURCE_DB_NAME;
    }

    /**
     * 公共的下载信息数据库
     */
    public static DbManager getResourceDownloadDb(String en, String resourceSize) {
        // Every call returns a manager for this pair's file. Each method below closes it with
        // closeDb once its single operation ends.
        return DBUtils.getManager(getResourceDownloadDbPath(en, resourceSize), getPwd());
    }

    /**
     * 检测数据库是否有效，
     *
     */
    public static boolean checkResourceDbValid(String en, String resourceSize, String programCnPath, String brand) {
        // Any empty argument returns false at once, before any disk access and without deleting
        // the brand row.
        if (TextUtils.isEmpty(en) || TextUtils.isEmpty(resourceSize) || TextUtils.isEmpty(programCnPath) || TextUtils.isEmpty(brand)) {
            return false;
        }
        boolean valid = false;
        //数据库是否存在
        File dbFile = new File(getResourceDownloadDbPath(en, resourceSize));
        //检测缓存数据
        String parentPh = MMKVUtils.INSTANCE.getDiagnosisProgramPath() + en + File.separator + resourceSize + File.separator + programCnPath + File.separator + brand + File.separator;
        File directory = new File(parentPh);
        if (directory.exists()) {
            File[] files = directory.listFiles();
            // The brand folder must hold more than three entries. Three or fewer counts as
            // incomplete.
            if (files.length > 3) {
                // 5 * 1024 = 5120 bytes. A database file of that size or smaller fails the check
                // even if it exists.
                if (dbFile.exists() && dbFile.length() > (5 * 1024)) {
                    // The last condition is a stored version row for this brand. The folder, the
                    // file size and this row must all pass for valid to become true.
                    DsResourceVersion brandResourceVersion = getBrandResourceVersion(en, resourceSize, brand);
                    if (brandResourceVersion != null) {
                        valid = true;
                    }
                }
            }
        }
        // Any failed check deletes the brand's version row, so a later getBrandResourceVersion
        // call for this brand returns null until the row is saved again.
        if (!valid) {
            //先删除数据
            deleteDsResourceVersion(en, resourceSize, brand);
        }
        return valid;
    }

    /**
     * 获取品牌版本号
     */
    public static DsResourceVersion getBrandResourceVersion(String en, String resourceSize, String brand) {
        // All database methods lock the same class monitor, so operations on every language and
        // size database are serialized within the process, not just on one file.
        synchronized (DsResourceDbManager.class) {
            DsResourceVersion resourceVersion = null;
            DbManager db = getResourceDownloadDb(en, resourceSize);
            if (db != null) {
                if (!TextUtils.isEmpty(brand)) {
                    try {
                        // Returns the first row whose brand column equals the argument. It returns
                        // null when no row matches or when the query throws.
                        resourceVersion = db.selector(DsResourceVersion.class)
                                .where("brand", "=", brand)
                                .findFirst();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        closeDb(db);
                    }
                } else {
                    // An empty brand closes the manager without querying and returns null.
                    closeDb(db);
                }
            }
            return resourceVersion;
        }
    }

    /**
     * 获取诊断资源下载信息
     */
    public static List<DsResourceVersion> getDsResourceVersionList(String en, String resourceSize) {
        synchronized (DsResourceDbManager.class) {
            // The list returned is never null. It is empty when the manager is null, the table has
            // no rows, or findAll throws.
            List<DsResourceVersion> resourceVersions = new ArrayList<>();
            DbManager db = getResourceDownloadDb(en, resourceSize);
            if (db != null) {
                try {
                    // A null result from findAll is skipped, so callers can iterate without a null
                    // check.
                    List<DsResourceVersion> all = db.findAll(DsResourceVersion.class);
                    if (all != null) {
                        resourceVersions.addAll(all);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    closeDb(db);
                }
            }
            return resourceVersions;
        }
    }

    /**
     * 删除品牌资源版本号
     *
     * @param en              语言简称
     * @param resourceSize    尺寸大小标识
     * @param resourceVersion 要删除的品牌对象
     * @return 删除结果
     */
    public static boolean deleteDsResourceVersion(String en, String resourceSize, List<DsResourceVersion> resourceVersion) {
        synchronized (DsResourceDbManager.class) {
            DbManager db = getResourceDownloadDb(en, resourceSize);
            if (db != null) {
                // A null or empty list deletes nothing and returns false. It also closes the
                // manager.
                if (resourceVersion != null && resourceVersion.size() > 0) {
                    try {
                        // The finally block closes the manager before true reaches the caller.
                        // True means only that delete did not throw, not that any row existed.
                        db.delete(resourceVersion);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        closeDb(db);
                    }
                } else {
                    closeDb(db);
                }
            }
            return false;
        }
    }

    /**
     * 删除品牌数据
     *
     * @param brand 要删除的品牌对象
     * @return 删除结果
     */
    public static boolean deleteDsResourceVersion(String en, String resourceSize, String brand) {
        synchronized (DsResourceDbManager.class) {
            DbManager db = getResourceDownloadDb(en, resourceSize);
            if (db != null) {
                if (!TextUtils.isEmpty(brand)) {
                    try {
                        // The brand string is used as the primary key value of DsResourceVersion,
                        // so at most one row is affected.
                        db.deleteById(DsResourceVersion.class, brand);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        closeDb(db);
                    }
                }
            }
            return false;
        }
    }

    /**
     * 保存品牌数据
     *
     * @param en              国家简码
     * @param resourceVersion 要保存的品牌资源信息版本对象
     * @return 保存结果
     */
    public static boolean saveDsResourceVersion(String en, String resourceSize, DsResourceVersion resourceVersion) {
        synchronized (DsResourceDbManager.class) {
            DbManager db = getResourceDownloadDb(en, resourceSize);
            if (db != null) {
                if (resourceVersion != null) {
                    try {
                        // Columns are added only to a table that already exists. When the table is
                        // missing, saveOrUpdate is called directly.
                        boolean tableIsExist = db.getTable(DsResourceVersion.class).tableIsExist();
                        if (tableIsExist) {
                            checkResourceVersionTableColumn(db);
                        }
                        // saveOrUpdate updates a row with the same key or inserts a new one. A
                        // failure here, or in a column addition, is printed and the method returns
                        // false.
                        db.saveOrUpdate(resourceVersion);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        closeDb(db);
                    }
                }
            }
            return false;
        }
    }

    /**
     * Checks each of fifteen resource_version columns and adds any that are missing, one addColumn
     * call at a time. An older table can then hold every field written by saveOrUpdate. The first
     * DbException stops the remaining checks and propagates to the caller's catch.
     */
    private static void checkResourceVersionTableColumn(DbManager db) throws DbException {
        if (!isFieldExist(db, TABLE_DS_RESOURCE_INFO, "functionCn")) {
            db.addColumn(DsResourceVersion.class, "functionCn");
        }
        if (!isFieldExist(db, TABLE_DS_RESOURCE_INFO, "function")) {
            db.addColumn(DsResourceVersion.class, "function");
        }
        if (!isFieldExist(db, TABLE_DS_RESOURCE_INFO, "url")) {
            db.addColumn(DsResourceVersion.class, "url");
        }
        if (!isFieldExist(db, TABLE_DS_RESOURCE_INFO, "iconUrl")) {
            db.addColumn(DsResourceVersion.class, "iconUrl");
        }
        if (!isFieldExist(db, TABLE_DS_RESOURCE_INFO, "brandCn")) {
            db.addColumn(DsResourceVersion.class, "brandCn");
        }
        if (!isFieldExist(db, TABLE_DS_RESOURCE_INFO, "initial")) {
            db.addColumn(DsResourceVersion.class, "initial");
        }
        if (!isFieldExist(db, TABLE_DS_RESOURCE_INFO, "desc")) {
            db.addColumn(DsResourceVersion.class, "desc");
        }
        if (!isFieldExist(db, TABLE_DS_RESOURCE_INFO, "size")) {
            db.addColumn(DsResourceVersion.class, "size");
        }
        if (!isFieldExist(db, TABLE_DS_RESOURCE_INFO, "diagnoseCn")) {
            db.addColumn(DsResourceVersion.class, "diagnoseCn");
        }
        if (!isFieldExist(db, TABLE_DS_RESOURCE_INFO, "diagnose")) {
            db.addColumn(DsResourceVersion.class, "diagnose");
        }
        if (!isFieldExist(db, TABLE_DS_RESOURCE_INFO, "brand")) {
            db.addColumn(DsResourceVersion.class, "brand");
        }
        if (!isFieldExist(db, TABLE_DS_RESOURCE_INFO, "country")) {
            db.addColumn(DsResourceVersion.class, "country");
        }
        if (!isFieldExist(db, TABLE_DS_RESOURCE_INFO, "category")) {
            db.addColumn(DsResourceVersion.class, "category");
        }
        if (!isFieldExist(db, TABLE_DS_RESOURCE_INFO, "version")) {
            db.addColumn(DsResourceVersion.class, "version");
        }
        if (!isFieldExist(db, TABLE_DS_RESOURCE_INFO, "md5")) {
            db.addColumn(DsResourceVersion.class, "md5");
        }
    }

    private static boolean handleException(DbManager db, DsResourceVersion resourceVersion, Exception e) {
        boolean success = false;
        if (e.getMessage() != null) {
            if (e.getMessage().contains("table menu has no column") || e.getMessage().contains("has no column named")) {
                if (db != null) {
                    try {
                        db.dropTable(DsResourceVersion.class);
                        if (resourceVersion != null) {
                            db.saveOrUpdate(resourceVersion);
                            success = true;
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
        return success;
    }

    /**
     * 删除一个入口文件下载信息
     *
     * @param en           语言简称
     * @param resourceSize 尺寸大小标识
     * @param downloadInfo 对应的下载信息对象
     */
    public static void removeDsDiagnoseResourceInfo(String en, String resourceSize, DsDiagnoseResourceInfo downloadInfo) {
        synchronized (DsResourceDbManager.class) {
            DbManager db = getResourceDownloadDb(en, resourceSize);
            if (db != null) {
                if (downloadInfo != null) {
                    try {
                        // Deletes the stored row that matches this object. A null object makes the
                        // call a no-op.
                        db.delete(downloadInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        closeDb(db);
                    }
                }
            }
        }
    }

    /**
     * 删除诊断资源指定品牌记录
     *
     * @param en              国家简码
     * @param resourceSize    路径标识
     * @param countryFrontPh  国家前缀
     * @param resourceVersion 品牌
     * @return 删除结果
     */
    public static boolean removeDsDiagnoseResourceInfoByBrand(String en, String resourceSize, String countryFrontPh, String resourceVersion) {
        synchronized (DsResourceDbManager.class) {
            DbManager db = getResourceDownloadDb(en, resourceSize);
            if (db != null) {
                // The arguments are checked after the manager is opened. When any is empty, the
                // else branch closes the manager and the method returns false.
                if (!TextUtils.isEmpty(en) && !TextUtils.isEmpty(resourceSize) && !TextUtils.isEmpty(countryFrontPh) && !TextUtils.isEmpty(resourceVersion)) {
                    try {
                        // Removes only rows matching both country and brand; the resourceVersion
                        // argument is the brand value. Example: a count of 2 returns true, and a
                        // count of 0 returns false.
                        int delete = db.delete(DsResourceVersion.class,
                                WhereBuilder.b("country", "=", countryFrontPh)
                                        .and("brand", "=", resourceVersion));
                        return delete > 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    } finally {
                        closeDb(db);
                    }
                } else {
                    closeDb(db);
                }
            }
            return false;
        }
    }

    /**
     * 删除一个入口文件下载信息
     *
     * @param en           语言简称
     * @param resourceSize 尺寸大小标识
     * @param fileName     对应的下载信息对象
     */
    public static void removeDsDiagnoseResourceInfoByTag(String en, String resourceSize, String fileName) {
        synchronized (DsResourceDbManager.class) {
            DbManager db = getResourceDownloadDb(en, resourceSize);
            // fileName is the primary key of DsDiagnoseResourceInfo. An empty name skips the
            // delete but still closes the manager.
            if (db != null && !TextUtils.isEmpty(fileName)) {
                try {
                    db.deleteById(DsDiagnoseResourceInfo.class, fileName);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    closeDb(db);
                }
            } else if (db != null) {
                closeDb(db);
            }
        }
    }

    /**
     * 存储入口文件下载信息对象
     *
     * @param en           语言简称
     * @param resourceSize 尺寸大小标识
     * @param downloadInfo 对应的下载信息对象
     */
    public static void saveDsDiagnoseResourceInfoList(String en, String resourceSize, List<DsDiagnoseResourceInfo> downloadInfo) {
        synchronized (DsResourceDbManager.class) {
            DbManager db = getResourceDownloadDb(en, resourceSize);
            if (db != null) {
                // An empty or null list writes nothing and only closes the manager.
                if (null != downloadInfo && downloadInfo.size() > 0) {
                    try {
                        // Rows are saved one at a time. If row three of five throws, rows one and
                        // two are already stored before the recovery below runs.
                        for (DsDiagnoseResourceInfo info : downloadInfo) {
                            db.saveOrUpdate(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            // Recovery drops the whole table, losing every other stored entry,
                            // then writes the full list again. A second failure is only printed.
                            db.dropTable(DsDiagnoseResourceInfo.class);
                            for (DsDiagnoseResourceInfo info : downloadInfo) {
                                db.saveOrUpdate(info);
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    } finally {
                        closeDb(db);
                    }
                } else {
                    closeDb(db);
                }
            }
        }
    }

    /**
     * 存储诊断数据包下载忽略对象
     */
    public static void saveDsDiagnoseResourceIgnoreInfo(String en, String resourceSize, DsDiagnoseResourceIgnoreInfo downloadInfo) {
        synchronized (DsResourceDbManager.class) {
            DbManager db = getResourceDownloadDb(en, resourceSize);
            if (db != null) {
                if (null != downloadInfo) {
                    try {
                        // Inserts the ignore record, or updates a record with the same key.
                        db.saveOrUpdate(downloadInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        closeDb(db);
                    }
                }
            }
        }
    }

    /**
     * 获取默认跳过的诊断资源更新忽略包对象
     */
    public static List<DsDiagnoseResourceIgnoreInfo> getDsDiagnoseResourceInfoIgnoreList(String en, String resourceSize) {
        synchronized (DsResourceDbManager.class) {
            // The list returned is never null. It is empty when nothing is stored or the read
            // fails.
            List<DsDiagnoseResourceIgnoreInfo> infoList = new ArrayList<>();
            DbManager db = getResourceDownloadDb(en, resourceSize);
            if (db != null) {
                try {
                    List<DsDiagnoseResourceIgnoreInfo> all = db.findAll(DsDiagnoseResourceIgnoreInfo.class);
                    if (all != null) {
                        infoList.addAll(all);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    closeDb(db);
                }
            }
            return infoList;
        }
    }

    /**
     * 清理忽略信息
     */
    public static void clearDsDiagnoseResourceIgnoreInfo(String en, String resourceSize) {
        synchronized (DsResourceDbManager.class) {
            DbManager db = getResourceDownloadDb(en, resourceSize);
            try {
                // Drops the whole ignore table, so every ignore record for this language and size
                // is removed, not just one entry.
                db.dropTable(DsDiagnoseResourceIgnoreInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDb(db);
            }
        }
    }

    /**
     * 保存下载进度
     */
    public static void saveDsDownloadProgress(String en, String resourceSize, Progress downloadInfo) {
        synchronized (DsResourceDbManager.class) {
            DbManager db = getResourceDownloadDb(en, resourceSize);
            if (db != null) {
                if (downloadInfo != null) {
                    try {
                        // On failure the progress table is dropped, which removes all other
                        // progress records, and only this record is saved again.
                        db.saveOrUpdate(downloadInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            db.dropTable(Progress.class);
                            db.saveOrUpdate(downloadInfo);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    } finally {
                        closeDb(db);
                    }
                }
            }
        }
    }

    /**
     * 删除诊断资源一个下载进度记录
     */
    public static void deleteDsDownloadProgress(String en, String resourceSize, Progress progress) {
        synchronized (DsResourceDbManager.class) {
            DbManager db = getResourceDownloadDb(en, resourceSize);
            if (db != null) {
                if (progress != null) {
                    try {
                        // Removes this one progress record. The rest of the table is left
                        // unchanged.
                        db.delete(progress);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        closeDb(db);
                    }
                }
            }
        }
    }

    /**
     * 获取所有的下载进度
     */
    public static List<Progress> getDsDownloadProgressList(String en, String resourceSize) {
        synchronized (DsResourceDbManager.class) {
            // The list returned is never null. It is empty when there are no records or the read
            // fails.
            List<Progress> progressList = new ArrayList<>();
            DbManager db = getResourceDownloadDb(en, resourceSize);
            if (db != null) {
                try {
                    List<Progress> all = db.findAll(Progress.class);
                    if (all != null) {
                        progressList.addAll(all);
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
