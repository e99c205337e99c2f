package com.jallalor.mds.sdk.utils;

public class QRCodeUtil {}
