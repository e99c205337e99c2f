/*
 * Hosts the vehicle archive screens as a stack of fragments inside fl_main, starting with
 * VehicleArcFragment. Screens slide in and out with the animations set in initView, and the
 * activity finishes once the stack is empty.
 */
package com.jallalor.cly.module.main.setting.vehiclearchives;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.view.StatusBarCompat;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;
import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class VehicleArcActivity extends BaseWashActivity {

    @BindView(R.id.toolbar)
    CustomToolBar toolbar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tints the status bar with the company color after the base setup has run.
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, com.jallalor.bid.activity.R.color.company_color));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The container and animations are set before the first pushFragment, so the first
        // fragment lands in fl_main with the same transitions as later ones.
        setNavigationLayout(com.jallalor.bid.activity.R.id.fl_main);
        setNavigationCustomAnimations(com.jallalor.bid.activity.R.anim.slide_in_right, com.jallalor.bid.activity.R.anim.slide_out_left, com.jallalor.bid.activity.R.anim.slide_in_left, com.jallalor.bid.activity.R.anim.slide_out_right);
        setContentView(com.jallalor.bid.activity.R.layout.mvpactivity_main);
        setSupportActionBar(toolbar);
        pushFragment(new VehicleArcFragment(), null);
    }

    @Override
    public void finishView(IBaseView view) {
        super.finishView(view);
        // After the last fragment is closed there is nothing left to show, so the activity
        // finishes instead of staying blank.
        if (getStack().size() == 0) {
            finish();
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public IBasePresenter providerPresenter() {
        // No presenter here; all work happens in the hosted fragments.
        return null;
    }
}
