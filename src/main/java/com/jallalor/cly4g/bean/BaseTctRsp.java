package com.jallalor.cly4g.bean;

/**
 * Envelope of the JSON text a 4G device server sends in a TCP reply frame (601, 603, 604, 768,
 * 771, 773): "code" is "1000" on success, any other value names the failure.
 */
public class BaseTctRsp {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
