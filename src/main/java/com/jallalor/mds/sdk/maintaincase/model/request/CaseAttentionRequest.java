package com.jallalor.mds.sdk.maintaincase.model.request;

public class CaseAttentionRequest {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
