package com.jallalor.mds.sdk.datasave.model;

import com.jallalor.mds.sdk.model.DataStreamInfo;
import java.util.List;

/**
 * One queued snapshot of data stream values waiting to be saved.
 */
public class DataQueue {
    private List<DataStreamInfo> objects;

    public List<DataStreamInfo> getObjects() {
        return objects;
    }

    public void setObjects(List<DataStreamInfo> objects) {
        this.objects = objects;
    }
}
