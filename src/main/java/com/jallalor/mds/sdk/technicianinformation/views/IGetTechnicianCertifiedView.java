package com.jallalor.mds.sdk.technicianinformation.views;

import com.jallalor.mds.sdk.base.IBaseView;

import com.jallalor.mds.sdk.technicianinformation.bean.TechnicianCertificationBean;
import java.util.List;

public interface IGetTechnicianCertifiedView extends IBaseView {


    void getTechnicianCertifiedSuccess(TechnicianCertificationBean arg0);
}
