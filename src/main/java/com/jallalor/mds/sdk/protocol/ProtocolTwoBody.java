package com.jallalor.mds.sdk.protocol;

/** One row of a two-column protocol table: an ID item and its state / value item. */
public class ProtocolTwoBody {
    private final ProtocolBody idData = new ProtocolBody();
    private final ProtocolBody stateData = new ProtocolBody();

    public ProtocolBody getIDData() {
        return idData;
    }

    public ProtocolBody getStateData() {
        return stateData;
    }
}
