/*
 * Hosts the car condition screen. It sets up the fragment container and transition animations,
 * shows the toolbar as the action bar, then pushes CarconditionFragment, which holds the presenter
 * and all data work.
 */
package com.jallalor.cly.module.main.carcondition;

import android.os.Bundle;

import butterknife.BindView;

import com.jallalor.cly.base.BaseActivity;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class CarconditionActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CustomToolBar toolbar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container and the four enter, exit and back-stack animations are set before any
        // fragment is pushed below.
        setNavigationLayout(com.jallalor.bid.activity.R.id.fl_main);
        setNavigationCustomAnimations(com.jallalor.bid.activity.R.anim.slide_in_right, com.jallalor.bid.activity.R.anim.slide_out_left, com.jallalor.bid.activity.R.anim.slide_in_left, com.jallalor.bid.activity.R.anim.slide_out_right);
        setContentView(com.jallalor.bid.activity.R.layout.mvpactivity_main);
        setSupportActionBar(toolbar);
        pushFragment(new CarconditionFragment(), null);
    }

    @Override
    public IBasePresenter providerPresenter() {
        return null;
    }


}
