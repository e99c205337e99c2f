/*
 * When the presenter's onCreate runs, it passes PRIVACY_URL through ServerAddress.url and gives
 * the result to the view. This happens after the base onCreate, so the view must already be
 * attached by then.
 */
package com.jallalor.cly.module.login.privacy;

import com.jallalor.cly.model.IModel;
import com.jallalor.common.configurations.ServerAddress;
import com.jallalor.core.mvp.base.AbsPresenter;

/**
 * Opens the privacy policy page once the view is bound.
 */
public class PrivacyPresenter extends AbsPresenter<IPrivacyContract.IView, IModel> implements IPrivacyContract.IPresenter {
    static final String PRIVACY_URL = "http://app.example/policy/privacy_policy.html";

    public PrivacyPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getIView().loadUrl(ServerAddress.url(PRIVACY_URL));
    }
}
