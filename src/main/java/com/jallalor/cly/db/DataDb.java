/*
 * Keeps one shared handle to a data.db file under the cache directory, placed per user according
 * to the SDK's current user. It also reads stored values back as typed objects by parsing their
 * JSON text with Gson.
 */
package com.jallalor.cly.db;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.common.utils.db.BaseDb;
import com.jallalor.mds.sdk.dbutils.DbManager;

public class DataDb extends BaseDb {

    public static final String NAME = "data.db";
    public static final int VERSION = 1;


    private static volatile DataDb instance;

    public static DataDb getInstance() {
        if (instance == null) {
            synchronized (DataDb.class) {
                if (instance == null) {
                    instance = new DataDb();
                }
            }
        }
        return instance;
    }


    private DbManager.DbUpgradeListener upgradeListener = new DbManager.DbUpgradeListener() {
        @Override
        public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
        }
    };


    @Override
    public DbManager getDb() {
        return getDb(ClySDK.getInstance().getUser());
    }


    public DbManager getDb(String user) {
        // An empty or null user puts the file at <cache>/data.db, while user "u1" gives
        // <cache>/u1/data.db, so each user gets a separate database file.
        String path = TextUtils.isEmpty(user) ? getCacheDir() + "/" + NAME : getCacheDir() + "/" + user + "/" + NAME;
        return getDbManager(path, VERSION, upgradeListener);
    }

    public <T> T readValue(String key, Class<T> clz, T defaultValue) {
        // Returns null, not defaultValue, when no singleton has been created yet. The lookup then
        // goes through the singleton rather than through this object.
        if (instance == null) {
            return null;
        }
        String value = instance.readValue(key, null);
        T result = defaultValue;
        // A missing key keeps defaultValue, and malformed JSON is printed and also falls back to
        // defaultValue.
        if (value != null) {
            try {
                Gson gson = new Gson();
                result = gson.fromJson(value, clz);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
