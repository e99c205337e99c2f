/*
 * Callback contract through which a view receives a loaded list of MaterialParts entries.
 */
package com.jallalor.mds.sdk.vedu.testselection.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.testselection.bean.MaterialParts;

import java.util.List;

public interface IGetMaterialPartsView extends IBaseView{

    void getMaterialPartsSuccess(List<MaterialParts> materialPartsList);
}
