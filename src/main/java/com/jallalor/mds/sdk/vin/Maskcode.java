package com.jallalor.mds.sdk.vin;

public class Maskcode {}
