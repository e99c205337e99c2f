/*
 * Response holding only the number of a newly created wash order.
 */
package com.jallalor.cly.sdk.bean.wash;

import com.jallalor.cly.sdk.bean.BaseBean;

public class WashOrderCreateResponse extends BaseBean {
    private String orderNum;
    public String getOrderNum() { return orderNum; }
}
