package com.jallalor.mds.sdk.vedu.studentgroup.bean;

/**
 * Declares no members; MembersBean objects hold no data themselves.
 */
public class MembersBean {
}
