/*
 * Connects CheckRealSetActivity to its layout by finding the title, confirm view and radio group
 * by id and assigning them to the activity's fields. It routes taps on the confirm view to reSure
 * and on the back icon to reBack through debouncing click listeners. Both clicked views are kept
 * in fields so unbind can later detach their listeners. unbind clears all of this and may run only
 * once per binding.
 */
package com.jallalor.bid.activity.set.view;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class CheckRealSetActivity_ViewBinding implements Unbinder {
    private CheckRealSetActivity target;

    private View view2131299359;
    private View view2131303902;

    public CheckRealSetActivity_ViewBinding(CheckRealSetActivity target) {
        // Uses the window's decor view as the root that ids are searched under.
        this(target, target.getWindow().getDecorView());
    }

    public CheckRealSetActivity_ViewBinding(final CheckRealSetActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // tv_right is looked up once and serves both as the mTvRight field and as the confirm
        // click target.
        View view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'reSure'");
        target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        view2131303902 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reSure();
            }
        });
        target.mRadioGroupShock = Utils.findRequiredViewAsType(source, R.id.radioGroupShock, "field 'mRadioGroupShock'", RadioGroup.class);
        view =Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
        view2131299359 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reBack();
            }
        });
    }

    @Override
    public void unbind() {
        CheckRealSetActivity target = this.target;
        // target is nulled by the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTvTitle = null;
        target.mTvRight = null;
        target.mRadioGroupShock = null;

        // Detaching the listeners stops later taps from reaching an activity whose bindings were
        // cleared.
        view2131303902.setOnClickListener(null);
        view2131303902 = null;
        view2131299359.setOnClickListener(null);
        view2131299359= null;

    }
}
