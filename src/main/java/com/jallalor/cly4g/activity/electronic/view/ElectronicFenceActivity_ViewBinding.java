/*
 * Connects ElectronicFenceActivity's annotated fields and click handler to views in a layout. The
 * constructor looks up the map view, the address row and the address text as required views of the
 * given types. It routes clicks on the back, car-location and my-location views to itemClick
 * through debouncing listeners. unbind reverses all of this once, nulling the fields and detaching
 * the listeners.
 */
package com.jallalor.cly4g.activity.electronic.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.jallalor.bid.activity.R;

public class ElectronicFenceActivity_ViewBinding implements Unbinder {
    private ElectronicFenceActivity target;

    /**
     * The clicked views are kept only so that unbind can remove their listeners.
     */
    private View view2131302600;
    private View view2131299359;
    private View view2131303193;

    public ElectronicFenceActivity_ViewBinding(ElectronicFenceActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set, as
        // onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ElectronicFenceActivity_ViewBinding(final ElectronicFenceActivity target, View source) {
        this.target = target;

        View view;
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapElectronic, "field 'mapView'", TextureMapView.class);
        target.linearElectronicFenceLocation = Utils.findRequiredViewAsType(source, R.id.linearElectronicFenceLocation, "field 'linearElectronicFenceLocation'", LinearLayout.class);
        target.tvElectronicLocation = Utils.findRequiredViewAsType(source, R.id.tvElectronicLocation, "field 'tvElectronicLocation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'itemClick'");
        view2131299359 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCarLocation, "method 'itemClick'");
        view2131302600 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMineLocation, "method 'itemClick'");
        view2131303193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ElectronicFenceActivity target = this.target;
        // target is cleared on the first call, so a second call throws instead of unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.linearElectronicFenceLocation = null;
        target.tvElectronicLocation = null;

        view2131299359.setOnClickListener(null);
        view2131299359 = null;
        view2131302600.setOnClickListener(null);
        view2131302600 = null;
        view2131303193.setOnClickListener(null);
        view2131303193 = null;
    }
}
