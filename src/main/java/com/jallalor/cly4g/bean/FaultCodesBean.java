/*
 * Adds no members, so it behaves exactly like TcpDtcListData.
 */
package com.jallalor.cly4g.bean;

public class FaultCodesBean extends TcpDtcListData {
}
