/*
 * Base activity for screens built on a presenter: subclasses supply it through createPresenter,
 * and it is detached when the activity is destroyed. It keeps one reusable loading dialog and
 * offers setters for a shared top bar whose views are looked up on first use and cached. It also
 * checks network availability and shows a toast on failure. Empty onClick and event-bus handlers
 * give subclasses hooks to override.
 */
package com.jallalor.cbb.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.jallalor.bid.activity.R;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseActivity;
import com.jallalor.core.appui.FragmentBackListener;
import com.jallalor.core.base.presenter.BasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.utils.NetWorkUtils;
import com.jallalor.ui.widget.CustomProgress;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class CbbBaseMVPActivity<P extends BasePresenter> extends BaseActivity implements View.OnClickListener {
    public P mvpPresenter;
    public SharedFileUtils mSharedFileUtils;
    public Context mContext;
    public LinearLayout leftBack;

    public TextView tvTitle;
    public TextView tvTopLeft;
    public TextView tvTopRight;
    public ConstraintLayout mLayoutTop;
    /**
     * The single loading dialog, reused across showLoading calls and set back to null when hidden.
     */
    CustomProgress dialog = null;
    protected boolean isInterception = false;
    protected FragmentBackListener backListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter, preferences and context are set before super.onCreate, so they already
        // exist when the superclass's onCreate, and anything it calls, runs.
        mvpPresenter = createPresenter();
        mSharedFileUtils = SharedFileUtils.getInstance(getApplicationContext(), "shared_file");
        mContext = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed and the presenter's detachView is called while the
        // activity still exists, before the superclass tears it down.
        hideLoading();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Builds the dialog on first use from the inherited activity field and afterwards only changes
     * its message; this overload always passes true where the other overload passes its canceled
     * argument.
     */
    public void showLoading(String msg) {
        if (dialog == null) {
            dialog = CustomProgress.newInstance(activity, msg, true, false, null);
        } else {
            dialog.setMessage(msg);
        }
        dialog.show();
    }

    public void showLoading(String msg, boolean canceled) {
        if (dialog == null) {
            dialog = CustomProgress.newInstance(activity, msg, canceled, false, null);
        } else {
            dialog.setMessage(msg);
        }
        dialog.show();
    }

    public void hideLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Dropping the reference makes the next showLoading build a fresh dialog; a dialog
            // that exists but is not showing is kept and reused.
            dialog = null;
        }
    }

    public void setInterception(boolean interception) {
        isInterception = interception;
    }

    public void setBackListener(FragmentBackListener backListener) {
        this.backListener = backListener;
    }

    /**
     * The title-bar setters below find their views in the current content view, so the layout must
     * already be set and contain these ids, or findViewById returns null and the call throws
     * NullPointerException.
     */
    public void setLeftBackListener(View.OnClickListener onClickListener) {
        if (leftBack == null) {
            leftBack = findViewById(R.id.layout_left);
        }
        leftBack.setOnClickListener(onClickListener);
    }

    public void setTitle(String titleString) {
        if (tvTitle == null) {
            tvTitle = findViewById(R.id.tv_top_title);
            tvTitle.setText(titleString);
        } else {
            tvTitle.setText(titleString);
        }
    }

    public void setLeftImage(int src) {
        // Unlike the other setters, this looks the view up on every call instead of caching it.
        ImageView image_top_left = findViewById(R.id.image_top_left);
        Glide.with(this).load(src).into(image_top_left);
    }

    public void setLayoutTopBg(int colorId) {
        if (mLayoutTop == null) {
            mLayoutTop = findViewById(R.id.layout_title_top);
            mLayoutTop.setBackgroundColor(getResources().getColor(colorId));
        } else {
            mLayoutTop.setBackgroundColor(getResources().getColor(colorId));
        }
    }

    public void setLeftText(String titleString) {
        if (tvTopLeft == null) {
            tvTopLeft = findViewById(R.id.tv_top_left);
            tvTopLeft.setText(titleString);
            tvTopLeft.setVisibility(View.VISIBLE);
        } else {
            tvTopLeft.setText(titleString);
            tvTopLeft.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Takes a View visibility constant such as View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setRightVisible(int visible) {
        if (tvTopRight == null) {
            tvTopRight = findViewById(R.id.tv_top_right);
            tvTopRight.setVisibility(visible);
        } else {
            tvTopRight.setVisibility(visible);
        }
    }

    /**
     * Setting the right text always makes the view visible again, undoing an earlier
     * setRightVisible(View.GONE).
     */
    public void setRightText(String titleString) {
        if (tvTopRight == null) {
            tvTopRight = findViewById(R.id.tv_top_right);
            tvTopRight.setText(titleString);
            tvTopRight.setVisibility(View.VISIBLE);
        } else {
            tvTopRight.setText(titleString);
            tvTopRight.setVisibility(View.VISIBLE);
        }
    }

    public void setRightListener(View.OnClickListener onClickListener) {
        if (tvTopRight == null) {
            tvTopRight = findViewById(R.id.tv_top_right);
        }
        tvTopRight.setOnClickListener(onClickListener);
    }

    public boolean isConnectNetWork() {
        int netType = NetWorkUtils.isNetAvailable(mContext);
        // 0 means no network is available
        if (netType == 0) {
            ToastUtils.show(mContext, getString(com.jallalor.ui.R.string.tip_network_error));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Called at the start of onCreate, before super.onCreate; it may return null, because
     * onDestroy checks for null before detaching.
     */
    protected abstract P createPresenter();

    @Override
    public void onClick(View v) {
    }

    /**
     * A main-thread EventBus subscriber with an empty body, which subclasses can override to react
     * to EvenTag events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EvenTag evenTag) {
    }
}
