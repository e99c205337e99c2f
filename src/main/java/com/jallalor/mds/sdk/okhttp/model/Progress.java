package com.jallalor.mds.sdk.okhttp.model;

public class Progress {}
