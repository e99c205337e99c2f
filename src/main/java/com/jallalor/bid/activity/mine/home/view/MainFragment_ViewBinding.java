/*
 * Binds MainFragment's top-level views by id and releases them again, as a butterknife Unbinder.
 * The constructor fills the fragment's fields from the source view, and unbind nulls the same
 * fields once.
 */
package com.jallalor.bid.activity.mine.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.adapter.discounts.ServiceDiscountsView;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.MoveAbleImageView;

public class MainFragment_ViewBinding implements Unbinder {
    private MainFragment target;

    public MainFragment_ViewBinding(MainFragment target, View source) {
        this.target = target;

        // Every view is required: a missing id or a view of another class makes this throw, so the
        // layout and the field types must agree.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", JbtRefreshLayout.class);
        target.pullRefreshMainTain = Utils.findRequiredViewAsType(source, R.id.pullRefreshMainTain, "field 'pullRefreshMainTain'", RecyclerView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
        target.ivScanService = Utils.findRequiredViewAsType(source, R.id.ivScanService, "field 'ivScanService'", ImageView.class);
        target.serviceDiscountsView = Utils.findRequiredViewAsType(source, R.id.serviceDiscountsView, "field 'serviceDiscountsView'", ServiceDiscountsView.class);
        target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tvMessageCount, "field 'tvMessageCount'", TextView.class);
        target.moreAbleImageView = Utils.findRequiredViewAsType(source, R.id.moreAbleImageView, "field 'moreAbleImageView'", MoveAbleImageView.class);
    }

    @Override
    public void unbind() {
        MainFragment target = this.target;
        // The cleared target marks the binding as spent; a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Must clear exactly the fields set in the constructor, so that no view stays referenced
        // by the fragment.
        target.refreshLayout = null;
        target.pullRefreshMainTain = null;
        target.tvLocation = null;
        target.iv_msg = null;
        target.ivScanService = null;
        target.serviceDiscountsView = null;
        target.tvMessageCount = null;
        target.moreAbleImageView = null;
    }
}
