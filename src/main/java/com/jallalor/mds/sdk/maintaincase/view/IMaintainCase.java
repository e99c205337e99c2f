package com.jallalor.mds.sdk.maintaincase.view;

/**
 * Caller's screen of the repair-case channels.
 */
public interface IMaintainCase {
}
