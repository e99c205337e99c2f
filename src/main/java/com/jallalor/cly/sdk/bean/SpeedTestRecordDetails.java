package com.jallalor.cly.sdk.bean;

public class SpeedTestRecordDetails extends BaseBean {
}
