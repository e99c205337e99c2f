package com.jallalor.mds.sdk.httpbean;

import java.util.List;


public class DownloadMenuBean {
    private String masterversion;
    private List<String> menu;
    private String resultcode;
    private String secondversion;
    private int updatestate;

    public String getMasterversion() {
        return masterversion;
    }

    public List<String> getMenu() {
        return menu;
    }

    public String getResultcode() {
        return resultcode;
    }

    public String getSecondversion() {
        return secondversion;
    }

    public int getUpdatestate() {
        return updatestate;
    }
}
