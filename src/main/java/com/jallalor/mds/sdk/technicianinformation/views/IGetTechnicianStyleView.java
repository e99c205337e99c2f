package com.jallalor.mds.sdk.technicianinformation.views;

import com.jallalor.mds.sdk.base.IHttpRequestProgress;

import com.jallalor.mds.sdk.base.IBaseView;

import com.jallalor.mds.sdk.technicianinformation.bean.UpdateTechnicianStyleBean;
import java.util.List;

public interface IGetTechnicianStyleView extends IBaseView, IHttpRequestProgress {


    void getTechnicianStyleSuccess(UpdateTechnicianStyleBean arg0);


}
