package com.jallalor.mds.sdk.vin.bean;


public class AttachmentBean {
    private String defaultVin;
    private String systemIdAttachmentFunctionId;
    private String systemIdAttachmentItemId;
    private String value;

    public String getDefaultVin() {
        return defaultVin;
    }

    public String getSystemIdAttachmentFunctionId() {
        return systemIdAttachmentFunctionId;
    }

    public String getSystemIdAttachmentItemId() {
        return systemIdAttachmentItemId;
    }

    public String getValue() {
        return value;
    }
}
