package com.jallalor.mds.sdk.obdproject.nmobd;

/**
 * Check result of the NM emissions-station line; the QR presenter keeps a slot for it but converts only the JBT and
 * AnChe results.
 */
public class NMCheckResultBean {
}
