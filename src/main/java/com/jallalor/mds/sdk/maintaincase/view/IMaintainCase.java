package com.jallalor.mds.sdk.maintaincase.view;

public interface IMaintainCase {
}
