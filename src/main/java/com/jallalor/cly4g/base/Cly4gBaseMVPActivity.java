/*
 * Base activity that creates its presenter before the parent's onCreate and, on destroy, hides the
 * loading dialog before detaching the presenter. One loading dialog is created lazily and reused,
 * with later calls only changing its message. The title-bar helpers look up their views by id on
 * first use and cache them, so the layout must contain those ids. onClick and the main-thread
 * event handler are empty defaults for subclasses to override.
 */
package com.jallalor.cly4g.base;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseActivity;
import com.jallalor.core.appui.FragmentBackListener;
import com.jallalor.core.base.presenter.BasePresenter;
import com.jallalor.ui.widget.CustomProgress;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class Cly4gBaseMVPActivity<P extends BasePresenter> extends BaseActivity implements View.OnClickListener {

    public P mvpPresenter;
    protected FragmentBackListener backListener;


    public LinearLayout leftBack;
    public TextView tvTitle;
    public TextView tvTopRight;
    CustomProgress dialog = null;
    protected boolean isInterception = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so mvpPresenter is already available while the parent's
        // onCreate runs.
        mvpPresenter = createPresenter();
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
        // The dialog is dismissed before the presenter is detached and the activity torn down.
        hideLoading();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        super.onDestroy();
    }

    public void showLoading(String text) {
        if (dialog == null) {
            dialog = CustomProgress.newInstance(activity, text, true, false, null);
        } else {
            dialog.setMessage(text);
        }
        dialog.show();
    }

    /**
     * touchCancel applies only when the dialog is first created; if a dialog already exists, only
     * its message changes and its cancel setting stays as it was.
     */
    public void showLoading(String text, boolean touchCancel) {
        if (dialog == null) {
            dialog = CustomProgress.newInstance(activity, text, touchCancel, false, null);
        } else {
            dialog.setMessage(text);
        }
        dialog.show();
    }

    /**
     * The dialog is released only if it was showing; a hidden dialog is kept and reused by the
     * next showLoading.
     */
    public void hideLoading() {
        if (dialog == null) return;
        if (dialog.isShowing()) {
            dialog.dismiss();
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
     * Looked up once and cached; the same lazy lookup is used for the title and the right-hand
     * text view.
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

    public void setTitle(String titleString, int colorRes) {
        if (tvTitle == null) {
            tvTitle = findViewById(R.id.tv_top_title);
            tvTitle.setText(titleString);
        } else {
            tvTitle.setText(titleString);
        }
        tvTitle.setTextColor(getResources().getColor(colorRes));
    }

    public void setRightVisible(int visible) {
        if (tvTopRight == null) {
            tvTopRight = findViewById(R.id.tv_top_right);
            tvTopRight.setVisibility(visible);
        } else {
            tvTopRight.setVisibility(visible);
        }
    }

    /**
     * Setting the right text also makes the view visible, overriding an earlier setRightVisible
     * call.
     */
    public void setRightText(String topRightText) {
        if (tvTopRight == null) {
            tvTopRight = findViewById(R.id.tv_top_right);
            tvTopRight.setText(topRightText);
            tvTopRight.setVisibility(View.VISIBLE);
        } else {
            tvTopRight.setText(topRightText);
            tvTopRight.setVisibility(View.VISIBLE);
        }
    }

    public void setRightListener(View.OnClickListener onClickListener) {
        if (tvTopRight == null) {
            tvTopRight = findViewById(R.id.tv_top_right);
        }
        tvTopRight.setOnClickListener(onClickListener);
    }


    /**
     * Called once from onCreate; a null result is tolerated by onDestroy.
     */
    protected abstract P createPresenter();

    @Override
    public void onClick(View v) {

    }

    /**
     * EventBus delivers this on the main thread; the body is empty so subclasses can override it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EvenTag tag) {
    }
}
