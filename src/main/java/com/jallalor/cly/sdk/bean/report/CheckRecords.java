/*
 * Response wrapper whose record list sits in a field named RESULTS, read via getRESULTS.
 */
package com.jallalor.cly.sdk.bean.report;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.util.List;

public class CheckRecords extends BaseBean {
    private List<CheckRecord> RESULTS;
    public List<CheckRecord> getRESULTS() { return RESULTS; }
}
