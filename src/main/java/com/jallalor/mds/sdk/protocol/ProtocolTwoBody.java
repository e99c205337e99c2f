package com.jallalor.mds.sdk.protocol;


public class ProtocolTwoBody {
    private ProtocolBody iDData;
    private ProtocolBody stateData;

    public ProtocolBody getIDData() {
        return iDData;
    }

    public ProtocolBody getStateData() {
        return stateData;
    }
}
