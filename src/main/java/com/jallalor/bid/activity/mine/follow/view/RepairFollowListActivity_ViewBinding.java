/*
 * Connects RepairFollowListActivity's bound fields and its followHome click handler to views found
 * in the activity's layout, and clears that wiring in unbind. The one-argument constructor
 * searches the window's decor view. A required view with a missing id makes ButterKnife's Utils
 * throw.
 */
package com.jallalor.bid.activity.mine.follow.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

public class RepairFollowListActivity_ViewBinding implements Unbinder {

    private RepairFollowListActivity target;

    /**
     * Holds the tvFollowHome view so unbind can remove its click listener.
     */
    private View view7f0919c2;

    public RepairFollowListActivity_ViewBinding(RepairFollowListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RepairFollowListActivity_ViewBinding(final RepairFollowListActivity target, View source) {
        this.target = target;

        View view;
        target.pullRefreshRFL = Utils.findRequiredViewAsType(source, R.id.pullRefreshRFL, "field 'pullRefreshRFL'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", JbtRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tvFollowHome, "method 'followHome'");
        view7f0919c2 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so followHome is not run twice for
        // one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.followHome();
            }
        });
    }

    @Override
    public void unbind() {
        RepairFollowListActivity target = this.target;
        // unbind works only once, because target is nulled here and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullRefreshRFL = null;
        target.refreshLayout = null;

        view7f0919c2.setOnClickListener(null);
        view7f0919c2 = null;
    }
}
