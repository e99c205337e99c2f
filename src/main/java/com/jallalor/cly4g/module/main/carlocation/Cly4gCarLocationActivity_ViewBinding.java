/*
 * Connects Cly4gCarLocationActivity's view fields to views in its layout and routes their clicks
 * to the activity. The constructor looks up each view by id, stores it on the target, attaches
 * debouncing click listeners and keeps the clickable views in fields. unbind later reverses this,
 * nulling the activity's fields and detaching every listener, and it may run only once per
 * binding.
 */
package com.jallalor.cly4g.module.main.carlocation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.jallalor.bid.activity.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public class Cly4gCarLocationActivity_ViewBinding implements Unbinder
{
	/**
	 * Set in the constructor and cleared by unbind; a null value marks the binding as already
	 * released.
	 */
	private Cly4gCarLocationActivity target;

	/**
	 * Views that received click listeners, held so unbind can detach them; the back, refresh and
	 * find-car views are kept only here, with no matching activity field.
	 */
	private View shareClickView;
	private View updateClickView;
	private View navClickView;
	private View backClickView;
	private View refreshClickView;
	private View findCarClickView;

	public Cly4gCarLocationActivity_ViewBinding(Cly4gCarLocationActivity target)
	{
		// Uses the window's decor view as the search root, so every id below must be found
		// somewhere in the activity's window.
		this(target, target.getWindow().getDecorView());
	}

	public Cly4gCarLocationActivity_ViewBinding(final Cly4gCarLocationActivity target, View source)
	{
		this.target = target;

		// Each required lookup fails with an error naming the quoted field if the id is missing or
		// the view has another type, so layout changes must keep these ids and view types.
		target.mapView = Utils.findRequiredViewAsType(source, R.id.bmapView_main, "field 'mapView'", TextureMapView.class);
		// The title id comes from com.jallalor.ui.R, not from the app's R.
		target.mTvTitle = Utils.findRequiredViewAsType(source, com.jallalor.ui.R.id.tv_title, "field 'mTvTitle'", TextView.class);
		target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
		target.positioning_tv = Utils.findRequiredViewAsType(source, R.id.positioning_tv, "field 'positioning_tv'", TextView.class);
		target.ivMineLocationVehicleIcon = Utils.findRequiredViewAsType(source, R.id.ivMineLocationVehicleIcon, "field 'ivMineLocationVehicleIcon'", ImageView.class);
		target.tvMineLocationVehicleNum = Utils.findRequiredViewAsType(source, R.id.tvMineLocationVehicleNum, "field 'tvMineLocationVehicleNum'", TextView.class);
		target.ivMineLocationVehicleType = Utils.findRequiredViewAsType(source, R.id.ivMineLocationVehicleType, "field 'ivMineLocationVehicleType'", TextView.class);
		target.tvMineLocationVehicleDistance = Utils.findRequiredViewAsType(source, R.id.tvMineLocationVehicleDistance, "field 'tvMineLocationVehicleDistance'", TextView.class);
		target.ivMineLocationVehicleAddress = Utils.findRequiredViewAsType(source, R.id.ivMineLocationVehicleAddress, "field 'ivMineLocationVehicleAddress'", TextView.class);
		// A view that is both a field and a click target is fetched once as a plain View and cast
		// for the field, and that same instance gets the listener.
		View view = Utils.findRequiredView(source, R.id.tvLocationShare, "field 'tvLocationShare' and method 'itemClick'");
		target.tvLocationShare = Utils.castView(view, R.id.tvLocationShare, "field 'tvLocationShare'", TextView.class);
		shareClickView = view;
		// The debouncing listener ignores a second tap that follows too closely; the share,
		// update, nav, refresh and find-car views all call itemClick, which must tell them apart
		// by the clicked view.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.itemClick(p0);
			}
		});
		View view1 = Utils.findRequiredView(source, R.id.tvLocationUpdate, "field 'tvLocationUpdate' and method 'itemClick'");
		target.tvLocationUpdate = Utils.castView(view1, R.id.tvLocationUpdate, "field 'tvLocationUpdate'", TextView.class);
		updateClickView = view1;
		view1.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.itemClick(p0);
			}
		});
		target.tvLocationTime = Utils.findRequiredViewAsType(source, R.id.tvLocationTime, "field 'tvLocationTime'", RTextView.class);
		View view2 = Utils.findRequiredView(source, R.id.linearLocationNav, "field 'linearLocationNav' and method 'itemClick'");
		target.linearLocationNav = Utils.castView(view2, R.id.linearLocationNav, "field 'linearLocationNav'", RLinearLayout.class);
		navClickView = view2;
		view2.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.itemClick(p0);
			}
		});
		// The back view only triggers reBack and is not stored on the activity.
		View view3 = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
		backClickView = view3;
		view3.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.reBack();
			}
		});
		View view4 = Utils.findRequiredView(source, R.id.imageView_main_refresh, "method 'itemClick'");
		refreshClickView = view4;
		view4.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.itemClick(p0);
			}
		});
		View view5 = Utils.findRequiredView(source, R.id.imageView_main_findcar, "method 'itemClick'");
		findCarClickView = view5;
		view5.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.itemClick(p0);
			}
		});
	}

	@Override
	public void unbind()
	{
		Cly4gCarLocationActivity target = this.target;
		// A second unbind finds target null and throws, so callers must unbind exactly once.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		else
		{
			this.target = null;

			target.mapView = null;
			target.mTvTitle = null;
			target.tv_right = null;
			target.positioning_tv = null;
			target.ivMineLocationVehicleIcon = null;
			target.tvMineLocationVehicleNum = null;
			target.ivMineLocationVehicleType = null;
			target.tvMineLocationVehicleDistance = null;
			target.ivMineLocationVehicleAddress = null;
			target.tvLocationShare = null;
			target.tvLocationUpdate = null;
			target.tvLocationTime = null;
			target.linearLocationNav = null;

			// Detaching the listeners drops these views' references to the anonymous classes that
			// hold the activity.
			shareClickView.setOnClickListener(null);
			shareClickView = null;
			updateClickView.setOnClickListener(null);
			updateClickView = null;
			navClickView.setOnClickListener(null);
			navClickView = null;
			backClickView.setOnClickListener(null);
			backClickView = null;
			refreshClickView.setOnClickListener(null);
			refreshClickView = null;
			findCarClickView.setOnClickListener(null);
			findCarClickView = null;
		}
	}
}
