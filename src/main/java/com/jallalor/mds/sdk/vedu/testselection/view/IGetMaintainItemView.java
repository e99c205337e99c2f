/*
 * Callback contract through which a view receives a loaded list of MaintainItem objects.
 */
package com.jallalor.mds.sdk.vedu.testselection.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.testselection.bean.MaintainItem;

import java.util.List;

public interface IGetMaintainItemView extends IBaseView{

    void getMaintainItemSuccess(List<MaintainItem> maintainItemList);
}
