/*
 * Connects Cly4gCarconditionActivity's view fields and click handlers to views found under a given
 * root, then clears them on unbind. Each lookup throws if the view is missing, and the error text
 * names the field or method it was meant for. The two clickable views are kept in fields so their
 * listeners can be removed later.
 */
package com.jallalor.cly4g.module.main.routemanager.carcondition;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.ui.R;
import com.magicindicator.MagicIndicator;

public class Cly4gCarconditionActivity_ViewBinding implements Unbinder {

    private Cly4gCarconditionActivity target;

    private View ivMaintainBackView;
    private View tvCarConditionTimeView;

    public Cly4gCarconditionActivity_ViewBinding(Cly4gCarconditionActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public Cly4gCarconditionActivity_ViewBinding(Cly4gCarconditionActivity target, View source) {
        this.target = target;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.tv_right, "field 'mTvRight'",
                TextView.class);
        View view;
        view = Utils.findRequiredView(source, com.jallalor.bid.activity.R.id.tvCarConditionTime, "field 'tvCarConditionTime' and method 'itemClick'");
        target.tvCarConditionTime = Utils.castView(view, com.jallalor.bid.activity.R.id.tvCarConditionTime, "field 'tvCarConditionTime'", TextView.class);
        tvCarConditionTimeView=view;
        // Forwards clicks on the date label to itemClick, passing the clicked view so its id can
        // be checked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.itemClick(clickedView);
            }
        });

        target.magicIndicator = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.magicIndicator, "field 'magicIndicator'",MagicIndicator.class);
        target.viewPagerCarcondition = Utils.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.viewPagerCarcondition, "field 'viewPagerCarcondition'",NoScrollViewPager.class);

        view = Utils.findRequiredView(source, com.jallalor.bid.activity.R.id.ivMaintainBack, "method 'reback'");
        ivMaintainBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.reback();
            }
        });
    }

    @Override
    public void unbind() {
        Cly4gCarconditionActivity target = this.target;
        // A second call finds target already null and throws, so unbind may run only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mTvRight = null;
        target.tvCarConditionTime = null;

        target.magicIndicator = null;
        target.viewPagerCarcondition = null;

        // Removing the listeners drops the views' references to the activity through the click
        // callbacks.
        tvCarConditionTimeView.setOnClickListener(null);
        tvCarConditionTimeView = null;
        ivMaintainBackView.setOnClickListener(null);
        ivMaintainBackView = null;
    }
}
