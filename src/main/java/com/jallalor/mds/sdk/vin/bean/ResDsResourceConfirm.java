package com.jallalor.mds.sdk.vin.bean;

/** Answer of the platform (result code and message). */
public class ResDsResourceConfirm extends BaseRsp {
}
