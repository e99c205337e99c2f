package com.jallalor.mds.sdk.vcidevice.utils;

public class VciResponseUtils {}
