/*
 * Callbacks for the brush file data request: parsed BrushFileData on success, HTTP status code on
 * failure.
 */
package com.jallalor.mds.sdk.ecubrush.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.ecubrush.bean.BrushFileData;

public interface IGetBrushFileDataView extends IBaseView {

    void getBrushFileDataSuccess(BrushFileData object);

    void getBrushFileDataError(int errorCode);
}
