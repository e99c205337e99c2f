/*
 * Callback contract through which a view receives a loaded list of ListLampItem objects.
 */
package com.jallalor.mds.sdk.vedu.testselection.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.testselection.bean.ListLampItem;

import java.util.List;

public interface IGetListLampItemView extends IBaseView{

    void getListLampItemSuccess(List<ListLampItem> listLampItem);
}
