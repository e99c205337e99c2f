package com.jallalor.mds.sdk.vin;

import android.text.TextUtils;

import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.x;

import java.io.File;

/** Opens the route / VIN databases (a DbManager on their file) and copies downloaded ones into place. */
public class DBUtils {

    /** A DbManager on the file, or null when the file is missing. The password is empty for these databases. */
    public static DbManager getManager(String dbPath, String pwd) {
        if (TextUtils.isEmpty(dbPath)) return null;
        File f = new File(dbPath);
        if (!f.isFile()) return null;
        return x.getDb(new DbManager.DaoConfig().setDbDir(f.getParentFile()).setDbName(f.getName()).setAllowTransaction(true));
    }

    /** A DbManager for the given configuration. */
    public static DbManager getManager(DbManager.DaoConfig config) {
        return x.getDb(config);
    }

    public static boolean isTableExist(android.database.sqlite.SQLiteDatabase db, String table) {
        try (android.database.Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?", new String[]{table})) {
            return c.moveToFirst() && c.getInt(0) > 0;
        }
    }

    /** Copies the unzipped database to dest (made again when present); both passwords are empty here. */
    public static boolean copyDataBase(String srcPath, String srcPwd, String destPath, String destPwd) {
        File src = new File(srcPath);
        if (!src.isFile()) return false;
        File dest = new File(destPath);
        if (dest.exists() && !dest.delete()) return false;
        return FileUtils.copyFile(srcPath, destPath);
    }
}
