/*
 * Hosts the speed-test pages. onCreate sets up a fragment navigation stack in the fl_main
 * container with slide animations, inflates the layout, installs the toolbar as the action bar and
 * pushes SpeedTestFragment as the first page. The activity has no presenter of its own.
 */
package com.jallalor.cly.module.main.speedtest;

import android.os.Bundle;

import butterknife.BindView;

import com.jallalor.cly.base.BaseActivity;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;
import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class SpeedTestActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CustomToolBar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationLayout(com.jallalor.bid.activity.R.id.fl_main);
        setNavigationCustomAnimations(com.jallalor.bid.activity.R.anim.slide_in_right, com.jallalor.bid.activity.R.anim.slide_out_left, com.jallalor.bid.activity.R.anim.slide_in_left, com.jallalor.bid.activity.R.anim.slide_out_right);
        setContentView(com.jallalor.bid.activity.R.layout.mvpactivity_main);
        setSupportActionBar(toolbar);
        pushFragment(new SpeedTestFragment(),null);
    }



    @Override
    public IBasePresenter providerPresenter() {
        return null;
    }

    @Override
    public void finishView(IBaseView view) {
        super.finishView(view);
        // When the page just closed was the last one on the stack, the activity finishes instead
        // of staying open with nothing in it.
        if (getStack().size() == 0){
            finish();
        }
    }
}
