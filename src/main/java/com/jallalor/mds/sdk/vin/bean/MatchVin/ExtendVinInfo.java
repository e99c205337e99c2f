package com.jallalor.mds.sdk.vin.bean.MatchVin;

public class ExtendVinInfo {}
