/*
 * Adds a presenter and a loading dialog to BaseActivity, along with back-press settings that a
 * fragment can set on its host.
 */
package com.jallalor.core.appui;

import android.os.Bundle;

import com.jallalor.core.base.presenter.BasePresenter;
import com.jallalor.ui.widget.CustomProgress;

/**
 * Screen with a presenter: createPresenter runs before onCreate of the base, and the presenter is
 * detached when the screen is destroyed.
 */
public abstract class BaseMVPActivity<P extends BasePresenter> extends BaseActivity {
    public P mvpPresenter;
    /** With isInterception set, back asks backListener (the shown fragment) first. */
    protected boolean isInterception = false;
    protected FragmentBackListener backListener;
    private CustomProgress dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so onGetBundle, which the base calls from onCreate, can
        // already reach the presenter.
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and the view detached before super.onDestroy emits DESTROY.
        hideLoading();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        super.onDestroy();
    }

    protected abstract P createPresenter();

    public void setInterception(boolean interception) {
        isInterception = interception;
    }

    public void setBackListener(FragmentBackListener backListener) {
        this.backListener = backListener;
    }

    public void showLoading(String msg) {
        showLoading(msg, true);
    }

    /**
     * A later call only changes the message of the existing dialog, and cancelable keeps its value
     * from the first call.
     */
    public void showLoading(String msg, boolean cancelable) {
        if (dialog == null) {
            dialog = CustomProgress.newInstance(this, msg, cancelable, false, null);
        } else {
            dialog.setMessage(msg);
        }
        dialog.show();
    }

    public void hideLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Dropped even if the dialog is not showing, so the next call builds a new one.
        dialog = null;
    }
}
