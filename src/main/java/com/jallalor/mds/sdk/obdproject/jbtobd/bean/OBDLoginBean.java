package com.jallalor.mds.sdk.obdproject.jbtobd.bean;

/**
 * An empty public class that declares no members at all.
 */
public class OBDLoginBean {
}
