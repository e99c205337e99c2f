// SKELETON
package net.sqlcipher.database;

public class SQLiteDatabase {
}
