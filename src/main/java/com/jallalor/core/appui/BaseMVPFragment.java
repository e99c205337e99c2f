package com.jallalor.core.appui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jallalor.core.base.presenter.BasePresenter;

/**
 * Fragment with a presenter, created in onCreate and detached when the fragment is destroyed.
 */
public abstract class BaseMVPFragment<P extends BasePresenter> extends BaseFragment {
    public P mvpPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        super.onDestroy();
    }

    protected abstract P createPresenter();
}
