package com.jallalor.mds.sdk.technicianinformation.views;

import com.jallalor.mds.sdk.technicianinformation.bean.GetTechnicianInfoBean;
import java.util.List;

public interface ITechnicianView {
    List<Object> getSharedFileUtils();

    String getActivity();

    void getInfoSuccess(GetTechnicianInfoBean arg0);

    void loginAgain();

    void getInfoFailed();
}
