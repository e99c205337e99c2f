/*
 * Connects GoldMapActivity's annotated fields and click methods to its layout views. The
 * constructor finds each view by id, casts it to the field's type, and gives the three clickable
 * views a debouncing listener that calls the activity's handler. unbind undoes all of this and may
 * run only once.
 */
package com.jallalor.bid.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;

public class GoldMapActivity_ViewBinding implements Unbinder {
    private GoldMapActivity target;

    private View tvSearchView;
    private View ibLocationGoldMapView;
    private View ivMaintainBackView;

    public GoldMapActivity_ViewBinding(GoldMapActivity target) {
        // With no root view given, it searches the whole window, starting from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    public GoldMapActivity_ViewBinding(final GoldMapActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error raised when the view is missing or has the
        // wrong type; the view is also kept so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'tvSearchClick'");
        target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvSearchClick();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.mapViewGoldMap = Utils.findRequiredViewAsType(source, R.id.mapViewGoldMap, "field 'mapViewGoldMap'", MapView.class);
        target.vpGoldMap = Utils.findRequiredViewAsType(source, R.id.vpGoldMap, "field 'vpGoldMap'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ibLocationGoldMap, "field 'ibLocationGoldMap' and method 'ibLocationGoldMapClick'");
        target.ibLocationGoldMap = Utils.castView(view, R.id.ibLocationGoldMap, "field 'ibLocationGoldMap'", ImageButton.class);
        ibLocationGoldMapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ibLocationGoldMapClick();
            }
        });
        // The ivMaintainBack id is bound to the field ivBackGoldMap, so the id and the field name
        // differ.
        view = Utils.findRequiredView(source, R.id.ivMaintainBack, "field 'ivBackGoldMap' and method 'ivMaintainBackClick'");
        target.ivBackGoldMap = Utils.castView(view, R.id.ivMaintainBack, "field 'ivBackGoldMap'", ImageView.class);
        ivMaintainBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivMaintainBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        GoldMapActivity target = this.target;
        // A second call throws, since target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSearch = null;
        target.tvTitle = null;
        target.mapViewGoldMap = null;
        target.vpGoldMap = null;
        target.ibLocationGoldMap = null;
        target.ivBackGoldMap = null;

        // The listeners are removed so the views stop calling into the activity after unbind.
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        ibLocationGoldMapView.setOnClickListener(null);
        ibLocationGoldMapView = null;
        ivMaintainBackView.setOnClickListener(null);
        ivMaintainBackView = null;
    }
}
