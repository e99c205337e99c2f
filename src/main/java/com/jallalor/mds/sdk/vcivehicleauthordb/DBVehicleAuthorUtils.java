package com.jallalor.mds.sdk.vcivehicleauthordb;

import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.x;

/**
 * The authorisation database of one VCI (named after its SN) in the app's database folder. The databases of
 * dbutils are plain SQLite, so the password is not applied.
 */
public class DBVehicleAuthorUtils {

    public static DbManager getManager(String vciSn, String dbName, String password) {
        return x.getDb(new DbManager.DaoConfig().setDbName(vciSn + "_" + dbName));
    }
}
