/*
 * Holds four login strings: user type, user name, token type and access token, each null until
 * set.
 */
package com.jallalor.mds.sdk.vedu.login.bean;

public class LoginDataBean {
    private String userType;

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Kept apart from access_token; nothing in this class joins the two or checks either for null.
     */
    private String token_type;

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
