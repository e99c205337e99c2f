package com.jallalor.mds.sdk.utils;

/** Types of the parameters a function unit receives ("type:name:value"). */
public class FunctionParamType {
    public static final int FPT_INT = 0;
    public static final int FPT_STRING = 1;
    public static final int FPT_COMMAND = 2;
}
