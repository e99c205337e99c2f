package com.jallalor.mds.sdk.vin;

public class MD5Utils {}
