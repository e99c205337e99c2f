package com.jallalor.mds.sdk.tpms.tpmsPresenter;

public class UploadTpmsWriteRecordRespond {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
