/*
 * Carries three flags, whether something is installed, whether detection must be rerun and whether
 * a consistency check passed, plus a list of suggested brand numbers; the flags read false and the
 * list null until set.
 */
package com.jallalor.cly4g.bean;

import java.util.List;

public class BindingStatus {
    private boolean installed;

    private boolean needReDetect;

    private boolean consistency;

    /**
     * The getter returns this stored list itself, not a copy, so changes made through it show up
     * here.
     */
    private List<Integer> suggestBrands;

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public boolean isNeedReDetect() {
        return needReDetect;
    }

    public void setNeedReDetect(boolean needReDetect) {
        this.needReDetect = needReDetect;
    }

    public boolean isConsistency() {
        return consistency;
    }

    public void setConsistency(boolean consistency) {
        this.consistency = consistency;
    }

    public List<Integer> getSuggestBrands() {
        return suggestBrands;
    }

    public void setSuggestBrands(List<Integer> suggestBrands) {
        this.suggestBrands = suggestBrands;
    }
}
