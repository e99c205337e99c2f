/*
 * Callbacks that OrderFilterWindow uses to report a picked filter and its dismissal.
 */
package com.jallalor.bid.view.filter;

import com.jallalor.bid.activity.service.common.view.ServiceOrderFilter;

public interface IGetOrderType {
    void dismissSelectType();

    void getSelectType(ServiceOrderFilter selectTypeBean);
}
