package com.jallalor.cly4g.bean;

/**
 * Reply of the 4G device unbind request.
 */
public class RspCly4gBindDevice extends com.jallalor.cly.sdk.bean.BaseBean {
}
