/*
 * Pairs a string id with a float state value, with plain accessors.
 */
package com.jallalor.mds.sdk.model;


public class DataStreamState {
    private String dataStreamId;
    /**
     * Primitive float, so it reads 0.0 until set.
     */
    private float state;

    public String getDataStreamId() {
        return dataStreamId;
    }

    public float getState() {
        return state;
    }

    public void setDataStreamId(String dataStreamId) {
        this.dataStreamId = dataStreamId;
    }

    public void setState(float state) {
        this.state = state;
    }
}
