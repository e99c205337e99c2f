/*
 * Response wrapping a list of wash orders, exposed through one read-only getter.
 */
package com.jallalor.cly.sdk.bean.wash;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.util.List;

public class WashOrderListResponse extends BaseBean {
    private List<WashOrderBean> data;
    public List<WashOrderBean> getData() { return data; }
}
