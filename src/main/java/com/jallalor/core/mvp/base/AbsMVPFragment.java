/*
 * Ties a presenter to a fragment's lifecycle and to its show/hide state, and drives the host
 * activity's action bar from overridable hooks. onViewCreated binds views, destroys any earlier
 * presenter, then creates and attaches a new one from providerPresenter, so a recreated view
 * always gets a fresh presenter. Resume and pause reach the presenter only on real transitions,
 * tracked in a private flag, so onHiddenChanged can reuse onResume and onPause for show and hide
 * without delivering the same state twice. onCreateOptionsMenu applies isShowActionBar,
 * getToolBarCustomView, getTitle and getHomeAsUpIndicator to the support action bar. Arguments and
 * navigation are plain fields set by callers.
 */
package com.jallalor.core.mvp.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jallalor.core.rxjava.support.RxFragment;

import java.util.Map;

public abstract class AbsMVPFragment<P extends IBasePresenter> extends RxFragment implements IBaseView {

    P IPresenter;
    protected String TAG = this.getClass().getName();

    /**
     * Captured once in onCreate and not cleared afterwards.
     */
    public Activity activity;
    /**
     * Held only in memory and separate from Fragment.getArguments().
     */
    private Map<String, Object> args;
    private ProgressDialog progressDialog;
    private INavigation navigation;

    private Unbinder unbinder;

    /**
     * Separate from Fragment.isHidden(): true means the presenter is currently paused or has not
     * been resumed yet. For example, the first onResume while visible sets it false and resumes
     * the presenter; hiding then pauses the presenter and sets it true; an activity onPause that
     * arrives while it is already true forwards nothing.
     */
    private boolean isHidden = true;

    public AbsMVPFragment() {
        System.out.println("####" + getClass().getSimpleName() + "创建");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        System.out.println("####" + getClass().getSimpleName() + " onCreate:" + this + "->" + savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        System.out.println("####" + getClass().getSimpleName() + " onCreateView()");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // onViewCreated runs again whenever the view is recreated, so the previous presenter gets
        // onDestroy before it is replaced. In AbsPresenter that unregisters it from the EventBus
        // and it stops receiving events.
        if (getIPresenter() != null) {
            getIPresenter().onDestroy();
        }
        setIPresenter(providerPresenter());
        if (getIPresenter() != null) {
            getIPresenter().setIView(this);
            getIPresenter().onCreate();
        }
        // Only when this is true does the framework call onCreateOptionsMenu, which is where the
        // action bar is configured.
        setHasOptionsMenu(hasOptionMenu());
        System.out.println("####" + getClass().getSimpleName() + " onViewCreated");
    }

    ///////////////////////Lifecycle生命周期////////////
    @Override
    public void onResume() {
        super.onResume();
        // Forwards only when the presenter is not already resumed and the fragment is not hidden,
        // so a hidden fragment stays paused when its activity resumes.
        if (isHidden && !this.isHidden()) {
            System.out.println("####" + getClass().getSimpleName() + " onResume:" + this.isVisible());
            isHidden = false;
            if (getIPresenter() != null) {
                getIPresenter().onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped when already paused, which keeps a hide followed by an activity pause from
        // reaching the presenter twice.
        if (!isHidden) {
            System.out.println("####" + getClass().getSimpleName() + " onPause:" + this.isVisible());
            isHidden = true;
            if (getIPresenter() != null) {
                getIPresenter().onPause();
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // isHidden() is true for a hidden fragment, so such fragments do not forward
        // onStart/onStop.
        if (!this.isHidden() && getIPresenter() != null) {
            getIPresenter().onStart();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Mirrors onStart: stop is not forwarded for a hidden fragment.
        if (!this.isHidden() && getIPresenter() != null) {
            getIPresenter().onStop();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is the last presenter callback; it is not reached on a view-only teardown, where
        // onViewCreated destroys the old presenter instead.
        if (getIPresenter() != null) {
            getIPresenter().onDestroy();
        }
        System.out.println("####" + getClass().getSimpleName() + " onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        System.out.println("####" + getClass().getSimpleName() + " onDestroyView()");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only when the new state differs from the flag, then reuses onPause and onResume so
        // their checks and presenter forwarding apply to show and hide as well.
        if (hidden != isHidden) {
            if (hidden) {
                onPause();
            } else {
                onResume();
            }
        }
    }

    //////////////////IBaseView///////////////////
    @Override
    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public ActionBar getSupportActionBar() {
        // Returns null when the fragment is detached or its host is not an AppCompatActivity;
        // every action bar helper below checks for this.
        if (getActivity() != null && getActivity() instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
            return appCompatActivity.getSupportActionBar();
        }
        return null;
    }

    @Override
    public View getContentView() {
        // The fragment's root view, null before onCreateView and after the view is destroyed.
        return getView();
    }


    @Override
    public void setArgs(Map<String, Object> args) {
        this.args = args;
    }

    @Override
    public Map<String, Object> getArgs() {
        return args;
    }

    @Nullable
    @Override
    public <T> T getArg(String key) {
        Map<String, Object> args = getArgs();
        return args != null ? (T) args.get(key) : null;
    }

    @Override
    public Dialog showProgressDialog(CharSequence title, CharSequence message) {
        // Same pattern as the activity: created lazily, reused across calls and non-cancelable.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when not showing, so the next show creates a new dialog.
        progressDialog = null;
    }

    @Override
    public boolean isProgressDialogShown() {
        return progressDialog != null && progressDialog.isShowing();
    }

    @Override
    public INavigation getNavigation() {
        return navigation;
    }

    @Override
    public void setNavigation(INavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void finish() {

    }

    @Override
    public void setTitle(CharSequence title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }
    //////////////////IBaseView///////////////////


    //////////////////ToolBar///////////////////
    public boolean hasOptionMenu() {
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is cleared before the action bar is configured, so this callback leaves no menu
        // items of its own.
        menu.clear();
        if (isShowActionBar()) {
            // Nothing is configured when the host has no support action bar.
            if (getSupportActionBar() == null) {
                return;
            }
            getSupportActionBar().show();
            View customView = getToolBarCustomView();
            // A non-null custom view replaces the title: the title is turned off and the custom
            // view shown. The title path runs only when getToolBarCustomView returns null.
            if (customView != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayShowCustomEnabled(true);
                Toolbar.LayoutParams lp;
                // Missing params, or params of a type other than Toolbar.LayoutParams, are
                // replaced by wrap_content centered params; existing Toolbar.LayoutParams are kept
                // as set.
                if (customView.getLayoutParams() == null ||
                        !(customView.getLayoutParams() instanceof Toolbar.LayoutParams)) {
                    lp = new Toolbar.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.gravity = Gravity.CENTER;
                } else {
                    lp = (Toolbar.LayoutParams) customView.getLayoutParams();
                }
                getSupportActionBar().setCustomView(customView, lp);
            } else {
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                getSupportActionBar().setDisplayShowCustomEnabled(false);
                CharSequence title = getTitle();
                if (title != null) {
                    getSupportActionBar().setTitle(title);
                }
            }
            // -1 stands for "no indicator" and hides the up button; any other value is used as the
            // drawable for it.
            if (getHomeAsUpIndicator() != -1) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(getHomeAsUpIndicator());
            } else {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
        } else if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A tap on the up button is handled as a back press on the host activity and consumed.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * ToolBar的upIndicator
     *
     * @return 如果设置了返回{@link DrawableRes}
     */
    @DrawableRes
    public int getHomeAsUpIndicator() {
        return -1;
    }

    /**
     * 标题, 返回为null时不设置标题
     */
    public CharSequence getTitle() {
        return null;
    }

    /**
     * 设置ToolBar
     *
     * @return 如果返回非空,默认将ToolBar设置为CustomView, 将不会设置Title.
     */
    public View getToolBarCustomView() {
        return null;
    }

    /**
     * 是否显示ToolBar
     *
     * @return true显示
     */
    public boolean isShowActionBar() {
        return true;
    }

    //////////////////ToolBar///////////////////

    /**
     * 获取表现层提供者。可以在子类创建
     *
     * @return 返回表现层提供者
     */
    public abstract P providerPresenter();


    public P getIPresenter() {
        return IPresenter;
    }

    public void setIPresenter(P iPresenter) {
        IPresenter = iPresenter;
    }

    //////////////////////////Activity-BackPressed///////////////
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * 该Activity上的回退操作
     *
     * @return true: 不执行Activity自带回退操作
     */
    public boolean onBackPressed() {
        return false;
    }

    //////////////////////////Activity-BackPressed///////////////
}
