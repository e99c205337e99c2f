package com.jallalor.mds.sdk.httpbean;


public class LoginUser {
    private String password;
    private String username;

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }
}
