package com.jallalor.mds.sdk.technicianinformation.presenter;

public interface IGetTechnicianCertifiedInfoPresenter {
    void getTechnicianCertifiedInfo(String url);
}
