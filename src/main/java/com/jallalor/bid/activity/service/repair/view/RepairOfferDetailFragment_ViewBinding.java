/*
 * Connects RepairOfferDetailFragment's view fields and click methods to a layout. The constructor
 * looks up each required view by id, stores it in the matching fragment field, and attaches click
 * listeners that call the fragment's handlers. unbind reverses this once, nulling the fragment
 * fields and detaching the listeners, which is why the clickable views are kept here.
 */
package com.jallalor.bid.activity.service.repair.view;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.SmartLayout;

public class RepairOfferDetailFragment_ViewBinding implements Unbinder {
    private RepairOfferDetailFragment target;

    /**
     * These clickable views are kept only so unbind can remove their listeners.
     */
    private View tvFirstView;
    private View tvNavigationView;
    private View tvPhoneView;
    private View tvRightView;

    /**
     * Each required lookup throws if the id is missing or the view has the wrong type, so a layout
     * mismatch fails here instead of leaving a null field.
     */
    public RepairOfferDetailFragment_ViewBinding(final RepairOfferDetailFragment target, View source) {
        this.target = target;

        target.expandListView = Utils.findRequiredViewAsType(source, R.id.expandListView, "field 'expandListView'", ExpandableListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layoutSmart, "field 'refreshLayout'", JbtRefreshLayout.class);

        // The description names both the field and the method, so a failure message shows which
        // binding broke.
        View view = Utils.findRequiredView(source, R.id.tvFirst, "field 'tvFirst' and method 'tvFirstClick'");
        target.tvFirst = Utils.castView(view, R.id.tvFirst, "field 'tvFirst'", TextView.class);
        tvFirstView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run a
        // handler such as tvConfirmClick twice.
        tvFirstView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.tvFirstClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNavigation, "field 'tvNavigation' and method 'onNavigationClick'");
        target.tvNavigation = Utils.castView(view, R.id.tvNavigation, "field 'tvNavigation'", TextView.class);
        tvNavigationView = view;
        tvNavigationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNavigationClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'imgPhoneClick'");
        target.tvPhone = Utils.castView(view, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        tvPhoneView = view;
        tvPhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.imgPhoneClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'tvConfirmClick'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        tvRightView = view;
        tvRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.tvConfirmClick();
            }
        });
        target.layoutSmartC = Utils.findRequiredViewAsType(source, R.id.layoutSmartC, "field 'layoutSmartC'", SmartLayout.class);
        target.layoutController = Utils.findRequiredViewAsType(source, R.id.layoutController, "field 'layoutController'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RepairOfferDetailFragment target = this.target;
        // A second call throws. Clearing target first marks the binding as used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expandListView = null;
        target.refreshLayout = null;
        target.tvFirst = null;
        target.tvNavigation = null;
        target.tvPhone = null;
        target.tvRight = null;
        target.layoutSmartC = null;
        target.layoutController = null;

        // Listeners are removed because each one captures the fragment, and the views would
        // otherwise keep it reachable.
        tvFirstView.setOnClickListener(null);
        tvFirstView = null;
        tvNavigationView.setOnClickListener(null);
        tvNavigationView = null;
        tvPhoneView.setOnClickListener(null);
        tvPhoneView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
