package com.jallalor.mds.sdk.maintaincase.model.request;

import com.jallalor.mds.sdk.maintaincase.model.RequestBean;

/**
 * Add a case to or remove it from the collection (the method names which).
 */
public class CaseCollectionRequest extends RequestBean {
    private String id;

    public CaseCollectionRequest(String method) {
        super(method);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
