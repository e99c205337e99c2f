package com.jallalor.mds.sdk.view;

import com.jallalor.mds.sdk.xml.model.VehicleMenu;
import java.util.List;


/**
 * Adds to IBaseView a menu-loading hook and a callback that receives the loaded VehicleMenu list.
 */
public interface ILoadMenuXmlDataView extends com.jallalor.mds.sdk.base.IBaseView {
    void onLoadMenuXmlDataResult(List<VehicleMenu> p0);

    void showMenuLoading();
}
