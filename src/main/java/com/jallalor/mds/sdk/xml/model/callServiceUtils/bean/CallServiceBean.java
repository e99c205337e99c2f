package com.jallalor.mds.sdk.xml.model.callServiceUtils.bean;

public class CallServiceBean {}
