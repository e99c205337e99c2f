/*
 * Keeps a local SQLite file, history.db, with two tables, and exposes raw SQL helpers over one
 * shared connection held in the public db field. The constructor opens that connection at once, so
 * Android runs onCreate on first use, or onUpgrade when VERSION grows, before any query. Reads go
 * through rawQuery and return an open Cursor, a row count, or a list of column-name maps built by
 * cursorToList; writes go through updateData. destory closes the connection and belongs last.
 */
package com.jallalor.bid.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyLiteOpenHelper extends SQLiteOpenHelper {
    private static final String DBNAME = "history.db";  //数据库名称
    private static final int VERSION = 1;  //数据库版本
    /**
     * Columns other than _id have no declared type, so SQLite keeps each value with the type it
     * was stored as; this is why cursorToList checks the type of every cell.
     */
    private static final String TABLE_CONTENT = "CREATE TABLE history_table(_id INTEGER PRIMARY KEY AUTOINCREMENT ,id,place,lat,lon)";  //创建表
    private static final String TABLE_CONTENT2 = "CREATE TABLE system_table(_id INTEGER PRIMARY KEY AUTOINCREMENT ,id,SYSTEMID,NAME)";  //创建表
    /**
     * Set in the constructor and shared by every query method; it is public, so callers can also
     * use it directly.
     */
    public SQLiteDatabase db = null;
    public MyLiteOpenHelper(Context context) {
        super(context, DBNAME, null, VERSION);
        // getReadableDatabase creates or upgrades the file before it returns, so onCreate or
        // onUpgrade may run inside this constructor.
        getConnection();
    }

    /**
     * 创建表单
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TABLE_CONTENT);
        db.execSQL(TABLE_CONTENT2);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // With VERSION at 1 nothing upgrades yet; once it is raised, both tables and all their
        // rows are dropped and rebuilt empty.
        if (newVersion > oldVersion) { //将原来的表删除，在创建新表
            db.execSQL("DROP TABLE IF EXISTS " + "history_table");
            db.execSQL("DROP TABLE IF EXISTS " + "system_table");
            onCreate(db);
        }

    }

    /**
     * 获取数据库中表单的引用
     */
    private void getConnection() {
        // getReadableDatabase normally returns the same writable handle as getWritableDatabase,
        // which is why updateData can write through this field.
        db = this.getReadableDatabase();
    }

    /**
     * The cursor comes back open; the caller owns it and must close it, as selectData does.
     */
    public Cursor SelectCursor(String sql, String[] arg) {
        Cursor cursor = db.rawQuery(sql, arg);
        return cursor;
    }

    /**
     * 通过Cursor形式返回select查询获得的数据的数目
     *
     * @param sql
     * @param selectionArgs
     * @return
     */
    public int selectCount(String sql, String[] selectionArgs) {

        int cnt = 0;
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        if (cursor != null) {
            // Counts the rows the query returns, so SELECT * over three stored rows gives 3, while
            // SELECT COUNT(*) gives 1.
            cnt = cursor.getCount();
            cursor.close();
        }
        return cnt;
    }

    /**
     * 执行SQL,返回数据的列表形式
     *
     * @param sql
     * @param args
     * @return
     */
    public List<Map<String, Object>> selectData(String sql, String[] args) {
        Cursor cursor = SelectCursor(sql, args);
        List<Map<String, Object>> list = cursorToList(cursor);
        // The cursor is closed after copying, so the returned list is a snapshot that stays
        // usable.
        cursor.close();
        return list;
    }

    public List<Map<String, Object>> cursorToList(Cursor cursor) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        // A fresh cursor starts before the first row, so every row is read; an empty result gives
        // an empty list, not null.
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();
            String[] columnNames = cursor.getColumnNames();
            for (int i = 0; i < columnNames.length; i++) {
                Object value = null;
                // SQL NULL falls to default, so the key maps to null. Integers go through getInt
                // and keep only 32 bits. Reals go through getDouble and keep their full precision.
                switch (cursor.getType(i)) {
                    case Cursor.FIELD_TYPE_BLOB:
                        value = cursor.getBlob(i);
                        break;
                    case Cursor.FIELD_TYPE_FLOAT:
                        value = cursor.getDouble(i);
                        break;
                    case Cursor.FIELD_TYPE_INTEGER:
                        value = cursor.getInt(i);
                        break;
                    case Cursor.FIELD_TYPE_STRING:
                        value = cursor.getString(i);
                        break;
                    default:
                        break;
                }
                // Values are keyed by column name, so if two result columns share a name, only the
                // later value is kept.
                map.put(columnNames[i], value);
            }
            list.add(map);
        }
        return list;
    }
    /**
     * 执行更新SQL
     *
     *
     * @param sql
     * @param args
     * @return
     */
    public boolean updateData(String sql, Object[] args) {


        try {
            // Any exception, such as bad SQL or a constraint failure, turns into false with no
            // detail kept.
            db.execSQL(sql, args);
        } catch (Exception e) {

            return false;
        }
        return true;
    }

    public void destory() {

        // The field is not cleared, so later queries hit a closed connection and fail; call this
        // once, when all work is done.
        if(db != null){

            db.close();
        }
    }

}
