/*
 * Hosts the fuel price screen. onCreate sets the navigation container and slide animations, loads
 * the layout, pushes OilPriceFragment and colors the status bar. The activity has no presenter of
 * its own, and it closes once no fragment is left on the stack.
 */
package com.jallalor.cly.module.main.setting.oilprice;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jallalor.bid.view.StatusBarCompat;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;
import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class OilPriceActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    CustomToolBar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Container and animations are set before any fragment is pushed, so the first push
        // already uses them.
        setNavigationLayout(com.jallalor.bid.activity.R.id.fl_main);
        setNavigationCustomAnimations(com.jallalor.bid.activity.R.anim.slide_in_right, com.jallalor.bid.activity.R.anim.slide_out_left, com.jallalor.bid.activity.R.anim.slide_in_left, com.jallalor.bid.activity.R.anim.slide_out_right);
        setContentView(com.jallalor.bid.activity.R.layout.mvpactivity_main);
        setSupportActionBar(toolbar);
        pushFragment(new OilPriceFragment(), null);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, com.jallalor.bid.activity.R.color.company_color));
    }

    @Override
    public IBasePresenter providerPresenter() {
        return null;
    }

    @Override
    public void finishView(IBaseView finishView) {
        super.finishView(finishView);
        // An empty stack leaves nothing to show, so the activity finishes as well.
        if (getStack().size() == 0) {
            finish();
        }
    }
}
