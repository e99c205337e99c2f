/*
 * Holds the Code and Message strings of a response. The XStreamAlias makes XStream use the element
 * name Response for this class, and both fields stay null until set.
 */
package com.jallalor.mds.sdk.obdproject.webservice.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Response")
public class BaseResponse {
    private String Code;
    private String Message;

    /**
     * @return Code|
     */
    public String getCode() {
        return Code;
    }

    /**
     * @param value Code
     */
    public void setCode(String value) {
        this.Code = value;
    }
    /**
     * @return Message|
     */
    public String getMessage() {
        return Message;
    }

    /**
     * @param value Message
     */
    public void setMessage(String value) {
        this.Message = value;
    }
}
