package com.jallalor.mds.sdk.dbutils.common.util;

public class LogUtil {}
