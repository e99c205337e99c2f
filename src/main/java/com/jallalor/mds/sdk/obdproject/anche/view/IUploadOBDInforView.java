/*
 * View callbacks for an OBD upload. Success passes the AnCheBaseBean reply; failure carries
 * nothing.
 */
package com.jallalor.mds.sdk.obdproject.anche.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.obdproject.anche.bean.AnCheBaseBean;

public interface IUploadOBDInforView extends IBaseView {
    void UploadOBDInforSuccess(AnCheBaseBean obdBaseBean);

    void UploadOBDInforFail();
}
