/*
 * Holds a list of RESULTSBean entries, each with ID, PARAM, USEDTIME and TIME strings and no
 * setters.
 */
package com.jallalor.cly.sdk.bean;

import java.io.Serializable;
import java.util.List;

public class SpeedTestRecord extends BaseBean {
    private List<RESULTSBean> RESULTS;
    public List<RESULTSBean> getRESULTS() { return RESULTS; }
    /**
     * Every field is kept as text, so numeric use of USEDTIME or TIME needs parsing by the caller,
     * and null stays null until filled.
     */
    public static class RESULTSBean implements Serializable {
        private String ID;
        private String PARAM;
        private String USEDTIME;
        private String TIME;
        public String getID() { return ID; }
        public String getPARAM() { return PARAM; }
        public String getUSEDTIME() { return USEDTIME; }
        public String getTIME() { return TIME; }
    }
}
