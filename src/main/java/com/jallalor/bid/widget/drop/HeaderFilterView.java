/*
 * Inflates header_filter_layout, binds its FilterView and adds it as a header of a given ListView.
 * It then exposes that FilterView and its top offset to callers.
 */
package com.jallalor.bid.widget.drop;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;

/**
 * <per>
 * Summary:  筛选
 */
public class HeaderFilterView extends AbsHeaderView<Object> {

    @BindView(R.id.fake_filterView)
    FilterView fakeFilterView;

    public HeaderFilterView(Activity context) {
        super(context);
    }

    @Override
    protected void getView( Object o, ListView lv) {
        // Passing lv as parent with attachToRoot false gives the header ListView layout params,
        // while addHeaderView below does the attaching.
        View v = mInflate.inflate(R.layout.header_filter_layout, lv,false);
        ButterKnife.bind(this,v);
        lv.addHeaderView(v);
    }

    public FilterView getFilterView() {
        return fakeFilterView;
    }

    /**
     * fakeFilterView is null until getView has bound it, so calling this earlier throws
     * NullPointerException.
     */
    public int getTop() {
        return fakeFilterView.getTop();
    }
}
