/*
 * Fills the activity's annotated view fields: the constructor looks up each view by id under a
 * source view and assigns it to its field, and unbind sets every one of them back to null.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.ruffian.library.widget.RTextView;

public class Cly4gCustomCheckActivity_ViewBinding implements Unbinder {
  private Cly4gCustomCheckActivity target;

  @UiThread
  public Cly4gCustomCheckActivity_ViewBinding(Cly4gCustomCheckActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Cly4gCustomCheckActivity_ViewBinding(Cly4gCustomCheckActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has a different type, so each of these ids must be present in the layout.
    target.leftback = Utils.findRequiredViewAsType(source, R.id.layout_left, "field 'leftback'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'rightTv'", TextView.class);
    target.mCustomRV = Utils.findRequiredViewAsType(source, R.id.cly4g_custom_rv, "field 'mCustomRV'", RecyclerView.class);
    target.allText = Utils.findRequiredViewAsType(source, R.id.all_click_view, "field 'allText'", LinearLayout.class);
    target.allSelectIV = Utils.findRequiredViewAsType(source, R.id.radio_all_check, "field 'allSelectIV'", ImageView.class);
    target.selectTextView = Utils.findRequiredViewAsType(source, R.id.radio_select_textview, "field 'selectTextView'", TextView.class);
    target.btnBeginCheck = Utils.findRequiredViewAsType(source, R.id.btn_begin_check, "field 'btnBeginCheck'", RTextView.class);
    target.mNumberTV = Utils.findRequiredViewAsType(source, R.id.cly4g_number_tv, "field 'mNumberTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Cly4gCustomCheckActivity target = this.target;
    // target is cleared before the fields are, so a second call to unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftback = null;
    target.titleTv = null;
    target.rightTv = null;
    target.mCustomRV = null;
    target.allText = null;
    target.allSelectIV = null;
    target.selectTextView = null;
    target.btnBeginCheck = null;
    target.mNumberTV = null;
  }
}
