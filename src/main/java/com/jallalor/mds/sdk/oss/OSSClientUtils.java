package com.jallalor.mds.sdk.oss;

public class OSSClientUtils {}
