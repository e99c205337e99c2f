package com.jallalor.cbb.utils;

public class StatusBarUtil {
}
