package com.jallalor.mds.sdk.scanPhone.utils;

public class StringFormatUtils {
}
