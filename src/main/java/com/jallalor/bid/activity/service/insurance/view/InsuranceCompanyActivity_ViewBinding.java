/*
 * Binds the views of an InsuranceCompanyActivity from a view hierarchy into its fields. It also
 * routes two of them to its click methods: the back image to reback and the right-hand title text
 * to goChoooseCompany. The constructor does every lookup and all listener wiring at once, and
 * unbind reverses it. Each instance therefore supports one bind followed by one unbind.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

public class InsuranceCompanyActivity_ViewBinding implements Unbinder {
    private InsuranceCompanyActivity target;

    /**
     * Held only so unbind can detach the click listeners set on these two views.
     */
    private View view7f090c1f;
    private View view7f091dde;

    public InsuranceCompanyActivity_ViewBinding(InsuranceCompanyActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    public InsuranceCompanyActivity_ViewBinding(final InsuranceCompanyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming this description when the id is
        // absent, so a layout missing any of these views fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.ivMaintainBack, "field 'ivMaintainBack' and method 'reback'");
        target.ivMaintainBack = Utils.castView(view, R.id.ivMaintainBack, "field 'ivMaintainBack'", ImageView.class);
        view7f090c1f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reback();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'goChoooseCompany'");
        target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        view7f091dde = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goChoooseCompany();
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layoutSmart, "field 'mRefreshLayout'", JbtRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullRefreshMainTainService, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        InsuranceCompanyActivity target = this.target;
        // A second unbind call throws here, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMaintainBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        // Removing the listeners drops the references the views held, through the anonymous
        // listeners, to the activity.
        view7f090c1f.setOnClickListener(null);
        view7f090c1f = null;
        view7f091dde.setOnClickListener(null);
        view7f091dde = null;
    }
}
