/*
 * Connects the free-check appointment screen's layout to its activity. The constructor looks up
 * fifteen views by resource id and stores fourteen of them in the activity's fields. It gives four
 * of them debounced click listeners that call rightCancle, appointCode, removeRemind and backLeft
 * on the activity. Each clickable view is also kept here so unbind can detach its listener later.
 * Binding must follow the activity's layout inflation, because every lookup is required, and
 * unbind can run once to clear the fields and listeners.
 */
package com.jallalor.bid.activity.service.repair.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.ui.widget.CountDownView;

public class FreeCheckAppointInfoActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is also how a second unbind call is detected and rejected.
     */
    private FreeCheckAppointInfoActivity target;

    /**
     * Clickable views are held only so unbind can remove their listeners; the view behind
     * backLeftView has no matching field on the activity.
     */
    private View rightCancleView;
    private View appointCodeView;
    private View removeRemindView;
    private View backLeftView;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set or
     * the required lookups below fail.
     */
    public FreeCheckAppointInfoActivity_ViewBinding(FreeCheckAppointInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FreeCheckAppointInfoActivity_ViewBinding(final FreeCheckAppointInfoActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a click listener, so the same found
        // instance gets both.
        View view;
        // A required lookup throws if the id is absent or the view is not of the given class; the
        // quoted description only feeds that error message.
        target.tvAppointTimeFreeCheckInfo = Utils.findRequiredViewAsType(source, R.id.tvAppointTimeFreeCheckInfo, "field 'tvAppointTimeFreeCheckInfo'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Found and cast in two steps because the uncast view is also kept for the listener and
        // for unbind.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'rightCancle'");
        target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        rightCancleView = view;
        // The debounced listener ignores a second tap that arrives before the first is reset, so a
        // quick double tap calls rightCancle once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rightCancle();
            }
        });
        target.ivDetection = Utils.findRequiredViewAsType(source, R.id.ivDetection, "field 'ivDetection'", ImageView.class);
        target.linearMS = Utils.findRequiredViewAsType(source, R.id.linearMS, "field 'linearMS'", LinearLayout.class);
        // The status text view is both stored on the activity and made clickable, with taps
        // calling appointCode.
        view = Utils.findRequiredView(source, R.id.tvStateFourBidService, "field 'tvStateFourBidService' and method 'appointCode'");
        target.tvStateFourBidService = Utils.castView(view, R.id.tvStateFourBidService, "field 'tvStateFourBidService'", TextView.class);
        appointCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.appointCode();
            }
        });
        target.tvInfoAppoint = Utils.findRequiredViewAsType(source, R.id.tvInfoAppoint, "field 'tvInfoAppoint'", TextView.class);
        // The notice delete icon triggers removeRemind; layoutNotice, looked up just after, is
        // stored but gets no listener here.
        view = Utils.findRequiredView(source, R.id.imgNoticeDelete, "field 'imgNoticeDelete' and method 'removeRemind'");
        target.imgNoticeDelete = Utils.castView(view, R.id.imgNoticeDelete, "field 'imgNoticeDelete'", ImageView.class);
        removeRemindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.removeRemind();
            }
        });
        target.layoutNotice = Utils.findRequiredViewAsType(source, R.id.layoutNotice, "field 'layoutNotice'", FrameLayout.class);
        target.layoutSmartC = Utils.findRequiredViewAsType(source, R.id.layoutSmartC, "field 'layoutSmartC'", SmartLayout.class);
        target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.countDownView, "field 'mCountDownView'", CountDownView.class);
        target.tvDayFreeCheck = Utils.findRequiredViewAsType(source, R.id.tvDayFreeCheck, "field 'tvDayFreeCheck'", TextView.class);
        target.tvDayPoint = Utils.findRequiredViewAsType(source, R.id.tvDayPoint, "field 'tvDayPoint'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        // The back icon is only needed for its click handler, so it is kept in backLeftView but
        // never assigned to the activity.
        view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'backLeft'");
        backLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backLeft();
            }
        });
    }

    @Override
    public void unbind() {
        // Works on a local copy so this.target can be cleared first, while the activity's fields
        // are still reachable for nulling.
        FreeCheckAppointInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its references to the views once it is
        // finished.
        target.tvAppointTimeFreeCheckInfo = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.ivDetection = null;
        target.linearMS = null;
        target.tvStateFourBidService = null;
        target.tvInfoAppoint = null;
        target.imgNoticeDelete = null;
        target.layoutNotice = null;
        target.layoutSmartC = null;
        target.mCountDownView = null;
        target.tvDayFreeCheck = null;
        target.tvDayPoint = null;
        target.ratingBar = null;

        // Removing listeners breaks the view-to-activity reference held by each anonymous
        // listener; this assumes the constructor completed, since the view fields are read without
        // null checks.
        rightCancleView.setOnClickListener(null);
        rightCancleView = null;
        appointCodeView.setOnClickListener(null);
        appointCodeView = null;
        removeRemindView.setOnClickListener(null);
        removeRemindView = null;
        backLeftView.setOnClickListener(null);
        backLeftView = null;
    }
}
