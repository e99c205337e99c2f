/*
 * Hosts the route-management screen: onCreate sets the container and slide animations for the base
 * activity's fragment navigation, inflates the main layout, installs the bound toolbar as the
 * action bar, and then pushes a RouteManagerFragment as the first screen.
 */
package com.jallalor.cly.module.main.routemanager;

import android.os.Bundle;

import butterknife.BindView;

import com.jallalor.cly.base.BaseActivity;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class RouteManagerActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    CustomToolBar       toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container and animations are set before pushFragment runs at the end of onCreate.
        setNavigationLayout(com.jallalor.bid.activity.R.id.fl_main);
        setNavigationCustomAnimations(com.jallalor.bid.activity.R.anim.slide_in_right, com.jallalor.bid.activity.R.anim.slide_out_left, com.jallalor.bid.activity.R.anim.slide_in_left, com.jallalor.bid.activity.R.anim.slide_out_right);
        setContentView(com.jallalor.bid.activity.R.layout.mvpactivity_main);
        setSupportActionBar(toolbar);
        pushFragment(new RouteManagerFragment(), null);
    }

    @Override
    public IBasePresenter providerPresenter() {
        return null;
    }
}
