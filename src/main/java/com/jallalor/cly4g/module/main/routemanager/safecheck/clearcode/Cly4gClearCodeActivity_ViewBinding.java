/*
 * Binds the Activity's three annotated view fields to the views with matching ids under a root
 * view. The one-argument constructor uses the window's decor view as that root. A required view
 * that is missing or of the wrong type fails during the lookup.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.clearcode;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class Cly4gClearCodeActivity_ViewBinding implements Unbinder {
  private Cly4gClearCodeActivity target;

  public Cly4gClearCodeActivity_ViewBinding(Cly4gClearCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Cly4gClearCodeActivity_ViewBinding(Cly4gClearCodeActivity target, View source) {
    this.target = target;

    target.mtitleTV = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mtitleTV'", TextView.class);
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.layout_left, "field 'backLayout'", LinearLayout.class);
    target.mClearCodeRV = Utils.findRequiredViewAsType(source, R.id.cly4g_clearcode_rv, "field 'mClearCodeRV'", RecyclerView.class);
  }

  /**
   * Clears the bound fields and drops the target, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    Cly4gClearCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitleTV = null;
    target.backLayout = null;
    target.mClearCodeRV = null;
  }
}
