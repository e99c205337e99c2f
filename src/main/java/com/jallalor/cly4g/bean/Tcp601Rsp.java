package com.jallalor.cly4g.bean;

/**
 * Reply 601, the final result of vehicle identification; only its code is read.
 */
public class Tcp601Rsp extends BaseTctRsp {
}
