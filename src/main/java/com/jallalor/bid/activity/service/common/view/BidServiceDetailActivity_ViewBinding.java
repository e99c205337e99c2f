/*
 * Binds the activity's two injected fields, the state layout and the image grid, to views found by
 * id, and clears them again on unbind.
 */
package com.jallalor.bid.activity.service.common.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.bid.widget.SmartLayout;

public class BidServiceDetailActivity_ViewBinding implements Unbinder {
    private BidServiceDetailActivity target;

    public BidServiceDetailActivity_ViewBinding(BidServiceDetailActivity target) {
        // Without an explicit root view, the window's decor view is searched, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public BidServiceDetailActivity_ViewBinding(BidServiceDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the id is missing from the
        // layout or has a different view type.
        target.layoutSmartC = Utils.findRequiredViewAsType(source, R.id.layoutSmartC, "field 'layoutSmartC'", SmartLayout.class);
        target.gridview = Utils.findRequiredViewAsType(source, R.id.noScrollgridview, "field 'gridview'", IconGridView.class);
    }

    @Override
    public void unbind() {
        BidServiceDetailActivity target = this.target;
        // A second unbind throws because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutSmartC = null;
        target.gridview = null;
    }
}
