package com.jallalor.mds.sdk.dbutils;

public class DbManager {}
