/*
 * Eager singleton ProgressDb on apk_update.db, created at class load and reached only through
 * getInstance.
 */
package com.jallalor.mds.sdk.vin.update.okhttp.db;

import com.jallalor.mds.sdk.okhttp.db.ProgressDb;

/** Progress of the APK downloads. */
public class ApkUpdateDB extends ProgressDb {
    private static final ApkUpdateDB INSTANCE = new ApkUpdateDB();

    private ApkUpdateDB() {
        super("apk_update.db");
    }

    public static ApkUpdateDB getInstance() {
        return INSTANCE;
    }
}
