/*
 * Builds a DbManager for one database file in a given directory, with version 1, the given
 * password and transactions allowed. It returns null when the path is null or opening fails.
 */
package com.jallalor.mds.sdk.menu;

import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.x;

import java.io.File;

public class DBMenuUtils {
    public static DbManager getManager(String path, String fileName, String pwd) {
        if (path != null) {
            File file = new File(path);
            DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                    .setDbName(fileName)
                    .setDbVersion(1)
                    .setPassword(pwd)
                    .setDbDir(file)
                    .setAllowTransaction(true);
            return getManager(daoConfig);
        }
        return null;
    }

    public static DbManager getManager(DbManager.DaoConfig daoConfig) {
        try {
            // Exceptions are printed and swallowed so callers get null; DBItemDataManager.init
            // checks for that null.
            return x.getDb(daoConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
