package com.jallalor.mds.sdk.datastream;

import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.x;

import java.io.File;

/**
 * Opens (creating it if needed) the data stream database at a file path.
 */
public class DBDataStreamUtils {
    public static DbManager getManager(String dbFilePath, String pwd) {
        if (dbFilePath == null) {
            return null;
        }
        File file = new File(dbFilePath);
        try {
            return x.getDb(new DbManager.DaoConfig().setDbDir(file.getParentFile()).setDbName(file.getName())
                    .setDbVersion(1).setPassword(pwd).setAllowTransaction(true));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
