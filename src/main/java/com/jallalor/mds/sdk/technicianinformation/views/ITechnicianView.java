package com.jallalor.mds.sdk.technicianinformation.views;

import com.jallalor.mds.sdk.base.IBaseView;

import com.jallalor.mds.sdk.technicianinformation.bean.GetTechnicianInfoBean;
import java.util.List;

public interface ITechnicianView extends IBaseView {


    void getInfoSuccess(Object arg0);


    void getInfoFailed();
}
