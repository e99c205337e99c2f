/*
 * Connects VehicleFilterActivity's annotated view fields and its back-button handler to views
 * under a given root, and undoes this in unbind. The one-argument constructor uses the window's
 * decor view as that root. Each lookup requires the view to exist and have the declared type. The
 * back view is kept so that its listener can be detached later.
 */
package com.jallalor.bid.activity.common.record.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.SmartLayout;

public class VehicleFilterActivity_ViewBinding implements Unbinder {
    private VehicleFilterActivity target;

    /**
     * Holds the back view bound to reBack, so unbind can remove its click listener.
     */
    private View view7f090c1f;

    public VehicleFilterActivity_ViewBinding(VehicleFilterActivity target) {
        // The decor view is the window's root, so every id in the activity's layout can be found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    public VehicleFilterActivity_ViewBinding(final VehicleFilterActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.layoutSmartC = Utils.findRequiredViewAsType(source, R.id.layoutSmartC, "field 'layoutSmartC'", SmartLayout.class);
        target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layoutRefresh, "field 'layoutRefresh'", JbtRefreshLayout.class);
        target.recyGoldShopDetailEva = Utils.findRequiredViewAsType(source, R.id.recyGoldShopDetailEva, "field 'recyGoldShopDetailEva'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
        view7f090c1f = view;
        // The debouncing listener drops rapid repeated taps, so reBack is not run several times
        // for one burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.reBack();
            }
        });
    }

    @Override
    public void unbind() {
        VehicleFilterActivity target = this.target;
        // unbind may run only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvRight = null;
        target.layoutSmartC = null;
        target.layoutRefresh = null;
        target.recyGoldShopDetailEva = null;

        // The listener is removed as well, so the back view no longer holds the activity through
        // its handler.
        view7f090c1f.setOnClickListener(null);
        view7f090c1f = null;
    }
}
