/*
 * Callback contract that extends IBaseView with a single method for receiving a list of
 * MaterialBean results.
 */
package com.jallalor.mds.sdk.vedu.materialmanagement.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.materialmanagement.bean.MaterialBean;

import java.util.List;

public interface IGetMaterialByIdView extends IBaseView {
    void getMaterialByIdSuccess(List<MaterialBean> materialBeanList);
}
