/*
 * Connects the repair quote order detail screen's layout to its activity. The constructor finds
 * ten views by id and writes nine of them into activity fields. It attaches debounced click
 * listeners to three controller text views and to the back icon, each forwarding to a click method
 * on the activity. Those four clickable views are kept here, because unbind needs them to clear
 * their listeners after nulling the activity's fields. The same order rules apply: the layout must
 * be inflated before construction, and unbind may run only once.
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

public class RepairBidQuoteOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by the first unbind; a second call finds it null and throws IllegalStateException.
     */
    private RepairBidQuoteOrderDetailActivity target;

    /**
     * These hold the clickable views solely for unbind; backView has no counterpart field on the
     * activity.
     */
    private View rightControllerView;
    private View middleControllerView;
    private View leftControllerView;
    private View backView;

    /**
     * Uses the decor view as the search root, which requires setContentView to have run already.
     */
    public RepairBidQuoteOrderDetailActivity_ViewBinding(RepairBidQuoteOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RepairBidQuoteOrderDetailActivity_ViewBinding(final RepairBidQuoteOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails immediately with the quoted description if the layout lacks
        // the id or the view has another class.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.expandListView = Utils.findRequiredViewAsType(source, R.id.expandListView, "field 'expandListView'", ExpandableListView.class);
        // The layoutSmart id is bound to the field refreshLayout, so the field name does not match
        // the resource id.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layoutSmart, "field 'refreshLayout'", JbtRefreshLayout.class);
        // Lookup and cast are separate so the raw view can be stored in rightControllerView and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.tvRightController, "field 'mTvRightController' and method 'tvRightControllerClick'");
        target.mTvRightController = Utils.castView(view, R.id.tvRightController, "field 'mTvRightController'", TextView.class);
        rightControllerView = view;
        // Debouncing means rapid repeated taps on this controller call tvRightControllerClick only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvRightControllerClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMiddleController, "field 'mTvMiddleController' and method 'tvLeftControllerClick'");
        target.mTvMiddleController = Utils.castView(view, R.id.tvMiddleController, "field 'mTvMiddleController'", TextView.class);
        middleControllerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvLeftControllerClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLeftController, "field 'mTvLeftController' and method 'tvLeftControllerClick'");
        target.mTvLeftController = Utils.castView(view, R.id.tvLeftController, "field 'mTvLeftController'", TextView.class);
        leftControllerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvLeftControllerClick();
            }
        });
        // The layout container is looked up only as a field and has no listener.
        target.mLayoutController = Utils.findRequiredViewAsType(source, R.id.layoutController, "field 'mLayoutController'", LinearLayout.class);
        target.layoutSmartC = Utils.findRequiredViewAsType(source, R.id.layoutSmartC, "field 'layoutSmartC'", SmartLayout.class);
        // The back icon is bound only for its click handler and never written to the activity.
        view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'ivMaintainBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivMaintainBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The copy lets this.target be nulled up front and still reach the activity's fields
        // below.
        RepairBidQuoteOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity stop holding views after it is finished.
        target.mTvTitle = null;
        target.mTvRight = null;
        target.expandListView = null;
        target.refreshLayout = null;
        target.mTvRightController = null;
        target.mTvMiddleController = null;
        target.mTvLeftController = null;
        target.mLayoutController = null;
        target.layoutSmartC = null;

        // Detaching each listener removes the reference to the activity that the anonymous
        // listener classes keep alive through the views.
        rightControllerView.setOnClickListener(null);
        rightControllerView = null;
        middleControllerView.setOnClickListener(null);
        middleControllerView = null;
        leftControllerView.setOnClickListener(null);
        leftControllerView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
