/*
 * Binds the activity's annotated view fields to views found by id and can later clear them. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each id under the given source and casts it to the field's type, and every lookup is required.
 * unbind nulls every bound field along with the stored target, so it works once, and a second call
 * throws IllegalStateException.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.DragButton;
import com.jallalor.bid.widget.DragButtonCustomImage;
import com.ruffian.library.widget.RTextView;

public class Cly4gSafeCheckActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the activity; it is set to null there to mark the bindings as
     * cleared.
     */
    private Cly4gSafeCheckActivity target;

    public Cly4gSafeCheckActivity_ViewBinding(Cly4gSafeCheckActivity target) {
        // Looks up views from the whole window, so setContentView must already have run when this
        // is constructed.
        this(target, target.getWindow().getDecorView());
    }

    public Cly4gSafeCheckActivity_ViewBinding(Cly4gSafeCheckActivity target, View source) {
        this.target = target;
        // ButterKnife throws if the id is absent or the view has another type, and names the field
        // in the message using the description string.
        target.leftback = Utils.findRequiredViewAsType(source, R.id.layout_left, "field 'leftback'", LinearLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'titleTv'", TextView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'rightTv'", TextView.class);
        target.mBtnCustomCheck = Utils.findRequiredViewAsType(source, R.id.btn_custom_check, "field 'mBtnCustomCheck'", RTextView.class);
        target.mBtnAllCheck = Utils.findRequiredViewAsType(source, R.id.btn_all_check, "field 'mBtnAllCheck'", RTextView.class);
        target.mFaultCheckRV = Utils.findRequiredViewAsType(source, R.id.cly4g_safecheck_fault_rv, "field 'mFaultCheckRV'", RecyclerView.class);
        target.mNormalCheckRV = Utils.findRequiredViewAsType(source, R.id.cly4g_safecheck_success_rv, "field 'mNormalCheckRV'", RecyclerView.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", LinearLayout.class);
        target.mNormalView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mNormalView'", LinearLayout.class);
        target.mStatusIv = Utils.findRequiredViewAsType(source, R.id.checking_status_iv, "field 'mStatusIv'", ImageView.class);
        target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.checking_process_tv, "field 'mStatusTv'", TextView.class);
        target.mNormalCount = Utils.findRequiredViewAsType(source, R.id.cly4g_normal_number_tv, "field 'mNormalCount'", TextView.class);
        target.mFaultCount = Utils.findRequiredViewAsType(source, R.id.cly4g_fault_number_tv, "field 'mFaultCount'", TextView.class);
        target.mFaultStatus = Utils.findRequiredViewAsType(source, R.id.all_check_fault_status_iv, "field 'mFaultStatus'", ImageView.class);
        target.mNormalStatus = Utils.findRequiredViewAsType(source, R.id.all_check_normal_status_iv, "field 'mNormalStatus'", ImageView.class);
        target.mChooseReport = Utils.findRequiredViewAsType(source, R.id.bnChooseFaultRreport, "field 'mChooseReport'", DragButton.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.safe_check_scrollview, "field 'mScrollView'", ScrollView.class);
        target.dragButtonCustomImage = Utils.findRequiredViewAsType(source, R.id.dragButtonCustomImage, "field 'dragButtonCustomImage'", DragButtonCustomImage.class);
    }

    @Override
    public void unbind() {
        Cly4gSafeCheckActivity target = this.target;
        // Guards against a second unbind, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each view field so the activity no longer holds its views after unbinding.
        target.leftback = null;
        target.titleTv = null;
        target.rightTv = null;
        target.mBtnCustomCheck = null;
        target.mBtnAllCheck = null;
        target.mFaultCheckRV = null;
        target.mNormalCheckRV = null;
        target.mErrorView = null;
        target.mNormalView = null;
        target.mStatusIv = null;
        target.mStatusTv = null;
        target.mNormalCount = null;
        target.mFaultCount = null;
        target.mFaultStatus = null;
        target.mNormalStatus = null;
        target.mChooseReport = null;
        target.mScrollView = null;
        target.dragButtonCustomImage = null;
    }
}
