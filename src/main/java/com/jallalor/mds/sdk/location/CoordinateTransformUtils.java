package com.jallalor.mds.sdk.location;

public class CoordinateTransformUtils {}
