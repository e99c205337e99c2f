/*
 * Ties a presenter to an activity's lifecycle and supplies the screen helpers that IBaseView
 * promises. In onCreate the activity registers itself with AppActivityManager, and also with
 * MvpApplication when the application is one; onDestroy removes it from both. Every setContentView
 * overload ends in init, which binds ButterKnife views, obtains the presenter from
 * providerPresenter, attaches this view to it and calls its onCreate. After that, start, resume,
 * pause, stop and destroy are each forwarded to the presenter when one exists. Arguments are read
 * from the launching Intent's extras rather than stored.
 */
package com.jallalor.core.mvp.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jallalor.core.app.MvpApplication;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.core.rxjava.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

public abstract class AbsMVPActivity<P extends IBasePresenter> extends RxAppCompatActivity implements IBaseView {
    private Unbinder unbinder;
    ProgressDialog progressDialog;


    P IPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an MvpApplication keeps this list, so with any other Application class this step is
        // skipped and only AppActivityManager tracks the activity.
        if(getApplication()instanceof MvpApplication)
            ((MvpApplication) getApplication()).addActivity(this);
        AppActivityManager.getInstance().addActivity(this);
    }


    /**
     * 设置布局后绑定视图并创建表现层
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        init();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        init();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        init();
    }

    /**
     * Called after every setContentView overload, so each call rebinds views and replaces the
     * stored presenter with a fresh one from providerPresenter. Binding comes first so the bound
     * fields are already set when the presenter is attached and its onCreate runs.
     */
    protected void init() {
        System.out.println("###init()");
        unbinder = ButterKnife.bind(this);
        setIPresenter(providerPresenter());
        // providerPresenter may return null; in that case this and every lifecycle method below
        // skip forwarding.
        if (getIPresenter() != null) {
            getIPresenter().setIView(this);
            getIPresenter().onCreate();
        }
    }

    public P getIPresenter() {
        return IPresenter;
    }

    public void setIPresenter(P iPresenter) {
        IPresenter = iPresenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getIPresenter() != null) {
            getIPresenter().onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getIPresenter() != null) {
            getIPresenter().onPause();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getIPresenter() != null) {
            getIPresenter().onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (getIPresenter() != null) {
            getIPresenter().onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed first (AbsPresenter unregisters from the EventBus here), then
        // the dialog is closed, then the views are unbound, and last the activity leaves both
        // activity registries.
        super.onDestroy();
        if (getIPresenter() != null) {
            getIPresenter().onDestroy();
        }
        dismissProgressDialog();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if(getApplication()instanceof MvpApplication)
            ((MvpApplication) getApplication()).removeActivity(this);
        AppActivityManager.getInstance().removeActivity(this);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取ContentView,不需要重写
     *
     * @return 返回Window的DecorView
     */
    @Override
    public View getContentView() {
        // The decor view is the window's root, so it includes the action bar area as well as the
        // layout passed to setContentView.
        return getWindow().getDecorView();
    }


    @Override
    public Dialog showProgressDialog(CharSequence title, CharSequence message) {
        // One dialog is created lazily and reused by later calls until dismissProgressDialog
        // clears the field. Because it is made non-cancelable, the back key cannot close it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        progressDialog.setTitle(title);
        progressDialog.setMessage( message);
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so the next
        // showProgressDialog builds a new one.
        progressDialog = null;
    }

    @Override
    public boolean isProgressDialogShown() {
        return progressDialog != null && progressDialog.isShowing();
    }

    /**
     * Does nothing; for an activity, arguments come only from the Intent extras.
     */
    @Deprecated
    @Override
    public void setArgs(Map<String, Object> args) {

    }

    /**
     * Builds a new HashMap on each call by copying every extra, e.g. extras {id=5, name="a"} give
     * {id=5, name="a"}. Returns null when there is no Intent or it carries no extras.
     */
    @Override
    public Map<String, Object> getArgs() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            Map<String, Object> args = new HashMap<>();
            for (String key : bundle.keySet()) {
                args.put(key, bundle.get(key));
            }
            return args;
        }
        return null;
    }

    @Override
    public <T> T getArg(String key) {
        Map<String, Object> args = getArgs();
        // The cast is unchecked, so a wrong T only fails as a ClassCastException where the caller
        // uses the value. The result is null when there are no extras or the key is absent.
        return args != null ? (T) args.get(key) : null;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Replaces Activity.setTitle without calling super, so only the support action bar title
        // changes; with no action bar the call has no effect.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Called from init each time setContentView runs; may return null for a screen without a
     * presenter.
     */
    public abstract P providerPresenter();

    @Override
    public Context getContext() {
        return this;
    }
}
