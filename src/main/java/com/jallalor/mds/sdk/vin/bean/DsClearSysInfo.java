/*
 * Holds a path and a list of code strings exactly as given. getCodeList returns the very list that
 * was set, and it is null until then.
 */
package com.jallalor.mds.sdk.vin.bean;

import java.util.ArrayList;
import java.util.List;


public class DsClearSysInfo {
    private List<String> codeList;
    private String path;

    public List<String> getCodeList() {
        return codeList;
    }

    public String getPath() {
        return path;
    }

    public void setCodeList(List<String> codeList) {
        this.codeList = codeList;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
