package com.jallalor.mds.sdk.user.view;

import com.jallalor.mds.sdk.base.IBaseView;

import java.util.List;

public interface IGetVciVehicleAuthorView extends IBaseView {


    void getVciVehicleAuthorResulte(boolean arg0);
}
