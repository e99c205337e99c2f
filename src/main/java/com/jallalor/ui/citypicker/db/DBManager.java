package com.jallalor.ui.citypicker.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jallalor.ui.citypicker.model.City;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The city/district database: the app asset "city.db" copied to the app's databases on first use
 * (tables city(name, citysortregion) and region(sortregion, name)). Without the asset the tables
 * are empty and nothing is found.
 */
public class DBManager {
    private static final String DB_NAME = "city.db";
    private final File file;

    public DBManager(Context context) {
        file = context.getDatabasePath(DB_NAME);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(DB_NAME); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (IOException e) {
                file.delete();
            }
        }
    }

    private SQLiteDatabase open() {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS city (name TEXT, citysortregion TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS region (sortregion TEXT, name TEXT)");
        return db;
    }

    /** The city whose name starts with the given name, or null. */
    public City locationCity(String name) {
        try (SQLiteDatabase db = open();
             Cursor cursor = db.rawQuery("SELECT name, citysortregion FROM city WHERE name LIKE ?", new String[]{name + "%"})) {
            return cursor.moveToFirst() ? new City(cursor.getString(0), cursor.getString(1)) : null;
        }
    }

    /** Names of the districts of a city's sort region. */
    public List<String> getPartRegion(String sortRegion) {
        List<String> names = new ArrayList<>();
        try (SQLiteDatabase db = open();
             Cursor cursor = db.rawQuery("SELECT name FROM region WHERE sortregion = ?", new String[]{sortRegion})) {
            while (cursor.moveToNext()) names.add(cursor.getString(0));
        }
        return names;
    }
}
