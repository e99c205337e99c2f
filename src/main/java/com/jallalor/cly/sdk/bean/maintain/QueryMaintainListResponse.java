/*
 * Response wrapper whose data is a list of MaintainServiceBean, returned as the same list object
 * it holds.
 */
package com.jallalor.cly.sdk.bean.maintain;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.util.List;

public class QueryMaintainListResponse extends BaseBean {
    private List<MaintainServiceBean> data;
    public List<MaintainServiceBean> getData() { return data; }
}
