package com.jallalor.mds.sdk.vin;

public class MaskcodeList {}
