package com.jallalor.mds.sdk.ymodem;

public class YModem {}
