package com.jallalor.mds.sdk.dbutils;


public class x {
    public static String Ext;


}
