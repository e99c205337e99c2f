/*
 * Extends BaseRsp with a list of Cly4gCarSystemList entries as data; the list is stored and
 * returned by reference and is null until set.
 */
package com.jallalor.cly4g.bean;

import java.util.List;

public class RspCly4gCarSystemList extends BaseRsp {
    private List<Cly4gCarSystemList> data;

    public List<Cly4gCarSystemList> getData() {
        return data;
    }

    public void setData(List<Cly4gCarSystemList> data) {
        this.data = data;
    }
}
