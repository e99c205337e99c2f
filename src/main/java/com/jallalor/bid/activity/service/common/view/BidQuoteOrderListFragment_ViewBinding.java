/*
 * Looks up the fragment's recycler view, refresh layout and state layout by id in the given source
 * view and stores them on BidQuoteOrderListFragment, throwing if any of them is missing or of the
 * wrong type. unbind clears those three fields and the target.
 */
package com.jallalor.bid.activity.service.common.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.SmartLayout;

public class BidQuoteOrderListFragment_ViewBinding implements Unbinder {
    private BidQuoteOrderListFragment target;

    public BidQuoteOrderListFragment_ViewBinding(BidQuoteOrderListFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullRefreshMainTain, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", JbtRefreshLayout.class);
        target.layoutSmartC = Utils.findRequiredViewAsType(source, R.id.layoutSmartC, "field 'layoutSmartC'", SmartLayout.class);
    }

    @Override
    public void unbind() {
        BidQuoteOrderListFragment target = this.target;
        // Because target is nulled right after this check, a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.refreshLayout = null;
        target.layoutSmartC = null;
    }
}
