package com.jallalor.mds.sdk.presenter;

/** Downloads the menu of a customer from the server. */
public interface IDownloadMenuPresenter {
    void downloadMenu(String nestUrl, String customerno);
}
