package com.jallalor.cly.sdk.bean;

public class PushHistroyMessage extends BaseBean {
}
