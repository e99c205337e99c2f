package com.jallalor.mds.sdk.technicianinformation.presenter;

public interface IGetTechnicianCertifiedPresenter {
    void getTechnicianCertified(String url, String idCardFront, String idCardReverse);
}
