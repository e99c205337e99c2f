/*
 * Callbacks for the paged brush file list request; the view also supplies the progress indicator
 * that the presenter's dialog callback uses.
 */
package com.jallalor.mds.sdk.ecubrush.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.base.IHttpRequestProgress;
import com.jallalor.mds.sdk.ecubrush.bean.BrushFileListBean;

public interface IGetBrushFileListView extends IBaseView, IHttpRequestProgress{
    void getBrushFileListSuccess(BrushFileListBean data);

    void getBrushFileListError(int errorCode);
}
