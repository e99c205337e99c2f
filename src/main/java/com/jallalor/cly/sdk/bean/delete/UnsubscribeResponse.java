/*
 * Holds the result of an unsubscribe call: a flag saying whether it took effect and a list of
 * UnsubscribeReason entries. The accessors only read and write these two fields.
 */
package com.jallalor.cly.sdk.bean.delete;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class UnsubscribeResponse extends BaseBean {
    private List<UnsubscribeReason> data;
    private boolean unsubscribe;

    public List<UnsubscribeReason> getData() {
        return data;
    }

    public void setData(List<UnsubscribeReason> data) {
        this.data = data;
    }

    public boolean isUnsubscribe() {
        return unsubscribe;
    }

    public void setUnsubscribe(boolean unsubscribe) {
        this.unsubscribe = unsubscribe;
    }
}
