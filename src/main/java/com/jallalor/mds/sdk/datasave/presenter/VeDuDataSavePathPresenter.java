package com.jallalor.mds.sdk.datasave.presenter;

/**
 * Data-save folders of the training app: the same layout as DataSavePathPresenter, under the user saved by the
 * training login.
 */
public class VeDuDataSavePathPresenter extends DataSavePathPresenter {
}
