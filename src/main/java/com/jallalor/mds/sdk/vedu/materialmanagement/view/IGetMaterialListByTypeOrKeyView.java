/*
 * Callback contract that extends IBaseView with one method for receiving a list of
 * SourceMaterialEntity results.
 */
package com.jallalor.mds.sdk.vedu.materialmanagement.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.materialmanagement.bean.SourceMaterialEntity;

import java.util.List;

public interface IGetMaterialListByTypeOrKeyView extends IBaseView{

    void getMaterialListByTypeOrKeySuccess(List<SourceMaterialEntity> MaterialList);

}
