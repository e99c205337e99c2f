/*
 * Callback contract that extends IBaseView with one method for receiving a single
 * SourceMaterialEntity result.
 */
package com.jallalor.mds.sdk.vedu.materialmanagement.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.materialmanagement.bean.SourceMaterialEntity;

public interface IGetMaterialDetailsByIdView extends IBaseView{

    void getMaterialDetailsByIdSuccess(SourceMaterialEntity sourceMaterialEntity);

}
