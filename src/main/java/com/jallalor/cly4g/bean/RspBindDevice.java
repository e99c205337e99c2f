package com.jallalor.cly4g.bean;

/**
 * Reply of binding or unbinding a 4G device.
 */
public class RspBindDevice extends BaseRsp {
}
