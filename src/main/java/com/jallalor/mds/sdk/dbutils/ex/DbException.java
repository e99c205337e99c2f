package com.jallalor.mds.sdk.dbutils.ex;

public class DbException {}
