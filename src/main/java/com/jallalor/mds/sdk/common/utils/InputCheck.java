package com.jallalor.mds.sdk.common.utils;

public class InputCheck {}
