package com.jallalor.cly.bean;

public class JBTDTC extends com.jallalor.cly.sdk.bean.BaseDtc {
}
