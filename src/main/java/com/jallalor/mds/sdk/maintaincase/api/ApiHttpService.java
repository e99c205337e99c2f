package com.jallalor.mds.sdk.maintaincase.api;

public class ApiHttpService {
}
