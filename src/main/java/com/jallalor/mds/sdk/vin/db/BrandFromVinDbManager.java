/*
 * Locates and versions the brandfromvin.db database, which maps a VIN to a default vehicle model.
 * Path helpers derive the download directory, the zip name and the local database path, and
 * checkLocalDbValid tests the file on disk. The version read and write methods each open a manager
 * through DBUtils, work under the class lock and close it in finally. Each save drops the version
 * table first, so it holds only the latest VersionTable.
 */
package com.jallalor.mds.sdk.vin.db;

import android.text.TextUtils;

import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.scan.bean.VersionTable;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.vin.DBUtils;
import com.jallalor.mds.sdk.vin.bean.VinLibDownloadEntity;

import java.io.File;

/**
 * 根据车架号获取 默认车型
 */
public class BrandFromVinDbManager extends BaseScanDbManager {

    /**
     * 根据车架号获取 默认车型 库名
     */
    public static final String BRAND_FROM_VIN_DB_NAME = "brandfromvin.db";

    /**
     * version 表
     */
    public static final String VERSION_TABLE = "version";

    /**
     * 获取库下载路径
     *
     * @return 父目录
     */
    public static String getDownloadFilePath(VinLibDownloadEntity downloadEntity) {
        if (downloadEntity != null) {
            // The entity is only null-checked; the directory does not depend on its contents.
            return MMKVUtils.INSTANCE.getScanDownloadDbDir();
        } else {
            return "";
        }
    }

    /**
     * 获取库下载完成后的名称  不带.zip
     *
     * @return 文件名
     */
    public static String getDownloadFileName(VinLibDownloadEntity downloadEntity) {
        if (downloadEntity != null) {
            String url = downloadEntity.getUrl();
            if (!TextUtils.isEmpty(url)) {
                // Takes the last path segment of the URL: a URL ending in /lib/brand_v2 yields
                // brand_v2. A URL with no slash is returned whole, because lastIndexOf gives -1
                // and the substring starts at 0.
                String fileName = url.substring(url.lastIndexOf("/") + 1);
                return fileName;
            }
            // Without a URL, the default name is the database name minus its extension:
            // brandfromvin.
            return BRAND_FROM_VIN_DB_NAME.replace(".db", "");
        }
        return "";
    }

    /**
     * 获取库下载 zip 文件路径
     *
     * @return zip 文件路径
     */
    public static String getZipFilePath(VinLibDownloadEntity downloadEntity) {
        // The parts are joined without separators, so the download directory must already end with
        // one. For a null entity both parts are empty and the result is just .zip.
        return getDownloadFilePath(downloadEntity) + getDownloadFileName(downloadEntity) + ".zip";
    }

    /**
     * 获取 brandfromvin.db 数据库父目录
     *
     * @return 父目录
     */
    public static String getBrandFromVinDbDir() {
        return getPathDbDir();
    }

    /**
     * 获取 brandfromvin.db 数据库路径
     *
     * @return 数据库路径
     */
    public static String getBrandFromVinDbPath() {
        return getBrandFromVinDbDir() + BRAND_FROM_VIN_DB_NAME;
    }

    /**
     * 获取 BrandFromVinDB
     *
     * @return DbManager
     */
    public static DbManager getBrandFromVinDB() {
        return DBUtils.getManager(getBrandFromVinDbPath(), getPwd());
    }

    //******************** 以下为相关业务  *************************/

    /**
     * 判断车型库文件是否合法 文件存在且size > 8192
     *
     * @return 是否合法
     */
    public static boolean checkLocalDbValid() {
        if (TextUtils.isEmpty(getBrandFromVinDbPath())) {
            return false;
        }
        File file = new File(getBrandFromVinDbPath());
        // File.length returns 0 for a missing file, and the exists check covers that case too. A
        // file of exactly 8192 bytes is rejected because the test is strictly greater.
        long dbSize = file.length();
        if (file.exists() && dbSize > 8 * 1024) {
            return true;
        }
        return false;
    }

    /**
     * 保存根据车架号获取 默认车型 版本号
     */
    public static boolean saveBrandFromVinVersion(VersionTable versionTable) {
        // Shares the class lock with getBrandFromVinVersion, so a read through that method never
        // runs between the drop and the save below.
        synchronized (BrandFromVinDbManager.class) {
            DbManager manager = getBrandFromVinDB();
            if (manager == null) {
                return false;
            }
            try {
                //删除旧表
                manager.dropTable(VersionTable.class);
                //重新创建新表
                manager.save(versionTable);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                closeDb(manager);
            }
            // True only when both the drop and the save completed; any exception yields false
            // after the manager is closed.
            return true;
        }
    }

    /**
     * 获取根据车架号获取 默认车型 版本号
     */
    public static String getBrandFromVinVersion() {
        synchronized (BrandFromVinDbManager.class) {
            DbManager manager = getBrandFromVinDB();
            String version = "";
            if (manager == null) {
                return version;
            }
            try {
                // findFirst gives the row left by the last save, or null when there is none. A
                // null row or an empty version keeps the result as an empty string.
                VersionTable versionTable = manager.selector(VersionTable.class).findFirst();
                if (versionTable != null && !TextUtils.isEmpty(versionTable.getVersion())) {
                    version = versionTable.getVersion();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDb(manager);
            }
            return version;
        }
    }

}
