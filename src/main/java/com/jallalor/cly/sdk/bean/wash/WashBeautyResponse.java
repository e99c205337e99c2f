/*
 * Response holding a list of WashBeautyBean shop rows under list, null unless filled.
 */
package com.jallalor.cly.sdk.bean.wash;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.util.List;

public class WashBeautyResponse extends BaseBean {
    private List<WashBeautyBean> list;
    public List<WashBeautyBean> getList() { return list; }
}
