package com.jallalor.mds.sdk.model;


public class DataStreamState {
    private String dataStreamId;
    private float state;

    public String getDataStreamId() {
        return dataStreamId;
    }

    public float getState() {
        return state;
    }
}
