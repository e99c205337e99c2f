/*
 * Locates, validates and queries the route database for one selection. Every path helper builds a
 * directory from the diagnose menu, diagnose function, country and brand. Each DbManager-based
 * method opens that database, runs one operation and closes it in a finally block. Download
 * helpers build the zip location from the scan download directory with menu and function only,
 * while unzip helpers also add country and brand. Query and delete methods lock
 * ActivePathDbManager.class, but index creation locks VciDBManager.class, so it is not serialized
 * against them.
 */
package com.jallalor.mds.sdk.vin.db;

import android.text.TextUtils;

import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.db.sqlite.WhereBuilder;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.vin.DBUtils;
import com.jallalor.mds.sdk.vin.VciDBManager;
import com.jallalor.mds.sdk.vin.bean.ActivePathVersion;
import com.jallalor.mds.sdk.vin.bean.DiagnosePathInfo;
import com.jallalor.mds.sdk.vin.bean.RouteMenuTable;

import java.io.File;
import java.util.List;

public class ActivePathDbManager extends BaseScanDbManager {

    public static final String ROOT_DIR_NAME = "DsPath";

    public static final String ACTIVE_PATH_DB_NAME = "activepath.db";

    public static final String ACTIVE_PATH_TEMP_DB_NAME = "activepath-en.db";

    /**
     * Each argument becomes one folder level after the base from getPathDbDir. The result ends
     * with a separator, so a file name can be appended directly.
     */
    public static String getActivePathDbDir(String diagnoseMenu, String diagnose_function, String country, String brand) {
        return getPathDbDir() + diagnoseMenu + File.separator + diagnose_function + File.separator + country + File.separator + brand + File.separator;
    }

    public static String getActivePathDbPath(String diagnoseMenu, String diagnose_function, String country, String brand) {
        return getActivePathDbDir(diagnoseMenu, diagnose_function, country, brand) + ACTIVE_PATH_DB_NAME;
    }

    public static DbManager getActivePathDb(String diagnoseMenu, String diagnose_function, String country, String brand) {
        return DBUtils.getManager(getActivePathDbPath(diagnoseMenu, diagnose_function, country, brand), getPwd());
    }

    /**
     * The local database counts as usable only when a version record exists for menu, function and
     * brand, and the file exists and is larger than 6 * 1024 = 6144 bytes; a file of exactly 6144
     * bytes fails. When the version record is missing, the stored version entry for the four keys
     * is removed and false is returned without checking the file.
     */
    public static boolean checkLocalRouteDbValid(String diagnoseMenu, String diagnose_function, String country, String brand) {
        boolean isValid = false;
        String path = getActivePathDbPath(diagnoseMenu, diagnose_function, country, brand);
        ActivePathVersion version = RouteDbManager.getActivePathVersion(diagnoseMenu, diagnose_function, brand);
        if (TextUtils.isEmpty(path) || version == null) {
            RouteDbManager.removeActivePathVersion(diagnoseMenu, diagnose_function, country, brand);
        } else {
            File file = new File(path);
            long size = file.length();
            if (file.exists() && size > 6 * 1024) {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * Returns an empty string for null info. Otherwise the directory is created on demand, so
     * callers can write the zip into it straight away; a failed mkdirs is not reported.
     */
    public static String getActivePathDownloadFilePath(DiagnosePathInfo info) {
        String downloadDb = "";
        if (info != null) {
            if (!TextUtils.isEmpty(info.getUrl())) {
                downloadDb = MMKVUtils.INSTANCE.getScanDownloadDbDir()
                        + info.getDiagnoseMenu() + File.separator
                        + info.getDiagnoseFunction() + File.separator;
            } else {
                downloadDb = MMKVUtils.INSTANCE.getScanDownloadDbDir()
                        + info.getDiagnoseMenu() + File.separator
                        + info.getDiagnoseFunction() + File.separator;
            }
            File file = new File(downloadDb);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return downloadDb;
    }

    /**
     * Uses the text after the last slash of the URL, so a URL ending in /abc yields abc. A URL
     * with no slash gives lastIndexOf -1, so the whole URL is used. Without a URL the fixed name
     * activepath is used, and null info yields an empty string.
     */
    public static String getActivePathFileName(DiagnosePathInfo info) {
        String fileName = "";
        if (info != null) {
            String url = info.getUrl();
            if (!TextUtils.isEmpty(url)) {
                fileName = url.substring(url.lastIndexOf("/") + 1);
            } else {
                fileName = "activepath";
            }

        }
        return fileName;
    }

    /**
     * 路线图数据库下载路径
     *
     * @return
     */
    public static String getActivePathZipFilePath(DiagnosePathInfo info) {
        // Inherits the null handling of both helpers, so null info produces just .zip.
        return getActivePathDownloadFilePath(info) + getActivePathFileName(info) + ".zip";
    }

    /**
     * With null info only the base unzip directory is returned, without the four subfolders.
     */
    public static String getActivePathUnzipDir(DiagnosePathInfo info) {
        String path = MMKVUtils.INSTANCE.getScanDownloadUnzipDir();
        if (info != null) {
            path += info.getDiagnoseMenu() + File.separator
                    + info.getDiagnoseFunction() + File.separator
                    + info.getCountry() + File.separator
                    + info.getBrand() + File.separator;

        }
        return path;
    }

    public static String getActivePathUnzipFile(DiagnosePathInfo info) {
        return getActivePathUnzipDir(info) + ACTIVE_PATH_DB_NAME;
    }

    /**
     * Unlike the neighbouring helpers, this dereferences info directly, so info must not be null.
     * The file goes beside the live activepath.db in the same selection folder.
     */
    public static String getActivePathUnzipTempPath(DiagnosePathInfo info) {
        return getActivePathDbDir(info.getDiagnoseMenu(), info.getDiagnoseFunction(), info.getCountry(), info.getBrand()) + ACTIVE_PATH_TEMP_DB_NAME;
    }

    /**
     * 创建指定数据库索引
     *
     * @param diagnoseMenu
     * @param diagnose_function
     * @param country
     * @param brand
     * @return
     */
    public static boolean createActivePathDbIndex(String diagnoseMenu, String diagnose_function, String country, String brand) {
        // Returns false only when an exception escapes; a null DbManager still yields true. IF NOT
        // EXISTS leaves existing indexes in place on repeated calls, and close runs even if an
        // index statement throws.
        synchronized (VciDBManager.class) {
            try {
                DbManager dbManager = getActivePathDb(diagnoseMenu, diagnose_function, country, brand);
                if (dbManager != null) {
                    try {
                        dbManager.execNonQuery("CREATE INDEX IF NOT EXISTS 'index' ON groupIndex('vds')");
                        dbManager.execNonQuery("CREATE INDEX IF NOT EXISTS 'group_num_index' ON activePath('group_num')");
                    } finally {
                        dbManager.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
    }

    /**
     * 查询路线列表
     *
     * @param diagnoseMenu
     * @param diagnose_function
     * @param country
     * @param brand
     * @return
     */
    public static RouteMenuTable getActivePathMenu(String diagnoseMenu, String diagnose_function, String country, String brand) {
        synchronized (ActivePathDbManager.class) {
            DbManager dbManager = getActivePathDb(diagnoseMenu, diagnose_function, country, brand);
            RouteMenuTable menuTable = null;
            if (dbManager != null) {
                try {
                    // Only the first row of the route menu table is read. An empty table, a query
                    // error or a null manager all give null.
                    menuTable = dbManager.selector(RouteMenuTable.class).findFirst();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        dbManager.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return menuTable;
        }
    }

    public static void deleteActivePathVersion(String diagnoseMenu, String diagnose_function, String country, String brand, List<ActivePathVersion> groupVersionList) {
        synchronized (ActivePathDbManager.class) {
            DbManager dbManager = getActivePathDb(diagnoseMenu, diagnose_function, country, brand);
            if (dbManager != null) {
                try {
                    // Deletes exactly the given entities. Menu, function, country and brand only
                    // choose which file is opened, and failures are logged, not reported.
                    dbManager.delete(groupVersionList);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        dbManager.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static void deleteActivePathVersion(String diagnoseMenu, String diagnose_function, String country, String brand) {
        synchronized (ActivePathDbManager.class) {
            DbManager dbManager = getActivePathDb(diagnoseMenu, diagnose_function, country, brand);
            if (dbManager != null) {
                try {
                    // Removes every version row whose brand and country match. Menu and function
                    // select only the database file, not the rows.
                    dbManager.delete(ActivePathVersion.class, WhereBuilder.b("brand","=",brand).and("country","=",country));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        dbManager.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
