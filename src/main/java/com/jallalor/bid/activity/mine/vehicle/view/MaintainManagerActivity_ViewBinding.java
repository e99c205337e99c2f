/*
 * Binds the views of a MaintainManagerActivity layout into the activity's fields and sends clicks
 * on its two title views to itemClick. unbind undoes this by nulling those fields and removing the
 * listeners. The constructor must run after the activity's content view is set, because every
 * lookup is required and throws if the id is absent. unbind may be called only once per binding.
 */
package com.jallalor.bid.activity.mine.vehicle.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.SmartLayout;

public class MaintainManagerActivity_ViewBinding implements Unbinder {
    private MaintainManagerActivity target;
    /**
     * Both clicked views are kept so unbind can still reach them and remove their listeners after
     * the target reference is cleared.
     */
    private View view7f091cc6;
    private View view7f091cc8;

    public MaintainManagerActivity_ViewBinding(MaintainManagerActivity target) {
        // Searches the whole window's decor view, so the activity's layout must already be
        // inflated.
        this(target, target.getWindow().getDecorView());
    }

    public MaintainManagerActivity_ViewBinding(final MaintainManagerActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvTitleNew, "field 'tvTitleNew' and method 'itemClick'");
        target.tvTitleNew = Utils.castView(view, R.id.tvTitleNew, "field 'tvTitleNew'", TextView.class);
        view7f091cc6 = view;
        // Both title views share the same itemClick handler, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTitleRight, "field 'tvTitleRight' and method 'itemClick'");
        target.tvTitleRight = Utils.castView(view, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
        view7f091cc8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
        // Required lookups that take the type as an argument, so a wrong view class fails here
        // rather than at first use.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullRefreshMainTain, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", JbtRefreshLayout.class);
        target.layoutSmartC = Utils.findRequiredViewAsType(source, R.id.layoutSmartC, "field 'layoutSmartC'", SmartLayout.class);
    }

    @Override
    public void unbind() {
        MaintainManagerActivity target = this.target;
        // A second call finds target already null and throws, so each binding allows exactly one
        // unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitleNew = null;
        target.tvTitleRight = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;
        target.layoutSmartC = null;

        // Listeners are detached so the views no longer call into the released activity.
        view7f091cc6.setOnClickListener(null);
        view7f091cc6 = null;
        view7f091cc8.setOnClickListener(null);
        view7f091cc8 = null;
    }
}
