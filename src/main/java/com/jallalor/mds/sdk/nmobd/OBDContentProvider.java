/*
 * Publishes the obdData table to other apps through the DBOBDManager singleton, which must already
 * be initialised, since onCreate does nothing. Only the obdData path under AUTHORITY is served,
 * and other URIs get null. An insert replaces the table contents with the new row, while delete
 * and update change nothing and return 0.
 */
package com.jallalor.mds.sdk.nmobd;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

/**
 * @Describe 处理外部SDK数据来源请求
 */
public class OBDContentProvider extends ContentProvider {

    public static final String AUTHORITY = "com.jallalor.mds.sdk.nmobd.OBDContentProvider.provider";
    public static final int OBD_DATA = 0;

    private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // The URI with authority AUTHORITY and path obdData maps to OBD_DATA; any other URI yields
        // NO_MATCH.
        uriMatcher.addURI(AUTHORITY, DBOBDManager.OBD_TABLE_NAME, OBD_DATA);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        if (uriMatcher.match(uri) != OBD_DATA)
            return null;

        return DBOBDManager.getInstance().queryData(projection, selection, selectionArgs, sortOrder);
    }


    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (uriMatcher.match(uri) != OBD_DATA)
            return null;

        // Clearing the table first leaves only the newest record; the new row's URI is not
        // returned.
        DBOBDManager.getInstance().deleteOBDData();
        DBOBDManager.getInstance().insertOBDData(values);
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

}
