package com.jallalor.mds.sdk.view.listview;

public class SlideView {}
