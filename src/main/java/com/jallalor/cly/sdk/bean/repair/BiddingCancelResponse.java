/*
 * Response wrapper whose only payload is a boolean, read through isData().
 */
package com.jallalor.cly.sdk.bean.repair;

import com.jallalor.cly.sdk.bean.BaseBean;

public class BiddingCancelResponse extends BaseBean {
    private boolean data;
    public boolean isData() { return data; }
}
