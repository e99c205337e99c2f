/*
 * Holds one TIME and CONTENT string pair, read-only, and is the element type listed by
 * PushHistroyMessage.
 */
package com.jallalor.cly.sdk.bean;

import java.io.Serializable;

public class Message implements Serializable {
    private String TIME;
    private String CONTENT;
    public String getTIME() { return TIME; }
    public String getCONTENT() { return CONTENT; }
}
