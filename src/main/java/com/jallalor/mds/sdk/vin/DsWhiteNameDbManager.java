/*
 * Stores and reads white-name item records in a local database file, which DBUtils.getManager
 * opens with a fixed path and password. Every public method opens its own DbManager, does one
 * save, query or delete pass, and closes the manager in a finally block. So no connection is
 * shared between calls and no call order is required. Failures are printed and swallowed: reads
 * fall back to an empty list and deletes report false.
 */
package com.jallalor.mds.sdk.vin;

import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.ex.DbException;
import com.jallalor.mds.sdk.vin.bean.DsWhiteNameItemInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DsWhiteNameDbManager {
    private static final String DB_NAME = "whiteName.db";
    public static final String DB_DIR_NAME = "DB";
    public static final String TABLE_NAME = "whiteName";

    /**
     * Builds a path relative to the working directory and prints it on every call. On a system
     * using '/' it is metadata/mConfig/properties/DB/.
     */
    private static String geWhiteNameDir() {
        String dbDir = "metadata"
                + File.separator + "mConfig"
                + File.separator + "properties"
                + File.separator + DB_DIR_NAME + File.separator;
        System.out.println("###getRootDir:" + dbDir);
        return dbDir;
    }

    /**
     * Appends the file name, giving for example metadata/mConfig/properties/DB/whiteName.db.
     */
    private static String getWhiteNamePath() {
        return geWhiteNameDir() + DB_NAME;
    }

    /**
     * Opens a new manager on each call. Callers treat a null result as an unavailable database and
     * must close any manager they get.
     */
    private static DbManager getWhiteNameDB() {
        return DBUtils.getManager(getWhiteNamePath(), getPwd());
    }

    public static void saveOrUpdateWhiteNameList(List<DsWhiteNameItemInfo> whiteNameInfoList) {
        DbManager dbManager = getWhiteNameDB();
        if (dbManager == null) {
            return;
        }
        try {
            // Items are written one by one. If one throws, the loop stops and later items are not
            // written, and the caller gets no signal because the method returns nothing.
            if (whiteNameInfoList != null && whiteNameInfoList.size() > 0) {
                for (DsWhiteNameItemInfo item : whiteNameInfoList) {
                    dbManager.saveOrUpdate(item);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dbManager != null) {
                try {
                    dbManager.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static List<DsWhiteNameItemInfo> getWhiteNameAllList() {
        DbManager dbManager = getWhiteNameDB();
        // The result is always this fresh list, never null. It stays empty when the database is
        // unavailable, the table has no rows, or the query fails.
        List<DsWhiteNameItemInfo> itemInfoList = new ArrayList<>();
        if (dbManager == null) {
            return itemInfoList;
        }
        try {
            List<DsWhiteNameItemInfo> whiteNameItemList = dbManager.selector(DsWhiteNameItemInfo.class).findAll();
            if (whiteNameItemList != null && whiteNameItemList.size() > 0) {
                itemInfoList.addAll(whiteNameItemList);
            }
            // The finally block still runs after this return, so the manager is closed on success
            // as well.
            return itemInfoList;
        } catch (DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dbManager != null) {
                try {
                    dbManager.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return itemInfoList;
    }

    /**
     * 查找WhiteName表内所有列表数据
     *
     * @param packageNameList 仅在非空时才查询
     * @return 返回whiteName表中所有内容
     */
    @Deprecated
    public static List<DsWhiteNameItemInfo> getWhiteNameByPackageInfo(List<String> packageNameList) {
        DbManager dbManager = getWhiteNameDB();
        List<DsWhiteNameItemInfo> requestInfoList = new ArrayList<>();
        if (dbManager == null) {
            return requestInfoList;
        }
        try {
            // Only whether the list is non-empty is checked. The package names play no part in the
            // query, so any non-empty list returns the whole table.
            if (packageNameList != null && packageNameList.size() > 0) {
                List<DsWhiteNameItemInfo> whiteNameItemList = dbManager.selector(DsWhiteNameItemInfo.class).findAll();
                if (whiteNameItemList != null && whiteNameItemList.size() > 0) {
                    requestInfoList.addAll(whiteNameItemList);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dbManager != null) {
                try {
                    dbManager.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return requestInfoList;
    }

    /**
     * Returns true when the list is null or empty; false when no manager is available for a
     * non-empty list or an exception is thrown.
     */
    public static boolean deleteWhiteName(List<DsWhiteNameItemInfo> deleteItemList) {
        DbManager dbManager = getWhiteNameDB();
        // Starts true, so a null or empty list, which skips the loop, reports success.
        boolean deleteRes = true;
        if (dbManager == null) {
            return deleteItemList == null || deleteItemList.isEmpty();
        }
        try {
            if (deleteItemList != null && deleteItemList.size() > 0) {
                for (DsWhiteNameItemInfo item : deleteItemList) {
                    // If a delete fails partway through, the items before it stay deleted while
                    // the method returns false.
                    dbManager.delete(item);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
            deleteRes = false;
        } catch (Exception e) {
            e.printStackTrace();
            deleteRes = false;
        } finally {
            if (dbManager != null) {
                try {
                    dbManager.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return deleteRes;
    }

    /**
     * Supplies the password that getWhiteNameDB passes to DBUtils.getManager together with the
     * path.
     */
    private static String getPwd() {
        return "DB_PASSWORD_PLACEHOLDER";//数据库验证
    }
}
