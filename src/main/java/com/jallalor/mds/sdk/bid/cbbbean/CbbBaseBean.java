package com.jallalor.mds.sdk.bid.cbbbean;

public class CbbBaseBean {
}
