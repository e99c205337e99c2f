/*
 * Holds a function string and a list of VincResult entries, with toString printing both for
 * logging.
 */
package com.jallalor.mds.sdk.vinc;

import java.util.List;

public class VincReadResult {
    private String function;
    private List<VincResult> list;

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public List<VincResult> getList() {
        return list;
    }

    public void setList(List<VincResult> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "VincReadResult{" +
                "function='" + function + '\'' +
                ", list=" + list +
                '}';
    }
}
