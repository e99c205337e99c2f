/*
 * Presenter contract with one call, startLoading, that begins the loading work.
 */
package com.jallalor.mds.sdk.assets;

public interface ILoadAssetsFilePresenter {
    void startLoading();
}
