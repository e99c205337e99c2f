/*
 * Binds the views of an InsuranceInfoActivity from a view hierarchy into its fields and attaches
 * click handlers. The back image goes to reback, both tab labels to switchTabs, and the next
 * button to tvNextClick. All lookups happen in the constructor, so any missing id fails at bind
 * time. unbind clears every field and listener, after which a further unbind call throws.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class InsuranceInfoActivity_ViewBinding implements Unbinder {
    private InsuranceInfoActivity target;

    /**
     * Each view that carries a listener is held here only so unbind can detach that listener.
     */
    private View view7f090c1f;
    private View view7f091adf;
    private View view7f091ae0;
    private View view7f091b4a;

    public InsuranceInfoActivity_ViewBinding(InsuranceInfoActivity target) {
        // Searches the window's decor view, so the content view must be set first, as
        // InsuranceInfoActivity.onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public InsuranceInfoActivity_ViewBinding(final InsuranceInfoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivMaintainBack, "field 'mIvMaintainBack' and method 'reback'");
        target.mIvMaintainBack = Utils.castView(view, R.id.ivMaintainBack, "field 'mIvMaintainBack'", ImageView.class);
        view7f090c1f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reback();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail' and method 'switchTabs'");
        target.mTvMainTainTitleDetail = Utils.castView(view, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail'", TextView.class);
        view7f091adf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view through, so switchTabs can tell the two labels apart by
                // id.
                target.switchTabs(p0);
            }
        });
        target.mViewOrderForm = Utils.findRequiredView(source, R.id.viewOrderForm, "field 'mViewOrderForm'");
        view = Utils.findRequiredView(source, R.id.tvMainTainTitleShopsInfo, "field 'mTvMainTainTitleShopsInfo' and method 'switchTabs'");
        target.mTvMainTainTitleShopsInfo = Utils.castView(view, R.id.tvMainTainTitleShopsInfo, "field 'mTvMainTainTitleShopsInfo'", TextView.class);
        view7f091ae0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchTabs(p0);
            }
        });
        target.mViewShopsInfoMine = Utils.findRequiredView(source, R.id.viewShopsInfoMine, "field 'mViewShopsInfoMine'");
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NoScrollViewPager.class);
        // The next button is looked up only to attach a click handler; it is not stored on the
        // activity, so unbind has no field to clear for it.
        view = Utils.findRequiredView(source, R.id.tvNext, "method 'tvNextClick'");
        view7f091b4a = view;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables on the main
        // thread, which keeps a quick double tap from running tvNextClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvNextClick();
            }
        });
    }

    @Override
    public void unbind() {
        InsuranceInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the check above and throw.
        this.target = null;

        target.mIvMaintainBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mTvMainTainTitleDetail = null;
        target.mViewOrderForm = null;
        target.mTvMainTainTitleShopsInfo = null;
        target.mViewShopsInfoMine = null;
        target.mScrollView = null;

        // Removing the listeners drops the references the views held, through the anonymous
        // listeners, to the activity.
        view7f090c1f.setOnClickListener(null);
        view7f090c1f = null;
        view7f091adf.setOnClickListener(null);
        view7f091adf = null;
        view7f091ae0.setOnClickListener(null);
        view7f091ae0 = null;
        view7f091b4a.setOnClickListener(null);
        view7f091b4a = null;
    }
}
