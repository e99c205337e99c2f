package com.jallalor.mds.sdk.xml.function;

public class ChangeDataChannelStep {}
