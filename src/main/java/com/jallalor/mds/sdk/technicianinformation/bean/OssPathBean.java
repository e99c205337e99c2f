package com.jallalor.mds.sdk.technicianinformation.bean;

public class OssPathBean {
}
