package com.jallalor.bid.infor;

import java.util.List;
import java.util.Map;

/**
 * The replay rows (maps with FAULTCODE and TEXT) of one system's fault code.
 */
public class ReplayInfo {
    private String systemName;
    private String faultCode;
    private List<Map<String, Object>> list_replay;

    public String getSystemName() {
        return systemName;
    }

    public String getFaultCode() {
        return faultCode;
    }

    public List<Map<String, Object>> getList_replay() {
        return list_replay;
    }
}
