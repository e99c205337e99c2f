/*
 * Row model for a second-level maintenance package entry that only stores the package's detail
 * items. It implements the library's MultiItemEntity, not the interface of the same name in this
 * package, and always reports type 4. That is the same value as
 * TreeItem.TYPE_MAINTAIN_SERVICE_SENCOND.
 */
package com.jallalor.bid.model.goldshop;

import com.jallalor.cly.sdk.bean.maintain.detail.QueryMaintainDetailsBean;

import java.util.List;

/**
 * Description 保养套餐二级条目
 */
public class MaintainSencondItem implements com.chad.library.adapter.base.entity.MultiItemEntity {
    public static final int TYPE_MAINTAIN_SERVICE_SENCOND = 4;

    private List<QueryMaintainDetailsBean.DisBean> maintainItemList; // 保养明细项

    public List<QueryMaintainDetailsBean.DisBean> getMaintainItemList() {
        return maintainItemList;
    }

    public void setMaintainItemList(List<QueryMaintainDetailsBean.DisBean> maintainItemList) {
        this.maintainItemList = maintainItemList;
    }


    @Override
    public int getItemType() {
        return TYPE_MAINTAIN_SERVICE_SENCOND;
    }
}
