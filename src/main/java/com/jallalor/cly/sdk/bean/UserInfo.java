/*
 * Holds the NAME, ADDRESS, PHONE and GENDER strings, all read-only, with GENDER kept as text
 * rather than as an enum.
 */
package com.jallalor.cly.sdk.bean;

public class UserInfo extends BaseBean {
    private String NAME;
    private String ADDRESS;
    private String PHONE;
    private String GENDER;
    public String getNAME() { return NAME; }
    public String getADDRESS() { return ADDRESS; }
    public String getPHONE() { return PHONE; }
    public String getGENDER() { return GENDER; }
}
