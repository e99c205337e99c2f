/*
 * Read-only serializable pair of a phone number and an SMS code, both strings.
 */
package com.jallalor.cly.sdk.bean.h5data;

import java.io.Serializable;

public class LoginToAppData implements Serializable {
    private String phoneNum;
    private String SMSCode;
    public String getPhoneNum() { return phoneNum; }
    public String getSMSCode() { return SMSCode; }
}
