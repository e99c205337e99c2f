/*
 * Simpler presenter base that takes its view up front and builds its model through createModel
 * during construction, before subclass fields are set.
 */
package com.jallalor.mds.sdk.scanPhone.base;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.scanPhone.model.ScanBaseModel;

public abstract class ScanBasePresenter<V extends IScanPhoneBaseView, M extends ScanBaseModel> {

    protected V mView;
    protected M mModel;

    public ScanBasePresenter(V view, LifecycleOwner lifecycleOwner) {
        this.mView = view;
        mModel = createModel(lifecycleOwner);
    }

    public abstract M createModel(LifecycleOwner lifecycleOwner);


}
