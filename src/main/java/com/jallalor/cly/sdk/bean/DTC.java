/*
 * Groups the FAULTDTC and NORMALDTC lists, both BaseDtc subtypes, under the DATE and TYPE strings.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class DTC extends BaseBean {
    private String DATE;
    private List<FAULTDTC> FAULTDTC;
    private List<NORMALDTC> NORMALDTC;
    private String TYPE;
    public String getDATE() { return DATE; }
    /**
     * Returns the stored list, which stays null until filled, since neither list has a setter.
     */
    public List<FAULTDTC> getFAULTDTC() { return FAULTDTC; }
    public List<NORMALDTC> getNORMALDTC() { return NORMALDTC; }
    public void setDATE(String DATE) { this.DATE = DATE; }
    public void setTYPE(String TYPE) { this.TYPE = TYPE; }
}
