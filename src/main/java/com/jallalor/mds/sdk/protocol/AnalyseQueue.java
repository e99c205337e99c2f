package com.jallalor.mds.sdk.protocol;

public class AnalyseQueue {}
