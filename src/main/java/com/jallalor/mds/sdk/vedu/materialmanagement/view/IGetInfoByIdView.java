/*
 * Callback contract that extends IBaseView with a single method for receiving a TypePositionDto
 * result.
 */
package com.jallalor.mds.sdk.vedu.materialmanagement.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.materialmanagement.bean.TypePositionDto;

public interface IGetInfoByIdView extends IBaseView {
    void getInfoByIdSuccess(TypePositionDto typePositionDto);
}
