package com.jallalor.mds.sdk.dbutils.ex;

/** A database operation of the dbutils ORM failed. */
public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
