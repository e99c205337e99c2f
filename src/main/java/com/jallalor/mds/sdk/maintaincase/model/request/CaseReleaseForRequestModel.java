package com.jallalor.mds.sdk.maintaincase.model.request;

import com.jallalor.mds.sdk.maintaincase.model.RequestBean;

/**
 * Release of a picture-and-text case; annex is the uploaded files as JSON (AnnexDto).
 */
public class CaseReleaseForRequestModel extends RequestBean {
    private String annex;

    public String getAnnex() {
        return annex;
    }

    public void setAnnex(String annex) {
        this.annex = annex;
    }
}
