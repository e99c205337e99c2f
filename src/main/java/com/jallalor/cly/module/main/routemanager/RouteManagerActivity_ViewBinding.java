/*
 * Binds the activity's toolbar field to the view with id toolbar, and clears it on unbind. The
 * one-argument constructor searches the window's decor view. A second unbind throws
 * IllegalStateException.
 */
package com.jallalor.cly.module.main.routemanager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class RouteManagerActivity_ViewBinding implements Unbinder {
    private RouteManagerActivity target;

    public RouteManagerActivity_ViewBinding(RouteManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RouteManagerActivity_ViewBinding(RouteManagerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view is not a CustomToolBar;
        // the string names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolBar.class);
    }

    @Override
    public void unbind() {
        RouteManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
