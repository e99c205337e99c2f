/*
 * Accumulates WHERE text and its parameter list side by side: each condition appends placeholders
 * to sql and its values to args in the same order, so toSql and getArgs must be read from the same
 * builder. Conditions join with AND or OR. A nested builder is wrapped in parentheses and its args
 * are appended after the existing ones. Text added through expr adds no args.
 */
package com.jallalor.mds.sdk.dbutils.db.sqlite;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Builds a WHERE clause; values travel as bound parameters ("?"), expr adds raw SQL as given. */
public class WhereBuilder {
    private final StringBuilder sql = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    private WhereBuilder() {
    }

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    /**
     * Starts a builder with one condition; the null join means no connector is written before it.
     */
    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder().append(null, column, op, value);
    }

    public WhereBuilder and(String column, String op, Object value) {
        return append("AND", column, op, value);
    }

    public WhereBuilder and(WhereBuilder where) {
        return group("AND", where);
    }

    public WhereBuilder or(String column, String op, Object value) {
        return append("OR", column, op, value);
    }

    public WhereBuilder or(WhereBuilder where) {
        return group("OR", where);
    }

    public WhereBuilder expr(String expr) {
        if (expr != null && !expr.isEmpty()) {
            sql.append(sql.length() == 0 ? "" : " ").append(expr);
        }
        return this;
    }

    /**
     * Returns 1 whenever any text exists, not the number of conditions.
     */
    public int getWhereItemSize() {
        return sql.length() == 0 ? 0 : 1;
    }

    public String toSql() {
        return sql.toString();
    }

    public Object[] getArgs() {
        return args.toArray();
    }

    private WhereBuilder group(String join, WhereBuilder where) {
        // An empty nested builder is skipped, so no empty parentheses appear.
        if (where.sql.length() == 0) return this;
        if (sql.length() > 0) sql.append(' ').append(join).append(' ');
        sql.append('(').append(where.sql).append(')');
        args.addAll(where.args);
        return this;
    }

    private WhereBuilder append(String join, String column, String op, Object value) {
        // The connector is written only after earlier text, so b().and("a", "=", 1) gives "a" = ?
        // with no leading AND.
        if (sql.length() > 0 && join != null) sql.append(' ').append(join).append(' ');
        sql.append('"').append(column).append('"');
        String o = "==".equals(op) ? "=" : op.trim();
        if (value == null) {
            // A null value binds nothing: = gives IS NULL, != or <> gives IS NOT NULL, and any
            // other operator is written before NULL, e.g. ("age", ">", null) gives "age" > NULL.
            sql.append("=".equals(o) ? " IS NULL" : "!=".equals(o) || "<>".equals(o) ? " IS NOT NULL" : " " + o + " NULL");
            return this;
        }
        String lo = o.toLowerCase();
        if ("in".equals(lo) || "not in".equals(lo)) {
            // A Collection is used as is; an array or a single value goes through toList, so new
            // int[]{1, 2} gives IN (?,?) with args 1 and 2.
            Collection<?> values = value instanceof Collection ? (Collection<?>) value : toList(value);
            sql.append(' ').append(o.toUpperCase()).append(" (");
            int i = 0;
            for (Object v : values) {
                sql.append(i++ == 0 ? "?" : ",?");
                args.add(v);
            }
            sql.append(')');
        } else if ("between".equals(lo)) {
            // Only the first two elements are bound; fewer than two throws
            // IndexOutOfBoundsException.
            List<Object> values = toList(value);
            sql.append(" BETWEEN ? AND ?");
            args.add(values.get(0));
            args.add(values.get(1));
        } else {
            sql.append(' ').append(o).append(" ?");
            // Booleans bind as 1 or 0, matching how TableEntity stores them.
            args.add(value instanceof Boolean ? ((Boolean) value ? 1 : 0) : value);
        }
        return this;
    }

    /**
     * Arrays, primitive ones included, are read element by element through reflection; any other
     * non-collection becomes a one-element list.
     */
    private static List<Object> toList(Object value) {
        List<Object> list = new ArrayList<>();
        if (value instanceof Collection) {
            list.addAll((Collection<?>) value);
        } else if (value.getClass().isArray()) {
            int n = java.lang.reflect.Array.getLength(value);
            for (int i = 0; i < n; i++) list.add(java.lang.reflect.Array.get(value, i));
        } else {
            list.add(value);
        }
        return list;
    }

    @Override
    public String toString() {
        return toSql();
    }
}
