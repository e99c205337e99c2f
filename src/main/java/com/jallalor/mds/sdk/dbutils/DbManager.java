package com.jallalor.mds.sdk.dbutils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jallalor.mds.sdk.dbutils.db.Selector;
import com.jallalor.mds.sdk.dbutils.db.sqlite.WhereBuilder;
import com.jallalor.mds.sdk.dbutils.db.table.TableEntity;
import com.jallalor.mds.sdk.dbutils.ex.DbException;

import java.io.Closeable;
import java.io.File;
import java.util.List;

/** One SQLite database seen through @Table / @Column entity classes. Get one from x.getDb(config). */
public interface DbManager extends Closeable {

    DaoConfig getDaoConfig();

    SQLiteDatabase getDatabase();

    void save(Object entity) throws DbException;

    void saveOrUpdate(Object entity) throws DbException;

    void replace(Object entity) throws DbException;

    void update(Object entity, String... updateColumnNames) throws DbException;

    void delete(Object entity) throws DbException;

    void deleteById(Class<?> entityType, Object idValue) throws DbException;

    void delete(Class<?> entityType) throws DbException;

    int delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException;

    <T> T findById(Class<T> entityType, Object idValue) throws DbException;

    <T> T findFirst(Class<T> entityType) throws DbException;

    <T> List<T> findAll(Class<T> entityType) throws DbException;

    <T> Selector<T> selector(Class<T> entityType) throws DbException;

    <T> TableEntity<T> getTable(Class<T> entityType) throws DbException;

    void dropTable(Class<?> entityType) throws DbException;

    void addColumn(Class<?> entityType, String column) throws DbException;

    void dropDb() throws DbException;

    void execNonQuery(String sql) throws DbException;

    Cursor execQuery(String sql) throws DbException;

    interface DbUpgradeListener {
        void onUpgrade(DbManager db, int oldVersion, int newVersion) throws DbException;
    }

    interface DbOpenListener {
        void onDbOpened(DbManager db) throws DbException;
    }

    interface TableCreateListener {
        void onTableCreated(DbManager db, TableEntity<?> table);
    }

    /** Where the database lies (dir + name), its version and the listeners run on open, upgrade and table creation. */
    class DaoConfig {
        private File dbDir;
        private String dbName = "jallalor.db";
        private int dbVersion = 1;
        private boolean allowTransaction = true;
        private DbUpgradeListener dbUpgradeListener;
        private TableCreateListener tableCreateListener;
        private DbOpenListener dbOpenListener;

        public DaoConfig setDbDir(File dbDir) {
            this.dbDir = dbDir;
            return this;
        }

        public DaoConfig setDbName(String dbName) {
            if (dbName != null && !dbName.isEmpty()) this.dbName = dbName;
            return this;
        }

        /** Key of an encrypted (SQLCipher) database; kept with the config, the plain SQLite opener does not use it. */
        private String password;

        public DaoConfig setPassword(String password) {
            this.password = password;
            return this;
        }

        public String getPassword() {
            return password;
        }

        public DaoConfig setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
            return this;
        }

        public DaoConfig setAllowTransaction(boolean allowTransaction) {
            this.allowTransaction = allowTransaction;
            return this;
        }

        public DaoConfig setDbUpgradeListener(DbUpgradeListener l) {
            this.dbUpgradeListener = l;
            return this;
        }

        public DaoConfig setTableCreateListener(TableCreateListener l) {
            this.tableCreateListener = l;
            return this;
        }

        public DaoConfig setDbOpenListener(DbOpenListener l) {
            this.dbOpenListener = l;
            return this;
        }

        public File getDbDir() {
            return dbDir;
        }

        public String getDbName() {
            return dbName;
        }

        public int getDbVersion() {
            return dbVersion;
        }

        public boolean isAllowTransaction() {
            return allowTransaction;
        }

        public DbUpgradeListener getDbUpgradeListener() {
            return dbUpgradeListener;
        }

        public TableCreateListener getTableCreateListener() {
            return tableCreateListener;
        }

        public DbOpenListener getDbOpenListener() {
            return dbOpenListener;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof DaoConfig)) return false;
            return toString().equals(o.toString());
        }

        @Override
        public int hashCode() {
            return toString().hashCode();
        }

        @Override
        public String toString() {
            return String.valueOf(dbDir) + "/" + dbName;
        }
    }
}
