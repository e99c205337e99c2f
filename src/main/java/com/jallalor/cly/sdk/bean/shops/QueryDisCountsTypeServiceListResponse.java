/*
 * Response for one discount type: its int code, its typeName and the list of DiscountServiceItem
 * entries under it. All three are read-only.
 */
package com.jallalor.cly.sdk.bean.shops;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.util.List;

public class QueryDisCountsTypeServiceListResponse extends BaseBean {
    private List<DiscountServiceItem> discountsList;
    private int type;
    private String typeName;
    public List<DiscountServiceItem> getDiscountsList() { return discountsList; }
    public int getType() { return type; }
    public String getTypeName() { return typeName; }
}
