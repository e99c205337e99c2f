package com.jallalor.core.mvp;

import com.jallalor.core.mvp.base.AbsMVPFragment;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.Map;

/**
 * Fragment shown by a navigation host: it pushes further views through the host and closes
 * itself through it.
 */
public abstract class NavigationFragment<P extends IBasePresenter> extends AbsMVPFragment<P> {

    public void pushView(IBaseView view, Map<String, Object> args) {
        if (getNavigation() != null) {
            getNavigation().pushView(view, args);
        }
    }

    @Override
    public void finish() {
        if (getNavigation() != null) {
            getNavigation().finishView(this);
        }
    }
}
