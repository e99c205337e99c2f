/*
 * Hosts the user-info screen in a single activity that sets up a navigation container and slide
 * animations, installs the toolbar as its action bar, opens UserInfoFragment as the first page and
 * tints the status bar. Pages are pushed onto a stack kept by BaseActivity, and the activity
 * closes itself once that stack is empty after a page finishes.
 */
package com.jallalor.cly.module.main.setting.userinfo;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jallalor.bid.view.StatusBarCompat;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;
import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CustomToolBar toolbar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container id and the four transition animations are set before the first
        // pushFragment call below.
        setNavigationLayout(com.jallalor.bid.activity.R.id.fl_main);
        setNavigationCustomAnimations(com.jallalor.bid.activity.R.anim.slide_in_right, com.jallalor.bid.activity.R.anim.slide_out_left,
                com.jallalor.bid.activity.R.anim.slide_in_left, com.jallalor.bid.activity.R.anim.slide_out_right);
        setContentView(com.jallalor.bid.activity.R.layout.mvpactivity_main);
        setSupportActionBar(toolbar);
        pushFragment(new UserInfoFragment(), null);

        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, com.jallalor.bid.activity.R.color
                .company_color));
    }

    @Override
    public IBasePresenter providerPresenter() {
        // The activity has no presenter of its own; UserInfoFragment supplies its own.
        return null;
    }

    @Override
    public void finishView(IBaseView view) {
        super.finishView(view);
        // Checked after super.finishView, so the count reflects the stack once the base class has
        // handled the view; an empty stack closes the activity.
        if (getStack().size() == 0) {
            finish();
        }

    }
}
