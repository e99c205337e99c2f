package com.jallalor.mds.sdk.bluetooth.utils;

public class ScreenUtils {}
