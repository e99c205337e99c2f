/*
 * Stores advertising order records in one local database file under the advertise directory. Each
 * call opens a fresh DbManager and closes it in a finally block. All public methods are
 * synchronized on the class, so reads, saves and deletes never overlap within the process.
 * Failures are printed and turned into false, null or an empty list rather than thrown, so callers
 * must check return values.
 */
package com.jallalor.mds.sdk.vin.db;

import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.ex.DbException;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.vin.DBUtils;
import com.jallalor.mds.sdk.vin.bean.AdvertiseOrderInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AdvertiseOrderDbManager {

    private static final String DB_NAME = "Advertise.db";
    public static final String TABLE_NAME = "order";

    //获取db
    private static String getDbPath() {
        return MMKVUtils.INSTANCE.getAdvertiseDbPath() + DB_NAME;
    }

    /**
     * Returns a new manager on each call, and the caller must close it; every method here does so
     * in finally, even when the operation throws.
     */
    private static DbManager getDbManager() {
        return DBUtils.getManager(getDbPath(), getpwd());
    }

    /**
     * 获取数据库密码
     */
    private static String getpwd() {
        return "";
    }

    /**
     * 保存订单列表
     *
     * @param list
     * @return
     */
    public synchronized static boolean saveOrderList(List<AdvertiseOrderInfo> list) {
        // A null or empty list returns false without opening the database. True means every item
        // went through saveOrUpdate without an exception. If a save fails part way, earlier items
        // stay written, since no transaction is started here.
        boolean flag = false;
        if (list == null || list.size() <= 0)
            return flag;

        DbManager db = getDbManager();
        try {
            if (db != null) {
                for (AdvertiseOrderInfo item : list)
                    db.saveOrUpdate(item);
                flag = true;
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (db != null)
                    db.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * 保存或者更新
     *
     * @param ad
     * @return
     */
    public synchronized static boolean saveOrUpdateOrder(AdvertiseOrderInfo ad) {

        boolean flag = false;
        if (ad != null) {
            // Locks the same class monitor the synchronized method already holds; Java monitors
            // are re-entrant, so this nesting does not deadlock. A null order returns false
            // without touching the database.
            synchronized (AdvertiseOrderDbManager.class) {
                DbManager db = getDbManager();
                try {
                    if (db != null) {
                        db.saveOrUpdate(ad);
                        flag = true;
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (db != null)
                            db.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return flag;
    }

    /**
     * 获取所有的订单列表
     *
     * @return
     */
    public synchronized static List<AdvertiseOrderInfo> getAllOrderList() {

        // The result is never null. Rows sorted by name are copied in, and a failure or an empty
        // table leaves it empty, so an empty list cannot tell the two apart.
        List<AdvertiseOrderInfo> list = new ArrayList<>();
        DbManager db = getDbManager();
        try {
            if (db != null) {
                List<AdvertiseOrderInfo> items = db.selector(AdvertiseOrderInfo.class).orderBy("name").findAll();
                if (items != null && items.size() != 0) {
                    list.addAll(items);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (db != null)
                    db.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    /**
     * 根据url地址获取数据库中订单信息
     *
     * @param url
     * @return
     */
    public synchronized static AdvertiseOrderInfo getOrderByContent(String url) {

        AdvertiseOrderInfo list = null;
        DbManager db = getDbManager();
        try {
            if (db != null) {
                // Matches on the content column and returns the first hit, or null when none
                // matches or the query fails.
                list = db.selector(AdvertiseOrderInfo.class).where("content", "=", url).findFirst();
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (db != null)
                    db.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    /**
     * 根据路径获取数据库中订单信息
     *
     * @return
     */
    public synchronized static AdvertiseOrderInfo getOrderByFilePath(String filePath) {

        AdvertiseOrderInfo list = null;
        DbManager db = getDbManager();
        try {
            if (db != null) {
                // Same lookup as by content, but on the filePath column. If several rows share a
                // path, only the first one found is returned.
                list = db.selector(AdvertiseOrderInfo.class).where("filePath", "=", filePath).findFirst();
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (db != null)
                    db.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return list;
    }


    /**
     * 清楚所有的订单信息
     *
     * @return
     */
    public synchronized static boolean clearOrderInfo() {
        boolean flag = false;
        DbManager db = getDbManager();
        try {
            if (db != null) {
                // Deletes all rows of the order table. True means only that no exception was
                // raised.
                db.delete(AdvertiseOrderInfo.class);
                flag = true;
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (db != null)
                    db.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * 根据url地址删除数据库中订单
     *
     * @return
     */
    public synchronized static boolean deleteOrderByContent(String url) {
        boolean flag = false;
        DbManager db = getDbManager();
        try {
            if (db != null) {
                // Deletes by primary key using url as the id value, so a row is removed only if
                // its id column holds that URL. flag reports that no exception occurred, not how
                // many rows were removed.
                db.deleteById(AdvertiseOrderInfo.class, url);
                flag = true;
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (db != null)
                    db.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return flag;
    }

}
