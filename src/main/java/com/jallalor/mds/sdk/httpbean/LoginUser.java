/*
 * Holds a user name and a password as plain strings, both null until their setters run.
 */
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

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
