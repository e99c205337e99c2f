/*
 * Connects the fault report fragment's layout to its fields and sends taps on its tabs and buttons
 * back to it. The constructor finds each required view by id under source, casts it to the field's
 * type and assigns it to the target. Seven of those views also get a debouncing click listener
 * that forwards to itemClick(v), or to setBnChooseFaultRreport() for the choose button. A private
 * reference to each clickable view is kept so that unbind can remove those listeners later. unbind
 * may run only once per binding: it clears target first, so a second call throws
 * IllegalStateException.
 */
package com.jallalor.bid.activity.mine.report.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

public class JXZFaultReportFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views; set in the constructor and nulled by unbind, which treats
     * null as "bindings already cleared".
     */
    private JXZFaultReportFragment target;
    /**
     * Same view as target.tvReportTypeCleacCode, kept here so unbind can still reach it after the
     * target's fields are cleared.
     */
    private View tvReportTypeCleacCodeView;

    /**
     * source must already contain every id looked up below, because each lookup is required; the
     * description string passed with each id names the field, and the method where there is one.
     */
    public JXZFaultReportFragment_ViewBinding(final JXZFaultReportFragment target,
                                              View source) {
        this.target = target;
        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView,
                "field 'mRecyclerView'", RecyclerView.class);
        target.rlReportHor = Utils.findRequiredViewAsType(source, R.id.rlReportHor,
                "field 'rlReportHor'", RelativeLayout.class);
        target.recyclerViewHor = Utils.findRequiredViewAsType(source, R.id.recyclerViewHor,
                "field 'recyclerViewHor'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layoutSmart,
                "field 'refreshLayout'", JbtRefreshLayout.class);
        target.linerClyCheck = Utils.findRequiredViewAsType(source, R.id.linerClyCheck,
                "field 'linerClyCheck'", LinearLayout.class);
        target.cardViewDrivingCheck = Utils.findRequiredViewAsType(source, R.id.cardViewDrivingCheck,
                "field 'cardViewDrivingCheck'", CardView.class);
        target.cardVieAllCheck = Utils.findRequiredViewAsType(source, R.id.cardVieAllCheck,
                "field 'cardVieAllCheck'", CardView.class);
        target.cardViewCustomCheck = Utils.findRequiredViewAsType(source, R.id.cardViewCustomCheck,
                "field 'cardViewCustomCheck'", CardView.class);
        // Clickable views are fetched as a plain View first and cast afterwards, because the same
        // instance is both stored on the target and given the click listener.
        view = Utils.findRequiredView(source, R.id.tvReportTypeDrivingCheck,
                "field 'tvReportTypeDrivingCheck' and method 'itemClick'");
        target.tvReportTypeDrivingCheck = Utils.castView(view, R.id.tvReportTypeDrivingCheck,
                "field 'tvReportTypeDrivingCheck'", TextView.class);
        // Saved so that unbind can call setOnClickListener(null) on it.
        tvReportTypeDrivingCheckView = view;
        // The debouncing listener ignores taps that arrive in quick succession, so a double tap
        // does not run itemClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The driving, all, custom, HuanBao and CleacCode tabs and ivReportDown all call
                // this one handler. It receives the tapped view so it can tell them apart by id.
                target.itemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvReportTypeAllCheck,
                "field 'tvReportTypeAllCheck' and method 'itemClick'");
        target.tvReportTypeAllCheck = Utils.castView(view, R.id.tvReportTypeAllCheck,
                "field 'tvReportTypeAllCheck'", TextView.class);
        tvReportTypeAllCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvReportTypeCustomCheck,
                "field 'tvReportTypeCustomCheck' and method 'itemClick'");
        target.tvReportTypeCustomCheck = Utils.castView(view, R.id.tvReportTypeCustomCheck,
                "field 'tvReportTypeCustomCheck'", TextView.class);
        tvReportTypeCustomCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvReportTypeHuanBaoCheck,
                "field 'tvReportTypeHuanBaoCheck' and method 'itemClick'");
        target.tvReportTypeHuanBaoCheck = Utils.castView(view, R.id.tvReportTypeHuanBaoCheck,
                "field 'tvReportTypeHuanBaoCheck'", TextView.class);
        tvReportTypeHuanBaoCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvReportTypeCleacCode,
                "field 'tvReportTypeCleacCode' and method 'itemClick'");
        target.tvReportTypeCleacCode = Utils.castView(view, R.id.tvReportTypeCleacCode,
                "field 'tvReportTypeCleacCode'", TextView.class);
        tvReportTypeCleacCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
        // The choose button is the only bound view with its own handler, and that handler takes no
        // argument.
        view = Utils.findRequiredView(source, R.id.bnChooseFaultRreport,
                "field 'bnChooseFaultRreport' and method 'setBnChooseFaultRreport'");
        target.bnChooseFaultRreport = Utils.castView(view, R.id.bnChooseFaultRreport,
                "field 'bnChooseFaultRreport'", Button.class);
        bnChooseFaultRreportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setBnChooseFaultRreport();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivReportDown,
                "field 'ivReportDown' and method 'itemClick'");
        target.ivReportDown = Utils.castView(view, R.id.ivReportDown,
                "field 'ivReportDown'", ImageView.class);
        ivReportDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
        // The CleacCode and HuanBao cards are bound as fields only: they have no listener and need
        // no saved reference.
        target.cardViewCleacCode = Utils.findRequiredViewAsType(source, R.id.cardViewCleacCode,
                "field 'cardViewCleacCode'", CardView.class);
        target.cardViewHuanBaoCheck = Utils.findRequiredViewAsType(source, R.id.cardViewHuanBaoCheck,
                "field 'cardViewHuanBaoCheck'", CardView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the clearing below still has the
        // fragment to work on.
        JXZFaultReportFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the field before anything else means any later unbind call hits the exception
        // above.
        this.target = null;

        // Dropping every view reference keeps the fragment from holding these views in memory
        // after its view hierarchy is gone.
        target.mRecyclerView = null;
        target.rlReportHor = null;
        target.recyclerViewHor = null;
        target.refreshLayout = null;
        target.linerClyCheck = null;
        target.cardViewDrivingCheck = null;
        target.cardVieAllCheck = null;
        target.cardViewCustomCheck = null;
        target.tvReportTypeDrivingCheck = null;
        target.tvReportTypeAllCheck = null;
        target.tvReportTypeCustomCheck = null;
        target.tvReportTypeHuanBaoCheck = null;
        target.tvReportTypeCleacCode = null;
        target.bnChooseFaultRreport = null;
        target.ivReportDown = null;
        target.cardViewCleacCode = null;
        target.cardViewHuanBaoCheck = null;

        // Each listener is an inner class that captures target, so detaching it stops the views
        // from holding on to the fragment. The saved references are then released too.
        tvReportTypeDrivingCheckView.setOnClickListener(null);
        tvReportTypeDrivingCheckView = null;
        tvReportTypeAllCheckView.setOnClickListener(null);
        tvReportTypeAllCheckView = null;
        tvReportTypeCustomCheckView.setOnClickListener(null);
        tvReportTypeCustomCheckView = null;
        tvReportTypeHuanBaoCheckView.setOnClickListener(null);
        tvReportTypeHuanBaoCheckView = null;
        tvReportTypeCleacCodeView.setOnClickListener(null);
        tvReportTypeCleacCodeView = null;
        bnChooseFaultRreportView.setOnClickListener(null);
        bnChooseFaultRreportView = null;
        ivReportDownView.setOnClickListener(null);
        ivReportDownView = null;
    }

    /**
     * Saved clickable views that mirror fields on target; each is set in the constructor and
     * cleared in unbind.
     */
    private View tvReportTypeDrivingCheckView;
    private View tvReportTypeAllCheckView;
    private View tvReportTypeCustomCheckView;
    private View bnChooseFaultRreportView;
    private View ivReportDownView;
    private View tvReportTypeHuanBaoCheckView;
}
