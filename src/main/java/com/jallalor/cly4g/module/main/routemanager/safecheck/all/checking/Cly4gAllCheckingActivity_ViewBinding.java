/*
 * Binds the checking activity's layout views to the activity's fields, then clears them again. It
 * uses the ButterKnife binding pattern: the constructor looks up each view by id and assigns it,
 * and unbind() nulls every one. A binding object serves one activity and can be unbound only once.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.all.checking;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.DragButtonCustomImage;
import com.liys.view.LineProView;
import com.ruffian.library.widget.RTextView;

/**
 * Keeps a reference to the bound activity only until unbind(), so the activity's view fields can
 * be released together.
 */
public class Cly4gAllCheckingActivity_ViewBinding implements Unbinder {
    /**
     * A null value marks a binding that has already been cleared, and unbind() checks it to refuse
     * a second call.
     */
    private Cly4gAllCheckingActivity target;

    public Cly4gAllCheckingActivity_ViewBinding(Cly4gAllCheckingActivity target) {
        // With no root given, lookups search the whole window through its decor view, so every id
        // below must be somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public Cly4gAllCheckingActivity_ViewBinding(Cly4gAllCheckingActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is missing or the view has another type.
        // The quoted text names the target field, so the error points at the field, not the id.
        target.leftback = Utils.findRequiredViewAsType(source, R.id.layout_left, "field 'leftback'", LinearLayout.class);
        target.mNormalRV = Utils.findRequiredViewAsType(source, R.id.cly4g_checking_success_rv, "field 'mNormalRV'", RecyclerView.class);
        target.mHeadTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mHeadTitleTV'", TextView.class);
        target.mCheckingStatus = Utils.findRequiredViewAsType(source, R.id.checking_status_iv, "field 'mCheckingStatus'", ImageView.class);
        target.mScanProgressTv = Utils.findRequiredViewAsType(source, R.id.checking_process_tv, "field 'mScanProgressTv'", TextView.class);
        target.mNextButton = Utils.findRequiredViewAsType(source, R.id.btn_checking, "field 'mNextButton'", RTextView.class);
        target.mAnimateBg1 = Utils.findRequiredViewAsType(source, R.id.cly4g_animate_bg1, "field 'mAnimateBg1'", ImageView.class);
        target.mAnimateBgCar = Utils.findRequiredViewAsType(source, R.id.cly4g_animate_car, "field 'mAnimateBgCar'", ImageView.class);
        target.mAnimateRotate = Utils.findRequiredViewAsType(source, R.id.cly4g_animate_bg2, "field 'mAnimateRotate'", ImageView.class);
        target.checkCount = Utils.findRequiredViewAsType(source, R.id.checkCount, "field 'checkCount'", TextView.class);
        target.dragButtonCustomImageChecking = Utils.findRequiredViewAsType(source, R.id.dragButtonCustomImageChecking, "field 'dragButtonCustomImageChecking'", DragButtonCustomImage.class);
        target.scan_progress_lp = Utils.findRequiredViewAsType(source, R.id.scan_progress_lp, "field 'scan_progress_lp'", LineProView.class);
    }

    @Override
    public void unbind() {
        Cly4gAllCheckingActivity target = this.target;
        // Clearing the target before the fields means a second unbind() throws here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field so the activity holds no view references once unbound.
        target.leftback = null;
        target.mNormalRV = null;
        target.mHeadTitleTV = null;
        target.mCheckingStatus = null;
        target.mScanProgressTv = null;
        target.mNextButton = null;
        target.mAnimateBg1 = null;
        target.mAnimateBgCar = null;
        target.mAnimateRotate = null;
        target.checkCount = null;
        target.dragButtonCustomImageChecking = null;
        target.scan_progress_lp = null;
    }
}
