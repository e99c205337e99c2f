/*
 * Connects RepairOrderConfirmActivity's title, list, refresh and submit views to its layout. It
 * routes submit taps to orderConfim and back taps to ivMaintainBackClick. The one-argument
 * constructor searches the window's decor view. unbind clears the fields and listeners and may run
 * only once.
 */
package com.jallalor.bid.activity.service.repair.view;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.SmartLayout;

public class RepairOrderConfirmActivity_ViewBinding implements Unbinder {
    private RepairOrderConfirmActivity target;

    /**
     * Kept so unbind can detach the click listeners.
     */
    private View orderConfirmView;
    private View ivMaintainBackView;

    public RepairOrderConfirmActivity_ViewBinding(RepairOrderConfirmActivity target) {
        // Searches the whole window, so the activity's content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public RepairOrderConfirmActivity_ViewBinding(final RepairOrderConfirmActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.expandListView = Utils.findRequiredViewAsType(source, R.id.expandListView, "field 'expandListView'", ExpandableListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layoutSmart, "field 'refreshLayout'", JbtRefreshLayout.class);
        View view = Utils.findRequiredView(source, R.id.tvOrderConfimCommit, "field 'tvOrderConfimCommit' and method 'orderConfim'");
        target.tvOrderConfimCommit = Utils.castView(view, R.id.tvOrderConfimCommit, "field 'tvOrderConfimCommit'", TextView.class);
        orderConfirmView = view;
        orderConfirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.orderConfim();
            }
        });
        target.layoutSmartC = Utils.findRequiredViewAsType(source, R.id.layoutSmartC, "field 'layoutSmartC'", SmartLayout.class);

        // The back view is bound only for its click, so the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'ivMaintainBackClick'");
        ivMaintainBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.ivMaintainBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        RepairOrderConfirmActivity target = this.target;
        // A second call throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvRight = null;
        target.expandListView = null;
        target.refreshLayout = null;
        target.tvOrderConfimCommit = null;
        target.layoutSmartC = null;

        // Detaching the listeners drops their captured reference to the activity.
        orderConfirmView.setOnClickListener(null);
        orderConfirmView = null;
        ivMaintainBackView.setOnClickListener(null);
        ivMaintainBackView = null;
    }
}
