/*
 * Wires RepairFollowDetailActivity's @BindView fields and @OnClick methods to views in its layout.
 * The constructor looks each view up by id, assigns the three fields, and installs debounced click
 * listeners that call shopPhone and reBack. unbind reverses this by nulling the fields, detaching
 * both listeners and dropping the target.
 */
package com.jallalor.bid.activity.mine.follow.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.SmartLayout;

public class RepairFollowDetailActivity_ViewBinding implements Unbinder {
    private RepairFollowDetailActivity target;

    private View view7f091c7b;
    private View view7f09197a;

    public RepairFollowDetailActivity_ViewBinding(RepairFollowDetailActivity target) {
        // Without an explicit root, views are searched from the window's decor view, so
        // setContentView must have run first, as it does in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public RepairFollowDetailActivity_ViewBinding(final RepairFollowDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or has another type, and the quoted
        // description names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullRefreshMainTain, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", JbtRefreshLayout.class);
        target.layoutSmartC = Utils.findRequiredViewAsType(source, R.id.layoutSmartC, "field 'layoutSmartC'", SmartLayout.class);
        view = Utils.findRequiredView(source, R.id.tvShopPhoneRFD, "method 'shopPhone'");
        // The clickable view is kept in a field so that unbind can remove its listener later.
        view7f091c7b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shopPhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDetailBack, "method 'reBack'");
        view7f09197a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reBack();
            }
        });
    }

    @Override
    public void unbind() {
        RepairFollowDetailActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.layoutSmartC = null;

        view7f091c7b.setOnClickListener(null);
        view7f091c7b = null;
        view7f09197a.setOnClickListener(null);
        view7f09197a = null;
    }
}
