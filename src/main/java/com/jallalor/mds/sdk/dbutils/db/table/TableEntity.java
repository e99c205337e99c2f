/*
 * Reflects an entity class once, at construction, into a table name, an ordered map from column
 * name to field, and an optional id field. That map drives the rest: createSql emits columns in
 * its order, values turns an entity into ContentValues, and fromCursor fills a new instance by
 * cursor column name. sqlType, put and read share one type mapping, so stored values read back as
 * the field's type. tableIsExist queries sqlite_master and caches the answer in checkedExist.
 */
package com.jallalor.mds.sdk.dbutils.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The table of an entity class: its name, its @Column fields and its id column. */
public class TableEntity<T> {
    private final SQLiteDatabase db;
    private final Class<T> entityType;
    private final String name;
    private final String onCreated;
    /**
     * Maps column name to field in discovery order, with subclass fields before superclass fields.
     */
    private final LinkedHashMap<String, Field> columns = new LinkedHashMap<>();
    private Field id;
    private boolean autoGen;
    private volatile boolean checkedExist;

    public TableEntity(SQLiteDatabase db, Class<T> entityType) {
        this.db = db;
        this.entityType = entityType;
        Table table = entityType.getAnnotation(Table.class);
        this.name = table != null ? table.name() : entityType.getSimpleName();
        this.onCreated = table != null ? table.onCreated() : "";
        // Walks from the entity class up to, but not including, Object. Static fields are skipped,
        // and a column name already taken by a subclass field is not replaced by a superclass
        // field.
        for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Column column = f.getAnnotation(Column.class);
                if (column == null || Modifier.isStatic(f.getModifiers()) || columns.containsKey(column.name())) continue;
                f.setAccessible(true);
                columns.put(column.name(), f);
                if (column.isId()) {
                    // When several fields are marked isId, the last one met in the walk becomes
                    // the id.
                    id = f;
                    // autoGen holds only for int, Integer, long or Long ids. A String id marked
                    // autoGen still gets a plain PRIMARY KEY and is inserted with its own value.
                    autoGen = column.autoGen() && isInteger(f.getType());
                }
            }
        }
    }

    public String getName() {
        return name;
    }

    public Class<T> getEntityType() {
        return entityType;
    }

    public String getOnCreated() {
        return onCreated;
    }

    public boolean tableIsExist() {
        // A false answer is not cached, so the query runs again until the table is found or
        // setCheckedExist(true) is called.
        if (checkedExist) return true;
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?", new String[]{name});
        try {
            checkedExist = c.moveToFirst() && c.getInt(0) > 0;
        } finally {
            c.close();
        }
        return checkedExist;
    }

    public void setCheckedExist(boolean exist) {
        checkedExist = exist;
    }

    /**
     * For example, class Foo with a long id marked isId, met first, and a String name gives CREATE
     * TABLE IF NOT EXISTS "Foo" ("id" INTEGER PRIMARY KEY AUTOINCREMENT, "name" TEXT).
     */
    public String createSql() {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (");
        int i = 0;
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            if (i++ > 0) sb.append(", ");
            sb.append('"').append(e.getKey()).append("\" ").append(sqlType(e.getValue().getType()));
            if (e.getValue() == id) sb.append(autoGen ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
        }
        return sb.append(')').toString();
    }

    public String getIdName() {
        // Finds the id field by identity; returns null when the class has no isId field.
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            if (e.getValue() == id) return e.getKey();
        }
        return null;
    }

    public boolean isAutoId() {
        return autoGen;
    }

    public Object getIdValue(Object entity) {
        try {
            return id == null ? null : id.get(entity);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    /** True while an auto id has not been given yet (0 or null). */
    public boolean idUnset(Object entity) {
        Object v = getIdValue(entity);
        // Null and a numeric zero both count as unset, so an entity whose stored id is 0 is
        // treated as new.
        return v == null || (v instanceof Number && ((Number) v).longValue() == 0);
    }

    public void setAutoId(Object entity, long rowId) {
        try {
            // Requires an id field. The row id is narrowed to int for int or Integer ids; every
            // other type gets a long.
            Class<?> t = id.getType();
            if (t == int.class || t == Integer.class) id.set(entity, (int) rowId);
            else id.set(entity, rowId);
        } catch (IllegalAccessException ignored) {
        }
    }

    public ContentValues values(Object entity, boolean withAutoId, String... only) {
        ContentValues cv = new ContentValues();
        // A null or empty only list means all columns; names that are not columns match nothing.
        List<String> keep = only == null || only.length == 0 ? null : java.util.Arrays.asList(only);
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            Field f = e.getValue();
            // Leaving the auto id out when withAutoId is false lets SQLite assign it on insert.
            if (f == id && autoGen && !withAutoId) continue;
            if (keep != null && !keep.contains(e.getKey())) continue;
            Object v;
            try {
                v = f.get(entity);
            } catch (IllegalAccessException ex) {
                continue;
            }
            put(cv, e.getKey(), v);
        }
        return cv;
    }

    public T fromCursor(Cursor c) {
        try {
            // The entity needs a no-argument constructor of any visibility; reflection failures
            // surface as IllegalStateException.
            java.lang.reflect.Constructor<T> ctor = entityType.getDeclaredConstructor();
            ctor.setAccessible(true);
            T entity = ctor.newInstance();
            for (int i = 0; i < c.getColumnCount(); i++) {
                Field f = columns.get(c.getColumnName(i));
                // Cursor columns with no mapped field, and NULL values, are skipped, so those
                // fields keep their constructor values.
                if (f == null || c.isNull(i)) continue;
                f.set(entity, read(c, i, f.getType()));
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + entityType.getName(), e);
        }
    }

    public List<String> columnNames() {
        return new ArrayList<>(columns.keySet());
    }

    public Class<?> columnType(String column) {
        Field f = columns.get(column);
        // An unknown column is reported as String.
        return f == null ? String.class : f.getType();
    }

    private static boolean isInteger(Class<?> t) {
        return t == int.class || t == Integer.class || t == long.class || t == Long.class;
    }

    public static String sqlType(Class<?> t) {
        // Booleans, bytes, shorts and Dates share INTEGER storage; char and any type not listed
        // fall to TEXT.
        if (isInteger(t) || t == short.class || t == Short.class || t == boolean.class || t == Boolean.class
                || t == byte.class || t == Byte.class || t == java.util.Date.class) return "INTEGER";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        if (t == byte[].class) return "BLOB";
        return "TEXT";
    }

    /**
     * Mirrors sqlType: booleans are stored as 1 or 0, whole numbers as long, Dates as epoch
     * milliseconds, and anything not listed as its toString text.
     */
    private static void put(ContentValues cv, String k, Object v) {
        if (v == null) cv.putNull(k);
        else if (v instanceof Boolean) cv.put(k, (Boolean) v ? 1 : 0);
        else if (v instanceof Long || v instanceof Integer || v instanceof Short || v instanceof Byte) cv.put(k, ((Number) v).longValue());
        else if (v instanceof Double || v instanceof Float) cv.put(k, ((Number) v).doubleValue());
        else if (v instanceof byte[]) cv.put(k, (byte[]) v);
        else if (v instanceof java.util.Date) cv.put(k, ((java.util.Date) v).getTime());
        else cv.put(k, v.toString());
    }

    /**
     * Inverse of put, chosen by field type: a byte is read as int and narrowed, a boolean is any
     * non-zero value, a Date is rebuilt from stored milliseconds, and other types are read as
     * string.
     */
    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == float.class || t == Float.class) return c.getFloat(i);
        if (t == byte[].class) return c.getBlob(i);
        if (t == java.util.Date.class) return new java.util.Date(c.getLong(i));
        return c.getString(i);
    }
}
