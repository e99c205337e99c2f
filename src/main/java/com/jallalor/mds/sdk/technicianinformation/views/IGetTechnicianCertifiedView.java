package com.jallalor.mds.sdk.technicianinformation.views;

import com.jallalor.mds.sdk.technicianinformation.bean.TechnicianCertificationBean;
import java.util.List;

public interface IGetTechnicianCertifiedView {
    List<Object> getSharedFileUtils();

    String getActivity();

    void getTechnicianCertifiedSuccess(TechnicianCertificationBean arg0);
}
