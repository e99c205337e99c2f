/*
 * Binds the fragment's view fields by id from a root view and routes clicks on the date-choice
 * layout to onViewClicked through a debouncing listener. The constructor fills the fields, and
 * unbind clears them and detaches the listener. unbind may run only once.
 */
package com.jallalor.cly4g.module.main.routemanager.carcondition.remainoil;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.view.Cly4gOilRemainView;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

/**
 * Cly4gRemainOilFragment
 * fragment页面绑定
 */
public class Cly4gRemainOilFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    private Cly4gRemainOilFragment target;

    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    private View layoutDatePickerView;

    public Cly4gRemainOilFragment_ViewBinding(final Cly4gRemainOilFragment target, View source) {
        this.target = target;

        // Views binding
        target.mTextViewStartDate = Utils.findRequiredViewAsType(source, R.id.textview_starttime, "field 'mTextViewStartDate'", TextView.class);
        target.mTextViewEndDate = Utils.findRequiredViewAsType(source, R.id.textView_endtime, "field 'mTextViewEndDate'", TextView.class);
        // A single lookup serves both the layout field and the click handler.
        View view = Utils.findRequiredView(source, R.id.linear_record_remainfuel_datechoose, "field 'mLayoutDatePicker' and method 'onViewClicked'");
        target.mLayoutDatePicker = Utils.castView(view, R.id.linear_record_remainfuel_datechoose, "field 'mLayoutDatePicker'", LinearLayout.class);
        layoutDatePickerView = view;
        // The debouncing listener keeps rapid repeat taps from all calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {target.onViewClicked();
            }
        });
        target.mOilRemainView = Utils.findRequiredViewAsType(source, R.id.oilRemainView, "field 'mOilRemainView'", Cly4gOilRemainView.class);
        target.mPrl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", PullToRefreshLayout.class);
    }

    @Override
    public void unbind() {
        Cly4gRemainOilFragment target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.mTextViewStartDate = null;
        target.mTextViewEndDate = null;
        target.mLayoutDatePicker = null;
        target.mOilRemainView = null;
        target.mPrl = null;

        // Removing the listener drops the reference to the fragment that the anonymous listener
        // still holds.
        layoutDatePickerView.setOnClickListener(null);
        layoutDatePickerView = null;
    }
}
