package com.jallalor.mds.sdk.dbutils.db.table;

public class DbModel {}
