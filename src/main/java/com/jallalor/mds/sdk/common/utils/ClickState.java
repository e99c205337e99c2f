package com.jallalor.mds.sdk.common.utils;

public class ClickState {}
