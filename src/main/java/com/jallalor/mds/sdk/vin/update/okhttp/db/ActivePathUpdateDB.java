/*
 * Eager singleton over ProgressDb, bound to the file active_path_update.db; the private
 * constructor leaves getInstance as the only way to reach it.
 */
package com.jallalor.mds.sdk.vin.update.okhttp.db;

import com.jallalor.mds.sdk.okhttp.db.ProgressDb;

/** Progress of the activate-path database downloads. */
public class ActivePathUpdateDB extends ProgressDb {
    private static final ActivePathUpdateDB INSTANCE = new ActivePathUpdateDB();

    private ActivePathUpdateDB() {
        super("active_path_update.db");
    }

    public static ActivePathUpdateDB getInstance() {
        return INSTANCE;
    }
}
