/*
 * Binds and clears the tvReplaySpeed view of a SpeedRepalyAdapter.ViewHolder in ButterKnife's
 * Unbinder form. The constructor finds the required view in the row, and unbind releases it once.
 */
package com.jallalor.bid.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class SpeedRepalyAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SpeedRepalyAdapter.ViewHolder target;

    public SpeedRepalyAdapter$ViewHolder_ViewBinding(SpeedRepalyAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvReplaySpeed = Utils.findRequiredViewAsType(source, R.id.tvReplaySpeed, "field 'tvReplaySpeed'", TextView.class);
    }

    @Override
    public void unbind() {
        SpeedRepalyAdapter.ViewHolder target = this.target;
        // Clearing target makes any second unbind call throw instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvReplaySpeed = null;
    }
}
