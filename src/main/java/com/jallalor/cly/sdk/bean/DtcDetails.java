/*
 * Holds fault code translations in two places: a top-level VALUE list, and a nested DataBean that
 * carries its own VALUE list along with SYSTEM_NAME and TIME.
 */
package com.jallalor.cly.sdk.bean;

import java.io.Serializable;
import java.util.List;

public class DtcDetails extends BaseBean {
    private DataBean data;
    /**
     * Kept apart from data.VALUE: setting one leaves the other unchanged, and this one has no
     * setter.
     */
    private List<FaultcodeTranslation> VALUE;
    public DataBean getData() { return data; }
    public List<FaultcodeTranslation> getVALUE() { return VALUE; }
    public void setData(DataBean data) { this.data = data; }
    /**
     * Fully settable, so a caller can build it field by field and then attach it with setData.
     */
    public static class DataBean implements Serializable {
        private List<FaultcodeTranslation> VALUE;
        private String SYSTEM_NAME;
        private String TIME;
        public List<FaultcodeTranslation> getVALUE() { return VALUE; }
        public String getSYSTEM_NAME() { return SYSTEM_NAME; }
        public String getTIME() { return TIME; }
        public void setSYSTEM_NAME(String SYSTEM_NAME) { this.SYSTEM_NAME = SYSTEM_NAME; }
        public void setTIME(String TIME) { this.TIME = TIME; }
        public void setVALUE(List<FaultcodeTranslation> VALUE) { this.VALUE = VALUE; }
    }
}
