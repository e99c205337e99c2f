package com.jallalor.mds.sdk.maintaincase.model.request;

public class CaseReleaseForRequestModel {
    private String annex;

    public String getAnnex() {
        return annex;
    }

    public void setAnnex(String annex) {
        this.annex = annex;
    }
}
