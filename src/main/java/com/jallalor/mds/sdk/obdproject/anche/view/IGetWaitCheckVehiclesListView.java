/*
 * View callback that gets the fetched list of vehicles waiting for check, as CheckListDataBean
 * items.
 */
package com.jallalor.mds.sdk.obdproject.anche.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.obdproject.anche.bean.CheckListDataBean;

import java.util.List;

public interface IGetWaitCheckVehiclesListView extends IBaseView {

    void GetWaitCheckVehiclesListSuccess(List<CheckListDataBean> checkedVehicleList);
}
