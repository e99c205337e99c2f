package com.jallalor.mds.sdk.obdproject.chidaobdapi.bean;

/**
 * Declares a public class whose body is empty and that holds no state.
 */
public class VisualTestBean {
}
