package com.jallalor.mds.sdk.maintaincase.model.request;

import com.jallalor.mds.sdk.maintaincase.model.RequestBean;

/**
 * Follow or unfollow a case author (the method names which).
 */
public class CaseAttentionRequest extends RequestBean {
    private String userId;

    public CaseAttentionRequest(String method) {
        super(method);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
