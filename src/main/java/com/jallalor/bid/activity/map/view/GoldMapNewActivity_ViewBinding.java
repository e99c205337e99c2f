/*
 * Binds the views of GoldMapNewActivity's layout into the activity's fields and routes clicks on
 * eight of them to clickItem. The constructor looks up each view by id under source and casts it
 * to the field's type. It stores each clickable view in its view… field so that unbind can later
 * detach that view's listener. unbind may run only once. It clears every bound field on the
 * activity and every listener, then drops its own reference to the activity.
 */
package com.jallalor.bid.activity.map.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.jallalor.bid.activity.R;

public class GoldMapNewActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and a null value is how a second unbind is
     * detected.
     */
    private GoldMapNewActivity target;

    /**
     * Clickable views are kept only so unbind can remove their listeners. The map view and pager
     * get no listener and are not kept.
     */
    private View view7f090c55;
    private View view7f091cc6;
    private View view7f091cc8;
    private View view7f091c5f;
    private View view7f0919cf;
    private View view7f090a42;
    private View view7f090a43;
    private View view7f090a3e;

    /**
     * Uses the window's decor view as the lookup root. The activity's content view must therefore
     * already be set, or the required lookups fail.
     */
    public GoldMapNewActivity_ViewBinding(GoldMapNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GoldMapNewActivity_ViewBinding(final GoldMapNewActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error raised when the id is missing. The same
        // find, cast, store and listen steps repeat below for each clickable view.
        view = Utils.findRequiredView(source, R.id.ivTitleRight, "field 'ivTitleRight' and method 'clickItem'");
        target.ivTitleRight = Utils.castView(view, R.id.ivTitleRight, "field 'ivTitleRight'", ImageView.class);
        view7f090c55 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks. All eight listeners call the
        // same clickItem, which must tell the sources apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickItem(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTitleNew, "field 'tvTitleNew' and method 'clickItem'");
        target.tvTitleNew = Utils.castView(view, R.id.tvTitleNew, "field 'tvTitleNew'", TextView.class);
        view7f091cc6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickItem(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTitleRight, "field 'tvTitleRight' and method 'clickItem'");
        target.tvTitleRight = Utils.castView(view, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
        view7f091cc8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickItem(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSelfReportMap, "field 'tvSelfReportMap' and method 'clickItem'");
        target.tvSelfReportMap = Utils.castView(view, R.id.tvSelfReportMap, "field 'tvSelfReportMap'", TextView.class);
        view7f091c5f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickItem(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGoldShopsMap, "field 'tvGoldShopsMap' and method 'clickItem'");
        target.tvGoldShopsMap = Utils.castView(view, R.id.tvGoldShopsMap, "field 'tvGoldShopsMap'", TextView.class);
        view7f0919cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickItem(clicked);
            }
        });
        // The map and pager are bound without click handling. The pager's id, vpGoldMapNew,
        // differs from its field name, vpGoldMap.
        target.mapViewGoldMapNew = Utils.findRequiredViewAsType(source, R.id.mapViewGoldMapNew, "field 'mapViewGoldMapNew'", MapView.class);
        target.vpGoldMap = Utils.findRequiredViewAsType(source, R.id.vpGoldMapNew, "field 'vpGoldMap'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ibListGoldMapNew, "field 'ibListGoldMapNew' and method 'clickItem'");
        target.ibListGoldMapNew = Utils.castView(view, R.id.ibListGoldMapNew, "field 'ibListGoldMapNew'", ImageButton.class);
        view7f090a42 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickItem(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibLocationGoldMap, "field 'ibLocationGoldMap' and method 'clickItem'");
        target.ibLocationGoldMap = Utils.castView(view, R.id.ibLocationGoldMap, "field 'ibLocationGoldMap'", ImageButton.class);
        view7f090a43 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickItem(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibCollectionGoldMap, "field 'ibCollectionGoldMap' and method 'clickItem'");
        target.ibCollectionGoldMap = Utils.castView(view, R.id.ibCollectionGoldMap, "field 'ibCollectionGoldMap'", ImageButton.class);
        view7f090a3e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickItem(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        GoldMapNewActivity target = this.target;
        // Throws on a second call, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to the bound views.
        target.ivTitleRight = null;
        target.tvTitleNew = null;
        target.tvTitleRight = null;
        target.tvSelfReportMap = null;
        target.tvGoldShopsMap = null;
        target.mapViewGoldMapNew = null;
        target.vpGoldMap = null;
        target.ibListGoldMapNew = null;
        target.ibLocationGoldMap = null;
        target.ibCollectionGoldMap = null;

        // Each listener captures target, so removing it cuts the view-to-activity reference before
        // the stored view field is cleared.
        view7f090c55.setOnClickListener(null);
        view7f090c55 = null;
        view7f091cc6.setOnClickListener(null);
        view7f091cc6 = null;
        view7f091cc8.setOnClickListener(null);
        view7f091cc8 = null;
        view7f091c5f.setOnClickListener(null);
        view7f091c5f = null;
        view7f0919cf.setOnClickListener(null);
        view7f0919cf = null;
        view7f090a42.setOnClickListener(null);
        view7f090a42 = null;
        view7f090a43.setOnClickListener(null);
        view7f090a43 = null;
        view7f090a3e.setOnClickListener(null);
        view7f090a3e = null;
    }
}
