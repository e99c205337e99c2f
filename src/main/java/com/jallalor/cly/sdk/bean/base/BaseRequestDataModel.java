/*
 * Serializable request model that carries only a user name, which can be set and read back.
 */
package com.jallalor.cly.sdk.bean.base;

import java.io.Serializable;

public class BaseRequestDataModel implements Serializable {
    private String userName;
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
}
