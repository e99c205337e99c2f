package com.jallalor.cly4g.bean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A checked system with its fault codes and the time they were collected.
 */
public class FaultUnitsBean {
    private int systemId;
    private String systemName;
    private String collectTime;
    private List<FaultCodesBean> faultCodes;

    /**
     * Takes a system just read over TCP; its codes were collected now.
     */
    public void initWithTcp768Data(Tcp768Data data) {
        systemId = data.getSystemId();
        systemName = data.getSystemName();
        faultCodes = data.getDtcList();
        collectTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public int getSystemId() {
        return systemId;
    }

    public String getSystemName() {
        return systemName;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public List<FaultCodesBean> getFaultCodes() {
        return faultCodes;
    }
}
