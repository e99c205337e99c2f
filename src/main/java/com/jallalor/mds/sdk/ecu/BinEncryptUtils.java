package com.jallalor.mds.sdk.ecu;

public class BinEncryptUtils {}
