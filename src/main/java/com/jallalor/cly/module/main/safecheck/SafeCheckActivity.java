/*
 * Hosts the safety-check screen: onCreate sets fl_main as the navigation container with four slide
 * animations, inflates the main layout, installs the bound toolbar as the action bar, then pushes
 * a SafeCheckFragment as the first page.
 */
package com.jallalor.cly.module.main.safecheck;

import android.os.Bundle;

import butterknife.BindView;

import com.jallalor.cly.base.BaseActivity;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class SafeCheckActivity extends BaseActivity {
    @BindView(com.jallalor.ui.R.id.toolbar)
    CustomToolBar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationLayout(com.jallalor.bid.activity.R.id.fl_main);
        setNavigationCustomAnimations(com.jallalor.bid.activity.R.anim.slide_in_right, com.jallalor.bid.activity.R.anim.slide_out_left, com.jallalor.bid.activity.R.anim.slide_in_left, com.jallalor.bid.activity.R.anim.slide_out_right);
        setContentView(com.jallalor.bid.activity.R.layout.mvpactivity_main);
        setSupportActionBar(toolbar);
        pushFragment(new SafeCheckFragment(), null);
    }

    @Override
    public IBasePresenter providerPresenter() {
        // No presenter is supplied here; the pushed fragment provides its own.
        return null;
    }
}
