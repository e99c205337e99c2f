/*
 * Response wrapper whose data is a list of CheckRecord objects.
 */
package com.jallalor.cly.sdk.bean.report;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.util.List;

public class CheckAllRecords extends BaseBean {
    private List<CheckRecord> data;
    public List<CheckRecord> getData() { return data; }
}
