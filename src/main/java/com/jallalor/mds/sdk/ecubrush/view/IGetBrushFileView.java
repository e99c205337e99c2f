/*
 * Callbacks for the single brush file download; the view also supplies the progress indicator used
 * while the request runs.
 */
package com.jallalor.mds.sdk.ecubrush.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.base.IHttpRequestProgress;
import com.jallalor.mds.sdk.ecubrush.bean.BrushFileBean;

public interface IGetBrushFileView extends IBaseView, IHttpRequestProgress{
    void getBrushFileSuccess(BrushFileBean object);

    void getBrushFileError(int errorCode);
}
