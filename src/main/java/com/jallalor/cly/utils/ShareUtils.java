package com.jallalor.cly.utils;

public class ShareUtils {
}
