package com.jallalor.mds.sdk.protocol;


public class ProtocolBody {
    private String vectorValue;

    public String getVectorValue() {
        return vectorValue;
    }
}
