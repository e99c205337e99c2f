/*
 * Binds MainTainRecordActivity's annotated views. The constructor finds each required view by id
 * in the source view, writes it to the activity's field and sends title taps to itemClick; unbind
 * reverses all of this and can be called only once.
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

public class MainTainRecordActivity_ViewBinding implements Unbinder {
    private MainTainRecordActivity target;

    private View titleClickView;

    public MainTainRecordActivity_ViewBinding(MainTainRecordActivity target) {
        // With no explicit root, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MainTainRecordActivity_ViewBinding(final MainTainRecordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails, using the quoted description, if the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.tvTitleNew, "field 'tvTitleNew' and method 'itemClick'");
        target.tvTitleNew = Utils.castView(view, R.id.tvTitleNew, "field 'tvTitleNew'", TextView.class);
        titleClickView = view;
        // The debouncing listener ignores extra clicks that arrive together, so a quick double tap
        // on the title does not go back twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.itemClick(clicked);
            }
        });

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullRefreshMainTain, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", JbtRefreshLayout.class);
        target.layoutSmartC = Utils.findRequiredViewAsType(source, R.id.layoutSmartC, "field 'layoutSmartC'", SmartLayout.class);
    }

    @Override
    public void unbind() {
        MainTainRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a second unbind hits the exception above.
        this.target = null;

        target.tvTitleNew = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;
        target.layoutSmartC = null;

        // Detaching the listener drops the title view's reference to the activity.
        titleClickView.setOnClickListener(null);
        titleClickView = null;
    }
}
