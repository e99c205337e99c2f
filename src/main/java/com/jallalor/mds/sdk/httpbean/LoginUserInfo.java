/*
 * Has getters only: address, company, email, telephone, user name and password have no setters, so
 * they stay null unless the fields are written directly.
 */
package com.jallalor.mds.sdk.httpbean;

/** The logged-in user's own data as the login answers it. */
public class LoginUserInfo {
    private String address;

    public String getAddress() {
        return address;
    }

    private String company;

    public String getCompany() {
        return company;
    }

    private String email;

    public String getEmail() {
        return email;
    }

    private String tel;

    public String getTel() {
        return tel;
    }

    private String username;

    public String getUsername() {
        return username;
    }

    private String password;

    public String getPassword() {
        return password;
    }
}
