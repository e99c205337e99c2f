/*
 * Binds the views of CarVehicleMaintainServiceActivity's layout to its fields and sends taps on
 * the title text to its reBack method. unbind undoes that wiring. The two-argument constructor
 * looks each view up under the given root, and ButterKnife's Utils throws when a required id is
 * absent. unbind may run only once per binding.
 */
package com.jallalor.bid.activity.vehicle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

/**
 * CarVehicleMaintainServiceActivity的View绑定
 */
public class CarVehicleMaintainServiceActivity_ViewBinding implements Unbinder {
    private CarVehicleMaintainServiceActivity target;

    /**
     * Holds the title view so unbind can still detach its click listener after the activity's
     * field has been cleared.
     */
    private View tvTitleNewView;

    public CarVehicleMaintainServiceActivity_ViewBinding(CarVehicleMaintainServiceActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CarVehicleMaintainServiceActivity_ViewBinding(final CarVehicleMaintainServiceActivity target, View source) {
        this.target = target;


        View view;
        view = Utils.findRequiredView(source, R.id.tvTitleNew, "field 'tvTitleNew' and method 'reBack'");
        target.tvTitleNew = Utils.castView(view, R.id.tvTitleNew, "field 'tvTitleNew'", TextView.class);
        tvTitleNewView = view;
        // The debouncing listener suppresses rapid repeated clicks, so a burst of taps on the
        // title calls reBack once rather than many times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reBack();
            }
        });
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
        target.tvVehicleLead = Utils.findRequiredViewAsType(source, R.id.tvVehicleLead, "field 'tvVehicleLead'", TextView.class);
        target.ivCarTitleLogo = Utils.findRequiredViewAsType(source, R.id.ivCarTitleLogo, "field 'ivCarTitleLogo'", ImageView.class);
    }

    @Override
    public void unbind() {
        CarVehicleMaintainServiceActivity target = this.target;
        // target is nulled by the first call, so a second unbind lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleNew = null;
        target.tvTitleRight = null;
        target.tvVehicleLead = null;
        target.ivCarTitleLogo = null;

        tvTitleNewView.setOnClickListener(null);
        tvTitleNewView = null;
    }
}
