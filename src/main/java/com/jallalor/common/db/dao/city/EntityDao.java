/*
 * Implements greenDAO's key and binding hooks once for all five entity DAOs through three
 * per-entity hooks: values for writing, newEntity with the cursor readEntity for reading, and
 * setId for the key after an insert. Every table has a Long "_id" as column 0, and getKey,
 * bindValues and readKey depend on that layout.
 */
package com.jallalor.common.db.dao.city;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Shared part of the greenDAO DAOs below (written by hand, no generator runs): an entity is a
 * Long "_id" key followed by its columns in Properties order; values(entity) gives them all.
 */
public abstract class EntityDao<T> extends AbstractDao<T, Long> {

    EntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    static void createTable(Database db, boolean ifNotExists, String table, String columns) {
        // Example: table "CITY_INFO" with ifNotExists false gives CREATE TABLE "CITY_INFO" ("_id"
        // INTEGER PRIMARY KEY AUTOINCREMENT ,"CITY_NAME" TEXT,...); the columns text is pasted in
        // as given, with each caller doing its own quoting.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + table + "\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + columns + ");");
    }

    static void dropTable(Database db, boolean ifExists, String table) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + table + "\"");
    }

    /** The key and all columns, in Properties order. */
    abstract Object[] values(T entity);

    abstract T newEntity();

    abstract void setId(T entity, Long id);

    @Override
    protected final void bindValues(DatabaseStatement stmt, T entity) {
        // Clearing first means that every null value, which the loop skips, goes in as SQL NULL
        // instead of a value left over from the previous row.
        stmt.clearBindings();
        Object[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            if (value instanceof String) {
                // SQLite parameters count from 1, so values[0], the id, binds as parameter 1.
                stmt.bindString(i + 1, (String) value);
            } else if (value instanceof Number) {
                // Integer, Long and any other Number go in as a long; a value that is neither a
                // String nor a Number is skipped and stays NULL.
                stmt.bindLong(i + 1, ((Number) value).longValue());
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, T entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected final T readEntity(Cursor cursor, int offset) {
        T entity = newEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected final Long updateKeyAfterInsert(T entity, long rowId) {
        setId(entity, rowId);
        return rowId;
    }

    @Override
    protected final Long getKey(T entity) {
        // The id is taken as the first element of values, so every subclass must put a Long id
        // there.
        return entity != null ? (Long) values(entity)[0] : null;
    }

    @Override
    protected final boolean hasKey(T entity) {
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    static String str(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    static Long lng(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }
}
