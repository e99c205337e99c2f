/*
 * Keeps one DbManager.DaoConfig per database path in a shared map and hands out DbManager
 * instances from x.getDb for those configs. init must run first: it sets up the x library, records
 * the default "app" database path and holds the Application weakly for later path lookups. The
 * static saveValue/readValue pair work on that default database, while the getDbManager overloads
 * serve any path. destroy closes the database for each cached config and empties the map.
 */
package com.jallalor.mds.sdk.scan.cache.db;

import android.app.Application;

import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.db.table.TableEntity;
import com.jallalor.mds.sdk.dbutils.ex.DbException;
import com.jallalor.mds.sdk.dbutils.x;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public class CacheDBHelper {
    /**
     * Keyed by full database path, and every access is synchronized on this map. The first config
     * created for a path is reused by later calls, even if they pass another version or listener.
     */
    private static HashMap<String, DbManager.DaoConfig> configs = new HashMap<>();
    private static String defaultPath;
    /**
     * Held weakly so this static field does not keep the Application alive. getApplication returns
     * null before init or once the Application is collected.
     */
    private static WeakReference<Application> applicationWeakReference;

    public static void init(Application application) {
        x.Ext.init(application);
        defaultPath = application.getDatabasePath("app").getAbsolutePath();
        applicationWeakReference = new WeakReference<>(application);
    }

    public static Application getApplication() {
        if (applicationWeakReference != null) {
            return applicationWeakReference.get();
        }
        return null;
    }

    public static void destroy() {
        defaultPath = null;
        // Clearing under the same lock that getDbManager uses keeps a new config from being added
        // while the map is being emptied.
        synchronized (configs) {
            for (DbManager.DaoConfig config : configs.values()) {
                DbManager db = x.getDb(config);
                try {
                    db.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // After this, the next getDbManager call for any path builds a fresh config.
            configs.clear();
        }
    }

    public static DbManager getDbManager(String dbPath, int version) {
        DbManager.DaoConfig config;
        synchronized (configs) {
            config = configs.get(dbPath);
            if (config == null) {
                // Splits at the last "/". For example, "/data/x/databases/app" gives dir
                // "/data/x/databases" and name "app". A path with no "/" makes substring throw.
                String dirName = dbPath.substring(0, dbPath.lastIndexOf("/"));
                String dbName = dbPath.substring(dbPath.lastIndexOf("/") + 1, dbPath.length());
                System.out.println("### getDbManager dir:" + dirName + " version:" + version);
                // This overload installs empty upgrade and table-created listeners, so a version
                // change triggers no migration here.
                config = new DbManager.DaoConfig()
                        .setDbName(dbName)
                        .setDbDir(new File(dirName))
                        .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                            @Override
                            public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                            }
                        })
                        .setTableCreateListener(new DbManager.TableCreateListener() {
                            @Override
                            public void onTableCreated(DbManager db, TableEntity<?> table) {
                            }
                        })
                        .setDbVersion(version);
                configs.put(dbPath, config);
            }
        }
        return x.getDb(config);
    }

    /**
     * Public and not final, and getAppDb() reads it on each call.
     */
    public static int VERSION = 1;

    public static DbManager getAppDb(int version) {
        return getDbManager(defaultPath, version);
    }

    public static DbManager getAppDb() {
        return getAppDb(VERSION);
    }

    public static void saveValue(String key, String value) {
        System.out.println("####saveValue " + key + "->" + value);
        // Uses the default database at defaultPath, so init must have been called first.
        DbManager db = getAppDb();
        KeyValue keyvalue = new KeyValue(key, value);
        try {
            // Errors are only printed, so the value may be lost without the caller knowing.
            db.saveOrUpdate(keyvalue);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    // 从数据库中读取缓存值
    public static String readValue(String key) {
        return readValue(key, null);
    }

    // 从数据库中读取缓存值
    public static String readValue(String key, String defValue) {
        DbManager db = getAppDb();
        String value = defValue;
        try {
            // Returns defValue when no row has this key or when the query throws.
            KeyValue keyValue = db.selector(KeyValue.class)
                    .where("key", "=", key)
                    .findFirst();
            if (keyValue != null) {
                value = keyValue.getValue();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        System.out.println("####readValue " + key + "->" + value);
        return value;
    }

    /**
     * 通过数据库dir名称获得DbManager
     *
     * @param dirName
     * @return DbManager
     */
    public static DbManager getDbMangerByName(String dirName, int version, DbManager.DbUpgradeListener listener) {
        try {
            // Without a registered Application there is no path to build, so null is returned. Any
            // exception on the way also yields null.
            if (getApplication() != null) {
                String dbPath = getApplication().getDatabasePath(dirName).getAbsolutePath();
                return getDbManager(dbPath, version, listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static DbManager getDbManager(String dbPath, int version, DbManager.DbUpgradeListener listener) {
        DbManager.DaoConfig config;
        synchronized (configs) {
            config = configs.get(dbPath);
            if (config == null) {
                // Same path split as the two-argument overload. Both overloads share configs, so a
                // path first opened through either one keeps that overload's listener and version.
                String dirName = dbPath.substring(0, dbPath.lastIndexOf("/"));
                String dbName = dbPath.substring(dbPath.lastIndexOf("/") + 1, dbPath.length());
                config = new DbManager.DaoConfig()
                        .setDbName(dbName)
                        .setDbDir(new File(dirName))
                        .setDbUpgradeListener(listener)
                        .setTableCreateListener(new DbManager.TableCreateListener() {
                            @Override
                            public void onTableCreated(DbManager db, TableEntity<?> table) {
                            }
                        })
                        .setPassword("") // 设置数据库密码
                        .setDbVersion(version);
                configs.put(dbPath, config);
            }
        }
        return x.getDb(config);
    }

    public static String getCacheDir() {
        // Absolute path of the app's cache directory, which DataDb uses as the base for its
        // database files.
        return getApplication().getCacheDir().getAbsolutePath();
    }

}
