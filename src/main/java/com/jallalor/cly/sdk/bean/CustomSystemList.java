/*
 * Holds a list of SystemInfo entries, each pairing a SYSTEMID with a SYSTEMNAME, both strings with
 * no setters.
 */
package com.jallalor.cly.sdk.bean;

import java.io.Serializable;
import java.util.List;

public class CustomSystemList extends BaseBean {
    private List<SystemInfo> SYSTEM;
    public List<SystemInfo> getSYSTEM() { return SYSTEM; }
    /**
     * Static nested and Serializable, so it stands alone.
     */
    public static class SystemInfo implements Serializable {
        private String SYSTEMID;
        private String SYSTEMNAME;
        public String getSYSTEMID() { return SYSTEMID; }
        public String getSYSTEMNAME() { return SYSTEMNAME; }
    }
}
