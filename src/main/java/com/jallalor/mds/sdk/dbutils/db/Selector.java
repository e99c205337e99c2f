package com.jallalor.mds.sdk.dbutils.db;

import android.database.Cursor;

import com.jallalor.mds.sdk.dbutils.db.sqlite.WhereBuilder;
import com.jallalor.mds.sdk.dbutils.db.table.DbModel;
import com.jallalor.mds.sdk.dbutils.db.table.TableEntity;
import com.jallalor.mds.sdk.dbutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

/** A query on one table: where / and / or / expr, orderBy, limit, offset, then findAll or findFirst. */
public class Selector<T> {
    private final DbManagerImpl db;
    private final TableEntity<T> table;
    private WhereBuilder where;
    private final List<String> orderBy = new ArrayList<>();
    private int limit;
    private int offset;

    Selector(DbManagerImpl db, TableEntity<T> table) {
        this.db = db;
        this.table = table;
    }

    public Selector<T> where(WhereBuilder whereBuilder) {
        this.where = whereBuilder;
        return this;
    }

    public Selector<T> where(String column, String op, Object value) {
        this.where = WhereBuilder.b(column, op, value);
        return this;
    }

    public Selector<T> and(String column, String op, Object value) {
        where = where == null ? WhereBuilder.b(column, op, value) : where.and(column, op, value);
        return this;
    }

    public Selector<T> and(WhereBuilder w) {
        where = where == null ? WhereBuilder.b().and(w) : where.and(w);
        return this;
    }

    public Selector<T> or(String column, String op, Object value) {
        where = where == null ? WhereBuilder.b(column, op, value) : where.or(column, op, value);
        return this;
    }

    public Selector<T> or(WhereBuilder w) {
        where = where == null ? WhereBuilder.b().or(w) : where.or(w);
        return this;
    }

    public Selector<T> expr(String expr) {
        if (where == null) where = WhereBuilder.b();
        where.expr(expr);
        return this;
    }

    public Selector<T> orderBy(String column) {
        return orderBy(column, false);
    }

    public Selector<T> orderBy(String column, boolean desc) {
        orderBy.add("\"" + column + "\"" + (desc ? " DESC" : " ASC"));
        return this;
    }

    public Selector<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Selector<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    public DbModelSelector groupBy(String column) {
        return new DbModelSelector(this, column);
    }

    public T findFirst() throws DbException {
        if (!table.tableIsExist()) return null;
        int old = limit;
        limit = 1;
        try {
            List<T> list = query();
            return list.isEmpty() ? null : list.get(0);
        } finally {
            limit = old;
        }
    }

    public List<T> findAll() throws DbException {
        if (!table.tableIsExist()) return null;
        return query();
    }

    public long count() throws DbException {
        if (!table.tableIsExist()) return 0;
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM \"" + table.getName() + "\"" + whereSql(), args());
        try {
            return c.moveToFirst() ? c.getLong(0) : 0;
        } finally {
            c.close();
        }
    }

    TableEntity<T> getTable() {
        return table;
    }

    String whereSql() {
        return where == null || where.toSql().isEmpty() ? "" : " WHERE " + where.toSql();
    }

    Object[] args() {
        return where == null ? new Object[0] : where.getArgs();
    }

    String tail() {
        StringBuilder sb = new StringBuilder();
        if (!orderBy.isEmpty()) sb.append(" ORDER BY ").append(android.text.TextUtils.join(", ", orderBy));
        if (limit > 0) sb.append(" LIMIT ").append(limit).append(" OFFSET ").append(offset);
        return sb.toString();
    }

    private List<T> query() throws DbException {
        List<T> result = new ArrayList<>();
        Cursor c = db.rawQuery("SELECT * FROM \"" + table.getName() + "\"" + whereSql() + tail(), args());
        try {
            while (c.moveToNext()) result.add(table.fromCursor(c));
        } finally {
            c.close();
        }
        return result;
    }

    /** A grouped query whose rows come back as DbModel (column name to value). */
    public static class DbModelSelector {
        private final Selector<?> selector;
        private final String groupBy;

        DbModelSelector(Selector<?> selector, String groupBy) {
            this.selector = selector;
            this.groupBy = groupBy;
        }

        public List<DbModel> findAll() throws DbException {
            if (!selector.table.tableIsExist()) return null;
            List<DbModel> result = new ArrayList<>();
            Cursor c = selector.db.rawQuery("SELECT * FROM \"" + selector.table.getName() + "\"" + selector.whereSql()
                    + " GROUP BY \"" + groupBy + "\"" + selector.tail(), selector.args());
            try {
                while (c.moveToNext()) {
                    DbModel m = new DbModel();
                    for (int i = 0; i < c.getColumnCount(); i++) m.add(c.getColumnName(i), c.getString(i));
                    result.add(m);
                }
            } finally {
                c.close();
            }
            return result;
        }

        public DbModel findFirst() throws DbException {
            List<DbModel> all = findAll();
            return all == null || all.isEmpty() ? null : all.get(0);
        }
    }
}
