package com.jallalor.mds.sdk.dbutils.db.sqlite;

public class WhereBuilder {}
