package com.jallalor.mds.sdk.vin.update.okhttp.db;

public class ActivePathUpdateDB {}
