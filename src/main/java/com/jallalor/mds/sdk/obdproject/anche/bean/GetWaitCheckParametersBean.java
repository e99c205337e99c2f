/*
 * Carries a single nodeName string, null until set, with a plain getter and setter.
 */
package com.jallalor.mds.sdk.obdproject.anche.bean;

public class GetWaitCheckParametersBean {
    private String nodeName;

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }
}
