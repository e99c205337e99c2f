/*
 * Binds MaintainServiceActivity's views and click handlers, and undoes the binding. The
 * one-argument constructor searches from the window's decor view. The two-argument constructor
 * looks up each id under source, stores the views in the activity's fields, and attaches debounced
 * listeners that call record, reBack and tvReLoadClick. The clickable views are also kept in
 * private fields so that unbind can detach their listeners after clearing the activity's fields.
 * unbind may run once; a second call throws.
 */
package com.jallalor.bid.activity.service.maintain.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.drop.FilterView;

public class MaintainServiceActivity_ViewBinding implements Unbinder {
    private MaintainServiceActivity target;

    private View imgRightView;
    private View backView;
    private View reloadView;

    public MaintainServiceActivity_ViewBinding(MaintainServiceActivity target) {
        // Lookups start from the decor view, so the activity's content must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public MaintainServiceActivity_ViewBinding(final MaintainServiceActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.smoothListView = Utils.findRequiredViewAsType(source, R.id.pullRefreshMainTainService, "field 'smoothListView'", ListView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        // imgRight is both a field and a click target, so the view is found untyped first, cast
        // for the field, and kept for its listener.
        View view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'record'");
        target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
        imgRightView = view;
        // The debouncing listener ignores a click that follows another too quickly, so a double
        // tap does not run record twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.record();
            }
        });
        target.layoutNetError = Utils.findRequiredViewAsType(source, R.id.layoutNetError, "field 'layoutNetError'", RelativeLayout.class);
        target.realFilterView = Utils.findRequiredViewAsType(source, R.id.real_filterView, "field 'realFilterView'", FilterView.class);
        target.prlRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'prlRefresh'", JbtRefreshLayout.class);

        // The back button has no field and only its listener is bound, so the view lives only in
        // backView.
        view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
        backView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvReLoad, "method 'tvReLoadClick'");
        reloadView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvReLoadClick();
            }
        });
    }

    @Override
    public void unbind() {
        MaintainServiceActivity target = this.target;
        // target is cleared just below, so any later call to unbind stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smoothListView = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.imgRight = null;
        target.layoutNetError = null;
        target.realFilterView = null;
        target.prlRefresh = null;

        // Detaching listeners releases the anonymous classes that hold the activity.
        imgRightView.setOnClickListener(null);
        imgRightView = null;

        backView.setOnClickListener(null);
        backView = null;

        reloadView.setOnClickListener(null);
        reloadView = null;
    }
}
