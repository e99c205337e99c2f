package com.jallalor.mds.sdk.dbutils.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.db.sqlite.WhereBuilder;
import com.jallalor.mds.sdk.dbutils.db.table.TableEntity;
import com.jallalor.mds.sdk.dbutils.ex.DbException;
import com.jallalor.mds.sdk.dbutils.x;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/** DbManager over android.database.sqlite; one open instance per database file. */
public final class DbManagerImpl implements DbManager {
    private static final HashMap<DaoConfig, DbManagerImpl> INSTANCES = new HashMap<>();

    private final DaoConfig config;
    private final SQLiteDatabase database;
    private final HashMap<Class<?>, TableEntity<?>> tables = new HashMap<>();

    private DbManagerImpl(DaoConfig config) throws DbException {
        this.config = config;
        File dir = config.getDbDir();
        File file;
        if (dir != null) {
            if (!dir.exists()) dir.mkdirs();
            file = new File(dir, config.getDbName());
        } else {
            file = x.app().getDatabasePath(config.getDbName());
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) parent.mkdirs();
        }
        try {
            database = SQLiteDatabase.openOrCreateDatabase(file, null);
        } catch (SQLiteException e) {
            throw new DbException(e);
        }
    }

    public static synchronized DbManagerImpl getInstance(DaoConfig config) {
        DbManagerImpl db = INSTANCES.get(config);
        if (db == null || !db.database.isOpen()) {
            try {
                db = new DbManagerImpl(config);
                INSTANCES.put(config, db);
                db.openCheck();
            } catch (DbException e) {
                throw new IllegalStateException(e);
            }
        }
        return db;
    }

    private void openCheck() throws DbException {
        int old = database.getVersion(), now = config.getDbVersion();
        if (old != now) {
            if (old != 0 && config.getDbUpgradeListener() != null) {
                config.getDbUpgradeListener().onUpgrade(this, old, now);
            }
            database.setVersion(now);
        }
        if (config.getDbOpenListener() != null) config.getDbOpenListener().onDbOpened(this);
    }

    @Override
    public DaoConfig getDaoConfig() {
        return config;
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return database;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> TableEntity<T> getTable(Class<T> entityType) {
        TableEntity<T> t = (TableEntity<T>) tables.get(entityType);
        if (t == null) {
            t = new TableEntity<>(database, entityType);
            tables.put(entityType, t);
        }
        return t;
    }

    private TableEntity<?> createIfNeeded(Class<?> type) throws DbException {
        TableEntity<?> t = getTable(type);
        if (!t.tableIsExist()) {
            exec(t.createSql());
            t.setCheckedExist(true);
            if (!t.getOnCreated().isEmpty()) exec(t.getOnCreated());
            if (config.getTableCreateListener() != null) config.getTableCreateListener().onTableCreated(this, t);
        }
        return t;
    }

    private interface Op {
        void run(Object entity) throws DbException;
    }

    private void each(Object entity, Op op) throws DbException {
        if (entity == null) return;
        if (entity instanceof Collection) {
            Collection<?> list = (Collection<?>) entity;
            if (list.isEmpty()) return;
            boolean tx = config.isAllowTransaction();
            if (tx) database.beginTransaction();
            try {
                for (Object o : list) op.run(o);
                if (tx) database.setTransactionSuccessful();
            } finally {
                if (tx) database.endTransaction();
            }
        } else {
            op.run(entity);
        }
    }

    @Override
    public void save(Object entity) throws DbException {
        each(entity, e -> insert(e, SQLiteDatabase.CONFLICT_ABORT));
    }

    @Override
    public void replace(Object entity) throws DbException {
        each(entity, e -> insert(e, SQLiteDatabase.CONFLICT_REPLACE));
    }

    @Override
    public void saveOrUpdate(Object entity) throws DbException {
        each(entity, e -> {
            TableEntity<?> t = createIfNeeded(e.getClass());
            if (t.isAutoId() && !t.idUnset(e)) {
                ContentValues cv = t.values(e, false);
                int n = database.update('"' + t.getName() + '"', cv, '"' + t.getIdName() + "\"=?",
                        new String[]{String.valueOf(t.getIdValue(e))});
                if (n > 0) return;
            }
            insert(e, SQLiteDatabase.CONFLICT_REPLACE);
        });
    }

    private void insert(Object e, int conflict) throws DbException {
        TableEntity<?> t = createIfNeeded(e.getClass());
        boolean withId = !t.isAutoId() || !t.idUnset(e);
        long row = database.insertWithOnConflict('"' + t.getName() + '"', null, t.values(e, withId), conflict);
        if (row == -1) throw new DbException("insert into " + t.getName() + " failed");
        if (t.isAutoId() && !withId) t.setAutoId(e, row);
    }

    @Override
    public void update(Object entity, String... updateColumnNames) throws DbException {
        each(entity, e -> {
            TableEntity<?> t = getTable(e.getClass());
            if (!t.tableIsExist() || t.getIdName() == null) return;
            database.update('"' + t.getName() + '"', t.values(e, false, updateColumnNames), '"' + t.getIdName() + "\"=?",
                    new String[]{String.valueOf(t.getIdValue(e))});
        });
    }

    @Override
    public void delete(Object entity) throws DbException {
        each(entity, e -> deleteById(e.getClass(), getTable(e.getClass()).getIdValue(e)));
    }

    @Override
    public void deleteById(Class<?> entityType, Object idValue) throws DbException {
        TableEntity<?> t = getTable(entityType);
        if (!t.tableIsExist() || t.getIdName() == null || idValue == null) return;
        database.delete('"' + t.getName() + '"', '"' + t.getIdName() + "\"=?", new String[]{String.valueOf(idValue)});
    }

    @Override
    public void delete(Class<?> entityType) throws DbException {
        delete(entityType, null);
    }

    @Override
    public int delete(Class<?> entityType, WhereBuilder where) throws DbException {
        TableEntity<?> t = getTable(entityType);
        if (!t.tableIsExist()) return 0;
        String clause = where == null || where.toSql().isEmpty() ? null : where.toSql();
        return database.delete('"' + t.getName() + '"', clause, clause == null ? null : strings(where.getArgs()));
    }

    @Override
    public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        TableEntity<T> t = getTable(entityType);
        if (t.getIdName() == null) return null;
        return selector(entityType).where(t.getIdName(), "=", idValue).findFirst();
    }

    @Override
    public <T> T findFirst(Class<T> entityType) throws DbException {
        return selector(entityType).findFirst();
    }

    @Override
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return selector(entityType).findAll();
    }

    @Override
    public <T> Selector<T> selector(Class<T> entityType) {
        return new Selector<>(this, getTable(entityType));
    }

    @Override
    public void dropTable(Class<?> entityType) throws DbException {
        TableEntity<?> t = getTable(entityType);
        exec("DROP TABLE IF EXISTS \"" + t.getName() + "\"");
        t.setCheckedExist(false);
    }

    @Override
    public void addColumn(Class<?> entityType, String column) throws DbException {
        TableEntity<?> t = getTable(entityType);
        if (!t.tableIsExist()) return;
        Cursor c = database.rawQuery("PRAGMA table_info(\"" + t.getName() + "\")", null);
        try {
            while (c.moveToNext()) {
                if (column.equals(c.getString(c.getColumnIndexOrThrow("name")))) return;
            }
        } finally {
            c.close();
        }
        exec("ALTER TABLE \"" + t.getName() + "\" ADD COLUMN \"" + column + "\" " + TableEntity.sqlType(t.columnType(column)));
    }

    @Override
    public void dropDb() throws DbException {
        Cursor c = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name<>'sqlite_sequence' AND name<>'android_metadata'", null);
        try {
            while (c.moveToNext()) exec("DROP TABLE IF EXISTS \"" + c.getString(0) + "\"");
        } finally {
            c.close();
        }
        for (TableEntity<?> t : tables.values()) t.setCheckedExist(false);
    }

    @Override
    public void execNonQuery(String sql) throws DbException {
        exec(sql);
    }

    @Override
    public Cursor execQuery(String sql) throws DbException {
        try {
            return database.rawQuery(sql, null);
        } catch (SQLiteException e) {
            throw new DbException(e);
        }
    }

    Cursor rawQuery(String sql, Object[] args) throws DbException {
        try {
            return database.rawQuery(sql, strings(args));
        } catch (SQLiteException e) {
            throw new DbException(e);
        }
    }

    private void exec(String sql) throws DbException {
        try {
            database.execSQL(sql);
        } catch (SQLiteException e) {
            throw new DbException(e);
        }
    }

    private static String[] strings(Object[] args) {
        if (args == null) return null;
        String[] s = new String[args.length];
        for (int i = 0; i < args.length; i++) s[i] = args[i] == null ? null : String.valueOf(args[i]);
        return s;
    }

    @Override
    public void close() throws IOException {
        synchronized (DbManagerImpl.class) {
            INSTANCES.remove(config);
        }
        if (database.isOpen()) database.close();
    }
}
