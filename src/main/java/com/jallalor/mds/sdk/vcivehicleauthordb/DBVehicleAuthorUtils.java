package com.jallalor.mds.sdk.vcivehicleauthordb;

import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.x;

import java.io.File;

/**
 * Opens the vehicle-rights database of one VCI, kept in the VCI data folder under its serial number.
 */
public class DBVehicleAuthorUtils {
    public static DbManager getManager(String vciSn, String dbName, String pwd) {
        File dir = new File(WorkPath.mMdsPath + File.separator + WorkPath.VCI_DATA_FOLDER_NAME + File.separator + vciSn);
        return x.getDb(new DbManager.DaoConfig().setDbDir(dir).setDbName(dbName).setDbVersion(1)
                .setPassword(pwd).setAllowTransaction(true));
    }
}
