package com.jallalor.mds.sdk.technicianinformation.presenter;

public interface ITechnicianInformationPresenter {
    void getTechnicianInfo(String url);
    void getBusinessInfo(String url);
    void uploadImg(String url, String type, String image);
    void uploadImg_presenter(String guid, String imageUrl, String username, int serviceno);
}
