package com.jallalor.mds.sdk.tpms;

public class TpmsLog {
}
