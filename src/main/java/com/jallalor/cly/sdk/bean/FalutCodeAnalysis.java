/*
 * Holds a list of VALUEBean groups, each pairing a SYSTEM string with its FaultcodeTranslation
 * list.
 */
package com.jallalor.cly.sdk.bean;

import java.io.Serializable;
import java.util.List;

public class FalutCodeAnalysis extends BaseBean {
    private List<VALUEBean> VALUE;
    public List<VALUEBean> getVALUE() { return VALUE; }
    /**
     * A read-only nested type whose two fields stay null until filled.
     */
    public static class VALUEBean implements Serializable {
        private String SYSTEM;
        private List<FaultcodeTranslation> TRANSLATION;
        public String getSYSTEM() { return SYSTEM; }
        public List<FaultcodeTranslation> getTRANSLATION() { return TRANSLATION; }
    }
}
