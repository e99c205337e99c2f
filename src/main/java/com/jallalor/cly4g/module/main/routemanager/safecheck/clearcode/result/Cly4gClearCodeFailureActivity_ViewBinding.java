/*
 * Connects Cly4gClearCodeFailureActivity to its views. The constructor looks up each bound view id
 * in the source view and assigns the result to the matching activity field, and unbind clears
 * those fields again. The one-argument constructor uses the activity window's decor view as the
 * source, so it must run after setContentView. Binding has to happen before any code reads the
 * fields, and unbind may be called only once.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.clearcode.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.ruffian.library.widget.RTextView;

public class Cly4gClearCodeFailureActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which sets it to null so that a second call can be detected.
     */
    private Cly4gClearCodeFailureActivity target;

    public Cly4gClearCodeFailureActivity_ViewBinding(Cly4gClearCodeFailureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A lookup throws an exception naming the field when the id is missing from source or the view
     * has another type. A layout change that drops or retypes a view therefore fails at bind time
     * instead of leaving a null field to fail later.
     */
    public Cly4gClearCodeFailureActivity_ViewBinding(Cly4gClearCodeFailureActivity target, View source) {
        this.target = target;

        target.mtitleTV = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mtitleTV'", TextView.class);
        target.backLayout = Utils.findRequiredViewAsType(source, R.id.layout_left, "field 'backLayout'", LinearLayout.class);

        target.mFaultRV = Utils.findRequiredViewAsType(source, R.id.cly4g_fault_rv, "field 'mFaultRV'", RecyclerView.class);
        target.mSuccessRV = Utils.findRequiredViewAsType(source, R.id.cly4g_clearcode_success_rv, "field 'mSuccessRV'", RecyclerView.class);
        target.mNormalNumberTV = Utils.findRequiredViewAsType(source, R.id.cly4g_normal_number_tv, "field 'mNormalNumberTV'", TextView.class);
        target.mFaultNumberTV = Utils.findRequiredViewAsType(source, R.id.cly4g_fault_number_tv, "field 'mFaultNumberTV'", TextView.class);
        target.mAllClearTV = Utils.findRequiredViewAsType(source, R.id.all_clear_textview, "field 'mAllClearTV'", TextView.class);
        target.mNotClearTV = Utils.findRequiredViewAsType(source, R.id.not_clear_textview, "field 'mNotClearTV'", TextView.class);
        target.mReportBtn = Utils.findRequiredViewAsType(source, R.id.btn_report, "field 'mReportBtn'", RTextView.class);
        target.error_view = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'error_view'", LinearLayout.class);
        target.normal_view = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'normal_view'", LinearLayout.class);
        target.all_check_fault_status_iv = Utils.findRequiredViewAsType(source, R.id.all_check_fault_status_iv, "field 'all_check_fault_status_iv'", ImageView.class);
        target.all_check_normal_status_iv = Utils.findRequiredViewAsType(source, R.id.all_check_normal_status_iv, "field 'all_check_normal_status_iv'", ImageView.class);
    }

    @Override
    public void unbind() {
        Cly4gClearCodeFailureActivity target = this.target;
        // A second unbind throws instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops the references into the view tree, so the activity must not
        // touch these views after unbind.
        target.mtitleTV = null;
        target.backLayout = null;
        target.mFaultRV = null;
        target.mSuccessRV = null;
        target.mNormalNumberTV = null;
        target.mFaultNumberTV = null;
        target.mAllClearTV = null;
        target.mNotClearTV = null;
        target.mReportBtn = null;
        target.error_view = null;
        target.normal_view = null;
        target.all_check_fault_status_iv = null;
        target.all_check_normal_status_iv = null;
    }
}
