package com.jallalor.mds.sdk.user.view;

import java.util.List;

public interface IGetVciVehicleAuthorView {
    List<Object> getSharedFileUtils();

    String getActivity();

    void getVciVehicleAuthorResulte(boolean arg0);
}
