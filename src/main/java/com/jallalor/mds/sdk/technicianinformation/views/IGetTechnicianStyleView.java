package com.jallalor.mds.sdk.technicianinformation.views;

import com.jallalor.mds.sdk.technicianinformation.bean.UpdateTechnicianStyleBean;
import java.util.List;

public interface IGetTechnicianStyleView {
    List<Object> getSharedFileUtils();

    String getActivity();

    void getTechnicianStyleSuccess(UpdateTechnicianStyleBean arg0);

    void loginAgain();

    String getHttpRequestProgress();
}
