package com.jallalor.mds.sdk.scan.bean;

import com.jallalor.mds.sdk.model.DataStreamInfo;
import java.util.List;

public class ScanFreezeFrameDataStreamInfo {
    private List<DataStreamInfo> dataStreamList;

    public List<DataStreamInfo> getDataStreamList() {
        return dataStreamList;
    }

    public void setDataStreamList(List<DataStreamInfo> dataStreamList) {
        this.dataStreamList = dataStreamList;
    }

    private String sid;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
