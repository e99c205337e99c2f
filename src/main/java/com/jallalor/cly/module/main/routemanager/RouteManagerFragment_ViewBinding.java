/*
 * Binds the fragment's two tab icons and its bottom bar from the given root view, and routes
 * clicks on both icons to onViewClicked. The icon views are also kept in this object's fields so
 * that unbind can detach their listeners. unbind nulls the fragment's fields and these fields, and
 * a second call throws IllegalStateException.
 */
package com.jallalor.cly.module.main.routemanager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class RouteManagerFragment_ViewBinding implements Unbinder {
    private RouteManagerFragment target;

    private View mRecordView;
    private View mMonitorView;

    public RouteManagerFragment_ViewBinding(RouteManagerFragment target, View source) {
        this.target = target;

        // findRequiredView fails if the id is missing, and castView then checks the type. Each
        // message names the field for that error.
        View record  = Utils.findRequiredView(source, R.id.imageView_manager_record, "field 'mImageViewRecord' and method 'onViewClicked'");
        target.mImageViewRecord = Utils.castView(record, R.id.imageView_manager_record, "field 'mImageViewRecord'", ImageView.class);
        mRecordView = record;
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched, so a quick double tap calls onViewClicked once.
        record.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View monitor = Utils.findRequiredView(source, R.id.imageView_manager_monitor, "field 'mImageViewMonitor' and method 'onViewClicked'");
        target.mImageViewMonitor = Utils.castView(monitor, R.id.imageView_manager_monitor, "field 'mImageViewMonitor'", ImageView.class);
        mMonitorView = monitor;
        monitor.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // findRequiredViewAsType fails if the id is missing or the view is not a ViewGroup.
        target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.linearLayout_manager, "field 'mLayoutBottom'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        RouteManagerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageViewRecord = null;
        target.mImageViewMonitor = null;
        target.mLayoutBottom = null;

        // The anonymous listeners hold target. Removing them stops the views from keeping the
        // fragment reachable after unbind.
        mRecordView.setOnClickListener(null);
        mRecordView = null;
        mMonitorView.setOnClickListener(null);
        mMonitorView = null;
    }
}
