/*
 * Response with a new access token and its valid time, both as strings. buid() yields an instance
 * where both getters return null.
 */
package com.jallalor.cly.sdk.bean.sign;

import com.jallalor.cly.sdk.bean.BaseBean;

public class TokenUpdateResponse extends BaseBean {
    private String accesstoken;
    private String accesstoken_valid_time;
    public String getAccesstoken() { return accesstoken; }
    public String getAccesstoken_valid_time() { return accesstoken_valid_time; }
    /** An empty answer: no new token. */
    public static TokenUpdateResponse buid() { return new TokenUpdateResponse(); }
}
