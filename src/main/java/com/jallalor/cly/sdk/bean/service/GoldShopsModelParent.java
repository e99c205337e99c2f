/*
 * Response carrying a list of GoldShopsModel in data, read through getData() only.
 */
package com.jallalor.cly.sdk.bean.service;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.util.List;

public class GoldShopsModelParent extends BaseBean {
    private List<GoldShopsModel> data;
    public List<GoldShopsModel> getData() { return data; }
}
