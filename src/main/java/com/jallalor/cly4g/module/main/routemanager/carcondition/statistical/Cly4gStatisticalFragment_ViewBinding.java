/*
 * Connects the statistics fragment to its layout. The constructor looks up each view by id,
 * assigns it to the matching fragment field, and attaches a debounced click listener to the date
 * row that forwards to the fragment's onClick. The findRequired lookups throw if a view is absent
 * or of the wrong type, and the message names the field. unbind reverses this by clearing every
 * field and the listener, and may be called only once.
 */
package com.jallalor.cly4g.module.main.routemanager.carcondition.statistical;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.widget.LoadingView;

public class Cly4gStatisticalFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings are already
     * gone.
     */
    private Cly4gStatisticalFragment target;

    /**
     * Kept so unbind can remove the click listener from the date row.
     */
    private View view7f090ee9;

    /**
     * Runs on the UI thread with the inflated layout as source; every listed id must exist in it,
     * or binding fails before the fragment uses any field.
     */
    @UiThread
    public Cly4gStatisticalFragment_ViewBinding(final Cly4gStatisticalFragment target, View source) {
        this.target = target;

        View view;
        target.mTextViewMoney = Utils.findRequiredViewAsType(source, R.id.textView_statistical_money, "field 'mTextViewMoney'", TextView.class);
        target.mTextViewOil = Utils.findRequiredViewAsType(source, R.id.textView_statistical_oil, "field 'mTextViewOil'", TextView.class);
        target.mTextViewSpeedUp = Utils.findRequiredViewAsType(source, R.id.textView_statistical_fastup, "field 'mTextViewSpeedUp'", TextView.class);
        target.mTextViewSpeedDown = Utils.findRequiredViewAsType(source, R.id.textView_statistical_fastdown, "field 'mTextViewSpeedDown'", TextView.class);
        target.mTextViewHundredSpeedUp = Utils.findRequiredViewAsType(source, R.id.textView_statistical_hundred_fastup, "field 'mTextViewHundredSpeedUp'", TextView.class);
        target.mTextViewHundredSpeedDown = Utils.findRequiredViewAsType(source, R.id.textView_statistical_hundred_fastdown, "field 'mTextViewHundredSpeedDown'", TextView.class);
        target.mTextViewAvgOil = Utils.findRequiredViewAsType(source, R.id.tvStaOilAverage, "field 'mTextViewAvgOil'", TextView.class);
        target.mTextViewLoading = Utils.findRequiredViewAsType(source, R.id.tvStaNull, "field 'mTextViewLoading'", TextView.class);
        target.mTextViewAllMileage = Utils.findRequiredViewAsType(source, R.id.tv_record_allmiles, "field 'mTextViewAllMileage'", TextView.class);
        target.mTextViewStartDate = Utils.findRequiredViewAsType(source, R.id.textview_starttime, "field 'mTextViewStartDate'", TextView.class);
        target.mTextViewEndDate = Utils.findRequiredViewAsType(source, R.id.textView_endtime, "field 'mTextViewEndDate'", TextView.class);
        target.mImageViewMoney = Utils.findRequiredViewAsType(source, R.id.ivStaMoney, "field 'mImageViewMoney'", LoadingView.class);
        target.mImageViewAllMileage = Utils.findRequiredViewAsType(source, R.id.ivStaMiles, "field 'mImageViewAllMileage'", LoadingView.class);
        target.mImageViewOil = Utils.findRequiredViewAsType(source, R.id.ivStaOils, "field 'mImageViewOil'", LoadingView.class);
        target.mLayoutSta = Utils.findRequiredViewAsType(source, R.id.linearSta, "field 'mLayoutSta'", LinearLayout.class);
        target.mPrl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", PullToRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.linear_sta_date, "method 'onClick'");
        view7f090ee9 = view;
        // The debouncing listener filters rapid repeated taps and forwards a click to onClick,
        // which opens the date picker for this row's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Cly4gStatisticalFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops references to the old view hierarchy; the fragment must not
        // touch them until it is bound again.
        target.mTextViewMoney = null;
        target.mTextViewOil = null;
        target.mTextViewSpeedUp = null;
        target.mTextViewSpeedDown = null;
        target.mTextViewHundredSpeedUp = null;
        target.mTextViewHundredSpeedDown = null;
        target.mTextViewAvgOil = null;
        target.mTextViewLoading = null;
        target.mTextViewAllMileage = null;
        target.mTextViewStartDate = null;
        target.mTextViewEndDate = null;
        target.mImageViewMoney = null;
        target.mImageViewAllMileage = null;
        target.mImageViewOil = null;
        target.mLayoutSta = null;
        target.mPrl = null;

        // Detaching the listener stops clicks from reaching a fragment whose views are unbound.
        view7f090ee9.setOnClickListener(null);
        view7f090ee9 = null;
    }
}
