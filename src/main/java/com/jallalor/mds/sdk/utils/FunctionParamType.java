package com.jallalor.mds.sdk.utils;


public class FunctionParamType {
    public static String FPT_COMMAND;
    public static String FPT_INT;
    public static String FPT_STRING;


}
