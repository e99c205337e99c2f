/*
 * Response wrapper whose data is a list of CheckRecord objects.
 */
package com.jallalor.cly.sdk.bean.report;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.util.List;

public class CheckSelfRecords extends BaseBean {
    private List<CheckRecord> data;
    public List<CheckRecord> getData() { return data; }
}
