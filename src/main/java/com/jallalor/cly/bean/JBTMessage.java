package com.jallalor.cly.bean;

import java.io.Serializable;

public class JBTMessage implements Serializable {
    private String MSGID;
    public String getMSGID() { return MSGID; }
}
