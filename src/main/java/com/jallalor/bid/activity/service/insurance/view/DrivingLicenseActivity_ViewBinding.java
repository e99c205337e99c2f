/*
 * Connects DrivingLicenseActivity's annotated fields and click handlers to the views of a layout,
 * looking each up by id. Each view that has a handler gets a debouncing click listener that calls
 * the matching activity method, and is kept in a private field so unbind can detach it. unbind
 * nulls the activity's view fields and those listeners, and may run only once.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class DrivingLicenseActivity_ViewBinding implements Unbinder {

    private DrivingLicenseActivity target;

    /**
     * Uses the window's decor view as the lookup root, so the content view must already be set
     * when this runs.
     */
    public DrivingLicenseActivity_ViewBinding(DrivingLicenseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is missing from the layout, and castView throws if the
     * view has the wrong class; the quoted strings only name the field or method in that error.
     */
    public DrivingLicenseActivity_ViewBinding(final DrivingLicenseActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mViewDivider = Utils.findRequiredViewAsType(source, R.id.viewDivider, "field 'mViewDivider'", Space.class);
        target.mLayoutNotice = Utils.findRequiredViewAsType(source, R.id.layoutNotice, "field 'mLayoutNotice'", FrameLayout.class);
        View view;
        // One lookup serves both the field and the click handler; the view is kept so unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.imgCardOne, "field 'mImgCardOne' and method 'imgCardOneClick'");
        target.mImgCardOne = Utils.castView(view, R.id.imgCardOne, "field 'mImgCardOne'", ImageView.class);
        imgCardOneView = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not open the
        // OCR capture twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgCardOneClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCardOne, "field 'mTvCardOne' and method 'tvCardOneClick'");
        target.mTvCardOne = Utils.castView(view, R.id.tvCardOne, "field 'mTvCardOne'", TextView.class);
        tvCardOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvCardOneClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgCardTwo, "field 'mImgCardTwo' and method 'imgCardTwoClick'");
        target.mImgCardTwo = Utils.castView(view, R.id.imgCardTwo, "field 'mImgCardTwo'", ImageView.class);
        imgCardTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgCardTwoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCardTwo, "field 'mTvCardTwo' and method 'tvCardTwoClick'");
        target.mTvCardTwo = Utils.castView(view, R.id.tvCardTwo, "field 'mTvCardTwo'", TextView.class);
        tvCardTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvCardTwoClick();
            }
        });
        target.mLayoutCarTwo = Utils.findRequiredViewAsType(source, R.id.layoutCarTwo, "field 'mLayoutCarTwo'", RelativeLayout.class);
        // The plate field is both a field and a click target; clicks reach tvCarNumClick even
        // though the field is not focusable.
        view = Utils.findRequiredView(source, R.id.tvCarNum, "field 'mTvCarNum' and method 'tvCarNumClick'");
        target.mTvCarNum = Utils.castView(view, R.id.tvCarNum, "field 'mTvCarNum'", EditText.class);
        tvCarNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvCarNumClick();
            }
        });
        target.mEdtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'mEdtUserName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvRegisterDate, "field 'mTvRegisterDate' and method 'tvRegisterDateClick'");
        target.mTvRegisterDate = Utils.castView(view, R.id.tvRegisterDate, "field 'mTvRegisterDate'", TextView.class);
        tvRegisterDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvRegisterDateClick();
            }
        });
        target.linearReneval = Utils.findRequiredViewAsType(source, R.id.linearReneval, "field 'linearReneval'", LinearLayout.class);
        target.tvVinDL = Utils.findRequiredViewAsType(source, R.id.tvVinDL, "field 'tvVinDL'", EditText.class);
        target.linearNewCar = Utils.findRequiredViewAsType(source, R.id.linearNewCar, "field 'linearNewCar'", LinearLayout.class);
        // These three ids have only a handler and no field, so just the view is stored for unbind.
        view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
        ivMaintainBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reback();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNoticeDelete, "method 'tvNoticeDeleteClick'");
        tvNoticeDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvNoticeDeleteClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'tvConfirmClick'");
        tvConfirmView = view;
        // Confirm validates and submits through tvConfirmClick; debouncing keeps a double tap from
        // sending two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvConfirmClick();
            }
        });
    }

    /**
     * Nulling target first makes a second call fail with IllegalStateException instead of clearing
     * twice.
     */
    @Override
    public void unbind() {
        DrivingLicenseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All fifteen bound fields are cleared so the activity holds no views after unbinding.
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mViewDivider = null;
        target.mLayoutNotice = null;
        target.mImgCardOne = null;
        target.mTvCardOne = null;
        target.mImgCardTwo = null;
        target.mTvCardTwo = null;
        target.mLayoutCarTwo = null;
        target.mTvCarNum = null;
        target.mEdtUserName = null;
        target.mTvRegisterDate = null;
        target.linearReneval = null;
        target.tvVinDL = null;
        target.linearNewCar = null;

        // Each of the nine stored views loses its listener, breaking the listener's link to the
        // activity, then the stored reference is dropped.
        imgCardOneView.setOnClickListener(null);
        imgCardOneView = null;
        tvCardOneView.setOnClickListener(null);
        tvCardOneView = null;
        imgCardTwoView.setOnClickListener(null);
        imgCardTwoView = null;
        tvCardTwoView.setOnClickListener(null);
        tvCardTwoView = null;
        tvCarNumView.setOnClickListener(null);
        tvCarNumView = null;
        tvRegisterDateView.setOnClickListener(null);
        tvRegisterDateView = null;
        ivMaintainBackView.setOnClickListener(null);
        ivMaintainBackView = null;
        tvNoticeDeleteView.setOnClickListener(null);
        tvNoticeDeleteView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }

    /**
     * Set in the constructor and cleared in unbind; unbind relies on every one of them having been
     * set.
     */
    private View imgCardOneView;
    private View tvCardOneView;
    private View imgCardTwoView;
    private View tvCardTwoView;
    private View tvCarNumView;
    private View tvRegisterDateView;
    private View ivMaintainBackView;
    private View tvNoticeDeleteView;
    private View tvConfirmView;
}
