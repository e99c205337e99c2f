package com.jallalor.mds.sdk.technicianinformation.views;

import com.jallalor.mds.sdk.technicianinformation.bean.TechnicianCertificationBean;
import java.util.List;

public interface IGetTechnicianCertifiedInfoView {
    List<Object> getSharedFileUtils();

    void getTechnicianCertifiedInfoSuccess(TechnicianCertificationBean arg0);

    void loginAgain();

    String getActivity();
}
