package com.jallalor.mds.sdk.maintaincase.utils;

public class MainCaseOssUtils {
}
