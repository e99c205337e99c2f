package com.jallalor.mds.sdk.maintaincase.model.request;

public class CaseCollectionRequest {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
