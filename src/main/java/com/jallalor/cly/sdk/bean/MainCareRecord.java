/*
 * Wraps a list of CareRecord entries under data, read-only.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class MainCareRecord extends BaseBean {
    private List<CareRecord> data;
    public List<CareRecord> getData() { return data; }
}
