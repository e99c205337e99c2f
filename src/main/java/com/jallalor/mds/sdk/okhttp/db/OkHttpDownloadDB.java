/*
 * A single eagerly built instance. The private constructor fixes its database file, which
 * ProgressDb opens only on first use.
 */
package com.jallalor.mds.sdk.okhttp.db;

/** Progress of the diagnosis-program downloads. */
public class OkHttpDownloadDB extends ProgressDb {
    private static final OkHttpDownloadDB INSTANCE = new OkHttpDownloadDB();

    private OkHttpDownloadDB() {
        super("okhttp_download.db");
    }

    public static OkHttpDownloadDB getInstance() {
        return INSTANCE;
    }
}
