/*
 * Hosts a Fragment handed over by a caller, with an optional title bar. A launch overload posts
 * the fragment as a sticky EvenBus event and then starts this activity with the toolbar flag, and
 * optionally a title, in the extras. onGetBundle reads the sticky event and the extras into
 * fields. initView uses those fields to set up the header and push the fragment into the fl_main
 * container. Back presses and finishView decide when the whole activity closes.
 */
package com.jallalor.bid.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.helper.evenbus.EvenBusManager;
import com.jallalor.bid.helper.evenbus.FragmentParams;
import com.jallalor.bid.view.StatusBarCompat;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * 功能描述: 用于显示fragment 的空activity
 */
public class FragmentCommonActivity extends BaseWashActivity {

    /**
     * Extras key for the toolbar flag; the title travels under the literal key "title".
     */
    private static final String SHOW_TOOL_BAR = "TOOL_BAR";
    /**
     * Fragment taken from the sticky event; stays null on a fresh instance if nothing was posted
     * before onGetBundle read it.
     */
    private Fragment showFragment;
    /**
     * Defaults to true, so the header shows when the extra is missing or reading the extras fails.
     */
    private boolean isShowToolBar = true;
    private RelativeLayout layoutActionBar;
    private ImageView ivMaintainBack;
    private TextView tv_right, tv_title;
    private String title;

    /**
     * Posts the fragment before starting the activity so the sticky event already exists when
     * onGetBundle looks for it. No title extra is set, so initView shows the fallback header text.
     */
    public static void launch(Activity act, Fragment fragment, boolean showToolBar) {
        Intent in = new Intent();
        in.setClass(act, FragmentCommonActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(SHOW_TOOL_BAR, showToolBar);
        in.putExtras(bundle);
        //先正常跳转，fragment通过EvenBus传递过去。
        EvenBusManager.getInstance().postSticky(new FragmentParams(fragment));
        AppActivityManager.getInstance().goTo(act, in);
    }

    /**
     * Same as the three-argument launch, but also stores the title for initView to show in the
     * header.
     */
    public static void launch(Activity act, Fragment fragment, boolean showToolBar, String title) {
        Intent in = new Intent();
        in.setClass(act, FragmentCommonActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(SHOW_TOOL_BAR, showToolBar);
        bundle.putString("title", title);
        in.putExtras(bundle);
        //先正常跳转，fragment通过EvenBus传递过去。
        EvenBusManager.getInstance().postSticky(new FragmentParams(fragment));
        AppActivityManager.getInstance().goTo(act, in);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Reads the fragment posted by launch; if no event is found, showFragment keeps its
        // current value.
        FragmentParams fragmentParams = EvenBusManager.getInstance().getSticky(FragmentParams.class);
        if (fragmentParams != null) {
            showFragment = fragmentParams.getFragment();
        }
        // If the activity was started without extras, getExtras() returns null and the exception
        // is caught, leaving isShowToolBar true and title null.
        try {
            isShowToolBar = getIntent().getExtras().getBoolean(SHOW_TOOL_BAR, true);
            // A missing key yields an empty string rather than null.
            title = getIntent().getExtras().getString("title", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏颜色
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white_1));
    }

    /**
     * Relies on onGetBundle having already filled isShowToolBar, title and showFragment; the
     * navigation container and slide animations are set before the content view and the fragment
     * push.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        //设置新的layout和anim
        setNavigationLayout(R.id.fl_main);
        setNavigationCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);

        setContentView(R.layout.mvpactivity_main_new);

        layoutActionBar = findViewById(R.id.layoutActionBar);
        ivMaintainBack = findViewById(R.id.ivMaintainBack);
        tv_right = findViewById(R.id.tv_right);
        tv_title = findViewById(R.id.tv_title);

        // INVISIBLE rather than GONE keeps the right-hand view's space in the header layout.
        tv_right.setVisibility(View.INVISIBLE);
        // The back arrow goes through onBackPressed so the same interception rules apply to it.
        ivMaintainBack.setOnClickListener(view -> {
            onBackPressed();
        });

        if (isShowToolBar) {
            layoutActionBar.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(title)) {
                tv_title.setText(title);
            } else {
                tv_title.setText("消息");
            }
        } else {
            layoutActionBar.setVisibility(View.GONE);
        }

        // Pushes whatever onGetBundle found, with no extra arguments; if no sticky event was
        // present, this passes null.
        pushFragment(showFragment, null);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    /**
     * Finishes the activity outright instead of popping fragments. When isInterception is set and
     * a backListener exists, the activity finishes only if onBackForward returns true; in every
     * other case it finishes at once.
     */
    @Override
    public void onBackPressed() {
        if (isInterception) {
            if (backListener != null) {
                if (backListener.onBackForward()) {
                    FragmentCommonActivity.this.finish();
                }
            } else {
                FragmentCommonActivity.this.finish();
            }
        } else {
            FragmentCommonActivity.this.finish();
        }
    }

    /**
     * 关闭Fragment，栈中只剩一个时关闭Activity
     */
    @Override
    public void finishView(IBaseView fragment) {
        super.finishView(fragment);
        if (getStack().size() == 1) {
            this.finish();
        }
    }

}
