/*
 * Connects Cly4gClearCodeSuccessActivity to its views by looking up each id in a source view and
 * storing the result in the matching field, and unbind clears those fields. The one-argument
 * constructor searches the activity window's decor view, so setContentView must have run first.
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

public class Cly4gClearCodeSuccessActivity_ViewBinding implements Unbinder {
    private Cly4gClearCodeSuccessActivity target;

    public Cly4gClearCodeSuccessActivity_ViewBinding(Cly4gClearCodeSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or a view of another type makes the lookup throw with the field name, so layout
     * mismatches show up at bind time.
     */
    public Cly4gClearCodeSuccessActivity_ViewBinding(Cly4gClearCodeSuccessActivity target, View source) {
        this.target = target;

        target.mtitleTV = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mtitleTV'", TextView.class);
        target.backLayout = Utils.findRequiredViewAsType(source, R.id.layout_left, "field 'backLayout'", LinearLayout.class);

        target.mSuccessRV = Utils.findRequiredViewAsType(source, R.id.cly4g_clearcode_success_rv, "field 'mSuccessRV'", RecyclerView.class);
        target.mNormalNumberTV = Utils.findRequiredViewAsType(source, R.id.cly4g_normal_number_tv, "field 'mNormalNumberTV'", TextView.class);
        target.mAllClearTV = Utils.findRequiredViewAsType(source, R.id.all_clear_textview, "field 'mAllClearTV'", TextView.class);
        target.mReportBtn = Utils.findRequiredViewAsType(source, R.id.btn_report, "field 'mReportBtn'", RTextView.class);
        target.normal_view = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'normal_view'", LinearLayout.class);
        target.all_check_normal_status_iv = Utils.findRequiredViewAsType(source, R.id.all_check_normal_status_iv, "field 'all_check_normal_status_iv'", ImageView.class);
    }

    @Override
    public void unbind() {
        Cly4gClearCodeSuccessActivity target = this.target;
        // Bindings can be cleared only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the activity's view fields are null and must not be used.
        target.mtitleTV = null;
        target.backLayout = null;
        target.mSuccessRV = null;
        target.mNormalNumberTV = null;
        target.mAllClearTV = null;
        target.mReportBtn = null;
        target.normal_view = null;
        target.all_check_normal_status_iv = null;
    }
}
