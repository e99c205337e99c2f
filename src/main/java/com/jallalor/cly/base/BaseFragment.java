/*
 * Base for MVP fragments that mirrors the activity base. It keeps one reusable progress dialog
 * that is dismissed on destroy, reports a null title, and uses a white back arrow as the home
 * indicator. It offers login checks based on the stored token and a helper that colors the host
 * activity's status bar.
 */
package com.jallalor.cly.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.core.content.ContextCompat;

import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.utils.BindUtils;
import com.jallalor.core.mvp.NavigationFragment;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.msc.R;
import com.jallalor.ui.widget.CustomProgress;
import com.jallalor.ui.widget.StatusBarCompat;

public abstract class BaseFragment<P extends IBasePresenter> extends NavigationFragment<P>
        implements BindUtils.IStartAble {
    /**
     * Shared by every showProgressDialog call until dismissProgressDialog releases it. An existing
     * dialog keeps its first message.
     */
    CustomProgress dialog = null;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public Dialog showProgressDialog(CharSequence title, CharSequence message) {
        if (dialog == null) {
            dialog = CustomProgress.newInstance(getContext(), message, true, false, null);
        }
        dialog.show();
        return dialog;
    }

    @Override
    public void dismissProgressDialog() {
        // Only a showing dialog is dismissed and released; a hidden one stays referenced for
        // reuse.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public boolean isProgressDialogShown() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
    }

    @Override
    public CharSequence getTitle() {
        return null;
    }

    @Override
    public int getHomeAsUpIndicator() {
        return com.jallalor.bid.activity.R.drawable.back_white;
    }

    @Override
    public Activity getActivityF() {
        return getActivity();
    }

    public boolean isLogin() {
        // A non-empty stored token counts as being logged in.
        return !TextUtils.isEmpty(SharedFileUtils.getToken());
    }

    public boolean isLoginVis() {
        // Besides a non-empty token, this also requires the stored user name to differ from one
        // fixed value.
        return !TextUtils.isEmpty(SharedFileUtils.getToken()) && !"288320477624025094".equals(SharedFileUtils.getInstance(getContext()).getUserName());
    }

    public void initStatusBar(int colorRes,Activity mActivity){
        // A colorRes of -1 selects the default: white on API 21 and later, and
        // color_text_little_gray on older versions. Any other value is used as a color resource,
        // and both version branches apply it the same way.
        if (colorRes==-1){
            if (Build.VERSION.SDK_INT >= 21) {
                StatusBarCompat.setStatusBarColor(mActivity, ContextCompat.getColor(mActivity, R.color.white));
            }else{
                StatusBarCompat.setStatusBarColor(mActivity, ContextCompat.getColor(mActivity, R.color.color_text_little_gray));
            }
        }else{
            if (Build.VERSION.SDK_INT >= 21) {
                StatusBarCompat.setStatusBarColor(mActivity, ContextCompat.getColor(mActivity, colorRes));
            }else{
                StatusBarCompat.setStatusBarColor(mActivity, ContextCompat.getColor(mActivity, colorRes));
            }
        }
    }

}
