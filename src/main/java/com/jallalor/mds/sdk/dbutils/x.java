/*
 * Ext.init keeps the Application from its first call only and ignores later calls. app() returns
 * it, or null before init, and getDb passes the config to DbManagerImpl.getInstance.
 */
package com.jallalor.mds.sdk.dbutils;

import android.app.Application;

import com.jallalor.mds.sdk.dbutils.db.DbManagerImpl;

/** Entry point of dbutils: x.Ext.init(app) once, then x.getDb(config). */
public final class x {

    private x() {
    }

    public static Application app() {
        return Ext.app;
    }

    public static DbManager getDb(DbManager.DaoConfig daoConfig) {
        return DbManagerImpl.getInstance(daoConfig);
    }

    public static class Ext {
        private static Application app;

        public static void init(Application application) {
            if (app == null) app = application;
        }
    }
}
