package com.jallalor.mds.sdk.fatallog;

public class AbsExceptionHandler {
}
