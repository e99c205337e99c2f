/*
 * Connects BiddingPushActivity's annotated fields and click handlers to views in its layout, and
 * undoes that on unbind. The constructor looks each view up by id under a root view and assigns
 * the fields. It keeps the four clickable views in fields so unbind can clear their listeners.
 * Clicks go through ButterKnife's debouncing listener to the activity's handler methods.
 */
package com.jallalor.bid.activity.service.repair;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class BiddingPushActivity_ViewBinding implements Unbinder {
    private BiddingPushActivity target;

    private View view7f091cc6;
    private View view7f09189a;
    private View view7f091950;
    private View view7f090b41;

    public BiddingPushActivity_ViewBinding(BiddingPushActivity target) {
        // Uses the window's decor view as the search root, so the layout must be set first, as
        // onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public BiddingPushActivity_ViewBinding(final BiddingPushActivity target, View source) {
        this.target = target;

        View view;
        // Fails with the quoted description if the id is not found under the root view.
        view = Utils.findRequiredView(source, R.id.tvTitleNew, "field 'tvTitleNew' and method 'reback'");
        target.tvTitleNew = Utils.castView(view, R.id.tvTitleNew, "field 'tvTitleNew'", TextView.class);
        view7f091cc6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reback();
            }
        });
        target.layoutNotice = Utils.findRequiredViewAsType(source, R.id.layoutNotice, "field 'layoutNotice'", FrameLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
        target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
        view = Utils.findRequiredView(source, R.id.tvBiddingType, "field 'tvBiddingType' and method 'tvBiddingTypeClick'");
        target.tvBiddingType = Utils.castView(view, R.id.tvBiddingType, "field 'tvBiddingType'", TextView.class);
        view7f09189a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvBiddingTypeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'tvConfirmClick'");
        target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        view7f091950 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvConfirmClick();
            }
        });
        // The close icon has no field on the activity; only its click listener is wired and kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.imgNoticeDelete, "method 'imgNoticeDeleteClick'");
        view7f090b41 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgNoticeDeleteClick();
            }
        });
    }

    @Override
    public void unbind() {
        BiddingPushActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleNew = null;
        target.layoutNotice = null;
        target.viewPager = null;
        target.viewDivider = null;
        target.tvBiddingType = null;
        target.tvConfirm = null;

        // Clearing each listener drops the view's reference to the activity through the click
        // handler.
        view7f091cc6.setOnClickListener(null);
        view7f091cc6 = null;
        view7f09189a.setOnClickListener(null);
        view7f09189a = null;
        view7f091950.setOnClickListener(null);
        view7f091950 = null;
        view7f090b41.setOnClickListener(null);
        view7f090b41 = null;
    }
}
