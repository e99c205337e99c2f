/*
 * Binds the spinner ImageView into Cly4gCheckLoadingFragment and clears it again on unbind,
 * following the ButterKnife view-binding pattern.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.all.loading;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class Cly4gCheckLoadingFragment_ViewBinding  implements Unbinder {
    private Cly4gCheckLoadingFragment target;


    public Cly4gCheckLoadingFragment_ViewBinding(Cly4gCheckLoadingFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or if the view is not an ImageView.
        target.mImageViewSpinner = Utils.findRequiredViewAsType(source, R.id.spinnerChickImageView, "field 'mImageViewSpinner'", ImageView.class);

    }

    @Override
    public void unbind() {
        Cly4gCheckLoadingFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageViewSpinner = null;

    }
}
