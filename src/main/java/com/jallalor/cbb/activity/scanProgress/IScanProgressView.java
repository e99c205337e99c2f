/*
 * Callbacks the scan-progress presenter gives its view: results for fetching the activation path
 * list, uploading the clearing attachment, and creating a report.
 */
package com.jallalor.cbb.activity.scanProgress;

import com.jallalor.core.base.view.BaseView;
import com.jallalor.mds.sdk.bid.cbbbean.CbbReportBean;
import com.jallalor.mds.sdk.vin.bean.ActivatePathList;

public interface IScanProgressView extends BaseView {


    void  getActivatePathListSuccess(ActivatePathList activatePathList);

    void getActivatePathListFail();

    void updateAttachmentResult(boolean isSuccess);

    void createReportSuccess(CbbReportBean reportBean);

    void createReportFail();

}
