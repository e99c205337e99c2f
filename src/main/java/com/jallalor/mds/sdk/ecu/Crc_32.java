package com.jallalor.mds.sdk.ecu;

public class Crc_32 {}
