package com.jallalor.bid.model;

/**
 * One system of a real-time check: its id, name, fault count and codes; judgesystem "1" marks a
 * system with faults, "0" one without.
 */
public class CheckRealTimeHistory {
    private String time;
    private String systemid;
    private String systemname;
    private String dtccount;
    private String dtcs;
    private String judgesystem;

    public void setTime(String time) {
        this.time = time;
    }

    public void setSystemid(String systemid) {
        this.systemid = systemid;
    }

    public String getSystemname() {
        return systemname;
    }

    public void setSystemname(String systemname) {
        this.systemname = systemname;
    }

    public void setDtccount(String dtccount) {
        this.dtccount = dtccount;
    }

    public void setDtcs(String dtcs) {
        this.dtcs = dtcs;
    }

    public void setJudgesystem(String judgesystem) {
        this.judgesystem = judgesystem;
    }
}
