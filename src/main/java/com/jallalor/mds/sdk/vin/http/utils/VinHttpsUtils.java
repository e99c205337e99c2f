package com.jallalor.mds.sdk.vin.http.utils;

public class VinHttpsUtils {}
