package com.jallalor.cly.sdk.bean;

public class AppUpdateInfo extends BaseBean {
}
