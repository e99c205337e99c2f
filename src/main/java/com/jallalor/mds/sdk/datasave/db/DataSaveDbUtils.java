package com.jallalor.mds.sdk.datasave.db;

public class DataSaveDbUtils {
}
