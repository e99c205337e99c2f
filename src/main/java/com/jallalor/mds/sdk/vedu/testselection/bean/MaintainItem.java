package com.jallalor.mds.sdk.vedu.testselection.bean;

/**
 * An empty class whose instances hold no data or behaviour.
 */
public class MaintainItem {
}
