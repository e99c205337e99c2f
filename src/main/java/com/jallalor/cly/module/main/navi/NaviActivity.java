/*
 * Hosts the navigation screen. It sets the layout and a white status bar, and names fl_main as the
 * container for fragment navigation, with slide animations for push and pop. It then installs the
 * bound toolbar as the action bar and pushes a NaviFragment as the first content.
 */
package com.jallalor.cly.module.main.navi;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jallalor.bid.view.StatusBarCompat;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class NaviActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    CustomToolBar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.jallalor.bid.activity.R.layout.mvpactivity_nav);
        StatusBarCompat.setStatusBarColor(this,
                ContextCompat.getColor(this, com.jallalor.msc.R.color.white));
        // The container and animations are set here, before the first pushFragment call below.
        setNavigationLayout(com.jallalor.bid.activity.R.id.fl_main);
        setNavigationCustomAnimations(com.jallalor.bid.activity.R.anim.slide_in_right,
                com.jallalor.bid.activity.R.anim.slide_out_left, com.jallalor.bid.activity.R.anim.slide_in_left,
                com.jallalor.bid.activity.R.anim.slide_out_right);
        setSupportActionBar(toolbar);
        pushFragment(new NaviFragment(), null);
    }

    @Override
    public IBasePresenter providerPresenter() {
        // No presenter of its own; the pushed NaviFragment supplies NaviPresenter.
        return null;
    }
}
