/*
 * Holds a vcisn, a list of content strings and a count.
 */
package com.jallalor.mds.sdk.httpbean;

import java.util.List;


public class VciVehicleAuthorBean {
    private List<String> content;
    private String vcisn;
    /**
     * count is stored on its own and is never derived from content's size, so the two can
     * disagree. It is 0 until set.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<String> getContent() {
        return content;
    }

    public String getVcisn() {
        return vcisn;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    public void setVcisn(String vcisn) {
        this.vcisn = vcisn;
    }
}
