package com.jallalor.core.mvp;

import android.app.Activity;
import android.content.Intent;

import com.jallalor.core.mvp.base.AbsMVPFragment;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.Map;

/**
 * Fragment shown by a navigation host: it pushes further views through the host and closes
 * itself through it. A view pushed with a request code hands the result it set back to the
 * pusher's onResult when it finishes.
 */
public abstract class NavigationFragment<P extends IBasePresenter> extends AbsMVPFragment<P> {
    private NavigationFragment<?> resultTarget;
    private int requestCode;
    private int resultCode = Activity.RESULT_CANCELED;
    private Intent resultData;

    public void pushView(IBaseView view, Map<String, Object> args) {
        if (getNavigation() != null) {
            getNavigation().pushView(view, args);
        }
    }

    public void pushView(IBaseView view, Map<String, Object> args, int requestCode) {
        if (view instanceof NavigationFragment) {
            ((NavigationFragment<?>) view).resultTarget = this;
            ((NavigationFragment<?>) view).requestCode = requestCode;
        }
        pushView(view, args);
    }

    public void setResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.resultData = data;
    }

    /** The result of a view this one pushed with a request code. */
    public void onResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void finish() {
        if (getNavigation() != null) {
            getNavigation().finishView(this);
        }
        if (resultTarget != null) {
            resultTarget.onResult(requestCode, resultCode, resultData);
        }
    }
}
