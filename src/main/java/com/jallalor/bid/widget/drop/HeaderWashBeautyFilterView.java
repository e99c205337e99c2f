/*
 * Works like HeaderFilterView, but inflates header_filter_layout_wash and binds a
 * FilterWashBeautyView. That view becomes a header of the given ListView, and the class exposes it
 * and its top offset.
 */
package com.jallalor.bid.widget.drop;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;

public class HeaderWashBeautyFilterView extends AbsHeaderView<Object> {

    @BindView(R.id.wash_filterView)
    FilterWashBeautyView fakeFilterView;

    public HeaderWashBeautyFilterView(Activity context) {
        super(context);
    }

    @Override
    protected void getView( Object o, ListView lv) {
        // The parent lv supplies layout params, while attachToRoot false leaves adding the view to
        // addHeaderView.
        View v = mInflate.inflate(R.layout.header_filter_layout_wash, lv,false);
        ButterKnife.bind(this,v);
        lv.addHeaderView(v);
    }

    public FilterWashBeautyView getFilterView() {
        return fakeFilterView;
    }

    /**
     * This throws NullPointerException if called before getView has bound fakeFilterView.
     */
    public int getTop() {
        return fakeFilterView.getTop();
    }
}
