/*
 * Plain holder pairing a default VIN with attachment function and item ids and a string value. It
 * has only getters and setters, with no validation or defaults, so every field is null until set.
 * The ids are kept as strings, so no numeric conversion happens here.
 */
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

    public void setDefaultVin(String defaultVin) {
        this.defaultVin = defaultVin;
    }

    public void setSystemIdAttachmentFunctionId(String systemIdAttachmentFunctionId) {
        this.systemIdAttachmentFunctionId = systemIdAttachmentFunctionId;
    }

    public void setSystemIdAttachmentItemId(String systemIdAttachmentItemId) {
        this.systemIdAttachmentItemId = systemIdAttachmentItemId;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
